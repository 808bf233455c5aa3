/*
 * Builds a sizing modifier from SheetSize and passes it to content: INTRINSIC wraps the content
 * height but caps it at maxHeight, while FULL fixes the height to maxHeight. Navigation-bar
 * padding is appended last in both cases, so it falls inside the chosen size.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun ColumnScope.ModalSheetContent(
    sheetSize: SheetSize,
    maxHeight: Dp,
    content: @Composable (ColumnScope.(Modifier) -> Unit)
) {
    val modifier = when (sheetSize) {
        SheetSize.INTRINSIC -> Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(max = maxHeight)

        SheetSize.FULL -> Modifier
            .fillMaxWidth()
            .height(maxHeight)
    }
    // The modifier is handed to content rather than applied here, so content decides which layout
    // carries it.
    content(modifier.navigationBarsPadding())
}
