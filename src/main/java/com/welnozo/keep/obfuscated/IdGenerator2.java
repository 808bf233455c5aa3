package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one shared counter starting at 0. AtomicInteger keeps increments consistent across
 * threads.
 */
public abstract class IdGenerator2 {
    public static final AtomicInteger counter = new AtomicInteger(0);
    /**
     * CommonLibInitializer's setup state: 0 not started, 1 running, 2 done.
     */
    public static final AtomicInteger initState = new AtomicInteger(0);
}
