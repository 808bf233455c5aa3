/*
 * A ByteArrayOutputStream whose getBuffer returns the internal buffer array itself rather than a
 * trimmed copy.
 */
package com.welnozo.keep.obfuscated;

import java.io.ByteArrayOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {
    /**
     * The array can be longer than the bytes written, so use size() to know how many bytes are
     * valid.
     */
    public final byte[] getBuffer() {
        byte[] bArr = this.buf;
        Intrinsics.checkNotNullExpressionValue(bArr, "buf");
        return bArr;
    }

    public ExposedByteArrayStream(int i) {
        super(i);
    }
}
