package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/** App settings (for example the personalised-ads switch), kept in DataStore "app_settings". */
private val Context.appSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "app_settings")

object DataStoreHelper {

    /** The stored value of [key], or [defaultValue] when nothing has been stored yet. */
    suspend fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean {
        return context.applicationContext.appSettingsDataStore.data.first()[booleanPreferencesKey(key)] ?: defaultValue
    }

    suspend fun putBoolean(context: Context, key: String, value: Boolean) {
        context.applicationContext.appSettingsDataStore.edit { it[booleanPreferencesKey(key)] = value }
    }
}
