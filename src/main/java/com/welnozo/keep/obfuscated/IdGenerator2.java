package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds one shared counter starting at 0. AtomicInteger keeps increments consistent across
 * threads.
 */
public abstract class IdGenerator2 {
    public static final AtomicInteger counter = new AtomicInteger(0);
}
