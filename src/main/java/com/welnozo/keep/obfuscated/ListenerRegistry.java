/*
 * ListenerRegistry records which listener keys belong to which listener type, so registrations can
 * later be undone by key or by type. Keys get filed under a type when holders are created, and
 * they are marked active when their registration is submitted. A ListenerCleanup is attached to
 * each submission task. Unregistering removes a key from the active set, from its type set and
 * from the id map before the unregistrar is called. Every instance method is synchronized on the
 * registry, so the maps and sets change under one lock.
 */
package com.welnozo.keep.obfuscated;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ListenerRegistry {
    public static final ArrayMap LISTENERS = new ArrayMap();
    /**
     * Maps a listener type to the set of keys registered under it. A type's set is created on
     * first use and removed by unregisterAll.
     */
    public final ArrayMap listenersByType = new ArrayMap();
    /**
     * Keys whose registration went through registerListener. unregisterAll passes only these keys
     * on for unregistration.
     */
    public final ArraySet activeKeys = new ArraySet();
    public final ArrayMap listenersById = new ArrayMap();

    public final synchronized com.welnozo.keep.obfuscated.ListenerHolder register(ListenerFactory factory,
                                                                                   Object listener, String listenerType) {
        DimensionUtils.requireNotNull(listener);
        // The key comes from the holder the factory creates, not from the arguments, and it must
        // be non-null before it is filed.
        ListenerHolder newHolder = factory.createHolder(listener, listenerType);
        ListenerKey key = newHolder.listenerKey;
        DimensionUtils.requireNotNullWithMessage(key, "Key must not be null");
        Set keys = (Set) this.listenersByType.get(listenerType);
        if (keys == null) {
            keys = new ArraySet();
            this.listenersByType.put(listenerType, keys);
        }
        // Because this is a set, registering the same key twice for one type stores it once.
        keys.add(key);
        return newHolder;
    }

    public final synchronized CompletionState registerListener(ListenerFactory registrar, DownloadCallback listener) {
        ListenerKey holder = ((com.welnozo.keep.obfuscated.ListenerHolder) ((com.welnozo.keep.obfuscated.PathSegmentTask) listener.registration).holder).listenerKey;
        DimensionUtils.requireNotNullWithMessage(holder, "Key must not be null");
        // isNew is false when the key was already active. ListenerCleanup receives that flag with
        // the registry, registrar and key, and runs on the default pool once the task completes.
        boolean isNew = this.activeKeys.add(holder);
        CompletionState task = registrar.submitRegistration(listener);
        com.welnozo.keep.obfuscated.ListenerCleanup cleanup = new ListenerCleanup(this, registrar, holder, isNew);
        task.addCompletionListener(SharedInstances.defaultPool, cleanup);
        return task;
    }

    public final synchronized CompletionState unregisterAll(ListenerUnregistrar unregister, String listenerType) {
        ArraySet tasks = new ArraySet();
        // If the type has no key set, the result completes over an empty collection of tasks.
        Set keys = (Set) this.listenersByType.get(listenerType);
        if (keys == null) {
            return CollectionUtils.whenAllComplete(tasks);
        }
        // Iterates over a copy because unregister removes keys from the set stored under this type
        // while the loop runs.
        ArraySet<ListenerKey> allKeys = new ArraySet<>(keys);
        for (ListenerKey key : allKeys) {
            if (this.activeKeys.contains(key)) {
                CompletionState task = this.unregister(unregister, key);
                tasks.add(task);
            }
        }
        // The type entry is dropped even when some of its keys were inactive and so never reached
        // the unregistrar.
        this.listenersByType.remove(listenerType);
        return CollectionUtils.whenAllComplete(tasks);
    }

    public final synchronized CompletionState unregister(ListenerUnregistrar unregister, ListenerKey key) {
        this.activeKeys.remove(key);
        String typeToRemove = null;
        // Removes the key from the first type set that holds it and stops there. If the key was
        // also filed under other types, it stays in their sets.
        Iterator typeIterator = this.listenersByType.keySet().iterator();
        while (true) {
            if (!typeIterator.hasNext()) {
                break;
            }
            String type = (String) typeIterator.next();
            Set keySet = (Set) this.listenersByType.get(type);
            if (keySet.contains(key)) {
                keySet.remove(key);
                typeToRemove = type;
                break;
            }
        }
        if (typeToRemove != null) {
            // Rebuilds a ListenerKey from each stored listener and the matched type, and removes
            // the first id entry whose rebuilt key equals the given key.
            Iterator mapIterator = this.listenersById.entrySet().iterator();
            while (mapIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) mapIterator.next();
                Object listener = entry.getValue();
                DimensionUtils.requireNotNullWithMessage(listener, "Listener must not be null");
                DimensionUtils.requireNotEmpty(typeToRemove, "Listener type must not be empty");
                ListenerKey listenerKey = new ListenerKey(listener, typeToRemove);
                if (listenerKey.equals(key)) {
                    this.listenersById.remove(entry.getKey());
                    break;
                }
            }
        }
        // The unregistrar is asked to remove the key even when no type or id entry matched.
        return unregister.removeListener(key);
    }
}
