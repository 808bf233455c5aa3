/*
 * Ties a weakly held FU to Android component callbacks and to an observer built on demand, and
 * tears both down once the FU has been collected. a() builds the observer on its first call, and
 * b() shuts it down, unregisters from context b and clears the reference. Each callback checks the
 * reference first and calls b() if it is empty. All methods are synchronized on the instance, so
 * setup, teardown and callbacks never interleave.
 */
package com.welnozo.keep.obfuscated;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public final class U20 implements ComponentCallbacks2, DO.a {
    public Context b;
    public DO c;
    /**
     * Set by b() so later calls return early; teardown runs at most once.
     */
    public boolean d;
    public final WeakReference a;
    /**
     * Holds observer.q() from creation, true until then.
     */
    public boolean e;

    public U20(FU fu) {
        a = new WeakReference<>(fu);
        e = true;
    }

    public final synchronized void a() {
        FU loader = (FU) a.get();
        W50 unit;
        if (loader != null) {
            if (c == null) {
                DO observer;
                // KU is built only when loader.d.b is true, a ConnectivityManager exists and
                // ACCESS_NETWORK_STATE is granted (0 is PERMISSION_GRANTED); every other path,
                // including KU's constructor throwing, uses qe0(15).
                if (loader.d.b) {
                    Context context = loader.a;
                    ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
                    if (connectivityManager != null
                            && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                        try {
                            observer = new KU(connectivityManager, this);
                        } catch (Exception ex) {
                            observer = new qe0(15);
                        }
                    } else {
                        observer = new qe0(15);
                    }
                } else {
                    observer = new qe0(15);
                }
                c = observer;
                this.e = observer.q();
            }
            unit = W50.a;
        } else {
            unit = null;
        }
        if (unit == null) {
            b();
        }
    }

    public final synchronized void b() {
        if (d) {
            return;
        }
        d = true;
        Context context = this.b;
        if (context != null) {
            context.unregisterComponentCallbacks(this);
        }
        DO observer = this.c;
        if (observer != null) {
            observer.shutdown();
        }
        a.clear();
    }

    @Override
    public final synchronized void onConfigurationChanged(Configuration configuration) {
        if (((FU) a.get() != null ? W50.a : null) == null) {
            b();
        }
    }

    @Override
    public final synchronized void onLowMemory() {
        // Level 80 is TRIM_MEMORY_COMPLETE, the strongest trim level.
        onTrimMemory(80);
    }

    @Override
    public final synchronized void onTrimMemory(int i) {
        FU loader = (FU) a.get();
        W50 unit;
        if (loader != null) {
            // The value may be null; otherwise the trim level goes to it unchanged.
            zM memoryCache = (zM) loader.c.getValue();
            if (memoryCache != null) {
                memoryCache.b(i);
            }
            unit = W50.a;
        } else {
            unit = null;
        }
        if (unit == null) {
            b();
        }
    }
}
