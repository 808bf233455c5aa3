/*
 * Holder for a cache key and a resource factory, with a listener list that is always the shared
 * immutable empty list. Each constructor argument, and the empty list too, passes through
 * ContinuationIntercepted.requireNonNull with the message "Argument must not be null".
 */
package com.welnozo.keep.obfuscated;

import java.util.Collections;
import java.util.List;

public final class ResourceHolder {
    public final CacheKey2 key;
    public final List listeners;
    public final ResourceFactory factory;
    
    public ResourceHolder(final CacheKey2 key, final ResourceFactory factory) {
        final List emptyList = Collections.emptyList();
        ContinuationIntercepted.requireNonNull(key, "Argument must not be null");
        this.key = key;
        ContinuationIntercepted.requireNonNull(emptyList, "Argument must not be null");
        this.listeners = emptyList;
        ContinuationIntercepted.requireNonNull(factory, "Argument must not be null");
        this.factory = factory;
    }
}
