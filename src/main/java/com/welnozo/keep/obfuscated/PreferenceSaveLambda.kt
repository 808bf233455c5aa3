/*
 * Writes a brand choice to the bead-brand DataStore, then publishes it to Compose state.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit

/**
 * Persists the selected brand, then updates [_brand] and clears [_loading].
 */
internal class PreferenceSaveLambda(
    private val context: Context,
    private val brand: BeadBrand,
    private val _brand: MutableState<BeadBrand>,
    private val _loading: MutableState<Boolean>,
) {
    /**
     * The state changes only after edit returns, so if the write throws, neither state changes.
     */
    suspend fun save() {
        context.beadBrandDataStore.edit { prefs ->
            prefs[SELECTED_BRAND_KEY] = brand.id
        }
        _brand.value = brand
        _loading.value = false
    }
}
