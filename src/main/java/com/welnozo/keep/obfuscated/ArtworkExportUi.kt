/*
 * Presents artwork export options inside a modal sheet. Four export toggles are held as remembered
 * Boolean states that all start as true, and they are passed, together with the exporter and the
 * dismiss callback, to the sheet content. A single scroll state is created here and shared by the
 * content and the sheet's nested scroll connection. ExportOptionRow draws one titled switch card
 * whose checked value is owned by the caller.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ArtworkExportOptionsSheet(
  onDismiss: () -> Unit,
  exporter: ExportArtwork
) {
  // These states live in the sheet rather than its content, so they survive recomposition of the
  // body while the sheet stays composed; re-entering composition resets them all to true.
  val includeLabels = remember { mutableStateOf(true) }
  val includeBackground = remember { mutableStateOf(true) }
  val includeGrid = remember { mutableStateOf(true) }
  val includeInventory = remember { mutableStateOf(true) }

  val exportSheetScrollState = androidx.compose.foundation.rememberScrollState()
  // The connection is built from the same scroll state that the content receives, so both work
  // from one scroll position.
  val exportSheetNestedScrollConnection = rememberWarmSheetScrollConnection(exportSheetScrollState)

  WarmModalSheet(
    onDismiss = onDismiss,
    containerColor = Color(0xFFF6F7F9),
    skipPartiallyExpanded = false
  ) {
    Column {
      ArtworkExportOptionsSheetContent(
        scrollConnection = exportSheetNestedScrollConnection,
        scrollState = exportSheetScrollState,
        showPatternLabels = includeLabels,
        showChessboardBackground = includeBackground,
        showReferenceGrid = includeGrid,
        showMaterialList = includeInventory,
        exporter = exporter,
        onConfirm = onDismiss
      )(this, Modifier)
    }
  }
}

@Composable
fun ExportOptionRow(
  title: String,
  subtitle: String,
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit
) {
  // Modifier order matters here. The first padding leaves a 10dp gap outside the card. Clip,
  // background and border then draw the rounded card, and the last 14dp padding insets the text
  // and switch inside the border.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = 10.dp)
      .clip(RoundedCornerShape(18.dp))
      .background(Color.White)
      .border(1.dp, AppColors.Border, RoundedCornerShape(18.dp))
      .padding(14.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // With weight(1f), the text column takes all remaining width, which pushes the switch to the
    // right edge.
    Column(modifier = Modifier.weight(1f)) {
      Text(title, color = AppColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
      Text(subtitle, color = AppColors.TextSecondary, fontSize = 12.sp)
    }
    // The switch holds no state of its own: it only moves when the caller updates checked in
    // response to onCheckedChange.
    Switch(
      checked = checked,
      onCheckedChange = onCheckedChange,
      colors = SwitchDefaults.colors(checkedTrackColor = AppColors.Accent)
    )
  }
}
