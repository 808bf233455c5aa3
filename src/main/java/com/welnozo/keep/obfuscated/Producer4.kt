/*
 * Suspending producer interface with a nested factory that returns AsyncRepository.
 */
package com.welnozo.keep.obfuscated

interface Producer4 {

    interface Factory {
        fun create(): AsyncRepository
    }

    suspend fun produce(scope: ProducerContext): Any?
}
