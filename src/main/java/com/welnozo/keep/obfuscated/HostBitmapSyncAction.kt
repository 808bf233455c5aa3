/*
 * Optionally loads a starting project into the view model, then uploads a preview bitmap to the
 * collaboration session, but only when shouldSync is set and the role is Host.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.State
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.bead.viewmodel.AppViewModel

class HostBitmapSyncAction(
    private val shouldSync: Boolean,
    private val initialRoute: PixelArtProject?,
    private val viewModel: AppViewModel,
    private val sessionManager: CollaborationSessionManager,
    private val hostModeState: State<CollabRole>,
) {
    suspend fun run() {
        if (!shouldSync) return
        initialRoute?.let(viewModel::updateProject)
        if (hostModeState.value == CollabRole.Host) {
            if (viewModel.previewBitmapFlow.value != null) {
                sessionManager.uploadPreview(viewModel.previewBitmapFlow.value as Bitmap?)
            } else {
                sessionManager.previewRenderer.render()?.let(viewModel::setPreviewBitmap)
                sessionManager.uploadPreview(viewModel.previewBitmapFlow.value as Bitmap?)
            }
        }
    }
}
