/*
 * Lists the six ad slot types, each paired with a lowercase string key that getRaw returns.
 */
package com.welnozo.ad;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;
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
     * Built once from values(), so every getEntries call returns the same shared list in
     * declaration order.
     */
    private static final EnumEntries<AdKind> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String raw;

    AdKind(String raw) {
        this.raw = raw;
    }

    @NotNull
    public static EnumEntries<AdKind> getEntries() {
        return entries;
    }

    @NotNull
    public String getRaw() {
        return raw;
    }
}
