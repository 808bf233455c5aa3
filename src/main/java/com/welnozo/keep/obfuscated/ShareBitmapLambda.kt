/*
 * Prepares the shared preview for the active project and, when asked, moves the collaboration
 * session to that project. A bitmap passed in takes priority over the one the view model already
 * holds. If a bitmap is found, it is stored in the view model and the renderer's avatar is updated
 * on IO; otherwise the manager renders a new preview.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 直接使用传入的ViewModel和CollaborationSessionManager
// refreshSession=true 且是房主时才需要刷新
private suspend fun CoroutineScope.shareBitmap(
    previewBitmap: Bitmap?,
    viewModel: AppViewModel,
    collaborationSessionManager: CollaborationSessionManager,
    activeProject: PixelArtProject,
    refreshSession: Boolean,
    sessionProject: State<PixelArtProject?>,
) {
    val currentBitmap = previewBitmap ?: viewModel.previewBitmapFlow.state.value
    if (currentBitmap != null) {
        viewModel.setPreviewBitmap(currentBitmap)
        withContext(Dispatchers.IO) {
            collaborationSessionManager.previewRenderer.updateAvatarBitmap(activeProject, currentBitmap)
        }
    } else {
        collaborationSessionManager.renderPreview(activeProject)
    }
    // The rejoin starts only when refreshSession is true, the session project's id differs from
    // the active one (also when there is no session project), and the host may publish.
    if (refreshSession && sessionProject.value?.projectId != activeProject.projectId && collaborationSessionManager.canHostPublish()) {
        // The rejoin is launched in the manager's viewModelScope, so it is not tied to the
        // caller's scope and this function returns without waiting for it.
        collaborationSessionManager.viewModelScope.launch {
            collaborationSessionManager.joinOrReplaceProject(activeProject, allowSwitch = true)
        }
    }
}
