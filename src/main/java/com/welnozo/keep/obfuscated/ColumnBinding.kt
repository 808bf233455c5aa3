/*
 * Combines property descriptor and handler contracts into one binding interface with a nested
 * listener.
 */
package com.welnozo.keep.obfuscated

interface ColumnBinding<V, C, R> : PropertyDescriptor<V, C, R>, Handler<R> {
    interface BindingListener<V, C, R> : Handler.Listener<R>, qy<V, C, R, UnitValue>
}
