/*
 * Loads one more page of a category through the view model. It marks the category as requested,
 * stores any parsed page, turns failures into a user-facing message, and always clears the request
 * mark at the end.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

/** 分页加载更多：加载分类页面并保存结果，失败时给出提示。 */
        public class CategoryLoadMoreTask(
            val viewModel: ReadyMadeMaterialsViewModel,
            val category: String,
        ) {
            suspend fun run()
            {
                viewModel.updateRequestedCategories(category, true)
                try {
                    val parsed = viewModel.loadCategoryPage(category, false)
                    // A null parse result stores nothing and shows no error.
                    if (parsed != null) viewModel.storeLoadedPage(parsed, category)
                } catch (t: Throwable) {
                    Log.e("OSSPlaza", "免拼分页 loadMore 失败 category=$category ${t.message}", t)
                    // The message is set only while the failed category is still the selected one,
                    // so a failure in another category does not show an error on the current
                    // screen.
                    if (category == viewModel.selectedCategoryState.value)
                    viewModel.errorMessageState.value = AppUtils2.getNetworkErrorMessage(
                        viewModel.getApplication(), t,
                        "加载失败，请稍后重试"
                    )
                } finally {
                    // Runs after success, failure or cancellation, so the category never stays
                    // marked as requested.
                    viewModel.updateRequestedCategories(category, false)
                }
            }
        }
