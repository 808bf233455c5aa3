/*
 * A FrameResult carrying one text message, with equality, hashing and printing based on that
 * message.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class TextMessage extends FrameResult {
    public final String message;

    public TextMessage(String str) {
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMessage)) {
            return false;
        }
        // equals tolerates a null message, but hashCode calls hashCode on it, so hashing requires
        // a non-null message.
        return Intrinsics.areEqual(this.message, ((TextMessage) obj).message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "Text(message=" + this.message + ")";
    }
}
