/*
 * Content slot for a Coil SubcomposeAsyncImage that draws ColumnCoverArt from the page and images
 * captured at construction, whatever load state it is handed.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.SubcomposeAsyncImageScope

/**
 * 专栏封面 SubcomposeAsyncImage 的内容：铺满封面绘制专栏页。
 */
class ColumnCoverImageContent(
    private val page: ColumnPage,
    private val images: List<*>
) {
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope, state: CoverImageState) {
        ColumnCoverArt(page, images, false, Modifier.fillMaxSize())
    }
}
