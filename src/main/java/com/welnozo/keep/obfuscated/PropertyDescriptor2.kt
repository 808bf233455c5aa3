/*
 * Declares a property descriptor whose value and getter are both called with two arguments.
 */
package com.welnozo.keep.obfuscated

interface PropertyDescriptor2<D, E, V> : PropertyDescriptor<V>, (D, E) -> V {

    val getter: Getter<D, E, V>

    interface Getter<D, E, V> : PropertyDescriptor.Extended<V>, (D, E) -> V
}
