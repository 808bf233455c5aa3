package com.welnozo.keep.obfuscated

import android.app.Activity
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

/**
 * Preference keys of the editor and the update of its ad open counter.
 */
object EditorPrefs {
    val hasSeenWebSyncTipKey = booleanPreferencesKey("editor.hasSeenWebSyncPrecisionTip")
    val adOpenCountKey = intPreferencesKey("app.ad.editor.open.count")

    /** Counts one more editor open in the editor preferences and returns the new count. */
    suspend fun readAdOpenCount(activity: Activity): Int {
        var count = 0
        // edit suspends until the block's change is written, so the count is read only after that.
        activity.editorOnboardingDataStore.edit { preferences ->
            count = (preferences[adOpenCountKey] ?: 0) + 1
            preferences[adOpenCountKey] = count
        }
        return count
    }
}
