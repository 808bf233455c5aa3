package com.welnozo.keep.obfuscated;

/**
 * Three boolean flags; {@link #isEnabled()} is true when {@code enabled} is set together with
 * {@code beta} or {@code gamma}.
 */
public final class ToggleFlags {
    public boolean enabled;
    public boolean beta;
    public boolean gamma;

    public final boolean isEnabled() {
        // The enabled flag alone is not enough: enabled true with beta and gamma false gives
        // false.
        return (this.gamma || this.beta) && this.enabled;
    }
}
