/*
 * Interface whose getValue takes a receiver and a PropertyDescriptor and returns Any?.
 */
package com.welnozo.keep.obfuscated

interface ValueDelegate<T, V> {
  fun getValue(thisRef: Any?, property: PropertyDescriptor): Any?
}
