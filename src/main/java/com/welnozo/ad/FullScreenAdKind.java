/*
 * Distinguishes the two full-screen ad variants; entries is built once from values() and shared by
 * every getEntries call.
 */
package com.welnozo.ad;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

/**
 * 全屏类广告类型。
 */
@RuntimeTypeAnnotation
public enum FullScreenAdKind {
    FULLSCREEN,
    HALFSCREEN;

    private static final EnumEntries<FullScreenAdKind> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FullScreenAdKind> getEntries() {
        return entries;
    }
}
