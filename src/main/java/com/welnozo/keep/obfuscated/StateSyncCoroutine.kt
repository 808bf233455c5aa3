/*
 * Suspending wrapper that passes its arguments unchanged to BeadCanvasUi.markFirstRunIfNeeded,
 * adding no logic of its own.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun runStateSync(
    witnessed: Boolean,
    tutorialReady: Boolean,
    appContext: Context,
    onboardingState: MutableState<Boolean>
) {
    BeadCanvasUi.markFirstRunIfNeeded(witnessed, tutorialReady, appContext, onboardingState)
}
