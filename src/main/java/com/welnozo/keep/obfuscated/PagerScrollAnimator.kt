package com.welnozo.keep.obfuscated

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Optionally waits [delayMillis], then either moves [controller] to [page] or, when it is already
 * there, shows the page according to the controller's current mode.
 */
internal suspend fun animatePagerScroll(
    immediate: Boolean,
    delayMillis: Int,
    page: Int,
    controller: PagerController,
    animated: Boolean,
) {
    // Immediate calls skip the wait, and a zero or negative delay never waits.
    if (!immediate && delayMillis > 0) {
        delay(delayMillis.toLong())
    }
    // When the page differs, the mode is not consulted at all.
    if (page != controller.currentPage) {
        controller.scrollToPage(page)
        return
    }
    // Syncs on the main thread before the mode is read below.
    withContext(Dispatchers.Main.immediate) { controller.syncState() }
    // Ordinals outside 0 to 2 do nothing.
    when (controller.mode.value.ordinal) {
        0 -> controller.showPage(page)
        1 -> controller.showPageVariant(page, animated, false)
        2 -> controller.showPageVariant(page, animated, true)
    }
}
