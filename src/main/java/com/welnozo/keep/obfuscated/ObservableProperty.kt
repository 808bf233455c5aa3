/*
 * Property descriptor that can also be called as a no-argument function, and exposes its value,
 * delegate and getter.
 */
package com.welnozo.keep.obfuscated

interface ObservableProperty<out L> :
    PropertyDescriptor<L>,
    () -> L {

    fun get(): L

    val delegate: Any?

    val getter: Getter<L>

    interface Getter<out L> : PropertyDescriptor.Getter<L>, () -> L
}
