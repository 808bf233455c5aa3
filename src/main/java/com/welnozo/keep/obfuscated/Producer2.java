/*
 * Generic interface over a type T that declares no members.
 */
package com.welnozo.keep.obfuscated;

public abstract interface Producer2<T> {
}
