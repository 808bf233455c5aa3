/*
 * Lock-free step of a linked-list operation. compute returns AppContextHolder.MISMATCH when the
 * owner's state is no longer the exact selectInstance object, and null otherwise. onResolved then
 * swaps this operation out of the affected node by compare-and-set. On success it puts in the job
 * node and attaches the handle to it; on failure it puts in the handle. On success the handle must
 * already be set, because it is null-checked.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SelectOpNode extends LazyValue2 {
    public final JobDisposableNode node;
    public NodeHandle handle;
    public final Job3 owner;
    public final Inner selectInstance;

    public SelectOpNode(JobDisposableNode jobDisposableNode, Job3 job3, Inner select) {
        this.node = jobDisposableNode;
        this.owner = job3;
        this.selectInstance = select;
    }

    @Override
    public final CompletionState compute(Object obj) {
        // The check uses reference identity, so an equal but different state object still counts
        // as a mismatch.
        return this.owner.getState() != this.selectInstance ? AppContextHolder.MISMATCH : null;
    }

    @Override
    public final void onResolved(Object obj, Object obj2) {
        LinkedNode affected = (LinkedNode) obj;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // A null second argument means the operation succeeded.
        boolean succeeded = obj2 == null;
        JobDisposableNode node = this.node;
        LinkedNode next = succeeded ? node : this.handle;
        // On failure with no handle set there is nothing to swap in, so the node is left as it is.
        if (next == null) {
            return;
        }
        // Swap this operation out of the affected node; give up once another thread replaced it.
        do {
            atomicReferenceFieldUpdater = LinkedNode.updater;
            if (atomicReferenceFieldUpdater.compareAndSet(affected, this, next)) {
                if (succeeded) {
                    NodeHandle handle = this.handle;
                    Intrinsics.checkNotNull(handle);
                    // The attach happens only after this thread's swap succeeded, so a node is
                    // attached at most once by this call.
                    node.attach(handle);
                }
                return;
            }
        } while (atomicReferenceFieldUpdater.get(affected) == this);
    }
}
