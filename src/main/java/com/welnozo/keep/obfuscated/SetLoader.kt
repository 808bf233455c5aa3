/*
 * Computes a selection set off the main thread by calling collectBeadSelection with the
 * constructor's inputs on the Default dispatcher, then stores the result in a Compose state.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetLoader(
    private val setState: MutableState<Set<Any>>,
    private val items: List<Any>,
    private val index: Int,
    private val size: Int,
    private val limit: Int,
    private val source: ColorOption
) {
    suspend fun load() {
        val result = withContext(Dispatchers.Default) {
            collectBeadSelection(items, index, size, limit, source)
        }
        // Runs after withContext returns, so the state is written from the caller's context, not
        // the worker thread.
        setState.value = result
    }
}
