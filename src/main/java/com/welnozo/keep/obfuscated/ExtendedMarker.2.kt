/*
 * Marker interface that extends BaseMarker and adds no members.
 */
package com.welnozo.keep.obfuscated

interface ExtendedMarker : BaseMarker
