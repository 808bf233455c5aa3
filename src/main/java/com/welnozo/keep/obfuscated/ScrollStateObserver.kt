/*
 * Turns ScrollState reads into a snapshot flow and collects it, suspending until collection ends.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun observeScrollState(count: Int, enabled: MutableState<Boolean>, scrollState: ScrollState) {
    // Checked once on entry, so later changes to enabled do not stop collection.
    if (enabled.value && count > 0) {
        val scrollFlow = AppContextHolder.k(snapshotFlow(ScrollStateSource(scrollState, 0)))
        val collector = ScrollStateCollector(scrollState, 5)
        scrollFlow.collect(collector)
    }
}
