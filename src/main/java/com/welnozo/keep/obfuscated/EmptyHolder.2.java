/*
 * Final class with no members; it holds and does nothing.
 */
package com.welnozo.keep.obfuscated;

public final class EmptyHolder {
}
