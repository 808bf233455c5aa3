/*
 * Groups a Context with a primary and a secondary StoreHandle in final fields set once by the
 * constructor, so the three travel as one value.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public final class ServiceBundle {

    public final Context context;
    public final StoreHandle primaryStore;
    public final StoreHandle secondaryStore;

    public ServiceBundle(Context context, StoreHandle primaryStore, StoreHandle secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
