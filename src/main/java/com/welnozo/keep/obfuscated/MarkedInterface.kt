/*
 * Declares an empty interface whose only feature is the KeepAliveMarker annotation.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
interface MarkedInterface
