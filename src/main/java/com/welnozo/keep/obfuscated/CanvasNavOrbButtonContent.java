/*
 * Composable body that builds a Box-style layout node whose alpha depends on enabled, then runs
 * the captured content inside it. invoke follows the Compose node protocol in a fixed order: start
 * a reusable node, create or reuse it, write the measure policy, locals, composite key hash and
 * modifier through the updater, run the content, then end the node. The enabled flag and the
 * content lambda are set once at construction and only read afterwards.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

public final class CanvasNavOrbButtonContent
        extends LambdaBase
        implements SuspendFunction2 {
    public final boolean enabled;
    public final ComposableLambda content;

    public CanvasNavOrbButtonContent(boolean z, ComposableLambda content) {
        super(2);
        this.enabled = z;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips the whole group when the changed mask reports no parameter change and the composer
        // permits skipping, so the content keeps what it emitted last time.
        if ((changed & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace markers are emitted only while a composition trace is active, and the end
            // marker below repeats the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -595981310,
                        changed,
                        -1,
                        "com.welnozo.keep.bead.ui.canvas.CanvasNavOrbButton.<anonymous>.<anonymous> (CanvasEditorChrome.kt:257)"
                );
            }
            // 禁用时半透明
            Modifier modifier = AlphaKt.alpha(Modifier.Companion_2, enabled ? 1.0F : 0.45F);
            // Top-start alignment, with false for propagateMinConstraints so children are measured
            // with their own minimum constraints.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                    Alignment.Companion_2.getTopStart(),
                    false
            );
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap compositionMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
            ComposeNodeFactory<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            // With no applier there is nowhere to attach the node, so invalidApplier is reached
            // before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new node is built from the constructor; on recomposition the
            // existing node is reused instead.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            SuspendFunction2 setCompositeKeyHash = ComposeNodeHelpers.setPolicyAndLocals(
                    nodeCompanion,
                    updater,
                    measurePolicy,
                    updater,
                    compositionMap
            );
            // The key hash is written only on insert or when the remembered value differs, which
            // avoids a node update on every recomposition.
            if (updater.getInserting() || !Checks.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                ComposeRecomposeHelper.applyCompositeKeyHash(
                        compositeKeyHash,
                        updater,
                        compositeKeyHash,
                        setCompositeKeyHash
                );
            }
            Updater.set_impl_2(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Content runs between startReusableNode and endNode, so whatever it emits becomes a
            // child of this node; 0 is passed as its changed mask.
            content.invoke(composer, Integer.valueOf(0));
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
