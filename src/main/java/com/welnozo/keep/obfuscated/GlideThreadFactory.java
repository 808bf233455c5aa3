/*
 * Creates named worker threads: each runnable is wrapped with a reference back to this factory and
 * run on a WatchdogThread named with the pool name and a running counter.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {
    public final ThreadPolicy delegate;
    public final String name;
    /**
     * Always ThreadPolicies.DEFAULT; the constructor takes no argument for it.
     */
    public final ByteStringFactory policy;
    public final boolean daemon;
    public final AtomicInteger threadCount;

    public GlideThreadFactory(ThreadPolicy threadPolicy, String name, boolean daemon) {
        ByteStringFactory byteStringFactory = ThreadPolicies.DEFAULT;
        this.threadCount = new AtomicInteger();
        this.delegate = threadPolicy;
        this.name = name;
        this.policy = byteStringFactory;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        FactoryRunnable taskRunnable = new FactoryRunnable(1, this, runnable);
        this.delegate.getClass();
        WatchdogThread watchdogThread = new WatchdogThread(taskRunnable);
        // getAndIncrement keeps numbers distinct under concurrent calls, so a factory named source
        // yields glide-source-thread-0, then glide-source-thread-1.
        watchdogThread.setName("glide-" + this.name + "-thread-" + this.threadCount.getAndIncrement());
        return watchdogThread;
    }
}
