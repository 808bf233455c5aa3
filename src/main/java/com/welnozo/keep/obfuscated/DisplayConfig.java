/*
 * Immutable set of five display options: a size provider, a cache setting, an effect factory, a
 * match mode and a wide flag. It has value equality and a hash that spreads the options over fixed
 * positions. Any field may be null.
 */
package com.welnozo.keep.obfuscated;

public final class DisplayConfig {
    public final SizeProvider primary;
    public final CacheSetting secondary;
    public final DisplayEffect.Factory option;
    public final MatchMode mode;
    public final Boolean wide;

    public DisplayConfig(SizeProvider sizeProvider, CacheSetting cacheSetting, DisplayEffect.Factory factory, MatchMode matchMode, Boolean bl) {
        this.primary = sizeProvider;
        this.secondary = cacheSetting;
        this.option = factory;
        this.mode = matchMode;
        this.wide = bl;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof DisplayConfig) {
            DisplayConfig displayConfig = (DisplayConfig) object;
            // The null comparisons stand for options this type always leaves unset.
            if (Checks.areEqual(null, null) && Checks.areEqual(this.primary, displayConfig.primary) && this.secondary == displayConfig.secondary
                    && Checks.areEqual(null, null) && Checks.areEqual(null, null) && Checks.areEqual(null, null) && Checks.areEqual(null, null)
                    && Checks.areEqual(this.option, displayConfig.option) && this.mode == displayConfig.mode && Checks.areEqual(this.wide, displayConfig.wide)
                    && Checks.areEqual(null, null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The larger multipliers are powers of 31 covering the always-unset options.
        SizeProvider sizeProvider = this.primary;
        // A null field adds 0 at its step, and the int arithmetic wraps silently on overflow.
        int result = (sizeProvider != null ? sizeProvider.hashCode() : 0) * 31;
        CacheSetting cacheSetting = this.secondary;
        result = (result + (cacheSetting != null ? cacheSetting.hashCode() : 0)) * 28629151;
        DisplayEffect.Factory factory = this.option;
        result = (result + (factory != null ? factory.hashCode() : 0)) * 31;
        MatchMode matchMode = this.mode;
        result = (result + (matchMode != null ? matchMode.hashCode() : 0)) * 961;
        Boolean wideValue = this.wide;
        // Worked case: with only wide set to Boolean.TRUE (hash 1231), every earlier step yields
        // 0, and the result is 1231 × 923521 = 1136854351.
        return (result + (wideValue != null ? wideValue.hashCode() : 0)) * 923521;
    }
}
