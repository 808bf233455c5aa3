/*
 * Hands value and the view model's Application to OssFilterPreferences.saveOssFilter, and does
 * nothing else.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

suspend fun ReadyMadeMaterialsViewModel.clearReadyMadeMaterials(value: String) {
    OssFilterPreferences.saveOssFilter(getApplication(), value)
}
