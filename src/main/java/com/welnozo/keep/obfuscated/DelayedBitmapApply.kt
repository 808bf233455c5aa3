/*
 * Coroutine step that pushes a finished bitmap into the editor session manager, optionally after a
 * pause.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 把生成的 bitmap 应用到画面：非 immediate 时先等待 2 秒；协程已取消则不应用。
 */
class DelayedBitmapApply(
    private val immediate: Boolean,
    private val renderer: EditorSessionManager,
    private val request: ImageOptions,
    private val bitmap: Bitmap
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!immediate) delay(2000)
        // Checked after any delay, so a scope that is no longer active by then leaves the screen
        // untouched.
        if (scope.isActive) {
            renderer.applyBitmap(request, bitmap, true, immediate)
        }
    }
}
