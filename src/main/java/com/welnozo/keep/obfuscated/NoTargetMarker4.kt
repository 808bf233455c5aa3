/*
 * An empty Target makes it applicable nowhere, and SOURCE retention keeps it out of binaries.
 */
package com.welnozo.keep.obfuscated

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MetaMarker
@SpecMarker
@KotlinMetadataLike
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target()
annotation class NoTargetMarker4
