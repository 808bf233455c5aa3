/*
 * Draws the bold white 16sp label for the update button on the version update page, with 6dp
 * vertical padding; as a RowScope extension it can only be called inside a Row, such as a button's
 * content lambda.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 版本更新页中「去更新」按钮文案 */
@Composable
internal fun RowScope.AppVersionUpdateButtonLabel() {
    Text(
        text = "去更新",
        modifier = Modifier.padding(vertical = 6.dp),
        color = Color.White,
        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        fontSize = 16.sp
    )
}
