package com.welnozo.keep.obfuscated

/**
 * A backing value holder which can be set.
 */
interface MutableValue<T : Any> : ValueState<T>, ResettableCollector<T> {
    override var value: T
    /**
     * The result tells whether the value was replaced by update.
     */
    fun compareAndSet(expect: T, update: T): Boolean
}
