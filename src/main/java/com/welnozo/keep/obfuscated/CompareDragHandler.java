package com.welnozo.keep.obfuscated;

import android.util.Log;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.util.Arrays;

/**
 * One class serves three handlers. The constructor used fixes variant, and what each field holds
 * depends on it.
 */
public final class CompareDragHandler extends LambdaBase implements ComposeNodeFactory {
    // Selects which of the three handlers invoke() runs.
    public final int variant;
    public final Object $compareValue;
    public final MutableState $dragFraction$delegate;
    public final MutableState $isDragging$delegate;
    public final State $previewFraction$delegate;
    public final Object subject;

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
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.variant) {
            // Variant 0 reads four states as Boolean and forwards them to the export action. A
            // non-Boolean value throws ClassCastException.
            case 0:
                Boolean bool = (Boolean) this.$isDragging$delegate.getValue();
                bool.booleanValue();
                Boolean bool2 = (Boolean) this.$dragFraction$delegate.getValue();
                bool2.booleanValue();
                Boolean bool3 = (Boolean) ((MutableState) this.$previewFraction$delegate).getValue();
                bool3.booleanValue();
                Boolean bool4 = (Boolean) ((MutableState) this.$compareValue).getValue();
                bool4.booleanValue();
                ((ExportArtwork) this.subject).invoke(bool, bool2, bool3, bool4);
                return unitValue;
            // Variant 1 passes the session manager, the collaboration state and three states to
            // handlePendingJoin.
            case 1:
                CollaborationState compareValue = (CollaborationState) this.$compareValue;
                MutableState isDragging$delegate = this.$isDragging$delegate;
                MutableState dragFraction$delegate = this.$dragFraction$delegate;
                CollaborationScreenKt.handlePendingJoin((CollaborationSessionManager) this.subject, compareValue, isDragging$delegate, dragFraction$delegate, (MutableState) this.$previewFraction$delegate);
                return unitValue;
            default:
                // Variant 2 ends a drag by clamping the fraction to 0.12..0.88. For example, 0.95
                // becomes 0.88 and 0.05 becomes 0.12.
                Object[] args1 = new Object[1];
                Object[] args2 = new Object[1];
                MutableFloatState mutableFloatState = (MutableFloatState) this.subject;
                float clamp = CoroutineUtils.clamp(mutableFloatState.getFloatValue(), 0.12f, 0.88f);
                ((MutableFloatState) this.$dragFraction$delegate).setFloatValue(0.0f);
                mutableFloatState.setFloatValue(clamp);
                args2[0] = Float.valueOf(clamp);
                // Logs the preview fraction as it was read before the callback below commits the
                // new value.
                Object[] objArr2 = {Float.valueOf(((Number) this.$previewFraction$delegate.getValue()).floatValue())};
                // Uses three decimals under the default locale, so 0.5 logs as 0.500.
                String h = "dragEnd final=" + String.format("%.3f", Arrays.copyOf(args2, 1)) + " vmBefore="
                        + String.format("%.3f", Arrays.copyOf(objArr2, 1));
                Intrinsics.checkNotNullParameter(h, "message");
                Log.i("ImportPreview", "[Compare] ".concat(h));
                ((Callback2) ((State) this.$compareValue).getValue()).invoke(Float.valueOf(clamp));
                MutableState isDragging$delegate2 = this.$isDragging$delegate;
                // isDragging is cleared only after the commit callback has run.
                isDragging$delegate2.setValue(Boolean.FALSE);
                args1[0] = Float.valueOf(clamp);
                String h2 = "dragEnd committed final=" + String.format("%.3f", Arrays.copyOf(args1, 1))
                        + " isDragging=false";
                Intrinsics.checkNotNullParameter(h2, "message");
                Log.i("ImportPreview", "[Compare] ".concat(h2));
                return unitValue;
        }
    }

    public CompareDragHandler(ExportArtwork exportArtwork, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        super(0);
        this.variant = 0;
        this.subject = exportArtwork;
        this.$isDragging$delegate = mutableState;
        this.$dragFraction$delegate = mutableState2;
        this.$previewFraction$delegate = mutableState3;
        this.$compareValue = mutableState4;
    }

    public CompareDragHandler(CollaborationSessionManager collaborationSessionManager, CollaborationState collaborationState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        super(0);
        this.variant = 1;
        this.subject = collaborationSessionManager;
        this.$compareValue = collaborationState;
        this.$isDragging$delegate = mutableState;
        this.$dragFraction$delegate = mutableState2;
        this.$previewFraction$delegate = mutableState3;
    }
}
