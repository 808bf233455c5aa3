/*
 * Deprecated marker interface with no methods, so implementing it adds no behavior.
 */
package com.welnozo.keep.obfuscated;

@Deprecated
public interface DeprecatedCallback {
}
