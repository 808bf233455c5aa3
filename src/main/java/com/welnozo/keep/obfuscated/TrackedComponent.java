/*
 * Declares an empty interface annotated with HostMarker.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface TrackedComponent {
}
