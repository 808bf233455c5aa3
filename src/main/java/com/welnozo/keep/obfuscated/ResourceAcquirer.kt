/*
 * Loads a value by calling create(factory, pool) in ComposeEffectContext.context while holding a
 * permit from semaphore. The finally block releases that permit even if create throws or the call
 * is cancelled.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.withContext

class ResourceAcquirer(
    private val store: ResourceStore,
    private val factory: ImageOptions,
    private val semaphore: GridPlanner,
    private val pool: ImageSource,
) : ImageLoader {
    override suspend fun load(): AcquiredValue {
        semaphore.acquire()
        return try {
            withContext(ComposeEffectContext.context) {
                create(factory, pool)
            }
        } finally {
            semaphore.release()
        }
    }
}
