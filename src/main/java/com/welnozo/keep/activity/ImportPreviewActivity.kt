package com.welnozo.keep.activity

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.obfuscated.ActivityMarker
import com.welnozo.keep.obfuscated.BeadBrand
import com.welnozo.keep.obfuscated.ImportPreviewInitialLoadingOverlay
import com.welnozo.keep.obfuscated.ImportPreviewViewModel
import com.welnozo.keep.obfuscated.ImportPreviewScreen
import com.welnozo.keep.obfuscated.ImportSource
import com.welnozo.keep.obfuscated.appViewModel
import com.welnozo.keep.obfuscated.loadBeadBrand

@ActivityMarker
class ImportPreviewActivity : BaseComposeActivity() {

    override val screenName: String = "import_preview"

    // The shared view model, so the editor opened on confirm finds the imported project there.
    private val viewModel by lazy { appViewModel }

    @Composable
    override fun ScreenContent() {
        val scope = rememberCoroutineScope()

        // A missing extra gives a null URI. The effect then stores a null bitmap, and the error
        // text is shown as for an unreadable image.
        val imageUri = intent.getStringExtra(EXTRA_IMAGE_URI)?.let { Uri.parse(it) }

        val previewBitmap = remember { mutableStateOf<Bitmap?>(null) }
        val loadingState = remember { mutableStateOf(true) }
        val brandState = remember { mutableStateOf(BeadBrand.MARD) }

        // Keyed on the URI, so decoding reruns only if it changes. Loading turns off whether or
        // not a bitmap was produced.
        LaunchedEffect(imageUri) {
            brandState.value = loadBeadBrand(this@ImportPreviewActivity)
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
                ImportPreviewViewModel(
                    scope = scope,
                    sourceBitmap = value,
                    brand = selectedBrand
                )
            }

            ImportPreviewScreen(
                viewModel = previewModel,
                onCancel = { finish() },
                onSelect = {
                    // The confirmed pattern becomes the shared project; the revision is marked as
                    // seen so the home shell does not open the editor a second time.
                    previewModel.patternResult.value?.let { pattern ->
                        // Named and stamped as importBitmap does with a converted picture.
                        val project = pattern.copy(name = "拼豆作品").also { it.bumpRevisionIfSkeleton() }
                        viewModel.applyProject(project, ImportSource.importImage)
                        viewModel.syncRevision()
                    }
                    EditorActivity.open(this)
                    finish()
                }
            )
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("图片读取失败，请重新选择")
            }
        }
    }

    companion object {
        private const val EXTRA_IMAGE_URI = "extra_image_uri"
    }
}
