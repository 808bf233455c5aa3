/*
 * Holds four untyped slots that each method casts to the type it expects. registerListener and
 * onReferenceCleared use dependencies as a key-to-reference HashMap. addDependency and build use
 * it as a HashSet, and get treats every slot as a provider. An instance therefore works only with
 * the methods whose casts match what its fields actually hold; any other call throws
 * ClassCastException.
 */
package com.welnozo.keep.obfuscated;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;

public final class ComponentBuilder implements ComponentSource, Holder {
    public Object providedInterfaces;
    public Object dependencies;
    public Object factory;
    public Object publishers;

    /**
     * The method is synchronized with onReferenceCleared's map update. A new reference for a key
     * replaces the old one. The old reference's resource is then nulled and the reference cleared,
     * so it cannot be republished later.
     */
    public synchronized void registerListener(ListenerKey listenerKey, ListenerRecord listenerRecord) {
        ListenerRef listenerRef = new ListenerRef(listenerKey, listenerRecord, (ReferenceQueue) this.factory);
        ListenerRef previous = (ListenerRef) ((HashMap) this.dependencies).put(listenerKey, listenerRef);
        if (previous != null) {
            previous.reference = null;
            previous.clear();
        }
    }

    public void addDependency(DependencyEntry dependencyEntry) {
        // This rejects a dependency on any interface that the same component already provides.
        if (((HashSet) this.providedInterfaces).contains(dependencyEntry.interfaceType)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        ((HashSet) this.dependencies).add(dependencyEntry);
    }

    public ComponentDefinition build() {
        // factory is the only required property checked here. A null factory fails the build
        // before anything is copied.
        if (((TypedMarker3) this.factory) == null) {
            throw new IllegalStateException("Missing required property: factory.");
        }
        // The provided and dependency sets are copied, so later builder edits do not reach the
        // definition. publishers is passed on as-is.
        return new ComponentDefinition(new HashSet((HashSet) this.providedInterfaces), new HashSet((HashSet) this.dependencies), (TypedMarker3) this.factory, (HashSet) this.publishers);
    }

    public void onReferenceCleared(ListenerRef listenerRef) {
        HeldResource resource;
        // Only the map removal is done under the lock. Republishing happens after the lock is
        // released.
        synchronized (this) {
            ((HashMap) this.dependencies).remove(listenerRef.key);
            // Only references that are marked retained and still hold a resource are republished.
            // Any other reference is simply dropped.
            if (!listenerRef.retained || (resource = listenerRef.reference) == null) {
                return;
            }
        }
        ListenerRecord listenerRecord = new ListenerRecord(resource, true, false, listenerRef.key, (RecordRegistry) this.publishers);
        ((RecordRegistry) this.publishers).put(listenerRef.key, listenerRecord);
    }

    @Override
    public Object get() {
        // Each call builds a fresh EventUploader from the current output of the four providers.
        ValueProvider3 executorProvider = (ValueProvider3) this.providedInterfaces;
        EventUploader uploader = new EventUploader((Executor) executorProvider.get(), (EventStore) ((ValueProvider3) this.dependencies).get(), (SlotRenderer) ((ComponentFactory) this.factory).get(), (EventSender) ((ValueProvider3) this.publishers).get());
        return uploader;
    }
}
