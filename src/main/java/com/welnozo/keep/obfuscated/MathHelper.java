package com.welnozo.keep.obfuscated;

public final class MathHelper {
    private MathHelper() {
    }

    // (value * factor + offset) * scale: UiLoadingView's waves pass a sine, 0.7, 0.3 and the
    // radius, so a ring spans -0.4 to 1.0 of the radius.
    public static float mulAddScale(float value, float factor, float offset, float scale) {
        return (value * factor + offset) * scale;
    }
}
