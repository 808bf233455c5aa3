/*
 * Empty interface with no methods that carries the HostMarker annotation.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface TrackedInterface {
}
