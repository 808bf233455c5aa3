/*
 * DiskStore.Listener implementation that stores a registry, a key and an Options value from its
 * constructor and declares no methods here.
 */
package com.welnozo.keep.obfuscated;

public final class ListenerRegistration implements DiskStore.Listener {
    public final Options resultListener;
    public final Object key;
    public final FileEncoder registry;

    public ListenerRegistration(FileEncoder clientRegistry, Object key, Options resultListener) {
        this.registry = clientRegistry;
        this.key = key;
        this.resultListener = resultListener;
    }
}
