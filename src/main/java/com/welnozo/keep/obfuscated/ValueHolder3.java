/*
 * A package-private generic interface with one type parameter and no members.
 */
package com.welnozo.keep.obfuscated;

interface ValueHolder3<V> {
}
