/*
 * Forwards every value from an upstream flow into a producer scope through a forwarding collector.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class FlowCollectorJob(private val upstream: Flow<Any?>) {
    suspend fun run(scope: ProducerScope<Any?>) {
        upstream.collect(ForwardingCollector(scope, 3))
    }
}
