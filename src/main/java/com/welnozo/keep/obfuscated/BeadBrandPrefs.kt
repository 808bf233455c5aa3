package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The top-level delegate keeps one DataStore per process for this file name. Never open a second
 * DataStore on the same name.
 */
val Context.beadBrandDataStore by preferencesDataStore(name = "bead_brand_prefs")
