/*
 * Holds one PathSegmentTask and one DownloadCallback in final fields that the constructor sets
 * once, with no null checks.
 */
package com.welnozo.keep.obfuscated;

/**
 * 将一个 PathSegmentTask 与一个 DownloadCallback 绑定在一起的不可变类型。
 */
public final class ConfigPair {
    public final PathSegmentTask primary;
    public final DownloadCallback secondary;

    public ConfigPair(PathSegmentTask primary, DownloadCallback secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
