/*
 * Runs one category load on the given ready-made materials view model from a coroutine.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

class ReadyMadeRefreshJob(
    private val model: ReadyMadeMaterialsViewModel,
) {
    suspend fun run() {
        model.loadOssCategories(forceRefresh = false)
    }
}
