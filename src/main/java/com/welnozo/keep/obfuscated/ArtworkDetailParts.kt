package com.welnozo.keep.obfuscated

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welnozo.base.utils.ImageSaveUtils

/** Colours of the artwork detail page, taken from the app palette. */
val BeadPrimary: Color = AppColors.primary
val BeadSecondary: Color = AppColors.accentSecondary
val BeadAccent: Color = AppColors.secondary
val BeadHighlight: Color = AppColors.accentDeep
val BeadDivider: Color = AppColors.outline
val BeadTextPrimary: Color = AppColors.textPrimary
val BeadTextSecondary: Color = AppColors.textSecondary

/** What a save to the album writes: the pattern sheet with colour codes, or the plain bead image. */
enum class ExportType(val label: String, val options: ArtworkPatternRenderOptions) {
    PATTERN("图纸（带色号与网格）", ArtworkPatternRenderOptions.DEFAULT_OPTIONS),
    IMAGE("拼豆效果图", ArtworkPatternRenderOptions.PIXEL_SNAP_OPTIONS.copy(showPatternLabels = false, showReferenceGrid = false)),
}

/** The album file name (without ".png") for an export of [project]; timestamped, so saves don't collide. */
fun artworkImageName(project: PixelArtProject): String =
    ImageSaveUtils.generateFileName("bead_${project.gridWidth}x${project.gridHeight}")

/**
 * Renders [project] as [type] and writes it to the album as [fileName].png through the app's album
 * writer. Returns the new image's Uri; throws with the writer's message when it cannot be written.
 */
suspend fun saveArtworkImage(context: Context, project: PixelArtProject, type: ExportType, fileName: String): Uri {
    val bitmap = project.renderBitmap(type.options, 1600)
    return BeadPaletteUtils.saveImagesAsync(context, listOf(bitmap), fileName).getOrThrow().first()
}

/**
 * Renders [project] as [type] and writes it to the album. Returns the message shown on success;
 * throws when the image cannot be written, so the caller shows the error dialog.
 */
suspend fun exportArtworkImage(context: Context, project: PixelArtProject, type: ExportType): String {
    val fileName = artworkImageName(project)
    saveArtworkImage(context, project, type, fileName)
    return "${type.label}已保存：$fileName.png"
}

/**
 * The project's cached pattern preview with colour codes, at least [size] high while it is drawn;
 * highlight and selection are not drawn here.
 */
@Composable
fun BeadPatternPreview(project: PixelArtProject, highlight: Int?, selection: Int?, size: Dp) {
    ArtworkPatternPreviewView(project, Modifier, ArtworkPatternRenderOptions.DEFAULT_OPTIONS, size)
}

/** One row per used colour: swatch, code and bead count. */
@Composable
fun BeadMaterialList(materials: List<LegendItem>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        materials.forEach { item ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.size(18.dp).clip(CircleShape).background(Color(item.color.argb()))
                        .border(1.dp, BeadDivider, CircleShape)
                )
                Text(
                    text = item.beadName.ifEmpty { item.beadId },
                    modifier = Modifier.weight(1f).padding(start = 10.dp),
                    color = BeadTextPrimary,
                    fontSize = 14.sp,
                )
                Text(text = "${item.count} 颗", color = BeadTextSecondary, fontSize = 13.sp)
            }
        }
    }
}

/** Asks which image to save; choosing one calls [onSelect], which closes the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArtworkExportOptionsSheet(onDismiss: () -> Unit, onSelect: (ExportType) -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFFF6F7F9)) {
        Column(Modifier.padding(horizontal = 20.dp).padding(bottom = 24.dp)) {
            Text("导出到相册", color = BeadTextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            ExportType.entries.forEach { type ->
                Text(
                    text = type.label,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White)
                        .border(1.dp, BeadDivider, RoundedCornerShape(16.dp))
                        .clickable { onSelect(type) }
                        .padding(16.dp),
                    color = BeadTextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/** A dimmed full-size layer with a spinner, over a page whose work is running. */
@Composable
fun ArtworkLoadingIndicator() {
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.25f))
            .clickable(remember { MutableInteractionSource() }, null) {},
        contentAlignment = Alignment.Center,
    ) { CircularProgressIndicator(color = AppColors.accent) }
}
