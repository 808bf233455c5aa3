/*
 * Value object pairing a StrokeUpdate payload with a replacement string, with equality and hashing
 * based on both fields.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ReplaceAllAction extends AbstractBase {
    public final StrokeUpdate payload;
    public final String replacement;

    public ReplaceAllAction(StrokeUpdate strokeUpdate, String str) {
        this.payload = strokeUpdate;
        this.replacement = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplaceAllAction)) {
            return false;
        }
        ReplaceAllAction replaceAllAction = (ReplaceAllAction) other;
        // Intrinsics.areEqual compares both fields, so two separate instances with an equal
        // payload and replacement are equal.
        return Intrinsics.areEqual(this.payload, replaceAllAction.payload) && Intrinsics.areEqual(this.replacement, replaceAllAction.replacement);
    }

    @Override
    public final int hashCode() {
        // The hash is the payload hash times 31 plus the replacement hash. A null replacement or a
        // null payload throws NullPointerException here.
        return this.replacement.hashCode() + (this.payload.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ReplaceAll(payload=" + this.payload + "" + this.replacement + ")";
    }
}
