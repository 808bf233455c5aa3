/*
 * Empty interface marked deprecated; it declares no methods or constants.
 */
package com.welnozo.keep.obfuscated;

@Deprecated
public interface LegacyMarker {
}
