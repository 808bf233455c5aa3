/*
 * Works out a view's target size in pixels from its layout params, measured size and padding. It
 * suspends until a pre-draw pass if either dimension is still unknown. Width and height each go
 * through resolveLength, and size is null unless both resolve. awaitSize returns size at once when
 * it is known. Otherwise it registers a SizeOnPreDrawListener and removes it again through
 * removePreDrawListener if the coroutine is cancelled.
 */
package com.welnozo.keep.obfuscated

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

@TypeAnnotation2
interface ViewSizeProvider<T : View> : SizeResolver {

    // Waits for the next pre-draw pass when the view has not been measured yet.
    override suspend fun awaitSize(): CoilDefaults = size ?: suspendCancellableCoroutine { continuation ->
        val viewTreeObserver = view.viewTreeObserver
        val preDrawListener = SizeOnPreDrawListener(this, viewTreeObserver, continuation)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)

        continuation.invokeOnCancellation { removePreDrawListener(viewTreeObserver, preDrawListener) }
    }

    val width: BeadProjectUtil?
        get() {
            val params = view.layoutParams
            // Missing layout params fall back to -1, which is neither WRAP_CONTENT nor positive,
            // so the measured width decides.
            val paramWidth = params?.width ?: -1
            val rawWidth = view.width
            val padding = if (usePadding()) view.paddingLeft + view.paddingRight else 0
            return resolveLength(paramWidth, rawWidth, padding)
        }

    val height: BeadProjectUtil?
        get() {
            val params = view.layoutParams
            val paramHeight = params?.height ?: -1
            val rawHeight = view.height
            val padding = if (usePadding()) view.paddingTop + view.paddingBottom else 0
            return resolveLength(paramHeight, rawHeight, padding)
        }

    val view: T

    val size: CoilDefaults?
        get() {
            val widthPx = width ?: return null
            val heightPx = height ?: return null
            return CoilDefaults(widthPx = widthPx, heightPx = heightPx)
        }

    fun removePreDrawListener(
        observer: ViewTreeObserver,
        listener: ViewTreeObserver.OnPreDrawListener,
    ) {
        // A dead observer can no longer take listener changes, so the view's current observer is
        // used instead.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    /**
     * WRAP_CONTENT gives Unbounded. Otherwise the layout param size minus padding wins if
     * positive, then the measured size minus padding. For example, MATCH_PARENT (-1) with a
     * measured 200 and padding 16 gives PixelSize(184). If both are zero or less, the result is
     * null.
     */
    private fun resolveLength(paramSize: Int, rawSize: Int, padding: Int): BeadProjectUtil? {
        return when {
            paramSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Unbounded
            paramSize - padding > 0 -> PixelSize(paramSize - padding)
            rawSize - padding > 0 -> PixelSize(rawSize - padding)
            else -> null
        }
    }

    /**
     * Overriding this to return false makes padding count as part of the size.
     */
    fun usePadding(): Boolean {
        return true
    }
}
