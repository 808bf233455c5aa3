package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel

internal class LoadCatalogCoroutine(
    private val shouldLoad: Boolean,
    private val viewModel: ColumnPageCatalogViewModel,
    private val request: CreativeColumn,
    private val targetState: MutableState<String>
) {
    suspend fun run() {
        // When shouldLoad is false, targetState keeps its previous value.
        if (shouldLoad) {
            val resultState = targetState
            // The cast throws if resolveCoverUrl returns null or a non-String.
            resultState.value = viewModel.resolveCoverUrl(request) as String
        }
    }
}
