/*
 * No-argument, no-result callback type carrying the HostMarker annotation.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface Callback {
    void run();
}
