/*
 * Gives each Context access to a Preferences DataStore in the file named material_search_history.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private const val MATERIAL_SEARCH_HISTORY_DATASTORE_NAME = "material_search_history"

/**
 * The preferencesDataStore delegate keeps one DataStore per file name within the process, so every
 * Context returns the same store.
 */
val Context.materialSearchHistoryDataStore: DataStore<Preferences> by preferencesDataStore(
    name = MATERIAL_SEARCH_HISTORY_DATASTORE_NAME
)
