/*
 * Keeps ModelResourceTranscoderKey entries and builds loaders for a model class, optionally
 * narrowed to a resource class. Matching uses isAssignableFrom, so an entry registered for a
 * supertype also matches its subclasses. Each matching entry's transcoder builds its loader with
 * this object as the argument, so a builder may call back into buildLoader or buildLoaders. The
 * inProgress set marks entries being built, so such re-entry skips them instead of recursing
 * forever. The methods are synchronized on this, and the lock is reentrant, so those nested calls
 * on one thread proceed.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class FactoryRequest {
    public static final Placeholder defaultFactory = new Placeholder();
    public static final EmptyFactoryLoader emptyLoader = new EmptyFactoryLoader(2);
    /**
     * Scanned in list order by every lookup; that order is also the order of the built loaders.
     */
    public final ArrayList entries;
    public final Placeholder factory;
    public final ObjectPool pool;
    /**
     * Entries whose transcoder is currently building. It is cleared entirely when any build
     * throws, so a failure cannot leave entries excluded from later lookups.
     */
    public final HashSet inProgress;

    public FactoryRequest(ObjectPool objectPool) {
        Placeholder placeholder = defaultFactory;
        this.entries = new ArrayList();
        this.inProgress = new HashSet();
        this.pool = objectPool;
        this.factory = placeholder;
    }

    /**
     * Returns a CombinedLoader over the pool when several entries match both classes, and the
     * single loader when exactly one matches. It returns emptyLoader when nothing matched but some
     * entry was skipped as in progress; otherwise it throws NoModelLoaderException.
     */
    public final synchronized FactoryResult buildLoader(Class modelClass, Class resourceClass) {
        try {
            ArrayList list = new ArrayList();
            Iterator it = this.entries.iterator();
            boolean hasInProgress = false;
            while (it.hasNext()) {
                ModelResourceTranscoderKey modelResourceTranscoderKey = (ModelResourceTranscoderKey) it.next();
                // An in-progress entry is skipped but remembered, so a nested request that only
                // reaches its own caller yields emptyLoader rather than an exception.
                if (this.inProgress.contains(modelResourceTranscoderKey)) {
                    hasInProgress = true;
                } else if (modelResourceTranscoderKey.modelClass.isAssignableFrom(modelClass) && modelResourceTranscoderKey.resourceClass.isAssignableFrom(resourceClass)) {
                    // The entry is marked before build and unmarked after, so during its own build
                    // a transcoder's entry is not offered again.
                    this.inProgress.add(modelResourceTranscoderKey);
                    list.add(modelResourceTranscoderKey.transcoder.build(this));
                    this.inProgress.remove(modelResourceTranscoderKey);
                }
            }
            if (list.size() > 1) {
                ObjectPool objectPool = this.pool;
                return new CombinedLoader(list, objectPool);
            }
            if (list.size() == 1) {
                return (FactoryResult) list.get(0);
            }
            if (hasInProgress) {
                return emptyLoader;
            }
            throw new NoModelLoaderException("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + resourceClass);
        } catch (Throwable th) {
            this.inProgress.clear();
            throw th;
        }
    }

    /**
     * Like buildLoader, but it filters on the model class only and returns an empty list instead
     * of throwing when nothing matches.
     */
    public final synchronized ArrayList buildLoaders(Class modelClass) {
        try {
            ArrayList list = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ModelResourceTranscoderKey modelResourceTranscoderKey = (ModelResourceTranscoderKey) it.next();
                if (!this.inProgress.contains(modelResourceTranscoderKey) && modelResourceTranscoderKey.modelClass.isAssignableFrom(modelClass)) {
                    this.inProgress.add(modelResourceTranscoderKey);
                    list.add(modelResourceTranscoderKey.transcoder.build(this));
                    this.inProgress.remove(modelResourceTranscoderKey);
                }
            }
            return list;
        } catch (Throwable th) {
            this.inProgress.clear();
            throw th;
        }
    }

    /**
     * Lists each distinct resource class of the entries matching the model class, in first-seen
     * order. It builds nothing and does not consult inProgress.
     */
    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList list;
        list = new ArrayList();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            ModelResourceTranscoderKey modelResourceTranscoderKey = (ModelResourceTranscoderKey) it.next();
            if (!list.contains(modelResourceTranscoderKey.resourceClass) && modelResourceTranscoderKey.modelClass.isAssignableFrom(modelClass)) {
                list.add(modelResourceTranscoderKey.resourceClass);
            }
        }
        return list;
    }
}
