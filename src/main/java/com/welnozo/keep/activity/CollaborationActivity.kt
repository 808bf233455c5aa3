package com.welnozo.keep.activity

import android.content.Intent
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
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ActivityMarker
import com.welnozo.keep.obfuscated.collaborationFlowScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ActivityMarker
class CollaborationActivity : BaseComposeActivity() {

    override val screenName: String = "collaboration"

    private val viewModel by lazy { AppViewModel(application) }
    /**
     * The session lives in this activity's ViewModelStore, so it survives rotation and is cleared
     * with the activity; the flow screen gets it together with this activity's viewModel.
     */
    private val sessionManager by viewModels<CollaborationSessionManager>()

    override fun onStop() {
        super.onStop()
        // A configuration change skips this, so the session survives rotation. A real stop, such
        // as backgrounding or leaving, ends it. It runs on IO in lifecycleScope, which cancels it
        // if the activity is destroyed before it completes.
        if (!isChangingConfigurations) {
            lifecycleScope.launch(Dispatchers.IO) {
                sessionManager.stop()
            }
        }
    }

    @Composable
    override fun ScreenContent() {
        val context = LocalContext.current
        // True only when the join screen returns RESULT_OK. That shows the auto-join success
        // prompt, and dismissing the prompt sets it back to false.
        val joinedRes = remember { mutableStateOf(false) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            joinedRes.value = result.resultCode == RESULT_OK
        }

        BackHandler { finish() }

        collaborationFlowScreen(
            viewModel = viewModel,
            sessionManager = sessionManager,
            onCreateSharedArtwork = { startActivity(Intent(this, EditorActivity::class.java)) },
            onOpenJoinSign = { BrandPanelStateManager.launchJoin(context, launcher) },
            showAutoJoinSuccess = joinedRes.value,
            onDismissAutoJoinSuccess = { joinedRes.value = false }
        )
    }

}
