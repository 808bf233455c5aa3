/*
 * Static helpers for protobuf-style messages: a UTF-8 charset, a shared empty byte array, a hash
 * for long values, and a merge of two messages. The static block runs the empty-array size check
 * once when the class loads.
 */
package com.welnozo.keep.obfuscated;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        // Size validation as done when reading the empty array; it never fails here.
        int length = EMPTY_BYTES.length;
        InvalidProtoException error = null;
        if (length < 0) {
            error = new InvalidProtoException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        } else if (length > Integer.MAX_VALUE) {
            error = InvalidProtoException.truncatedMessage();
        }
        if (error != null) {
            throw new IllegalArgumentException(error);
        }
    }

    /**
     * Folds the high 32 bits into the low 32 with XOR. Example: 4294967297 (high 1, low 1) gives 1
     * ^ 1 = 0.
     */
    public static int hashLong(long j) {
        return (int) (j ^ (j >>> 32));
    }

    /**
     * Starts a builder from the first message, then merges the second into it. The second must be
     * an instance of the builder's default-instance class, or IllegalArgumentException is thrown
     * before any merge. The result comes from buildPartial().
     */
    public static Parcelable2 mergeFrom2(Object obj, Object obj2) {
        MessageBuilder builder = ((Parcelable2) obj).toBuilder();
        Parcelable2 parcelable2 = (Parcelable2) obj2;
        if (!builder.defaultInstance.getClass().isInstance(parcelable2)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        builder.mergeFrom((FieldReader) parcelable2);
        return builder.buildPartial();
    }
}
