/*
 * Fetches the room pattern and a rendered avatar for a collaboration session and puts them into
 * shared UI state. The pattern is loaded on the IO dispatcher, then stored in both the avatar
 * state and the session's pending project, but only when nothing is stored there yet. A preview
 * bitmap is rendered into the view model only if none exists.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollaborationAvatarLoader(
    private val sessionManager: CollaborationSessionManager,
    private val viewModel: AppViewModel,
    private val avatarState: MutableState<Artwork?>
) {
    suspend fun load() {
        val loaded = withContext(Dispatchers.IO) {
            sessionManager.previewRenderer.loadRoomPattern()
        }
        // The null check keeps an avatar that is already set from being replaced by a later load.
        if (loaded != null && avatarState.value == null) {
            avatarState.value = loaded
            sessionManager.pendingProject.value = loaded
        }
        // Returning early leaves an existing preview untouched, so renderAvatar runs only while
        // the flow is still null.
        if (viewModel.previewBitmapFlow.value != null) {
            return
        }
        sessionManager.previewRenderer.renderAvatar()?.let {
            viewModel.setPreviewBitmap(it)
        }
    }
}
