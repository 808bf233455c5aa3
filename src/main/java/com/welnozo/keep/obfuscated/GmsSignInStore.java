/*
 * Reads strings from a fixed private shared-preferences file (mode 0), doing each read under a
 * per-instance lock.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public final class GmsSignInStore {
    public static GmsSignInStore instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final SharedPreferences preferences;
    /**
     * Per-instance lock, separate from the static instanceLock.
     */
    public final ReentrantLock lock = new ReentrantLock();

    public GmsSignInStore(Context context) {
        String prefName = "com.google.android.gms.signin";
        this.preferences = context.getSharedPreferences(prefName, 0);
    }

    public final String readString(String key) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            SharedPreferences prefs = this.preferences;
            // Returns null when the key is absent, because null is passed as the default.
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
