/*
 * Provides a modal bottom sheet with fixed styling whose content height is tied to a fraction of
 * the screen height, plus a drag-handle pill and helpers for a sheet-specific nested scroll
 * connection. WarmModalSheet wraps Material3's ModalBottomSheet and picks its handle and content
 * sizing from its flags. The helpers remember one WarmModalSheetScrollConnection per
 * ScrollableState and attach it to a modifier chain through nestedScroll.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.welnozo.keep.bead.ui.components.WarmModalSheetScrollConnection

/**
 * Grey 36×5dp pill centred in a full-width row, with 10dp of padding above and 8dp below.
 */
@Composable
fun IosSheetDragHandle() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .width(36.dp)
                .height(5.dp)
                .clip(RoundedCornerShape(50))
                .background(color = Color(0xFFC8CCD4)),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarmModalSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = Color(0xFFFDFBF7),
    maxHeightFraction: Float = 0.92f,
    sheetSize: SheetSize = SheetSize.FULL,
    expandedOnly: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Skipping the partial state means the sheet only rests fully expanded or hidden. This holds
    // whatever expandedOnly says, since that flag only controls the handle.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // Screen height in dp scaled by the fraction: an 800dp screen with the default 0.92 gives
    // 736dp.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp * maxHeightFraction
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = containerColor,
        tonalElevation = 0.dp,
        scrimColor = Color.Black.copy(alpha = 0.35f),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        dragHandle = if (expandedOnly) {
            { IosSheetDragHandle() }
        } else {
            // With expandedOnly false, no drag handle is shown at all.
            null
        },
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = true,
        ),
    ) {
        // Sheet content is sized against the screen-relative maximum height
        Box(
            modifier = if (sheetSize == SheetSize.FULL) {
                // SheetSize.FULL pins content to exactly maxHeight even when shorter. Any other
                // size only caps it, letting short content shrink.
                Modifier.height(maxHeight)
            } else {
                Modifier.heightIn(max = maxHeight)
            },
        ) {
            content()
        }
    }
}

/**
 * Keyed on scrollState, so the same connection survives recomposition and a new one is made only
 * when a different scroll state is passed.
 */
@Composable
fun rememberWarmSheetScrollConnection(scrollState: ScrollableState): WarmModalSheetScrollConnection =
    remember(scrollState) { WarmModalSheetScrollConnection(scrollState) }

/**
 * Plain nestedScroll with no dispatcher, passing the connection through unchanged.
 */
fun Modifier.warmSheetNestedScroll(connection: WarmModalSheetScrollConnection): Modifier =
    nestedScroll(connection)
