package com.welnozo.keep.obfuscated;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Future that can also run listeners, each on an executor the caller picks.
 */
public interface ListenableFuture<V> extends Future<V>
{

    // Registers a listener to be run on the given executor
    void addListener(Runnable listener, Executor executor);
}
