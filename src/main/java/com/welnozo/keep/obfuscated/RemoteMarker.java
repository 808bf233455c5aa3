package com.welnozo.keep.obfuscated;

/**
 * Marker interface parameterized by a remote type.
 */
@TypeMarker
public interface RemoteMarker<RemoteT> {
}
