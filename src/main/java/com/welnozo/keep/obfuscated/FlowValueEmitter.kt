/*
 * Suspend action that emits the holder's stored value to the collector, then clears the holder to
 * null.
 */
package com.welnozo.keep.obfuscated

class FlowValueEmitter(
    private val collector: ValueCollector<Any?>,
    private val valueHolder: ValueHolder6,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val storedValue = valueHolder.value
        // The unset marker is emitted as null.
        val emittedValue = if (storedValue === ParcelWriter.unsetMarker) null else storedValue
        collector.emit(emittedValue)
        // Cleared only after emit returns, so if emit throws, the value stays in the holder.
        valueHolder.value = null
    }
}
