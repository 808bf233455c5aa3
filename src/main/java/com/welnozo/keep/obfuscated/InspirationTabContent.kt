/*
 * Shows the inspiration column screen at full size and always skips bottom-rail space. It resets
 * tab scroll on reselect only when the inspiration tab is active and skipRailReservation is false.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun InspirationTabContent(
    activeTab: AppState,
    skipRailReservation: Boolean,
    gridHomeReselectToken: ReselectToken,
) {
    InspirationColumnTabScreen(
        modifier = Modifier.fillMaxSize(),
        skipBottomRailReservation = true,
        resetTabScrollOnReselect = activeTab == AppState.INSPIRATION && !skipRailReservation,
        gridHomeReselectToken = gridHomeReselectToken,
    )
}
