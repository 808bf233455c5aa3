/*
 * An empty interface with no members, annotated with InterfaceMarker.
 */
package com.welnozo.keep.obfuscated

@InterfaceMarker
interface AnnotatedMarkerInterface
