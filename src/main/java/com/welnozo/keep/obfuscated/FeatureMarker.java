/*
 * Member-less interface that itself carries the HostMarker annotation.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface FeatureMarker {
}
