package com.welnozo.keep.obfuscated

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** Kind of a one-button message dialog; it sets the title colour. */
enum class AppAlertType(val color: Color) {
    SUCCESS(AppColors.success),
    ERROR(AppColors.accentDeep),
}

/** A message with a single "知道了" button; both the button and outside taps call [onDismiss]. */
@Composable
fun AppAlertDialog(type: AppAlertType, title: String, message: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了", color = type.color) } },
        title = { Text(title, color = type.color, fontWeight = FontWeight.Bold) },
        text = { Text(message, color = AppColors.textSecondary) },
        containerColor = Color.White,
    )
}
