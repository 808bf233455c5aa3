/*
 * Class-level marker kept in class files, invisible to reflection, and carrying the other marker
 * annotations.
 */
package com.welnozo.keep.obfuscated

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@RuntimeMarker4
@RuntimeMarker6
@KeepAliveMarker
public annotation class TypeMarker4
