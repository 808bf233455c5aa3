package com.welnozo.keep.obfuscated

import kotlinx.coroutines.CoroutineScope

/** Collects [FlowHost.flow] in this scope, remembering the last value between emissions. */
private suspend fun CoroutineScope.collectFlow(
    host: FlowHost,
    fps: FpsSource,
) {
    var latest: Any? = null
    host.flow.collect { value ->
        host.onFlowValue(value, latest, this@collectFlow, fps)
        // Updated after the callback, so the callback sees the previous value, or null on the
        // first emission.
        latest = value
    }
}
