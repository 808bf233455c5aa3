/*
 * Wraps gesture settings and state holders as a suspend block for a pointer input scope. When run,
 * it opens that scope's pointer event loop and hands every stored value, plus the scope itself, to
 * a TapGestureHandler.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 指针输入挂起块：在 [PointerInputScope] 中等待指针事件，交由 [TapGestureHandler] 处理。
 */
internal class PointerInputSuspendLambda(
    val dragThreshold: Float,
    val dragState: Artwork,
    val touchSlop: Float,
    val offsetState: State<*>,
    val velocityState: State<*>,
    val pressedState: State<*>,
    val callbacks: BeadCanvasPaintLambda2,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        // This call suspends until the handler block returns, so invoke does not finish while the
        // handler is still reading events.
        scope.awaitPointerEventScope(
            TapGestureHandler(
                dragThreshold,
                scope,
                dragState,
                touchSlop,
                offsetState,
                velocityState,
                pressedState,
                callbacks,
                null,
            ),
        )
    }
}
