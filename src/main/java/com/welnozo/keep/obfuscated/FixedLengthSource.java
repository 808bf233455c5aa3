/*
 * Wraps a ByteSource and counts the bytes read through it against an expected length. In exact
 * mode, reads are capped so they never go past that length. Any path, in either mode, that ends
 * the stream short of the length or passes it throws IOException.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

public final class FixedLengthSource extends Ox {
    public final long expectedLength;
    public final boolean exactLength;
    public long totalRead;

    public FixedLengthSource(ByteSource delegate, long count, boolean exactCount) {
        super(delegate);
        this.expectedLength = count;
        this.exactLength = exactCount;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            DF.i(sink, "sink");
            long total = this.totalRead;
            long expected = this.expectedLength;
            // Once the total has already passed the expected length, later reads request zero
            // bytes.
            if (total > expected) {
                byteCount = 0;
            } else if (this.exactLength) {
                long remaining = expected - total;
                if (remaining == 0) {
                    return -1L;
                }
                byteCount = Math.min(byteCount, remaining);
            }
            long read = super.read(sink, byteCount);
            if (read != -1) {
                this.totalRead += read;
            }
            long totalAfter = this.totalRead;
            // This fails when the stream ends early, or when the total passes the expected count.
            // Non-exact mode can reach the second case.
            if ((totalAfter < expected && read == -1) || totalAfter > expected) {
                if (read > 0 && totalAfter > expected) {
                    // keep is the sink size minus the overflow. For example, with a sink of 120
                    // bytes, a total of 105 and 100 expected, keep is 115.
                    long keep = sink.size - (totalAfter - expected);
                    Buffer2 remainder = new Buffer2();
                    remainder.copyFrom(sink);
                    sink.write(remainder, keep);
                    remainder.clear();
                }
                throw new IOException(StringBuilders.start("expected ", expected, " bytes but got ").append(this.totalRead).toString());
            }
            return read;
        } catch (Throwable thrown) {
            // The exception is rethrown unchanged, so checked IOExceptions escape without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from a method that does not declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
