package com.welnozo.keep.obfuscated;

/**
 * Single-method callback that receives an enabled flag through onToggled.
 */
@HostMarker
public interface BooleanCallback {
    public void onToggled(boolean enabled);
}
