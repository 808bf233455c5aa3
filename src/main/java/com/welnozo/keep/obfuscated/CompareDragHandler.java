/*
 * Ends a compare drag. It clamps the value in subject to 0.12..0.88, resets $dragFraction to 0 and
 * stores the clamped value back. It then logs the result under the ImportPreview tag, hands the
 * value to the callback currently held in $compareValue and clears the dragging flag. All five
 * fields are states shared with whoever built the handler, so every write here is visible to them.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * One class serves three handlers. The constructor used fixes variant, and what each field holds
 * depends on it. Variant 2, the compare drag's end, stands here; variants 0 and 1 stand in
 * CompareDragHandler.2.java.
 */
public final class CompareDragHandler extends Lambda<Unit> implements Function0<Unit> {
    // The merged class's variant; always 2 here.
    public final int variant;
    public final Object $compareValue;
    public final MutableState $dragFraction$delegate;
    public final MutableState $isDragging$delegate;
    public final State $previewFraction$delegate;
    public final Object subject;

    /**
     * invoke casts subject to MutableFloatState and $compareValue to a State holding a Function1,
     * so the arguments must have those types.
     */
    public CompareDragHandler(MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, State state, State state2, MutableState mutableState) {
        super(0);
        this.variant = 2;
        this.subject = mutableFloatState;
        this.$dragFraction$delegate = mutableFloatState2;
        this.$previewFraction$delegate = state;
        this.$compareValue = state2;
        this.$isDragging$delegate = mutableState;
    }

    @Override
    public final Unit invoke() {
        Unit unitValue = Unit.INSTANCE;
        Object[] args1 = new Object[1];
        Object[] args2 = new Object[1];
        MutableFloatState mutableFloatState = (MutableFloatState) this.subject;
        // For example, 0.05 becomes 0.12, 0.95 becomes 0.88, and 0.5 is left as 0.5.
        float clamp = RangesKt.coerceIn(mutableFloatState.getFloatValue(), 0.12f, 0.88f);
        ((MutableFloatState) this.$dragFraction$delegate).setFloatValue(0.0f);
        mutableFloatState.setFloatValue(clamp);
        args2[0] = Float.valueOf(clamp);
        // The preview value is read before the commit callback below runs, so "vmBefore" logs the
        // value from before this commit.
        Object[] objArr2 = {Float.valueOf(((Number) this.$previewFraction$delegate.getValue()).floatValue())};
        // %.3f formats with the default locale, so 0.5 prints as 0.500, or with a comma as
        // separator in some locales.
        String h = "dragEnd final=" + String.format("%.3f", Arrays.copyOf(args2, 1)) + " vmBefore="
                + String.format("%.3f", Arrays.copyOf(objArr2, 1));
        Intrinsics.checkNotNullParameter(h, "message");
        Log.i("ImportPreview", "[Compare] ".concat(h));
        ((Function1) ((State) this.$compareValue).getValue()).invoke(Float.valueOf(clamp));
        MutableState isDragging$delegate2 = this.$isDragging$delegate;
        // The dragging flag is set to false only after the commit callback has returned.
        isDragging$delegate2.setValue(Boolean.FALSE);
        args1[0] = Float.valueOf(clamp);
        String h2 = "dragEnd committed final=" + String.format("%.3f", Arrays.copyOf(args1, 1))
                + " isDragging=false";
        Intrinsics.checkNotNullParameter(h2, "message");
        Log.i("ImportPreview", "[Compare] ".concat(h2));
        return unitValue;
    }
}
