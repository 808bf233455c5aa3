package com.welnozo.keep.obfuscated

import kotlinx.coroutines.sync.Semaphore

/**
 * Limits card previews that download and decode at once, so a fast scroll through the plaza does
 * not queue dozens of store requests; three, as many as the store client runs at once.
 */
object CardPreviewLock {
    val lock = Semaphore(3)
}
