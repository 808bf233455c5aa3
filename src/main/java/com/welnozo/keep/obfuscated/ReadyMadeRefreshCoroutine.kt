/*
 * Wraps a forced reload of the ready-made categories as a suspend block that can be launched in a
 * coroutine scope.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.CoroutineScope

private suspend fun refreshReadyMade(viewModel: ReadyMadeMaterialsViewModel) {
    viewModel.loadOssCategories(forceRefresh = true)
}

/** The block that ReadyMadeMaterialsAction launches for the plaza's retry. */
class ReadyMadeRefreshCoroutine(private val viewModel: ReadyMadeMaterialsViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the block only forwards to the view model's forced category
     * load.
     */
    override suspend fun invoke(scope: CoroutineScope) = refreshReadyMade(viewModel)
}
