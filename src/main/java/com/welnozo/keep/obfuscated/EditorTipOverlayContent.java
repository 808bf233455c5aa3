/*
 * Draws the body of an editor tip overlay: a column holding a thin canvas strip placed by an arrow
 * x position, followed by the tip card. The constructor captures the anchor rectangle, a float
 * offset, the density, a right limit and the dismiss content. invoke derives the arrow position
 * from these on each composition and hands it to a remembered painter, so the painter is rebuilt
 * only when the position changes.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

public final class EditorTipOverlayContent extends LambdaBase implements SuspendFunction2 {
    public final Rect anchorRect;
    /**
     * Its value is subtracted from the anchor's center x before clamping.
     */
    public final FloatHolder arrowInfo;
    public final Density density;
    /**
     * Upper limit in pixels; 24dp, converted by density, is taken off it to form the clamp's top
     * bound.
     */
    public final float maxX;
    public final TipDismissCallback content;

    public EditorTipOverlayContent(Rect rect, FloatHolder floatHolder, Density density, float maxX, TipDismissCallback content) {
        super(2);
        this.anchorRect = rect;
        this.arrowInfo = floatHolder;
        this.density = density;
        this.maxX = maxX;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedFlags = ((Number) p2).intValue();
        // Skips only when the composer allows it and the masked bits equal 2: flags 2 or 6 mask to
        // 2 and may skip, while 3 masks to 3 and forces the body to run.
        if ((changedFlags & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-296567137, changedFlags, -1, "com.welnozo.keep.bead.ui.canvas.EditorBubbleTipOverlay.<anonymous> (EditorEntryTipOverlay.kt:85)");
            }
            Modifier.Companion companion = Modifier.Companion_2;
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), Alignment.Companion_2.getStart(), composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
            ComposeNodeFactory<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            // A node cannot be created or reused without an applier, so this check comes before
            // startReusableNode.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a fresh node comes from the factory; on recomposition the
            // existing node is reused and only updated below.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            SuspendFunction2 setCompositeKeyHash = ComposeNodeHelper.setPolicyAndLocals(nodeCompanion, nodeComposer, measurePolicy, nodeComposer, currentCompositionLocalMap);
            // The key hash is applied again only when inserting or when the node remembers a
            // different hash.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), compositeKeyHash)) {
                ComposeGroupHelper.applyCompositeKeyHash(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash);
            }
            Updater.set_impl_2(nodeComposer, columnModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Arrow position under the anchor, kept 24dp away from both edges
            float arrowX = CoroutineUtils.coerceIn(Offset.getX_impl(this.anchorRect.getCenter_F1C5BW0()) - this.arrowInfo.value, this.density.toPx_0680j_4(Dp.constructor_impl(24)), this.maxX - this.density.toPx_0680j_4(Dp.constructor_impl(24)));
            Modifier arrowModifier = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(292)), Dp.constructor_impl(8));
            composer.startReplaceGroup(-87368420);
            boolean changed = composer.changed(arrowX);
            Object rememberedValue = composer.rememberedValue();
            // The painter is rebuilt when arrowX differs from the last composition or nothing is
            // remembered yet, keeping one instance across unchanged recompositions.
            if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                rememberedValue = new GridPainterHolder(arrowX, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            CanvasKt.Canvas(arrowModifier, (Callback2) rememberedValue, composer, 6);
            EditorEntryTipOverlayKt.EditorEntryTipCard(this.content, composer, 0);
            // Closes the column node opened by startReusableNode; the canvas and the tip card
            // emitted before this are its children.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
