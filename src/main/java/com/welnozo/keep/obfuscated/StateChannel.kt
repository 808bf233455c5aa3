/*
 * Joins EventDispatcher2 and DataSource over a single value type T.
 */
package com.welnozo.keep.obfuscated

interface StateChannel<T> : EventDispatcher2<T>, DataSource<T>
