/*
 * Adds a setter, a function of V that also acts as a listener.
 */
package com.welnozo.keep.obfuscated

internal interface MutableProperty<V> : ReadableProperty<V>, ObservableProperty<V> {

    interface PropertySetter<V> : (V) -> Unit, ObservableProperty.Listener<V>

    val setter: PropertySetter<V>
}
