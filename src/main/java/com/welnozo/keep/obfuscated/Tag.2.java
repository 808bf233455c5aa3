package com.welnozo.keep.obfuscated;

/**
 * A type with no members, so implementing it declares nothing.
 */
public interface  Tag { }
