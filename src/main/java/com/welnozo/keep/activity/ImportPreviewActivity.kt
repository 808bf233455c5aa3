package com.welnozo.keep.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ActivityMarker
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.ImportPreviewInitialLoadingOverlay
import com.welnozo.keep.obfuscated.ImportPreviewModel
import com.welnozo.keep.obfuscated.ImportPreviewScreen

@ActivityMarker
class ImportPreviewActivity : BaseComposeActivity() {

    override val screenName: String = "import_preview"

    private val viewModel by lazy { AppViewModel(application) }

    @Composable
    override fun ScreenContent() {
        val scope = rememberCoroutineScope()

        // A missing extra gives a null URI. The effect then stores a null bitmap, and neither the
        // loading overlay nor the preview is shown.
        val imageUri = intent.getStringExtra(EXTRA_IMAGE_URI)?.let { Uri.parse(it) }

        val previewBitmap = remember { mutableStateOf<Bitmap?>(null) }
        val loadingState = remember { mutableStateOf(true) }
        val brandState = remember { mutableStateOf(BeadBrand.MARD) }

        // Keyed on the URI, so decoding reruns only if it changes. Loading turns off whether or
        // not a bitmap was produced.
        LaunchedEffect(imageUri) {
            previewBitmap.value = imageUri?.let { viewModel.decodeImportBitmap(it) }
            loadingState.value = false
        }

        BackHandler { finish() }

        if (loadingState.value) {
            Box(modifier = Modifier.fillMaxSize()) {
                ImportPreviewInitialLoadingOverlay(message = "加载图片…")
            }
        } else if (previewBitmap.value != null) {
            val value = previewBitmap.value!!
            val selectedBrand = brandState.value
            // Rebuilt when the bitmap or the selected brand changes. It uses the composition's
            // scope, so any coroutines it launches there are cancelled when this screen leaves
            // composition.
            val previewModel = remember(value, selectedBrand) {
                ImportPreviewModel(
                    scope = scope,
                    bitmap = value,
                    brand = selectedBrand
                )
            }

            ImportPreviewScreen(
                model = previewModel,
                onBack = { finish() },
                onSendToEditor = {
                    startActivity(Intent(this, EditorActivity::class.java))
                    finish()
                }
            )
        }
    }

    companion object {
        private const val EXTRA_IMAGE_URI = "extra_image_uri"
    }
}
