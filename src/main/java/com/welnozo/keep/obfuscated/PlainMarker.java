/*
 * Annotation with no members and default class retention, so reflection cannot see it at runtime.
 */
package com.welnozo.keep.obfuscated;

public @interface PlainMarker {
}
