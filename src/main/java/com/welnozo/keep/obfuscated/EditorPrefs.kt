package com.welnozo.keep.obfuscated

import android.app.Activity
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlin.jvm.internal.Ref

/**
 * Preference keys of the editor and the update of its ad open counter.
 */
object EditorPrefs {
    val hasSeenWebSyncTipKey = booleanPreferencesKey("editor.hasSeenWebSyncPrecisionTip")
    val adOpenCountKey = intPreferencesKey("app.ad.editor.open.count")

    /** Edits the editor preferences and returns the count that the edit reports. */
    suspend fun readAdOpenCount(activity: Activity): Int {
        val count = Ref.IntRef()
        // edit suspends until the block's change is written, so the count is read only after that.
        // If the block never sets it, 0 is returned.
        activity.editorDataStore.edit(EditAdOpenCountBlock(count, null))
        return count.element
    }
}
