package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

private suspend fun refreshReadyMade(viewModel: ReadyMadeMaterialsViewModel) {
    // forceRefresh = true requests a fresh load rather than an already-loaded result.
    viewModel.loadOssCategories(forceRefresh = true)
}
