/*
 * Single shared error value that carries a user-facing message. Every instance equals every other,
 * hashCode is a constant to stay consistent with that, and toString ignores the message.
 */
package com.welnozo.keep.obfuscated;

public final class NotConfigured extends CacheException {
    public static final NotConfigured NOT_CONFIGURED = new NotConfigured("反馈功能暂时不可用，请稍后再试");

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotConfigured)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2084225668;
    }

    @Override
    public final String toString() {
        return "NotConfigured";
    }

    public NotConfigured(String message) {
        super(message);
    }
}
