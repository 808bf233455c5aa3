/*
 * Lays out the home screen as four overlapping tab layers in one Box, for HOME, MATERIAL,
 * INSPIRATION and MY_ARTWORKS. Each layer gets its own tab value and currentScreen, and
 * HomePhoneTabLayer uses the pair to decide how that layer shows. Navigation from inside the tabs
 * goes through NavigationLambda or NavigationAction with context and a numeric code, and photo
 * import goes through LaunchImportPhotoAction with the shared launcher. The tab bar is declared
 * last, aligned to the bottom, and reports taps through onSelectedTabChange. Because currentScreen
 * comes from the caller, a tap changes tabs only once the caller passes the new value back in.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

/**
 * 首页外壳：四个页签各占一层（[HomePhoneTabLayer] 保留访问过的页签），底栏叠在最上面。
 * 参数顺序与 HomeRootScreen 的调用一致。
 */
@Composable
internal fun HomeRootContent(
    homeFeedActive: Boolean,
    uiState: BeadBrand,
    storage: ArtworkStorage,
    onAddArtClick: () -> Unit,
    onOpenArt: () -> Unit,
    onCreateArt: (() -> Unit)?,
    onListenAppCurrent: ((String) -> Unit)?,
    pagerState: (() -> Unit)?,
    onOpenMaterialPlaza: () -> Unit,
    onCapturePreview: ((String) -> Unit)?,
    onShowToast: () -> Unit,
    showReadyMadeEntry: Boolean,
    context: Context,
    importPhotoLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    currentScreen: AppState,
    showImportMethodSheet: MutableState<Boolean>,
    readyMadeViewModel: ReadyMadeMaterialsViewModel,
    readyMadeNavigation: (() -> Unit)?,
    showReadyMadeOnboarding: (() -> Unit)?,
    onSelectedTabChange: (AppState) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The layers overlap in the same Box. Whether each one shows is left to HomePhoneTabLayer.
        HomePhoneTabLayer(AppState.HOME, currentScreen) {
            // Arguments are positional, so their order must match HomeScreen's parameter list. The
            // feed pages only while HOME is the visible tab.
            HomeScreen(
                uiState,
                storage,
                { LaunchImportPhotoAction(context, importPhotoLauncher, 1).invoke() },
                onAddArtClick,
                onOpenArt,
                onCreateArt,
                onListenAppCurrent,
                pagerState,
                onShowToast,
                false,
                0f,
                Modifier.fillMaxSize(),
                homeFeedActive,
                null,
            )
        }
        // Tapping an artwork hands its key to onCapturePreview, and does nothing when that
        // callback is null. The footer follows showReadyMadeEntry.
        HomePhoneTabLayer(AppState.MATERIAL, currentScreen) {
            MaterialTabScreen(
                onArtworkClick = { key -> onCapturePreview?.invoke(key) },
                modifier = Modifier.fillMaxSize(),
                showTabBar = true,
                showFooter = showReadyMadeEntry,
                viewModel = readyMadeViewModel,
            )
        }
        // presentation is true only while INSPIRATION is the current tab, even though the layer
        // may stay composed after the user leaves it.
        HomePhoneTabLayer(AppState.INSPIRATION, currentScreen) {
            InspirationColumnTabScreen(
                navigation = { columnId -> NavigationLambda(context, 0).invoke(columnId) },
                modifier = Modifier.fillMaxSize(),
                topInset = true,
                presentation = currentScreen == AppState.INSPIRATION,
            )
        }
        // Artwork and profile taps open other screens through the navigation helpers with codes 2
        // and 4. Creating an artwork reuses onAddArtClick, the same callback that HOME receives.
        HomePhoneTabLayer(AppState.MY_ARTWORKS, currentScreen) {
            MyTabScreen(
                storage = storage,
                actions = { artworkId -> NavigationLambda(context, 2).invoke(artworkId) },
                onCreateArtwork = onAddArtClick,
                onClickProfile = { NavigationAction(context, 4).invoke() },
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The centre button of the bar opens the emoji lab.
        HomePhoneTabBar(
            selection = currentScreen,
            onSelectionChange = onSelectedTabChange,
            onNewActionClick = { NavigationAction(context, 6).invoke() },
            // Above the selected tab's layer (zIndex 1), so the bar draws on it and takes its taps.
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .zIndex(2f)
                .navigationBarsPadding(),
        )
    }
}
