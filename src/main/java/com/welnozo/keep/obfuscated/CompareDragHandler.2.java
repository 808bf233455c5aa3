/*
 * A no-argument callback whose behaviour is chosen by variant, which each constructor fixes.
 * Variant 0 reads four state holders as booleans and passes them to the export action kept in
 * subject. Variant 1 hands the session manager in subject, the collaboration state in
 * $compareValue and three state holders to handlePendingJoin. Both constructors fill the same
 * fields in different layouts, so the casts in invoke only hold when variant matches the
 * constructor that built the object.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

/**
 * Variants 0 and 1 of the R8-merged CompareDragHandler (its variant 2, the compare drag's end,
 * stands in CompareDragHandler.java): the export action's four flags and a collaboration room's
 * pending join. Nothing constructs them; they call ExportArtwork, CollaborationState and
 * CollaborationScreenKt.handlePendingJoin, which exist nowhere.
 */
public final class CompareDragHandler extends LambdaBase implements ComposeNodeFactory {
    // The fields stand in CompareDragHandler.java.

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.variant) {
            case 0:
                // Each booleanValue call unboxes the value just read, so a null in any of the four
                // holders throws NullPointerException before the export action runs.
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
            case 1:
                // In this variant $compareValue holds the collaboration state itself, not a state
                // holder.
                CollaborationState compareValue = (CollaborationState) this.$compareValue;
                MutableState isDragging$delegate = this.$isDragging$delegate;
                MutableState dragFraction$delegate = this.$dragFraction$delegate;
                CollaborationScreenKt.handlePendingJoin((CollaborationSessionManager) this.subject, compareValue, isDragging$delegate, dragFraction$delegate, (MutableState) this.$previewFraction$delegate);
                return unitValue;
        }
        // Variant 2 stands in CompareDragHandler.java.
        return unitValue;
    }

    /**
     * The four holders reach the export action in the order they are passed here.
     */
    public CompareDragHandler(ExportArtwork exportArtwork, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        super(0);
        this.variant = 0;
        this.subject = exportArtwork;
        this.$isDragging$delegate = mutableState;
        this.$dragFraction$delegate = mutableState2;
        this.$previewFraction$delegate = mutableState3;
        this.$compareValue = mutableState4;
    }

    /**
     * The collaboration state goes into $compareValue, and the three holders keep their order.
     */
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
