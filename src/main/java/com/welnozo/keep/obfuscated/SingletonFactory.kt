/*
 * Provides numbered zero-argument factories. Each companion constant wraps an index, and invoke
 * switches on that index. Several indices build a fresh object on every call: a main-looper
 * Handler, an OkHttpClient, a ScrollState, Compose state holders and enum descriptors. Others
 * return shared Default theme objects, null or Unit. Index 16 performs a side effect instead of
 * producing a value. Any index outside 0..18 yields a new PlaceholderSlot.
 */
package com.welnozo.keep.obfuscated

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import okhttp3.OkHttpClient

class SingletonFactory(val index: Int) : Function0<Any?> {
    companion object {
        val mainHandler = SingletonFactory(0)
        val nullSlot1 = SingletonFactory(1)
        val nullSlot2 = SingletonFactory(2)
        val sessionSourceFactory = SingletonFactory(3)
        val httpClientFactory = SingletonFactory(4)
        val nullSlot5 = SingletonFactory(5)
        val scrollStateFactory = SingletonFactory(6)
        val accentColors = SingletonFactory(7)
        val surfaceColors = SingletonFactory(8)
        val typographyStyles = SingletonFactory(9)
        val shapeTokens = SingletonFactory(10)
        val motionSpecs = SingletonFactory(11)
        val elevationTokens = SingletonFactory(12)
        val booleanState = SingletonFactory(13)
        val stringState = SingletonFactory(14)
        val intState = SingletonFactory(15)
        val reviewPromptState = SingletonFactory(16)
        val nullSlot17 = SingletonFactory(17)
        val messageKindFactory = SingletonFactory(18)
    }

    /**
     * Results are not cached, so callers needing one shared instance must keep the first result
     * themselves.
     */
    override fun invoke(): Any? = when (index) {
        0 -> Handler(Looper.getMainLooper())
        1 -> null
        2 -> null
        // Pairs the enum's qualified name with all of its constants.
        3 -> EditorSessionSource.values()
            .let { EnumDescriptor("com.welnozo.keep.bead.data.EditorAutosave.EditorSessionSource", it) }
        4 -> OkHttpClient()
        5 -> null
        6 -> ScrollState(0)
        7 -> AccentColorScheme.Default
        8 -> SurfaceColorScheme.Default
        9 -> TypographyStyles.Default
        10 -> ShapeTokens.Default
        11 -> MotionSpecs.Default
        12 -> SurfaceColorScheme.Elevated
        13 -> mutableStateOf(false)
        14 -> mutableStateOf("")
        15 -> mutableIntStateOf(0)
        // Clears the pending update prompt. If updateShown was set, it resets that flag. Otherwise
        // it records a pending storeVersion as lastNotifiedVersion. Every branch leaves
        // updateState null. When an entry has no storeVersion, the inner let yields null and run
        // clears the state.
        16 -> {
            if (AppUpdateChecker.updateShown) {
                AppUpdateChecker.updateShown = false
                AppUpdateChecker.updateState.value = null
            } else {
                AppUpdateChecker.updateState.value?.let { info ->
                    info.storeVersion?.let { v ->
                        AppUpdateChecker.lastNotifiedVersion = v
                        AppUpdateChecker.updateState.value = null
                    }
                } ?: run { AppUpdateChecker.updateState.value = null }
            }
            Unit
        }
        17 -> Unit
        18 -> WireMessageType.values()
            .let { EnumDescriptor("com.welnozo.keep.bead.collaboration.WireMessageType", it) }
        else -> PlaceholderSlot()
    }
}
