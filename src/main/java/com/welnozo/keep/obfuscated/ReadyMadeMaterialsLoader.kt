/*
 * Loads the first page of a material after a short delay and publishes it to the view model,
 * unless the scope was cancelled or a newer request replaced this one. The fetch runs on
 * Dispatchers.IO inside runCatching. Success fills results, total and next page; failure clears
 * them and stores an error message, and both paths bump the page count.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

class ReadyMadeMaterialsLoader(
    private val viewModel: ReadyMadeMaterialsViewModel,
    private val materialId: String,
    private val requestId: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is no longer active after the 320 ms wait, nothing is fetched.
        delay(320)
        if (!scope.isActive) {
            return
        }

        runCatching {
            withContext(Dispatchers.IO) {
                FetchMaterialPage(materialId = materialId, page = 1)
            }
        }.onSuccess { pageResult ->
            if (!scope.isActive || requestId != viewModel.currentRequestId) {
                // This return is non-local from the inline lambda, so a stale or cancelled result
                // also leaves searchingState unchanged.
                return
            }

            viewModel.resultsState.value = pageResult.items
            viewModel.resultLimitState.value = pageResult.total
            viewModel.page = pageResult.nextPage
            viewModel.selectionState.value = null
            viewModel.incrementPageCount()
        }.onFailure { error ->
            if (!scope.isActive || requestId != viewModel.currentRequestId) {
                return
            }

            viewModel.resultsState.value = emptyList()
            viewModel.resultLimitState.value = 0
            viewModel.page = 0
            viewModel.selectionState.value = AppUtils2.getNetworkErrorMessage(
                context = viewModel.getApplication(),
                error = error,
                fallbackMessage = error.message ?: "社区素材请求失败",
            )
            viewModel.incrementPageCount()
        }

        viewModel.searchingState.value = false
    }
}
