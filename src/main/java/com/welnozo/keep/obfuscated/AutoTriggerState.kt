/*
 * Holds Compose state for a reveal, its progress and its dismissal, plus a one-shot guard that
 * runs a callback at most once. The callback runs only when animation is attached, the view is
 * revealed and it is not dismissed.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class AutoTriggerState {
        /**
         * Set before onTrigger runs. Nothing in this class resets it, so later calls to
         * triggerOnce do nothing.
         */
        var fired = false
        val isRevealed = mutableStateOf(false)
        /**
         * NaN is the starting value, not a real fraction.
         */
        val progress = mutableFloatStateOf(Float.NaN)
        val isDismissed = mutableStateOf(false)

        /**
         * The Boolean parameters shadow the state fields of the same names, so only the arguments
         * are tested, never the fields' current values.
         */
        fun triggerOnce(isAnimationAttached: Boolean, isRevealed: Boolean, isDismissed: Boolean, onTrigger: () -> Unit) {
            if (isAnimationAttached && !fired) {
                if (isRevealed && !isDismissed) {
                    fired = true
                    onTrigger()
                }
            }
        }
    }
