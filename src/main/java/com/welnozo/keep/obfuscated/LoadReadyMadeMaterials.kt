/*
 * Fetches one page of ready-made materials for a category on the IO dispatcher. On success it
 * merges the page into the view model's state, and on failure it records an error message. Unless
 * the response is for a stale query, it then clears the fetching flag and calls ensureLoaded.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

internal suspend fun loadReadyMadeMaterials(viewModel: ReadyMadeMaterialsViewModel, category: String, page: Int) {
    runCatching {
        withContext(Dispatchers.IO) { ReadyMadeMaterialsLoader(category, page) }
    }
        .onSuccess { response ->
            // A response for an outdated query is dropped without touching the loading state
            if (category != viewModel.searchQuery) return
            // The set starts with the ids already shown, so add() rejects known items and repeats
            // within the response. For example, existing {1,2} and response [2,3,3] append only 3.
            val existingIds = viewModel.resultsState.value.mapTo(mutableSetOf()) { it.id }
            viewModel.resultsState.value = viewModel.resultsState.value + response.items.filter { existingIds.add(it.id) }
            viewModel.selectedCategory = response.category
            // The limit never shrinks: a current limit of 40 and a response limit of 20 keep 40.
            viewModel.resultLimitState.value = max(viewModel.resultLimitState.value, response.resultLimit)
            viewModel.errorMessageState.value = null
        }
        .onFailure {
            viewModel.errorMessageState.value = resolveErrorMessage(viewModel.getApplication(), it, it.message ?: "社区素材请求失败")
        }
    // Reached after both success and failure.
    viewModel.fetchingMoreState.value = false
    viewModel.ensureLoaded()
}
