/*
 * Adds no members to AnnotatedHolder; it only gives that contract another type name.
 */
package com.welnozo.keep.obfuscated

public interface ObserverCallback : AnnotatedHolder
