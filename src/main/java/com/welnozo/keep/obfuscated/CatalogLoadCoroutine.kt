package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel

/**
 * Suspending entry point that only runs loadColumns.
 */
internal suspend fun ColumnPageCatalogViewModel.loadCatalog() {
    loadColumns()
}
