/*
 * Builds a Compose column holding two text buttons and emits it into the current composition. When
 * the caller's change flags show nothing changed and the composer can skip, it jumps to the group
 * end and emits nothing. Otherwise it starts a layout node, either created or reused, and writes
 * the column measure policy, composition locals, key hash and modifier into it. It then emits both
 * buttons as the column's children and closes the node. The three constructor values are captured
 * once and only passed on to the first button's click handler; the second handler receives only
 * the view model.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

/**
 * Two-argument lambda that receives the Composer and an int of change flags, and always returns
 * Unit.
 */
public final class BeadCanvasScreenContent extends ComposeLambda implements Function2 {
    /**
     * Passed unchanged to the first button's TabClickHandler, together with uiState and viewModel.
     */
    public final ActionSheet navigation;
    public final ImportedEvent uiState;
    public final AppViewModel viewModel;

    public BeadCanvasScreenContent(ActionSheet action, ImportedEvent event, AppViewModel model) {
        super(2);
        this.navigation = action;
        this.uiState = event;
        this.viewModel = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // With a flag pattern of 2 and a composer that can skip, the last emitted content is kept
        // as it is, so nothing below runs.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls are paired: traceEventStart here and traceEventEnd after endNode, and
            // both run only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-562731313, intValue, -1, "com.welnozo.keep.bead.ui.canvas.BeadCanvasScreen.<anonymous>.<anonymous>.<anonymous> (BeadCanvasScreen.kt:1455)");
            }
            Modifier.Companion companion = Modifier.Companion_2;
            // Children are stacked from the top and aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composer, 0);
            // The key hash, composition locals and materialized modifier are read before the node
            // starts, so they belong to the enclosing scope.
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion_2;
            Function0<ComposeUiNode> constructor = companion2.getConstructor();
            // A missing applier is reported through invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition (inserting) a new node is built from the ComposeUiNode
            // constructor; on recomposition the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            // The helper applies the measure policy and locals, then returns the setter used below
            // for the key hash.
            Function2 setKeyHash = ComposeNodeHelper.applyMeasurePolicy(companion2, updater, columnMeasurePolicy, updater, currentCompositionLocalMap);
            // The key hash is rewritten only on insert or when the remembered value differs, which
            // avoids redundant node updates on recomposition.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
                ComposeGroupHelper.setCompositeKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setKeyHash);
            }
            // The modifier is set after the policy and key hash, and before any children are
            // emitted.
            Updater.set_impl_2(updater, materializeModifier, companion2.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // The first button's content comes from ComposableDefaults.firstButtonContent; its
            // handler is built with index 1 and all three captured values.
            ButtonKt.TextButton(new TabClickHandler(this.navigation, this.uiState, 1, this.viewModel), null, false, null, null, null, null, null, null, (Function3) ComposableDefaults.firstButtonContent, composer, 805306368, 510);
            // The second button's handler takes only the view model and index 3.
            ButtonKt.TextButton(new AppViewModelClickHandler(this.viewModel, 3), null, false, null, null, null, null, null, null, (Function3) ComposableDefaults.secondButtonContent, composer, 805306368, 510);
            // endNode must match startReusableNode above, or the composer's node stack is left
            // unbalanced.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
