/*
 * Records log calls as queue entries instead of writing output. Every level check answers true.
 * Every logging method ends in enqueue, which wraps a level number, the marker and an argument
 * array into an ArrayBuffer and adds it to the queue; message strings are not kept in the entry.
 * Both marker and queue must be assigned before the first logging call, since enqueue reads them
 * directly.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;
import java.util.concurrent.LinkedBlockingQueue;

public final class QueueingLogger implements Logger3, Serializable {
    public String name;
    /**
     * Attached as the owner of every queued entry.
     */
    public LoggerHandle marker;
    /**
     * Shared sink for entries, which a consumer takes out in insertion order.
     */
    public LinkedBlockingQueue queue;

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isTraceEnabled() {
        return true;
    }

    @Override
    public final void trace(String str, Object... objArr) {
        this.recordArray(str, 2, objArr);
    }

    @Override
    public final boolean isDebugEnabled() {
        return true;
    }

    @Override
    public final void debug(String str, Object... objArr) {
        this.recordArray(str, 4, objArr);
    }

    @Override
    public final boolean isInfoEnabled() {
        return true;
    }

    @Override
    public final void info(Object... objArr) {
        // The fixed pattern is not stored; only the caller's arguments, minus a trailing
        // Throwable, reach the queue at level 5.
        this.recordArray("{}.updating record for event: {} list {} operation: {}", 5, objArr);
    }

    @Override
    public final boolean isWarnEnabled() {
        return true;
    }

    @Override
    public final void warn(String message) {
        this.enqueue(2, null);
    }

    @Override
    public final void warnWithObject(String str, Serializable serializable) {
        this.enqueue(2, new Object[]{serializable});
    }

    @Override
    public final boolean isErrorEnabled() {
        return true;
    }

    @Override
    public final void error(String message) {
        this.enqueue(4, null);
    }

    /**
     * Arguments may be null, as the warn and error variants pass, and the array is stored by
     * reference, not copied.
     */
    public final void enqueue(int level, Object[] arguments) {
        ArrayBuffer arrayBuffer = new ArrayBuffer();
        long timestamp = System.currentTimeMillis();
        arrayBuffer.size = level;
        arrayBuffer.owner = this.marker;
        Thread thread = Thread.currentThread();
        String threadName = thread.getName();
        arrayBuffer.elements = arguments;
        this.queue.add(arrayBuffer);
    }

    @Override
    public final void errorInterrupted(String message, InterruptedException interruptedException) {
        this.enqueue(4, null);
    }

    @Override
    public final void debugWithSource(Object source, String message) {
        this.enqueue(4, new Object[]{source});
    }

    @Override
    public final void infoWithArg(Object argument, String message, Object value) {
        this.recordPair(4, message, argument, value);
    }

    // A trailing Throwable is left out of the recorded arguments
    public final void recordPair(int level, String message, Object argument, Object value) {
        if (value instanceof Throwable) {
            this.enqueue(level, new Object[]{argument});
        } else {
            this.enqueue(level, new Object[]{argument, value});
        }
    }

    @Override
    public final void errorWithMessage(String message, Exception exception) {
        this.enqueue(2, null);
    }

    @Override
    public final void warnWithSource(Object source, String message) {
        this.enqueue(5, new Object[]{source});
    }

    @Override
    public final void traceWithArg(Object argument, String message, Object value) {
        this.recordPair(5, message, argument, value);
    }

    @Override
    public final void debugWithArg(Object argument, String message, Object value) {
        this.recordPair(2, message, argument, value);
    }

    // A trailing Throwable is stripped from the recorded arguments
    public final void recordArray(String message, int level, Object[] arguments) {
        Object[] trimmedArguments;
        // Only the last element is inspected, so a Throwable earlier in the array stays in the
        // entry.
        Throwable throwable = arguments.length != 0 ? arguments[arguments.length - 1] instanceof Throwable ? (Throwable) arguments[arguments.length - 1] : null : null;
        if (throwable != null) {
            if (arguments.length == 0) {
                throw new IllegalStateException("non-sensical empty or null argument array");
            }
            trimmedArguments = new Object[arguments.length - 1];
            if (trimmedArguments.length > 0) {
                System.arraycopy(arguments, 0, trimmedArguments, 0, arguments.length - 1);
            }
            this.enqueue(level, trimmedArguments);
        } else {
            this.enqueue(level, arguments);
        }
    }

    @Override
    public final void errorWithException(Exception exception) {
        this.enqueue(3, null);
    }
}
