package com.welnozo.keep.obfuscated

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow

suspend fun <T> FlowMergeCollector(flows: Array<Flow<T>>, index: Int, remaining: AtomicInteger, scope: V9) {
    // Counting down in finally means a failed or cancelled source still counts.
    try {
        flows[index].collect(FlowForwarder(scope, index))
    } finally {
        // The last finished source flow closes the shared target.
        if (remaining.decrementAndGet() == 0) {
            scope.s(null)
        }
    }
}
