/*
 * A member-less marker interface whose covariant type parameter must be Comparable.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
@ClassMemberMarker
interface SortedKey<out T : Comparable<T>>
