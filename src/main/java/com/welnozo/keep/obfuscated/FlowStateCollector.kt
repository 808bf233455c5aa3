package com.welnozo.keep.obfuscated

import java.io.Serializable

// Ordinal 0 starts collecting into the state; ordinal 2 restores the given value.
suspend fun collectFlowState(mode: CollectMode, flow: bx<Any?>, state: MutableState2<Any?>, value: Serializable) {
    when (mode.ordinal) {
        0 -> flow.collect(state)
        // The sentinel resets the state and then throws; any other ordinal does nothing.
        2 -> { if (value !== AppHelpers.noValueSentinel) { state.value = value } else { state.reset(); throw NullPointerException() } }
    }
}
