/*
 * Member-less annotation; with no retention given, it defaults to class-file retention.
 */
package com.welnozo.keep.obfuscated;

public @interface PlaceholderAnnotation {
}
