/*
 * Deprecated marker interface with no members for implementers to provide.
 */
package com.welnozo.keep.obfuscated;

@Deprecated
public interface DeprecatedAction {}
