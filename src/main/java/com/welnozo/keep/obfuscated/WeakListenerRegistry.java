/*
 * Holds one ListenerUnregistrar per instance; the static registry set is backed by a WeakHashMap,
 * so it does not keep its elements reachable.
 */
package com.welnozo.keep.obfuscated;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class WeakListenerRegistry
{


    public static final Set registry = Collections.newSetFromMap(new WeakHashMap<>());

    public final ListenerUnregistrar listener;

    public WeakListenerRegistry(ListenerUnregistrar listener)
    {
        this.listener = listener;
    }
}
