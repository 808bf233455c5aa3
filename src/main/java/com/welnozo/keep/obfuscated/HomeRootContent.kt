package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun HomeRootContent(
    uiState: BeadBrand,
    currentScreen: AppState,
    isPro: Boolean,
    pagerState: Artworks,
    onAddArtClick: ComposeNodeFactory,
    onCreateArt: ViewModelActionLambda,
    onOpenArt: ComposeNodeFactory,
    onDeleteArt: ArtworkStore,
    onShowToast: ComposeNodeFactory,
    onListenAppCurrent: NavigationLambda,
    paddingValues: Float,
    context: Context,
    importPhotoLauncher: ManagedActivityResultLauncher<*, *>,
    showImportMethodSheet: MutableState<Boolean>,
) {
    // Arguments are positional, so their order must match HomeScreen's parameter list. The flag is
    // true only on HOME for non-pro users.
    HomeScreen(
            uiState,
            onDeleteArt,
            LaunchImportPhotoAction(context, importPhotoLauncher, 1),
            onAddArtClick,
            onOpenArt,
            onCreateArt,
            onListenAppCurrent,
            pagerState,
            onShowToast,
            false,
            paddingValues,
            Modifier.fillMaxSize(),
            currentScreen == AppState.HOME && !isPro,
            remember {
                // remember has no key, so this keeps the first showImportMethodSheet it receives
                // across recompositions.
                StateAction(showImportMethodSheet, 17)
            },
            null,
        )
}
