/*
 * Empty interface carrying the HostMarker annotation; it declares no methods.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface HostMarkedContract {
}
