package com.welnozo.keep.obfuscated

/**
 * A guest stroke waiting in the host's queue: [onApplied] hears the stroke once it changed the
 * canvas (to rebroadcast it), [onResult] whether it did.
 */
class HostStrokeTask(
    @JvmField val payload: StrokeDeltaPayload,
    @JvmField val onApplied: (StrokeDeltaPayload) -> Unit,
    @JvmField val onResult: (Boolean) -> Unit,
)
