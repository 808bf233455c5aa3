/*
 * Keeps the plaza's selected category filter as one DataStore string, and treats an empty value as
 * no selection both when saving and when reading.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/** The plaza's selected category (readyMade.selectedOSSFilter), kept in the plaza_scroll_state store. */
object OssFilterPreferences {
    @JvmField
    val OSS_FILTER_KEY = stringPreferencesKey("readyMade.selectedOSSFilter")

    /** An empty string is not saved. */
    suspend fun saveOssFilter(application: Application, value: String) {
        // Returning early keeps any earlier choice instead of storing a blank one.
        if (value.isEmpty()) return
        application.applicationContext.plazaScrollDataStore.edit { it[OSS_FILTER_KEY] = value }
    }

    /**
     * Takes only the store's first snapshot, and gives null when the key is unset or empty.
     */
    suspend fun readSelectedFilter(context: Context): String? =
        context.applicationContext.plazaScrollDataStore.data.first()[OSS_FILTER_KEY]?.takeIf { it.isNotEmpty() }
}
