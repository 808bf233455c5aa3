/*
 * Error handler that prints the stack trace of every exception it receives; the type field does
 * not change this.
 */
package com.welnozo.keep.obfuscated;

public final class PrintStackTraceCallback
        extends AppHelpers {
    public final int type;

    @Override
    public final void handleError(Exception exception) {
        switch (type) {
            default:
                exception.printStackTrace();
                break;
        }
    }

    public PrintStackTraceCallback(int i) {
        super(11);
        this.type = i;
    }
}
