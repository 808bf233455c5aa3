/*
 * Passes a job state's legacyJob2 to handleResult when the state is a CancelHandler2. Otherwise it
 * does the same for each CancelHandler2 node in the state's node list, and returns quietly if the
 * state is not an Inner or has no list.
 */
package com.welnozo.keep.obfuscated

suspend fun ResultHandler.dispatchNodes(job: Job3) {
    val yieldValue = job.currentState()
    var currentValue = yieldValue
    if (currentValue is CancelHandler2) {
        val job2 = (currentValue as CancelHandler2).legacyJob2
        handleResult(job2)
        return
    }
    val inner = currentValue as? Inner ?: return
    val listNode = inner.nodeList() ?: return
    var currentValue1: ListNode = listNode.next() as ListNode
    // The walk starts after the head node and stops on reaching it again, so the head itself is
    // never checked.
    while (currentValue1 != listNode) {
        if (currentValue1 is CancelHandler2) {
            handleResult(currentValue1.legacyJob2)
        }
        currentValue1 = currentValue1.nextNode()
    }
}
