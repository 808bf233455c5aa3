/*
 * Extends Schema without adding members, serving as a narrower type.
 */
package com.welnozo.keep.obfuscated;

public interface SchemaSource extends Schema {
}
