package com.welnozo.keep.obfuscated

// Collecting [sourceFlow] is not expected to return.
internal fun collectFrom(sourceFlow: Flow<Boolean>): suspend ValueCollector.() -> Nothing = {
    sourceFlow.collect(ForwardingCollector(4, CollectState(), this))
    throw IllegalEnumException(0)
}
