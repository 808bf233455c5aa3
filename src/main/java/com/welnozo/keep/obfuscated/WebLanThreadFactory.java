package com.welnozo.keep.obfuscated;

import java.util.concurrent.ThreadFactory;

/**
 * Names the single worker threads of the web sync: kind 0 the manager's worker, 1 the server's sender.
 * They are daemons so a stuck client never keeps the process alive.
 */
public final class WebLanThreadFactory implements ThreadFactory {
    public final int kind;

    public WebLanThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.kind == 0 ? "WebLan-worker" : "WebLan-send");
        thread.setDaemon(true);
        return thread;
    }
}
