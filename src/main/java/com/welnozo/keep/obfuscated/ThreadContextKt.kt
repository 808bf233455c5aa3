/*
 * Saves and restores thread-local state for a context's ThreadContextElements around a resumption:
 * the value from updateThreadContext must be passed back to restoreThreadContext on the same
 * context. That value is a sentinel when there are no elements, a ThreadState when the counter
 * yields a count, or otherwise a single element's previous value.
 */
package com.welnozo.keep.obfuscated

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Returned when the context holds no thread context elements
@JvmField
val NO_THREAD_ELEMENTS = CompletionState("NO_THREAD_ELEMENTS", 1)

fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restore the elements in reverse order
        var i = oldState.elements.size - 1
        // Reverse order undoes nested updates last-in first-out.
        while (i >= 0) {
            oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
            i--
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = fold(null, ThreadContextElementFinder) as ThreadContextElement<Any?>
        element.restoreThreadContext(this, oldState)
    }
}

fun CoroutineContext.threadContextElements(): Any {
    return fold(0, ThreadContextElementCounter)!!
}

fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    val countAll = oldState ?: threadContextElements()
    return if (countAll == 0) {
        NO_THREAD_ELEMENTS
    } else if (countAll is Int) {
        fold(ThreadState(countAll, this), ThreadContextUpdater)
    } else {
        @Suppress("UNCHECKED_CAST")
        (countAll as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}
