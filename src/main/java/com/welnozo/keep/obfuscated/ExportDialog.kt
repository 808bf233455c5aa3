package com.welnozo.keep.obfuscated

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
 * The editor's export: pick what to export, watch the reward video (once per artwork) from the
 * prompt card, then the image is written to the album and the result card offers to share it.
 */
@Composable
internal fun ExportDialog(artwork: PixelArtProject, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var pendingType by remember { mutableStateOf<ExportType?>(null) }
    var exporting by remember { mutableStateOf(false) }
    var result by remember { mutableStateOf<Pair<Boolean, String>?>(null) }
    // The album image just written; the success message offers to share it.
    var savedImage by remember { mutableStateOf<Uri?>(null) }

    fun export(type: ExportType) {
        exporting = true
        scope.launch {
            val fileName = artworkImageName(artwork)
            result = runCatching { saveArtworkImage(context, artwork, type, fileName) }
                .fold({ savedImage = it; true to "${type.label}已保存：$fileName.png" }, { false to it.message.orEmpty() })
            exporting = false
        }
    }

    val activity = context as? Activity
    var waitingForAd by remember { mutableStateOf(false) }
    val finished = result
    when {
        finished != null -> SaveFeedbackOverlay(
            kind = if (finished.first) ResultStatus.SUCCESS else ResultStatus.ERROR,
            title = if (finished.first) "已保存到相册" else "保存失败",
            message = finished.second,
            onDismiss = onDismiss,
            // A saved image can be shared from here; a failure keeps the card's own button.
            extraContent = savedImage?.let { image ->
                {
                    TextButton(onClick = { shareImage(context, image) }) { Text("分享", color = AppColors.accent) }
                    TextButton(onClick = onDismiss) { Text("知道了", color = AppColors.textSecondary) }
                }
            },
        )
        exporting -> LoadingOverlay(status = "", progress = 0.0)
        // The reward gate: the export runs only once the reward ad has reported its reward. A
        // refused or unfinished ad leaves the prompt up.
        pendingType != null -> ExportRewardPromptOverlay(
            onCancel = onDismiss,
            rewardAction = {
                if (activity != null && !waitingForAd) {
                    waitingForAd = true
                    AdDisplayGate.showRewardAd(activity) { granted ->
                        waitingForAd = false
                        val type = pendingType
                        if (granted && type != null) {
                            rewardedExportProjectId = artwork.projectId
                            pendingType = null
                            export(type)
                        }
                    }
                }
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

/** Offers the saved album image to other apps through the system share sheet. */
private fun shareImage(context: Context, image: Uri) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, image)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, "分享图片"))
}
