/*
 * Draws the body of an alert button for one of four screens, chosen by kind. Each branch remembers
 * a click handler bound to the shared MutableState and passes it, with a fixed label lambda, to
 * Material3 TextButton. Compose calls invoke with a Composer and changed-flags. When those flags
 * report no change and the composer is skipping, the whole body is skipped. Branches 0 and 1 build
 * a DismissClick with different codes, while branch 2 and the default branch build a
 * ResetStateAction. Any kind other than 0, 1 or 2 takes the default branch.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

public final class AlertTitleContent extends LambdaBase implements TwoArgFunction {

    /**
     * Picks which of the four branches invoke runs. It is fixed at construction, so one class
     * serves several call sites, and a kind outside 0 to 2 behaves like the default branch.
     */
    public final int kind;
    /**
     * The one state object captured by whichever remembered click handler the chosen branch
     * creates.
     */
    public final MutableState $errorMsg;

    public AlertTitleContent(MutableState mutableState, int kind) {
        // Arity two matches invoke, which takes a Composer and an Integer of changed-flags.
        super(2);
        this.kind = kind;
        this.$errorMsg = mutableState;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changedFlags = ((Number) flagsObj).intValue();
                // The mask test together with getSkipping lets Compose reuse the previous output
                // instead of re-running the body; skipToGroupEnd must then be called so the
                // composer stays aligned.
                if ((changedFlags & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is optional, so start and end are each guarded by the same check; a
                    // start without its end would unbalance the trace.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1654661111, changedFlags, -1, "com.welnozo.keep.bead.ui.canvas.BeadCanvasScreen.<anonymous>.<anonymous>.<anonymous> (BeadCanvasScreen.kt:1492)");
                    }
                    // The replace group gives the remembered handler a stable slot. The Empty
                    // sentinel means nothing is stored yet, so the handler is built only on first
                    // composition and the same object is passed to TextButton on every
                    // recomposition.
                    composer.startReplaceGroup(530224711);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new DismissClick(this.$errorMsg, 15);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ComposeNodeFactory alertKt = (ComposeNodeFactory) rememberedValue;
                    composer.endReplaceGroup();
                    // The first argument is the remembered handler and the ThreeArgFunction is the
                    // lambda that draws the button label.
                    ButtonKt.TextButton(alertKt, null, false, null, null, null, null, null, null, (ThreeArgFunction) AlertKt.textButtonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 1:
                Composer composer2 = (Composer) composerObj;
                int changedFlags2 = ((Number) flagsObj).intValue();
                // Same skip pattern as branch 0; only the handler code and label lambda differ.
                if ((changedFlags2 & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(676773037, changedFlags2, -1, "com.welnozo.keep.bead.ui.emoji.EmojiLabScreen.<anonymous>.<anonymous> (EmojiLabScreen.kt:427)");
                    }
                    composer2.startReplaceGroup(237640989);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (rememberedValue2 == Composer.Companion_2.getEmpty()) {
                        // Same remember pattern as branch 0, but with DismissClick code 27 instead
                        // of 15, and with the label taken from DefaultAlertButton.
                        rememberedValue2 = new DismissClick(this.$errorMsg, 27);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    ComposeNodeFactory alertKt2 = (ComposeNodeFactory) rememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(alertKt2, null, false, null, null, null, null, null, null, (ThreeArgFunction) DefaultAlertButton.textButtonContent, composer2, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            case 2:
                Composer composer3 = (Composer) composerObj;
                int changedFlags3 = ((Number) flagsObj).intValue();
                if ((changedFlags3 & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1858007282, changedFlags3, -1, "com.welnozo.keep.bead.ui.my.MyTabScreen.<anonymous>.<anonymous>.<anonymous> (MyTabScreen.kt:201)");
                    }
                    composer3.startReplaceGroup(-1262290154);
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (rememberedValue3 == Composer.Companion_2.getEmpty()) {
                        // Branch 2 remembers a ResetStateAction with code 1 and labels the button
                        // with ComposableLambdaHolder.lambda1.
                        rememberedValue3 = new ResetStateAction(this.$errorMsg, 1);
                        composer3.updateRememberedValue(rememberedValue3);
                    }
                    ComposeNodeFactory alertKt3 = (ComposeNodeFactory) rememberedValue3;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(alertKt3, null, false, null, null, null, null, null, null, (ThreeArgFunction) ComposableLambdaHolder.lambda1, composer3, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            default:
                Composer composer4 = (Composer) composerObj;
                int changedFlags4 = ((Number) flagsObj).intValue();
                if ((changedFlags4 & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-489357492, changedFlags4, -1, "com.welnozo.keep.bead.ui.my.MyTabScreen.<anonymous>.<anonymous> (MyTabScreen.kt:243)");
                    }
                    composer4.startReplaceGroup(-424294952);
                    Object rememberedValue4 = composer4.rememberedValue();
                    if (rememberedValue4 == Composer.Companion_2.getEmpty()) {
                        // The default branch uses ResetStateAction code 5 and
                        // ComposableLambdaHolder.lambda3, and it also catches any unexpected kind
                        // value.
                        rememberedValue4 = new ResetStateAction(this.$errorMsg, 5);
                        composer4.updateRememberedValue(rememberedValue4);
                    }
                    ComposeNodeFactory alertKt4 = (ComposeNodeFactory) rememberedValue4;
                    composer4.endReplaceGroup();
                    ButtonKt.TextButton(alertKt4, null, false, null, null, null, null, null, null, (ThreeArgFunction) ComposableLambdaHolder.lambda3, composer4, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
        }
        // Returns the Unit singleton whether a branch drew the button or skipped.
        return UnitValue.INSTANCE;
    }
}
