package com.welnozo.ad;

import com.welnozo.keep.obfuscated.ContinuationIntercepted;
import com.welnozo.keep.obfuscated.EnumEntries;
import com.welnozo.keep.obfuscated.NonNull2;
import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

/**
 * 全屏类广告类型。
 */
@RuntimeTypeAnnotation
public enum FullScreenAdKind {
    /**
     * Unlike AdKind there is no raw key, so the constant name is the only identifier.
     */
    FULLSCREEN,
    HALFSCREEN;

    /**
     * Iteration follows declaration order.
     */
    private static final EnumEntries<FullScreenAdKind> entries = ContinuationIntercepted.enumEntries(values());

    @NonNull2
    public static EnumEntries<FullScreenAdKind> getEntries() {
        return entries;
    }
}
