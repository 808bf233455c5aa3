/*
 * Holds a coroutine context as a chain of nodes, each with one element and the rest of the context
 * on its left. get checks the newest element first, while fold visits the leftmost element first.
 * plus rebuilds the chain once per added element, replacing any element with the same key and
 * keeping a continuation interceptor as the outermost node.
 */
package com.welnozo.keep.obfuscated

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A coroutine context made of a [left] context and one more [element].
 */
class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        // Equality ignores order: two contexts are equal when they have the same element count and
        // every element of this one is found under its key in the other.
        if (other.size() != size()) return false
        if (!other.containsAll(this)) return false
        return true
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // Folding the left side first means elements are visited from the oldest to the newest.
        return operation(left.fold(initial, operation), element)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun hashCode(): Int {
        // A sum does not depend on element order, which matches the order-free equals.
        return left.hashCode() + element.hashCode()
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Removing this node's own element leaves just the left context.
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            // Returning existing instances lets plus detect an emptied context with ===, and a
            // single remaining element is returned without a wrapper node.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        if (context === EmptyCoroutineContext) return this
        return context.fold<CoroutineContext>(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) element
            else {
                // An interceptor is re-added as the outermost node, so get finds it first and fold
                // visits it last.
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(element, removed)
                } else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                    else CombinedContext(interceptor, CombinedContext(element, left))
                }
            }
        }
    }

    override fun toString(): String {
        return "[${fold("") { acc, element ->
            acc?.let { if (it.isEmpty()) element.toString() else "$it, $element" } ?: element.toString()
        }}]"
    }

    // Number of elements; a combined context holds at least two.
    private fun size(): Int {
        var cur: CombinedContext = this
        // Example: a node whose left is a node whose left is a plain element starts at 2, becomes
        // 3 after one hop, then returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun containsAll(other: CombinedContext): Boolean {
        var cur: CombinedContext = other
        while (true) {
            if (this[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return this[(next as CoroutineContext.Element).key] == next
            }
        }
    }
}
