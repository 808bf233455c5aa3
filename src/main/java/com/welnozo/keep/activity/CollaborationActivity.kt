package com.welnozo.keep.activity

import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.lifecycleScope
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.obfuscated.ActivityMarker
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.CollaborationExitHandler
import com.welnozo.keep.obfuscated.CollaborationFlowScreen
import com.welnozo.keep.obfuscated.CollaborationNavigator
import com.welnozo.keep.obfuscated.appViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ActivityMarker
class CollaborationActivity : BaseComposeActivity() {

    override val screenName: String = "collaboration"

    val viewModel = lazy { appViewModel }
    /**
     * The session lives in this activity's ViewModelStore, so it survives rotation and is cleared
     * with the activity; the flow screen gets it together with this activity's viewModel.
     */
    private val sessionManager by viewModels<CollaborationSessionManager>()

    /** True while the photo picker covers this activity, so the session is kept for its result. */
    private var pickingPhoto = false

    override fun onStop() {
        super.onStop()
        // A configuration change skips this, so the session survives rotation. A real stop, such
        // as backgrounding or leaving, ends it, unless the photo picker is open. It runs on IO in
        // lifecycleScope, which cancels it if the activity is destroyed before it completes.
        if (!isChangingConfigurations && !pickingPhoto) {
            lifecycleScope.launch(Dispatchers.IO) {
                sessionManager.stop()
            }
        }
    }

    @Composable
    override fun ScreenContent() {
        val context = LocalContext.current
        // True only when the photo picker returns RESULT_OK. The picked photo becomes the session's
        // pending draft, and the flow screen sets this back to false once it has applied it.
        val joinedRes = remember { mutableStateOf(false) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            pickingPhoto = false
            joinedRes.value = result.resultCode == RESULT_OK
            val uri = result.data?.data
            if (joinedRes.value && uri != null) {
                lifecycleScope.launch {
                    val vm = viewModel.value
                    val bitmap = vm.decodeImportBitmap(uri) ?: return@launch
                    vm.importBitmap(bitmap, BeadBrand.MARD, autoOpenEditor = false)
                    sessionManager.pendingCollaborationDraft.value = vm.project.value
                }
            }
        }

        BackHandler { finish() }

        CollaborationFlowScreen(
            appViewModel = viewModel.value,
            collaborationSession = sessionManager,
            // Leaving the collaboration with nothing pending closes this page.
            navigator = object : CollaborationNavigator {
                override fun clearStack() = finish()
            },
            exitHandler = object : CollaborationExitHandler {
                override fun pickPhoto() {
                    pickingPhoto = true
                    BrandPanelStateManager.launchJoin(context, launcher)
                }
            },
            isSharing = joinedRes.value,
            onCollaborationDraftApplyConsumed = { joinedRes.value = false }
        )
    }

}
