/*
 * Holds a view model and a fixed URL; load() asks the view model to fetch and decode that URL.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel

/**
 * 通过 [HomeFeaturedPatternsViewModel] 加载精选图案。
 */
class FeaturedPatternsLoader(
    private val viewModel: HomeFeaturedPatternsViewModel,
    private val url: String,
) {
    suspend fun load() = viewModel.fetchAndDecode(url)
}
