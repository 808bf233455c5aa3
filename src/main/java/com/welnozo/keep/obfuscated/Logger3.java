/*
 * Logging interface with enable checks and message methods for five levels: trace, debug, info,
 * warn and error. isEnabledForLevel takes a numeric level, maps it to an integer severity, and
 * then dispatches to the matching enable check.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;

public interface Logger3 {

    String getName();

    boolean isTraceEnabled();
    void traceWithArg(Object source, String message, Object argument);
    void trace(String format, Object... arguments);

    boolean isDebugEnabled();
    void debugWithArg(Object source, String message, Object argument);
    void debugWithSource(Object source, String message);
    void debug(String format, Object... arguments);

    boolean isInfoEnabled();
    void infoWithArg(Object source, String message, Object argument);
    void info(Object... arguments);

    boolean isWarnEnabled();
    void warn(String message);

    void warnWithSource(Object source, String message);

    void warnWithObject(String message, Serializable value);

    boolean isErrorEnabled();
    void error(String message);
    void errorWithException(Exception exception);
    void errorWithMessage(String message, Exception exception);
    void errorInterrupted(String message, InterruptedException exception);

    /**
     * For example, level 3 maps to 20, which calls isInfoEnabled. With these two tables every
     * value from the first switch has a case in the second, so the IllegalArgumentException branch
     * is not reached.
     */
    default boolean isEnabledForLevel(int level) {
        // Levels 1..5 (ERROR..TRACE) map onto the integer values 40..0
        int levelValue = switch (level) {
            case 1 -> 40;
            case 2 -> 30;
            case 3 -> 20;
            case 4 -> 10;
            case 5 -> 0;
            // throw null raises a NullPointerException for any level outside 1 to 5.
            default -> throw null;
        };
        return switch (levelValue) {
            case 0 -> isTraceEnabled();
            case 10 -> isDebugEnabled();
            case 20 -> isInfoEnabled();
            case 30 -> isWarnEnabled();
            case 40 -> isErrorEnabled();
            default -> throw new IllegalArgumentException("Level [" +
                    switch (level) {
                        case 1 -> "ERROR";
                        case 2 -> "WARN";
                        case 3 -> "INFO";
                        case 4 -> "DEBUG";
                        case 5 -> "TRACE";
                        default -> "null";
                    } +
                    "] not recognized.");
        };
    }
}
