/*
 * Holds shop catalog state in three private flows that start as an empty item list, not loading,
 * and a default ShopCatalogState.
 */
package com.welnozo.keep.bead.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.welnozo.keep.obfuscated.ShopCatalogState
import kotlinx.coroutines.flow.MutableStateFlow

class ShopCatalogViewModel(application: Application) : AndroidViewModel(application) {
    private val catalogItems = MutableStateFlow(emptyList<Any>())
    private val catalogLoading = MutableStateFlow(false)
    private val catalogState = MutableStateFlow(ShopCatalogState())
}
