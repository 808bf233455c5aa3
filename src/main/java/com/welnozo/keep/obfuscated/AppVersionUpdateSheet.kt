package com.welnozo.keep.obfuscated

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app update prompt as a bottom sheet over the shell (PerlerArtAppContent shows it while AppUpdateChecker.updateState is set). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppVersionUpdateSheet(
    prompt: AppVersionUpdatePrompt,
    // NavigationAction kind 3: open the app market and clear the prompt.
    clickHandler: () -> Any?,
    onLater: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val hasReleaseNotes = !prompt.releaseNotes.isNullOrBlank()

    ModalBottomSheet(
        // Dismissing the sheet counts as "later".
        onDismissRequest = onLater,
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null,
    ) {
        AppVersionUpdateSheetContent(
            versionInfo = prompt,
            showChangelog = hasReleaseNotes,
            onUpdate = { clickHandler() },
            onDismiss = onLater
        )
    }
}
