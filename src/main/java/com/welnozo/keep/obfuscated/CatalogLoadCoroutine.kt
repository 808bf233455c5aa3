package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending entry point that only runs loadColumns.
 */
internal suspend fun ColumnPageCatalogViewModel.loadCatalog() {
    loadColumns()
}

/** The block that PageCatalogLoadEffect launches in the view model's scope. */
class CatalogLoadCoroutine(private val viewModel: ColumnPageCatalogViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadCatalog()
}
