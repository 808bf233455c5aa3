/*
 * Keeps five hash maps and a generation object, and empties them when a pending flag has been
 * raised. The first call to refresh sets up map and generation and registers a
 * ContentChangeObserver on SettingsContract.CONTENT_URI, descendants included. Each later call
 * clears all five maps and replaces generation, but only if pending was set since the previous
 * call.
 */
package com.welnozo.keep.obfuscated;

import android.content.ContentResolver;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsCache implements Marker5 {
    public Serializable pending;
    public Serializable map;
    public Serializable firstMap;
    public Serializable secondMap;
    public Object thirdMap;
    public Serializable fourthMap;
    public Object generation;

    public SettingsCache() {
        // pending starts false, and refresh reads and resets it in one atomic step.
        this.pending = new AtomicBoolean();
        this.map = null;
        // A load factor of 1.0 lets each map hold 16 entries before it resizes.
        this.firstMap = new HashMap<>(16, 1.0F);
        this.secondMap = new HashMap<>(16, 1.0F);
        this.thirdMap = new HashMap<>(16, 1.0F);
        this.fourthMap = new HashMap<>(16, 1.0F);
        this.generation = null;
    }

    // The first call registers the change observer; later calls clear the caches once a change was flagged.
    public void refresh(ContentResolver contentResolver) {
        HashMap map = (HashMap) this.map;
        AtomicBoolean pending = (AtomicBoolean) this.pending;
        if (map == null) {
            // The flag is cleared before the observer is registered, so only flags raised after
            // setup lead to a clear.
            pending.set(false);
            this.map = new HashMap<>(16, 1.0F);
            this.generation = new Object();
            contentResolver.registerContentObserver(SettingsContract.CONTENT_URI, true, new ContentChangeObserver(this, 1));
            return;
        }
        // getAndSet reads and clears the flag together, so a flag raised while the maps are being
        // cleared survives and triggers another clear on the next call.
        if (pending.getAndSet(false)) {
            ((HashMap) this.map).clear();
            ((HashMap) this.firstMap).clear();
            ((HashMap) this.secondMap).clear();
            ((HashMap) this.thirdMap).clear();
            ((HashMap) this.fourthMap).clear();
            // A new generation object is made at setup and at every clear.
            this.generation = new Object();
        }
    }

    public SettingsCache(int i) {
    }
}
