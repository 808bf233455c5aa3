/*
 * Callback for one ZIP extra-field record, given its header id and data size, that fills in an
 * entry's Zip64 values. Only header id 1, the Zip64 extended information record, is acted on, and
 * every other id passes through. The shared flag rejects a second Zip64 record for the same entry,
 * and each of the three size and offset holders is replaced from the source only when it holds the
 * 0xFFFFFFFF sentinel.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

public final class Zip64ExtraFieldParser extends LambdaBase implements SuspendFunction2 {
    public final LongValue compressedSize;
    public final Flag flag;
    public final BufferedByteSource extraSource;
    public final long minLength;
    public final LongValue uncompressedSize;
    public final LongValue localHeaderOffset;

    public Zip64ExtraFieldParser(Flag flag, long minLength, LongValue compressedSize, BufferedByteSource extraSource, LongValue uncompressedSize, LongValue localHeaderOffset) {
        super(2);
        this.flag = flag;
        this.minLength = minLength;
        this.compressedSize = compressedSize;
        this.extraSource = extraSource;
        this.uncompressedSize = uncompressedSize;
        this.localHeaderOffset = localHeaderOffset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            long size = ((Number) obj2).longValue();
            int headerId = ((Number) obj).intValue();

            if (headerId == 1) {
                Flag zip64Flag = this.flag;
                if (zip64Flag.value) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                // The flag is set before the length check, so a record that is too short still
                // counts as seen.
                zip64Flag.value = true;
                if (size < this.minLength) {
                    throw new IOException("bad zip: zip64 extra too short");
                }
                // The reads happen in a fixed order: compressed size, then uncompressed size, then
                // local header offset. A field that is not at the sentinel reads no bytes, so if
                // only the offset is saturated, the first eight bytes read become the offset.
                LongValue compressed = this.compressedSize;
                long value = compressed.value;
                BufferedByteSource source = this.extraSource;
                compressed.value = value == 4294967295L ? source.readLong() : value;
                LongValue uncompressed = this.uncompressedSize;
                long value2 = uncompressed.value;
                uncompressed.value = value2 == 4294967295L ? source.readLong() : value2;
                LongValue offset = this.localHeaderOffset;
                long value3 = offset.value;
                offset.value = value3 == 4294967295L ? source.readLong() : value3;
            }
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // Every throwable, checked IOException included, is rethrown unchanged rather than
            // wrapped, because invoke cannot declare IOException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from a method that cannot declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
