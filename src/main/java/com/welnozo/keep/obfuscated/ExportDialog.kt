package com.welnozo.keep.obfuscated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

// The artwork whose export reward was granted; later exports of it skip the reward ad.
private var rewardedExportProjectId: String? = null

/**
 * The editor's export, with the artwork page's parts: pick what to export, watch the reward ad
 * (once per artwork), then the image is written to the album and the result is shown.
 */
@Composable
internal fun ExportDialog(artwork: PixelArtProject, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var pendingType by remember { mutableStateOf<ExportType?>(null) }
    var exporting by remember { mutableStateOf(false) }
    var result by remember { mutableStateOf<Pair<Boolean, String>?>(null) }

    fun export(type: ExportType) {
        exporting = true
        scope.launch {
            result = runCatching { exportArtworkImage(context, artwork, type) }
                .fold({ true to it }, { false to it.message.orEmpty() })
            exporting = false
        }
    }

    val finished = result
    when {
        finished != null -> AppAlertDialog(
            type = if (finished.first) AppAlertType.SUCCESS else AppAlertType.ERROR,
            title = if (finished.first) "已保存到相册" else "保存失败",
            message = finished.second,
            onDismiss = onDismiss,
        )
        exporting -> LoadingOverlay(status = "", progress = 0.0)
        pendingType != null -> ArtworkRewardDialog(
            onDismiss = onDismiss,
            onConfirm = {
                rewardedExportProjectId = artwork.projectId
                val type = pendingType
                pendingType = null
                if (type != null) export(type)
            },
        )
        else -> ArtworkExportOptionsSheet(
            onDismiss = onDismiss,
            onSelect = { type ->
                if (rewardedExportProjectId == artwork.projectId) export(type) else pendingType = type
            },
        )
    }
}
