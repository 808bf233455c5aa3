/*
 * Drag handler that consumes each pointer change and turns its offset into a pair of scaled,
 * clamped values, which it passes to a callback.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

// Turns a drag delta into two values clamped to [-8, 8]; the vertical one is passed first
public final class DragDeltaHandler extends LambdaBase implements SuspendFunction2 {
    public final float baseX;
    public final float baseY;
    public final SuspendFunction2 onDrag;

    public DragDeltaHandler(SuspendFunction2 suspendLambda, float f, float f2) {
        super(2);
        this.baseX = f;
        this.baseY = f2;
        this.onDrag = suspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange change = (PointerInputChange) obj;
        long offset = ((Offset) obj2).unbox_impl();
        Intrinsics.checkNotNullParameter(change, "change");
        // Consuming the change marks it as handled for other pointer input handlers.
        change.consume();
        // Each pixel of horizontal movement adds 0.05 to the base. For example, base 0 with a 100
        // px drag to the right gives 5, while 200 px gives 10, which is clamped to 8.
        float x = this.baseX + (Offset.getX_impl(offset) * 0.05f);
        Float clampedX = CoroutineUtils.clamp(x, -8.0f, 8.0f);
        // The vertical offset is subtracted: base 1 with a 40 px drag downward gives 1 - 2 = -1.
        float y = this.baseY - (Offset.getY_impl(offset) * 0.05f);
        this.onDrag.invoke(CoroutineUtils.clamp(y, -8.0f, 8.0f), clampedX);
        return UnitValue.INSTANCE;
    }
}
