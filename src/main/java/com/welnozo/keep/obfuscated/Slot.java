/*
 * Generic package-private interface that declares no members.
 */
package com.welnozo.keep.obfuscated;

interface Slot<T> {
}
