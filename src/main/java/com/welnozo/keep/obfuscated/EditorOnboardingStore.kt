/*
 * Declares a Context extension giving a Preferences DataStore stored under the name
 * editor_onboarding, built once by the delegate.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.editorOnboardingDataStore: DataStore<Preferences>
        by preferencesDataStore(name = "editor_onboarding")
