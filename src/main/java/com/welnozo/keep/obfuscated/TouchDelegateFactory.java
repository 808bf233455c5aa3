/*
 * Static helper that builds an accessibility TouchDelegateInfo from the given map of regions to
 * delegate views.
 */
package com.welnozo.keep.obfuscated;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public abstract class TouchDelegateFactory {
    public static AccessibilityNodeInfo.TouchDelegateInfo createInfo(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }
}
