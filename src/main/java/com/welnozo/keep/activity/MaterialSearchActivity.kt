/*
 * Hosts the material hub search screen on top of the shared app and ready-made materials view
 * models, and closes itself after an import completes. On entry it records the app's revision
 * counter. It then watches that counter, the current project and the processing flag, and calls
 * finish once the revision has moved on, a project is present and processing has stopped.
 */
package com.welnozo.keep.activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import com.welnozo.keep.obfuscated.MaterialHubSearchScreen
import com.welnozo.keep.obfuscated.appViewModel as sharedAppViewModel
import com.welnozo.keep.obfuscated.readyMadeMaterialsViewModel as sharedReadyMadeMaterialsViewModel

/** 材质搜索页。 */
class MaterialSearchActivity : BaseComposeActivity() {

    override val screenName: String get() = "material_search"

    // The app-wide view models: a project imported here is the one the editor and the home shell see.
    private val appViewModel: AppViewModel by lazy { sharedAppViewModel }
    private val readyMadeMaterialsViewModel: ReadyMadeMaterialsViewModel by lazy { sharedReadyMadeMaterialsViewModel }

    @Composable
    override fun ScreenContent() {
        val context = LocalContext.current
        // Revision seen on entry; remember keeps recomposition from resetting it to 0, so only a
        // real change in the counter can close the page.
        val indexCacheKey = remember { mutableIntStateOf(0) }
        val revisionState = appViewModel.revisionCounter.collectAsStateWithLifecycle()
        val projectState = appViewModel.project.collectAsStateWithLifecycle()
        val processingState = appViewModel.isProcessing.collectAsStateWithLifecycle()
        // Keyed on Unit, so it runs once when the content enters composition.
        LaunchedEffect(Unit) {
            // 记录进入页面时的版本号
            indexCacheKey.intValue = revisionState.value
        }
        val rev = revisionState.value.toInt()
        val project = projectState.value
        val batch = processingState.value
        // Restarts whenever any of the three values changes, but the check reads the current state
        // values. Example: the entry revision is 3, and an import raises it to 4 while processing
        // is true, so the page stays open; once processing turns false with a non-null project,
        // the page finishes.
        LaunchedEffect(
            key1 = rev,
            key2 = project,
            key3 = batch,
        ) {
            // 版本号变化且处理完成后关闭页面
            if (revisionState.value != indexCacheKey.intValue && projectState.value != null && !processingState.value) {
                // Syncing the key before finish means a rerun of this effect before the activity
                // is gone sees no change and does not call finish again.
                indexCacheKey.intValue = revisionState.value
                finish()
            }
        }
        // System back and the screen's own back action both just finish the activity.
        BackHandler(onBack = ::finish)
        MaterialHubSearchScreen(
            readyMadeViewModel = readyMadeMaterialsViewModel,
            appViewModel = appViewModel,
            onBack = ::finish,
            modifier = Modifier.Companion.fillMaxSize(),
        )
    }
}
