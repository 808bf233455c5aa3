/*
 * One class with three roles chosen by kind. Kind 2 tracks requests in a weak-keyed set plus a
 * strong HashSet and reports busy as isPaused. Other kinds use target either as a lock for a queue
 * of CompletionListeners or, through the Glide constructor, as the Glide instance. The listener
 * path queues under the lock and drains outside it. The supplier path builds the registry on each
 * get and refuses re-entrant calls.
 */
package com.welnozo.keep.obfuscated;

import androidx.tracing.Trace;

import com.bumptech.glide.Glide;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public final class ProviderHolder implements ValueProvider {
    public boolean busy;
    // Selects which role this holder plays: listener queue, registry supplier or request tracker.
    public final int kind;
    public final Object target;
    public AbstractCollection items;

    public ProviderHolder(int i) {
        this.kind = i;
        switch (i) {
            case 2:
                // WeakHashMap keys are held weakly, so this set alone does not keep requests
                // reachable; items holds a strong HashSet alongside it.
                Set newSetFromMap = Collections.newSetFromMap(new WeakHashMap());
                this.items = new HashSet();
                this.target = newSetFromMap;
                break;
            default:
                this.target = new Object();
                break;
        }
    }

    /**
     * Removes the request from both sets, clearing it when either set held it; returns true for
     * null or a found request, and false when neither set contained it.
     */
    public boolean remove(TrackedRequest request) {
        if (request == null) {
            return true;
        }
        boolean remove = ((Set) this.target).remove(request);
        HashSet hashSet = (HashSet) this.items;
        if (!hashSet.remove(request)) {
            if (remove) {
                request.clear();
                return true;
            }
            return false;
        }
        request.clear();
        return true;
    }

    public void add(CompletionListener completionListener) {
        synchronized (this.target) {
            if (((ArrayDeque) this.items) == null) {
                this.items = new ArrayDeque();
            }
            ((ArrayDeque) this.items).add(completionListener);
        }
    }

    public void notifyListeners(CompletionState completionState) {
        // Only one drain runs at a time: a caller that finds busy set returns at once, and the
        // running drain picks up the newly queued listeners.
        synchronized (this.target) {
            if (((ArrayDeque) this.items) == null || this.busy) {
                return;
            }
            this.busy = true;
        }
        while (true) {
            CompletionListener completionListener;
            synchronized (this.target) {
                completionListener = (CompletionListener) ((ArrayDeque) this.items).poll();
                if (completionListener == null) {
                    this.busy = false;
                    return;
                }
            }
            // Runs outside the lock, so a callback may call add without deadlocking; each listener
            // is removed from the queue before it runs.
            completionListener.onComplete(completionState);
        }
    }

    @Override
    public Object get() {
        // busy also guards against re-entry here: a call made while the registry is being built
        // throws instead of recursing.
        if (this.busy) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        Trace.beginSection("Glide registry");
        this.busy = true;
        try {
            return GlideRegistryFactory.create((Glide) this.target, (ArrayList) this.items);
        } finally {
            this.busy = false;
            Trace.endSection();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append(super.toString());
                sb.append("{numRequests=");
                sb.append(((Set) this.target).size());
                sb.append(", isPaused=");
                sb.append(this.busy);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ProviderHolder(Glide glide, ArrayList modules, AppUtils2 appUtils) {
        this.kind = 1;
        this.target = glide;
        this.items = modules;
    }
}
