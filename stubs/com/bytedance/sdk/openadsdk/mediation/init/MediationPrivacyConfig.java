// Stand-in for the Pangle/GroMore ad SDK, which is not served: a plain replacement, not a rebuild.
// It loads an empty ad and calls the callbacks in the order the SDK does for an ad shown, then closed.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Collections;
import java.util.List;

public abstract class MediationPrivacyConfig {
    public boolean isLimitPersonalAds() {
        return false;
    }

    public List<String> getCustomAppList() {
        return Collections.emptyList();
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }

    public List<String> getCustomDevImeis() {
        return Collections.emptyList();
    }

    public boolean isCanUseOaid() {
        return true;
    }
}
