/*
 * Holds one of two unrelated payloads in generic fields. One is a file, a file descriptor, a
 * number and a URI. The other is an element descriptor and a callback, plus a bit set sized to the
 * descriptor's element count. In the bit-set form, lowWord covers bits 0 to 63 and words holds the
 * higher bits.
 */
package com.welnozo.keep.obfuscated;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public final class SmallBitSet {
    public static final long[] EMPTY_WORDS = new long[0];

    public final Object descriptor;
    public final Object listener;
    public long lowWord;
    public final Object words;

    public SmallBitSet(File sourceFile, ParcelFileDescriptor mipsBuffer, long baseMip, Uri targetUri) {
        descriptor = sourceFile;
        listener = mipsBuffer;
        lowWord = baseMip;
        words = targetUri;
    }

    public SmallBitSet(ElementDescriptor descriptor, ElementCallback stateHolder) {
        Checks.checkNotNullParameter(descriptor, "descriptor");
        this.descriptor = descriptor;
        this.listener = stateHolder;
        int elementsCount = descriptor.elementCount();
        // Bits at and beyond the element count start out set.
        if (elementsCount <= 64) {
            // Java masks long shift counts to six bits, so -1L << 64 would equal -1L and set every
            // bit; that is why 64 is special-cased to 0. For 3 elements, -1L << 3 leaves bits 0 to
            // 2 clear.
            this.lowWord = elementsCount != 64 ? (-1L) << elementsCount : 0L;
            this.words = EMPTY_WORDS;
        } else {
            // Example: 70 elements give one extra word for bits 64 to 127, and since 70 & 63 = 6,
            // the shift by 70 acts as a shift by 6 and sets bits 70 and up. With 128 elements no
            // mask is needed.
            long[] longs = new long[((elementsCount - 1) >>> 6)];
            if ((elementsCount & 63) != 0) {
                longs[longs.length - 1] = (-1L) << elementsCount;
            }
            this.lowWord = 0L;
            this.words = longs;
        }
    }
}
