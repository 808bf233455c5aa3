/*
 * Wraps a source and passes each read to the superclass. When a read throws an Exception, it
 * records it in lastException and then rethrows the same exception unchanged.
 */
package com.welnozo.keep.obfuscated;

public final class ExceptionCapturingReader extends ForwardingSource {
    /**
     * Stays set after later successful reads, because this class never clears it.
     */
    public Exception lastException;

    @Override
    public final long read(final Buffer2 buffer2, final long n) {
        try {
            try {
                return super.read(buffer2, n);
            } catch (Exception e) {
                this.lastException = e;
                throw e;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable as is, so checked exceptions pass
            // through without read declaring them.
            throw sneakyThrow(thrown);
        }
    }

    public ExceptionCapturingReader(DataSource source) {
        super(source);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
