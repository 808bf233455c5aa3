/*
 * Declares a mutable handle whose nested Updater combines the accessor and invokable contracts.
 */
package com.welnozo.keep.obfuscated

interface MutableHandle<V> : Handle<V> {
    interface Updater<V> : Handle.Accessor<V>, Invokable<Unit>
}
