package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * The top-level delegate keeps one DataStore per process for this file name. Never open a second
 * DataStore on the same name.
 */
val Context.beadBrandDataStore by preferencesDataStore(name = "bead_brand_prefs")

/** 选中的拼豆品牌，存 [BeadBrand.id] */
internal val SELECTED_BRAND_KEY = stringPreferencesKey("selected_brand")

suspend fun saveBeadBrand(context: Context, brand: BeadBrand) {
    context.beadBrandDataStore.edit { prefs ->
        prefs[SELECTED_BRAND_KEY] = brand.id
    }
}

/**
 * The saved brand; [BeadBrand.DEFAULT] when nothing is saved yet or the saved id is no longer a
 * brand.
 */
suspend fun loadBeadBrand(context: Context): BeadBrand {
    val id = context.beadBrandDataStore.data.first()[SELECTED_BRAND_KEY]
    return BeadBrand.entries.firstOrNull { it.id == id } ?: BeadBrand.DEFAULT
}
