/*
 * Supplies two Compose content blocks selected by mode. Mode 0 draws a text button wired to the
 * AppViewModel held in owner, and any other mode builds the main activity screen for the
 * MainActivity held in owner. Both skip their body when the changed flags report no change and the
 * composer is skipping, and they bracket the body with trace events only while tracing is on. The
 * activity branch keeps its state and effect objects in replace groups so that they persist across
 * recompositions.
 */
package com.welnozo.keep.obfuscated;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;

import com.welnozo.keep.MainActivity;
import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class ComposeContentLambda extends LambdaBase implements SuspendFunction2 {
    public final int mode;
    /**
     * Either an AppViewModel or a MainActivity, depending on mode; the wrong type for the mode
     * fails with ClassCastException on invoke.
     */
    public final Object owner;

    public ComposeContentLambda(Object owner, int mode) {
        super(2);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        Number changed;
        switch (this.mode) {
            case 0:
                composer = (Composer) obj;
                changed = (Number) obj2;
                intValue = changed.intValue();
                // The body is skipped only when the changed flags masked with 11 equal 2 and the
                // composer reports that it is skipping; any other flag pattern recomposes it.
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-116167193, intValue, -1, "com.welnozo.keep.bead.ui.canvas.BeadCanvasScreen.<anonymous> (BeadCanvasScreen.kt:1545)");
                    }
                    // The click handler is an AppViewModelClickHandler built over the view model
                    // with 5 as its second argument; the button content comes from
                    // ComposableDefaults.content.
                    ButtonKt.TextButton(
                            new AppViewModelClickHandler((AppViewModel) this.owner, 5),
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            (ThreeArgFunction) ComposableDefaults.content,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            default:
                composer = (Composer) obj;
                changed = (Number) obj2;
                intValue = changed.intValue();
                if ((intValue & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(143370373, intValue, -1, "com.welnozo.keep.MainActivity.onCreate.<anonymous> (MainActivity.kt:32)");
                    }
                    composer.startReplaceGroup(293327656);
                    Object o1 = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // The long state is created with 0 only on first composition, when the slot
                    // holds the Empty marker. Later passes reuse it, so DoubleBackExit keeps
                    // reading the same state.
                    if (o1 == companion.getEmpty()) {
                        o1 = SnapshotLongStateKt.mutableLongStateOf(0L);
                        composer.updateRememberedValue(o1);
                    }
                    MutableLongState lastBackEventTimeNs = (MutableLongState) o1;
                    composer.endReplaceGroup();
                    final MainActivity activity = (MainActivity) this.owner;
                    AppState selectedTab = (AppState) activity.selectedTab.getValue();
                    // A null selectedTab falls back to the tab parsed from the activity's intent.
                    // selectedTab itself, possibly null, is still the effect key.
                    AppState initialTab = selectedTab == null ? MainActivity.parseSelectTab(activity.getIntent()) : selectedTab;
                    composer.startReplaceGroup(293333849);
                    // The effect object is rebuilt when selectedTab or the activity changes. The
                    // non-short-circuit or evaluates both changed calls, so each is recorded with
                    // the composer on every pass.
                    boolean tabChanged = composer.changed(selectedTab) | composer.changed(activity);
                    Object o = composer.rememberedValue();
                    if (tabChanged || o == companion.getEmpty()) {
                        o = new ClearSelectTabExtra(selectedTab, activity, null);
                        composer.updateRememberedValue(o);
                    }
                    final SuspendFunction2 clearExtraEffect = (SuspendFunction2) o;
                    composer.endReplaceGroup();
                    // LaunchedEffect restarts ClearSelectTabExtra whenever selectedTab changes,
                    // cancelling any run still in progress.
                    EffectsKt.LaunchedEffect(selectedTab, clearExtraEffect, composer, 64);
                    composer.startReplaceGroup(293340569);
                    final boolean activityChanged = composer.changed(activity);
                    Object o2 = composer.rememberedValue();
                    // The back callback is kept across passes and rebuilt only for a new activity.
                    // It shares the remembered lastBackEventTimeNs state, so values it stores
                    // persist across recompositions.
                    if (activityChanged || o2 == companion.getEmpty()) {
                        o2 = new DoubleBackExit(activity, lastBackEventTimeNs);
                        composer.updateRememberedValue(o2);
                    }
                    final ComposeNodeFactory onBack = (ComposeNodeFactory) o2;
                    composer.endReplaceGroup();
                    BackHandlerKt.BackHandler(false, onBack, composer, 0, 1);
                    // PerlerArtApp receives initialTab, so the intent is consulted only while no
                    // tab is selected.
                    AppUtils2.PerlerArtApp(initialTab, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}
