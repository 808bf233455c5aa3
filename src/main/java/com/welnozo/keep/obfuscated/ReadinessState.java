/*
 * Generic interface over R that reports two booleans: whether something is ready and whether it is
 * active.
 */
package com.welnozo.keep.obfuscated;

public interface ReadinessState<R> {
    boolean isReady();

    boolean isActive();
}
