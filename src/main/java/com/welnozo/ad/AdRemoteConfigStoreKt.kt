/*
 * Declares the Preferences DataStore, named ad_remote_config, that AdRemoteConfigStore reads and
 * writes through the application context.
 */
package com.welnozo.ad

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.adRemoteConfigDataStore: DataStore<Preferences> by preferencesDataStore(name = "ad_remote_config")
