/*
 * Marker annotation, documented, stored in compiled binaries but not visible at runtime, and
 * tagged with OptIn7 and OptIn4.
 */
package com.welnozo.keep.obfuscated

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@OptIn7
@OptIn4
public annotation class CompatibilityMarker
