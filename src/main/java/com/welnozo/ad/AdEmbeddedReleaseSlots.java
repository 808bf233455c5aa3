package com.welnozo.ad;

import org.jetbrains.annotations.NotNull;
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
     * Only the app ID and six slot IDs come from this class; the remaining fields keep
     * AdRemoteConfig's defaults, so every call builds a config with identical values.
     */
    @NotNull
    public static AdRemoteConfig toRemoteConfig() {
        return new AdRemoteConfig(
                APP_ID,
                SPLASH,
                REWARD,
                FULL_SCREEN,
                HALF_SCREEN,
                BANNER,
                FEED
        );
    }
}
