/*
 * Implements Logger3 as a no-op: every logging method returns at once and writes nothing, and
 * every level check returns false. It keeps no state, so the single shared INSTANCE can serve
 * every caller, and since it holds no fields, serializing it carries no data.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;

/**
 * Logger that silently ignores all messages.
 */
public final class NopLogger implements Logger3, Serializable {
    /**
     * Shared instance; the class holds no fields, so all callers can use this one object.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final String getName() {
        // Fixed name reported for this logger in place of any caller-supplied one.
        return "NOP";
    }

    /**
     * Every level check returns false, so a caller that tests a level before building a message
     * skips that work.
     */
    @Override
    public final boolean isTraceEnabled() {
        return false;
    }

    @Override
    public final void traceWithArg(Object param, String msg) {
        // nothing
    }

    @Override
    public final void trace(Object... args) {
        // nothing
    }

    @Override
    public final boolean isDebugEnabled() {
        return false;
    }

    @Override
    public final void debugWithSource(Object source, String msg, Object arg) {
        // nothing
    }

    @Override
    public final void debugWithArg(Object param, String msg) {
        // nothing
    }

    @Override
    public final void debug(String format, Object... args) {
        // nothing
    }

    @Override
    public final boolean isInfoEnabled() {
        return false;
    }

    @Override
    public final void infoWithArg(Object param, String msg, Object arg) {
        // nothing
    }

    @Override
    public final void info(String format, Object... args) {
        // nothing
    }

    @Override
    public final boolean isWarnEnabled() {
        return false;
    }

    @Override
    public final void warnWithObject(String category, Serializable msg) {
        // nothing
    }

    @Override
    public final void warnWithSource(Object source, String msg, Object arg) {
        // nothing
    }

    @Override
    public final void warn(String msg) {
        // nothing
    }

    @Override
    public final boolean isErrorEnabled() {
        return false;
    }

    /**
     * Exceptions passed to any error method are dropped, not rethrown or recorded.
     */
    @Override
    public final void errorWithException(Exception e) {
        // nothing
    }

    @Override
    public final void error(String msg) {
        // nothing
    }

    @Override
    public final void errorWithMessage(String msg, Exception exception) {
        // nothing
    }

    @Override
    public final void errorInterrupted(String msg, InterruptedException e) {
        // nothing
    }
}
