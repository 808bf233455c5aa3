package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel

internal class LoadCatalogCoroutine(
    private val shouldLoad: Boolean,
    private val viewModel: ColumnPageCatalogViewModel,
    private val request: CreativeColumn,
    private val targetState: MutableState<String?>
) {
    suspend fun run() {
        // When shouldLoad is false, targetState keeps its previous value.
        if (shouldLoad) {
            val resultState = targetState
            // A cover that cannot be signed leaves null, and the card shows its fallback art.
            resultState.value = viewModel.resolveCoverUrl(request)
        }
    }
}
