/*
 * Holds either a LoaderSource or a fixed-limit deque in one untyped field, depending on which
 * constructor ran. build wraps the stored source in a ModelLoader2, and enqueueLimited adds items
 * to the deque only while it holds fewer than 20.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayDeque;

public abstract class BoundedMessageQueue implements Mapper {

    public final Object queue;

    public BoundedMessageQueue(LoaderSource source) {
        this.queue = source;
    }

    public BoundedMessageQueue() {
        char[] chars = CollectionsCompat.CHARS;
        this.queue = new ArrayDeque(20);
    }

    @Override
    public FactoryResult build(FactoryRequest factoryRequest) {
        return new ModelLoader2((LoaderSource) this.queue, 2);
    }

    public void enqueueLimited(Poolable poolable) {
        ArrayDeque queue = (ArrayDeque) this.queue;
        // At 20 items, further poolables are silently dropped rather than queued.
        if (queue.size() < 20) {
            queue.offer(poolable);
        }
    }

}
