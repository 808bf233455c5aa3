/*
 * Declares an interface that is just a Collection of bL elements.
 */
package com.welnozo.keep.obfuscated

internal interface MessageCollection : Collection<bL>
