/*
 * Draws a collaboration tips section inside a column scope: a bold 15 sp heading, then a
 * start-aligned column with 10 dp between children. The column holds one row per tip, plus an
 * extra lock row while the user is in a room or busy. The three constructor values are captured
 * once and read on each invocation, which Compose makes with the scope, the composer and the
 * changed bits. The column node is emitted by hand: the measure policy and modifier are built
 * first, then the node is created or reused and its policy, locals, key hash and modifier are set,
 * and only then are the rows emitted.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;

/**
 * Invoked through TriFunction with three untyped arguments; super(3) records that arity.
 */
public final class CollabTipsPanel extends ComposeLambda implements TriFunction {
   /**
    * Each element must be a GradientPair whose icon is an ImageVector and whose label is a String,
    * or the casts in invoke throw ClassCastException.
    */
   public final List tips;
   public final boolean inRoom;
   public final boolean isBusy;

   public CollabTipsPanel(List tips, boolean inRoom, boolean isBusy) {
      super(3);
      this.tips = tips;
      this.inRoom = inRoom;
      this.isBusy = isBusy;
   }

   @Override
   public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      ColumnScope scope = (ColumnScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      Intrinsics.checkNotNullParameter(scope, "$this$CollabTipsPanel");
      // Skips the whole body when the masked changed bits equal 16 and the composer allows
      // skipping; for example changed 18 gives 18 & 81 = 16, so a skipping composer jumps to the
      // group end and nothing is redrawn.
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Tracing runs only while a Compose trace is active and is paired with traceEventEnd
         // below.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1050306844, changed, -1, "com.welnozo.keep.bead.collaboration.TipsSection.<anonymous> (CollaborationScreen.kt:691)");
         }

         TextKt.Text__4IGK_g("使用说明", null, ThemeColors.textColor, TextUnitKt.getSp(15), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
         Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy_0680j_4(androidx.compose.ui.unit.Dp.constructor_impl(10));
         Modifier.Companion modifierCompanion = Modifier.Companion_2;
         Alignment.Horizontal start = Alignment.Companion_2.getStart();
         // The measure policy fixes the 10 dp spacing and start alignment for the column node
         // emitted below.
         MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(spacing, start, composer, 6);
         int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
         Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
         // Reports an invalid applier before any node work when the composer has none.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         // During first composition a new node is created with the UI node constructor; on
         // recomposition the existing node at this position is reused instead.
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor_impl(composer);
         Function2 setKeyHash = ComposeNodeHelper.composeNode(nodeCompanion, updater, measurePolicy, updater, localMap);
         // The composite key hash is written only on insertion or when the remembered hash
         // differs, so it is not reset on every recomposition.
         if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
            ComposeGroupHelper.updateCompositeKeyHash(keyHash, updater, keyHash, setKeyHash);
         }

         Updater.set_impl_2(updater, modifier, nodeCompanion.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         // Tip rows sit in their own replace group, keyed apart from the lock row's group that
         // follows.
         composer.startReplaceGroup(-1313643049);
         List tipList = this.tips;
         int count = tipList.size();

         // Rows follow list order; an empty tips list emits no rows, while the heading and lock
         // row are unaffected.
         for(int index = 0; index < count; ++index) {
            GradientPair tip = (GradientPair)tipList.get(index);
            ComposeDialogs.TipRow(0, composer, (ImageVector)tip.icon, (String)tip.label);
         }

         composer.endReplaceGroup();
         composer.startReplaceGroup(-1313640378);
         // The lock row comes after all tips whenever either flag is true, and is passed changed
         // flags 48 instead of the 0 used for tip rows.
         if (this.inRoom || this.isBusy) {
            ComposeDialogs.TipRow(48, composer, LockKt.getLock(Icons.INSTANCE.getDefault()), "当前已在协作中，需先结束或离开房间才能切换「创建 / 加入」");
         }

         if (ComposeGroupHelper.shouldTraceEnd(composer)) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
