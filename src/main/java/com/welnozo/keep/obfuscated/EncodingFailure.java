/*
 * Shared exception value whose equality depends on type alone: any two EncodingFailure objects are
 * equal. It has a fixed hash code and the string form "EncodingFailed", and passes its message to
 * CacheException.
 */
package com.welnozo.keep.obfuscated;

public final class EncodingFailure extends CacheException {
    public static final EncodingFailure INSTANCE = new EncodingFailure("内容处理失败，请稍后重试");

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof EncodingFailure);
    }

    @Override
    public final int hashCode() {
        return 1634155717;
    }

    @Override
    public final String toString() {
        return "EncodingFailed";
    }

    public EncodingFailure(String str) {
        super(str);
    }
}
