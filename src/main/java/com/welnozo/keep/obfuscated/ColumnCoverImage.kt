/*
 * Within a subcomposed async image, fills all available space with the column's fallback cover,
 * drawn with strong set and given the column's items.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

@Composable
internal fun SubcomposeAsyncImageScope.ColumnCoverImage(
    coverSource: CreativeColumn,
    items: List<Any>,
    state: AsyncImagePainter.State,
) {
    ColumnCoverFallback(
        column = coverSource,
        widgetsOfColumn = items,
        strong = true,
        modifier = Modifier.fillMaxSize(),
    )
}
