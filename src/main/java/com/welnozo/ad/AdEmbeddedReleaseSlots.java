package com.welnozo.ad;

import com.welnozo.keep.obfuscated.NonNull2;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

/**
 * 内置的正式广告位 ID。
 */
@RuntimeTypeAnnotation
public final class AdEmbeddedReleaseSlots {
    public static final AdEmbeddedReleaseSlots INSTANCE = new AdEmbeddedReleaseSlots();

    public static final String APP_ID = "YOUR_APP_ID";

    public static final String SPLASH = "YOUR_SPLASH_SLOT_ID";
    public static final String REWARD = "YOUR_REWARD_SLOT_ID";
    public static final String FULL_SCREEN = "YOUR_FULL_SCREEN_SLOT_ID";
    public static final String HALF_SCREEN = "YOUR_HALF_SCREEN_SLOT_ID";
    public static final String BANNER = "YOUR_BANNER_SLOT_ID";
    public static final String FEED = "YOUR_FEED_SLOT_ID";

    private AdEmbeddedReleaseSlots() {
    }

    /**
     * Only the app ID and six slot IDs come from this class; the remaining arguments are fixed
     * literals, so every call builds a config with identical values.
     */
    @NonNull2
    public AdRemoteConfig toRemoteConfig() {
        return new AdRemoteConfig(
                APP_ID,
                SPLASH,
                REWARD,
                FULL_SCREEN,
                HALF_SCREEN,
                BANNER,
                FEED,
                0,
                null,
                false,
                false,
                1920,
                null
        );
    }
}
