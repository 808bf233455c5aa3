/*
 * Immutable value for one pair of emojis and its combined image details. equals, hashCode and
 * toString all cover the same seven fields in the same order. Equal objects therefore hash
 * equally, and printing shows every field. equals accepts null fields through Intrinsics.areEqual,
 * but hashCode calls hashCode on each String field, so every String field must be non-null.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiCombination {
    public final int gBoardOrder;
    public final String gStaticUrl;
    public final String alt;
    public final boolean isLatest;
    public final String leftEmoji;
    public final String rightEmoji;
    public final String version;

    public EmojiCombination(String leftEmoji, String rightEmoji, String version, String gStaticUrl, String alt, boolean isLatest, int gBoardOrder) {
        this.leftEmoji = leftEmoji;
        this.rightEmoji = rightEmoji;
        this.version = version;
        this.gStaticUrl = gStaticUrl;
        this.alt = alt;
        this.isLatest = isLatest;
        this.gBoardOrder = gBoardOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiCombination)) {
            return false;
        }
        EmojiCombination other = (EmojiCombination) obj;
        return Intrinsics.areEqual(this.leftEmoji, other.leftEmoji) && Intrinsics.areEqual(this.rightEmoji, other.rightEmoji) && Intrinsics.areEqual(this.version, other.version) && Intrinsics.areEqual(this.gStaticUrl, other.gStaticUrl) && Intrinsics.areEqual(this.alt, other.alt) && this.isLatest == other.isLatest && this.gBoardOrder == other.gBoardOrder;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier chain across the fields in declaration order of the constructor,
        // ending with isLatest and gBoardOrder.
        int hashCode = ((((this.leftEmoji.hashCode() * 31 + this.rightEmoji.hashCode()) * 31 + this.version.hashCode()) * 31 + this.gStaticUrl.hashCode()) * 31 + this.alt.hashCode()) * 31;
        int combined = (Boolean.hashCode(this.isLatest) + hashCode) * 31;
        return Integer.hashCode(this.gBoardOrder) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EmojiCombination(leftEmoji=");
        sb.append(this.leftEmoji);
        sb.append(", rightEmoji=");
        sb.append(this.rightEmoji);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", gStaticUrl=");
        sb.append(this.gStaticUrl);
        sb.append(", alt=");
        sb.append(this.alt);
        sb.append(", isLatest=");
        sb.append(this.isLatest);
        sb.append(", gBoardOrder=");
        sb.append(this.gBoardOrder);
        sb.append(")");
        return sb.toString();
    }
}
