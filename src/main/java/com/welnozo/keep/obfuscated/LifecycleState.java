/*
 * Six lifecycle states; ordinals follow the declaration order shown.
 */
package com.welnozo.keep.obfuscated;

public enum LifecycleState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
