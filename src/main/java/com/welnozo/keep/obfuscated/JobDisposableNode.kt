package com.welnozo.keep.obfuscated

import kotlinx.coroutines.DisposableHandle

/**
 * A completion handler node that is registered in the state or the node list of a [Job3].
 */
abstract class JobDisposableNode : LinkedListNode(), DisposableHandle, Inner2, (Throwable?) -> Unit {

    lateinit var job: Job3

    abstract fun onCancellation(cause: Throwable?)

    final override fun dispose() {
        // Re-reads job state after every failed compare-and-set until removal succeeds or is not
        // needed.
        while (true) { // lock-free loop on job.state
            when (val state = job.currentState()) {
                is JobDisposableNode -> {
                    // only this node as the job's single state is reset to the empty state
                    if (state !== this@JobDisposableNode) return
                    // Replaces this node with the empty state. If this fails, the state changed
                    // concurrently and the loop tries again.
                    if (Job3.jobUpdater.compareAndSet(job, state, ImageUtils.DAEMON_FLAG)) return
                }
                is Inner2 -> {
                    // With no list, the node is not linked anywhere.
                    if (state.list != null) {
                        // unlink this node from the job's node list
                        while (true) {
                            val next = nextRef()
                            // A RemovedNode successor means this node is already marked removed.
                            if (next is RemovedNode) {
                                next.ref
                                return
                            }
                            if (next === this@JobDisposableNode) return
                            val nextNode = next as LinkedListNode
                            // Reuses or caches the successor's RemovedNode wrapper, then marks
                            // this node removed by swapping its next for that wrapper. correctPrev
                            // then repairs the back links. A failed swap retries with the new
                            // next.
                            var removed = LinkedListNode.removedRefUpdater.get(nextNode) as RemovedNode?
                            if (removed == null) {
                                removed = RemovedNode(nextNode)
                                LinkedListNode.removedRefUpdater.lazySet(nextNode, removed)
                            }
                            if (LinkedListNode.nextUpdater.compareAndSet(this@JobDisposableNode, next, removed)) {
                                nextNode.correctPrev()
                                return
                            }
                        }
                    }
                    return
                }
                else -> return // neither a node nor an incomplete state
            }
        }
    }

    /**
     * Used as a job state, a node is incomplete, has no list and always reports active.
     */
    final override val list: NodeList? get() = null
    final override fun toString() = "${javaClass.simpleName}@${AppHelpers.identityHashHex(this)}[job@${AppHelpers.identityHashHex(job)}]"
    final override val isActive: Boolean get() = true

    open val parent: Job2? get() = job
}
