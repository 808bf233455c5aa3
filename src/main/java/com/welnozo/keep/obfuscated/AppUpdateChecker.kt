package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.welnozo.ad.AdRemoteConfigLoader
import kotlinx.coroutines.delay

object AppUpdateChecker {

    @JvmField var updateShown = false
    @JvmField val updateState: MutableState<AppVersionUpdatePrompt?> = mutableStateOf(null)

    @JvmField var lastNotifiedVersion: String? = null

    /**
     * "Later" on the update prompt (SingletonFactory slot 16): unless the market was just opened,
     * the offered version is recorded so it is not offered again; the prompt always closes.
     */
    fun dismissPrompt() {
        if (updateShown) {
            updateShown = false
            updateState.value = null
        } else {
            updateState.value?.let { info ->
                lastNotifiedVersion = info.storeVersion
            }
            updateState.value = null
        }
    }

    suspend fun checkForUpdate(context: Context) {
        // Loads once more after 2 s; if both attempts return null, no prompt is set.
        val data = AdRemoteConfigLoader.loadAppUpdate(context)
            ?: run {
                // retry once
                delay(2000)
                AdRemoteConfigLoader.loadAppUpdate(context)
            } ?: return

        // Compared as strings, so a version already recorded in lastNotifiedVersion sets no new
        // prompt.
        if (lastNotifiedVersion == data.targetVersionCode.toString()) return

        // The prompt is Java, so its arguments go by position: the offered version, then the notes.
        updateState.value = AppVersionUpdatePrompt(
            data.targetVersionCode.toString(),
            data.releaseNotes,
        )
    }
}
