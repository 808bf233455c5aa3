package com.welnozo.ad;

import com.welnozo.keep.obfuscated.ContinuationIntercepted;
import com.welnozo.keep.obfuscated.EnumEntries;
import com.welnozo.keep.obfuscated.NonNull2;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

/** 广告位 key */
@RuntimeTypeAnnotation
public enum AdKind {
    SPLASH("splash"),
    REWARD("reward"),
    FULLSCREEN("fullscreen"),
    HALFSCREEN("halfscreen"),
    BANNER("banner"),
    FEED("feed");

    /**
     * Built once from values(), so iteration follows declaration order.
     */
    private static final EnumEntries<AdKind> entries = ContinuationIntercepted.enumEntries(values());

    @NonNull2
    private final String raw;

    /**
     * Code should match slots by raw, not by the constant name; renaming a constant leaves its raw
     * key unchanged.
     */
    AdKind(String raw) {
        this.raw = raw;
    }

    @NonNull2
    public static EnumEntries<AdKind> getEntries() {
        return entries;
    }

    @NonNull2
    public String getRaw() {
        return raw;
    }
}
