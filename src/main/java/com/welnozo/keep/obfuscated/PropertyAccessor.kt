package com.welnozo.keep.obfuscated

/**
 * A property that can be read from a receiver of type [T], yielding a value of type [V].
 */
interface PropertyAccessor<T, V> : PropertyDescriptor<V>, Callback2<T, V> {

  /**
   * Returns V? even when V is non-null, so callers must handle null.
   */
  operator fun get(thisRef: T): V?

  val getter: Getter<T, V?>

  /**
   * Returns the delegate of this property on the given receiver.
   */
  val T.delegate: Any?

  /**
   * Getter of a [PropertyAccessor], callable on a receiver of type [T].
   */
  interface Getter<T, V> : PropertyDescriptor.Extended<V>, Callback2<T, V>
}
