/*
 * Saves the view model's currently selected category as the stored filter, using the application
 * context.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

class ReadyMadeMaterialsSaver(private val viewModel: ReadyMadeMaterialsViewModel) {
    suspend fun save() {
        val context = viewModel.getApplication<Application>()
        // The cast to String throws if the selected value is null or is not a string.
        val filterState = viewModel.selectedCategoryState.value as String
        OssFilterPreferences.saveOssFilter(context, filterState)
    }
}
