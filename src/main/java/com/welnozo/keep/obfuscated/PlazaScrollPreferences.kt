/*
 * Exposes a Preferences DataStore named plaza_scroll_state on any Context, created once by the
 * delegate and then shared.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.plazaScrollDataStore: DataStore<Preferences> by preferencesDataStore(name = "plaza_scroll_state")
