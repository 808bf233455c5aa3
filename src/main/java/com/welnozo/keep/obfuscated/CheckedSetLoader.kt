/*
 * Recomputes a set result into resultState from the shared count, filter and index states, or
 * resets it to PaintResultIdle when disabled or when the count is not positive.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.withContext

internal class CheckedSetLoader(
    private val repository: PixelArtProject?,
    private val enabledState: State<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<Set<Any?>>,
    private val countState: MutableIntState,
    private val filterState: MutableState<Any?>,
    private val indexState: MutableIntState
) {
    /**
     * The computation runs on np.a via withContext, and its result is written back only after it
     * returns.
     */
    suspend fun refresh() {
        // 未启用时（且不在加载中）重置结果
        if (!enabledState.value) {
            // While loading, a disabled state leaves the current result untouched.
            if (!loadingState.value) resultState.value = PaintResultIdle
            return
        }
        if (countState.intValue <= 0) {
            resultState.value = PaintResultIdle
            return
        }
        // With no repository nothing is written, so the previous result stays.
        val repo = repository ?: return
        val checked = withContext(np.a) {
            PageCountCoroutine(repo, countState, filterState, indexState).run()
        }
        resultState.value = checked
    }
}
