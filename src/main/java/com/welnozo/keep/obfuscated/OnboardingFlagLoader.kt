package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class OnboardingFlagLoader(
    private val context: Context, 
    private val flagState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val appContext = context
        val dataStore = appContext.dataStore
        // first() waits for one stored value. The edit runs only when that value is false.
        if (!PreferenceFlagFlow(dataStore.data, 0).first()) {
            dataStore.edit(OnboardingFlagEdit(2, null))
        }
        // This is set after any edit has finished, and whether or not an edit happened.
        flagState.value = false
    }
}
