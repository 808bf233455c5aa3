/*
 * Declares a marker interface that adds no members to BaseMarker.
 */
package com.welnozo.keep.obfuscated

interface ExtendedMarker : BaseMarker
