/*
 * Context of keyed elements, where each element is itself a one-element context; supports key
 * lookup, folding, combining with plus, and key removal.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
public interface Context2 {
    public interface Key<E : Element>

    public interface Element : Context2 {
        public val key: Key<*>
    }

    public operator fun <E : Element> get(key: Key<E>): E?
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R
    public operator fun plus(context: Context2): Context2
    public fun minusKey(key: Key<*>): Context2
}
