/*
 * RandomProvider backed by the calling thread's ThreadLocalRandom, fetched on each call so every
 * thread uses its own generator.
 */
package com.welnozo.keep.obfuscated;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomProvider {

    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }

    @Override
    public final int nextInt(int from, int until) {
        // The result runs from from inclusive to until exclusive, and the call throws
        // IllegalArgumentException when from is not below until.
        return ThreadLocalRandom.current().nextInt(from, until);
    }
}
