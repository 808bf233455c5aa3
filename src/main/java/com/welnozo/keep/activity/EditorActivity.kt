package com.welnozo.keep.activity

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ActivityMarker
import com.welnozo.keep.obfuscated.BeadCanvasUi
import com.welnozo.keep.obfuscated.appViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 创作页。
 */
@ActivityMarker
class EditorActivity : BaseComposeActivity() {

    override val screenName: String = "editor"

    // The shared view model, so the editor works on the project the home shell or an import put there.
    private val viewModel by lazy { appViewModel }

    val vm: AppViewModel
        get() = viewModel

    @Composable
    override fun ScreenContent() {
        val returnArtworkId = intent.getStringExtra(EXTRA_RETURN_ARTWORK_ID)
        val fromEmojiLab = intent.getBooleanExtra(EXTRA_FROM_EMOJI_LAB, false)
        val cancelRequested = viewModel.cancelRequestedFlow.collectAsStateWithLifecycle()

        // While a cancel request is pending, back declines it and stays on the page. Otherwise
        // back saves the draft and closes.
        BackHandler {
            if (cancelRequested.value) {
                viewModel.respondToCancelRequest(agree = false)
                return@BackHandler
            }
            finishEditor()
        }

        // Only the first three arguments and the last one are passed; the rest keep their defaults.
        BeadCanvasUi.renderCanvasScreen(
            viewModel = vm,
            onBack = { finishEditor() },
            modifier = Modifier.fillMaxSize()
        ) {
            // Returns to the artwork's detail page only when a return id was given and the editor
            // was not opened from the emoji lab. It saves the draft and finishes in every case,
            // without calling finishEditor.
            lifecycleScope.launch {
                vm.saveDraft()
                if (!fromEmojiLab && returnArtworkId != null) {
                    startActivity(
                        Intent(this@EditorActivity, ArtworkDetailActivity::class.java)
                            .putExtra("extra_artwork_id", returnArtworkId)
                    )
                }
                finish()
            }
        }
    }

    fun finishEditor() {
        if (intent.getBooleanExtra(EXTRA_FROM_COLUMN, false)) {
            vm.loading.value = false
        }
        // finish runs only after saveDraft returns, so the draft is written before closing.
        lifecycleScope.launch {
            vm.saveDraft()
            finish()
        }
    }


    override fun onDestroy() {
        // Editor state resets only when really leaving. A destroy for a configuration change keeps
        // it.
        if (isFinishing && !isChangingConfigurations) {
            vm.reset()
            vm.resetEditorState()
        }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Also saves when the editor is backgrounded. Closing paths save before finishing.
        if (!isChangingConfigurations && !isFinishing) {
            lifecycleScope.launch(Dispatchers.IO) {
                vm.saveDraft()
            }
        }
    }

    companion object {
        private const val EXTRA_RETURN_ARTWORK_ID = "extra_return_artwork_id"
        private const val EXTRA_FROM_EMOJI_LAB = "extra_from_emoji_lab"
        private const val EXTRA_FROM_COLUMN = "extra_from_column"

        /**
         * Opens the editor on the shared view model's project. Extras are added only for
         * non-default values, so a missing extra reads as the default.
         */
        @JvmStatic
        fun open(context: Context, artworkId: String? = null, fromColumn: Boolean = false, fromEmojiLab: Boolean = false) {
            val intent = Intent(context, EditorActivity::class.java)
            if (artworkId != null) intent.putExtra(EXTRA_RETURN_ARTWORK_ID, artworkId)
            if (fromColumn) intent.putExtra(EXTRA_FROM_COLUMN, true)
            if (fromEmojiLab) intent.putExtra(EXTRA_FROM_EMOJI_LAB, true)
            context.startActivity(intent)
        }
    }
}
