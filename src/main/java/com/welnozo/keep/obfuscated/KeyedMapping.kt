/*
 * Generic marker interface with key and value type parameters and no members.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
interface KeyedMapping<K, V>
