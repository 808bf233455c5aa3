/*
 * Declares an empty interface annotated with TypeMarker and ExportMarker.
 */
package com.welnozo.keep.obfuscated

@TypeMarker
@ExportMarker
interface Marker27
