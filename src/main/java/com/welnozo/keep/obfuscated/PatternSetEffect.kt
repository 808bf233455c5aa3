/*
 * Computes a project's pattern color set on Dispatchers.Default and stores it in allColors.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updatePatternSet(
    target: PixelArtProject,
    activeCountList: MutableIntState,
    activeSet: MutableState<Set<Int>>,
    usage: MutableIntState,
    allColors: MutableState<Set<BeadColor>>,
) {
    withContext(Dispatchers.Default) {
        computePatternSet(target, activeCountList, activeSet, usage)
    }.let {
        // Assigned after withContext returns, so on the caller's dispatcher.
        allColors.value = it
    }
}
