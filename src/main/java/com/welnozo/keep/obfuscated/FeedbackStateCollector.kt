/*
 * Stores each incoming non-marker value in the shared holder. On a failure marker, it rethrows any
 * carried cause, or else emits the stored value and clears the holder.
 */
package com.welnozo.keep.obfuscated

class FeedbackStateCollector(
    private val state: StateHolder,
    private val collector: FlowCollector2
) {
    suspend operator fun invoke(value: ValueBox) {
        val result = value.value
        if (result !is FailureMarker2) {
            this.state.value = result
        }
        if (result is FailureMarker2) {
            (result as? FailureResult)?.cause?.let { throw it }
            val current = this.state.value
            if (current != null) {
                // The null marker stands for a stored null value.
                this.collector.emit(if (current === StateSymbols.NULL_MARKER) null else current)
            }
            // This reset is reached only after emit returns; if emit throws, the stored value
            // stays.
            this.state.value = StateSymbols.UNSET
        }
    }
}
