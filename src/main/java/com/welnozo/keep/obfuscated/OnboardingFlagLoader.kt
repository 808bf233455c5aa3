package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/** Marks the web sync precision tip as seen, then hides it. */
class OnboardingFlagLoader(
    private val context: Context, 
    private val flagState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val dataStore = context.editorOnboardingDataStore
        // first() waits for one stored value. The edit runs only when the web sync tip is not yet
        // marked as seen.
        if (dataStore.data.first()[EditorPrefs.hasSeenWebSyncTipKey] != true) {
            dataStore.edit { it[EditorPrefs.hasSeenWebSyncTipKey] = true }
        }
        // This is set after any edit has finished, and whether or not an edit happened.
        flagState.value = false
    }
}
