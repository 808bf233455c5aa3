/*
 * Empty interface marked @Deprecated; implementing or naming it draws deprecation warnings.
 */
package com.welnozo.keep.obfuscated;

@Deprecated
public interface DeprecatedMarker {}
