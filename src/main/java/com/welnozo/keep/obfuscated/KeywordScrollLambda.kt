/*
 * While enabled, visible and given a non-empty keyword, recomputes the view model's hero result
 * whenever the scroll position or its maximum changes.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun CoroutineScope.keywordScrollLambda(
    enabled: Boolean,
    isVisible: Boolean,
    effectiveKeyword: String,
    magnifierScrollState: ScrollState,
    viewModel: ReadyMadeMaterialsViewModel,
) {
    if (enabled && isVisible && effectiveKeyword.isNotEmpty()) {
        // snapshotFlow emits the current pair at once, so recomputeHero also runs on start, and
        // distinctUntilChanged drops repeated pairs. collect only ends when the coroutine is
        // cancelled.
        snapshotFlow {
            magnifierScrollState.value to magnifierScrollState.maxValue
        }
            .distinctUntilChanged()
            .collect {
                viewModel.recomputeHero(effectiveKeyword)
            }
    }
}
