/*
 * Loads the next page of featured patterns into the view model while raising its loading flag for
 * the duration. nextPage(false) may give null, in which case nothing is applied, and any throwable
 * is logged rather than rethrown.
 */
package com.welnozo.keep.obfuscated

import android.util.Log

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel.Companion.applyPage
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel.Companion.nextPage

internal class LoadFeaturedPatternsCoroutine(
    private val viewModel: HomeFeaturedPatternsViewModel
) {
    suspend fun run() {
        viewModel.loadingState.value = true
        try {
            viewModel.nextPage(false)?.let { viewModel.applyPage(it) }
        } catch (t: Throwable) {
            Log.e("OSSPlaza", "\u9996\u9875\u7011\u5e03\u6d41\u5206\u9875\u5931\u8d25 ${t.message}", t)
        } finally {
            // Done in finally so a failed fetch can never leave the flag stuck at true.
            viewModel.loadingState.value = false
        }
    }
}
