/*
 * Composable content lambda that draws a TextButton whose click action is a TwoStateAction over
 * the two captured MutableState values. Kind chooses between the collaboration flow screen variant
 * (0) and the collaboration screen variant (any other value). Both branches follow the same steps.
 * They skip when the composer allows it; otherwise they open a replace group, reuse or create the
 * remembered click action, close the group and emit the button. The action is built once and
 * stored in the composition, so recompositions reuse the same instance.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

public final class CollaborationButtonLambda extends LambdaBase implements TwoArgFunction {
    /**
     * 0 passes 2 to TwoStateAction and uses the flow-screen button content; any other value passes
     * 4 and uses the other screen's content.
     */
    public final int kind;
    /**
     * The two states shared with the click action; they are captured once, when the action is
     * first remembered.
     */
    public final MutableState firstState;
    public final MutableState secondState;

    public CollaborationButtonLambda(MutableState state, MutableState state1, int i) {
        super(2);
        this.kind = i;
        this.firstState = state;
        this.secondState = state1;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) i).intValue();
                // Skips the whole body when the changed bits masked by 11 equal 2 and the composer
                // reports that it may skip.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The tracing calls are paired: traceEventEnd below runs only under the same
                    // condition.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-514154610, changed, -1,
                                "com.welnozo.keep.bead.collaboration.CollaborationFlowScreen.<anonymous> (CollaborationFlowScreen.kt:604)");
                    }
                    // The remembered value is read inside this group so that its slot position
                    // stays stable across recompositions.
                    composer.startReplaceGroup(1369024915);
                    Object remembered = composer.rememberedValue();
                    // Empty marks the first composition. The action is created then and stored, so
                    // it keeps these two states from that point on.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new TwoStateAction(firstState, secondState, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    NoArgFunction onClick = (NoArgFunction) remembered;
                    composer.endReplaceGroup();
                    // Only onClick and the content lambda are supplied; the remaining parameters
                    // are passed as null or false.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                            (ThreeArgFunction) CollaborationFlowLambdas.buttonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Number) i).intValue();
                // The same steps as kind 0, differing only in the trace key, the group key, the
                // int given to TwoStateAction and the content lambda.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-571680193, changed, -1,
                                "com.welnozo.keep.bead.collaboration.CollaborationScreen.<anonymous> (CollaborationScreen.kt:295)");
                    }
                    composer.startReplaceGroup(-1347958376);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Built only on the first composition of this group and reused afterwards,
                        // just as in kind 0.
                        remembered = new TwoStateAction(firstState, secondState, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    NoArgFunction onClick = (NoArgFunction) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                            (ThreeArgFunction) CollaborationScreenLambdas.buttonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
