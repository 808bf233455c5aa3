/*
 * Jetpack Compose function that draws a toolbar icon of a given type and color on a Canvas. It
 * first records in a bitmask which arguments changed, and it skips the body when all of them are
 * known to be unchanged. Otherwise it reuses a remembered StatusIconDrawer as the draw callback,
 * building a new one only when the icon type or color changed. It then registers a
 * ToolbarIconUpdate so the runtime can re-run the call with the same arguments.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

public abstract class CanvasToolbarIconsKt {
   public static final void CanvasToolbarIcon(WebSyncIcon iconType, long color, Modifier modifier, float size, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(-1749898384);
      int dirty = changed;
      // Each parameter owns a slot in changed: iconType uses mask 14 (4 changed, 2 same), color
      // uses 112 (32 or 16) and modifier uses 896 (256 or 128). A zero slot means the caller did
      // not know, so the composer is asked to compare.
      if ((changed & 14) == 0) {
         if (restartComposer.changed(iconType)) {
            dirty = changed | 4;
         } else {
            dirty = changed | 2;
         }
      }

      int dirtyColor = dirty;
      // Bit 2 of defaults means color was not passed. Its slot is then marked 48, which never
      // matches the changed test below, and the default color is substituted before drawing.
      if ((defaults & 2) != 0) {
         dirtyColor = dirty | 48;
      } else if ((changed & 112) == 0) {
         if (restartComposer.changed(color)) {
            dirtyColor = dirty | 32;
         } else {
            dirtyColor = dirty | 16;
         }
      }

      dirty = dirtyColor;
      if ((changed & 896) == 0) {
         if (restartComposer.changed(modifier)) {
            dirty = dirtyColor | 256;
         } else {
            dirty = dirtyColor | 128;
         }
      }

      // Masking with 731 drops each slot's changed bit. The result is 146 (2 + 16 + 128) only when
      // every slot holds its unchanged bit and no other masked bit is set, and only in that case
      // may the composer skip the body.
      if ((dirty & 731) != 146 || !restartComposer.getSkipping()) {
         if ((defaults & 2) != 0) {
            color = AppColors.DEFAULT;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1749898384, dirty, -1, "com.welnozo.keep.bead.ui.canvas.CanvasToolbarIcon (CanvasToolbarIcons.kt:90)");
         }

         restartComposer.startReplaceGroup(-436926481);
         boolean colorChanged;
         // Only 32 alone in the color slot counts as changed; a default-marked 48 does not.
         if ((dirty & 112) == 32) {
            colorChanged = true;
         } else {
            colorChanged = false;
         }

         boolean invalid;
         if ((dirty & 14) == 4) {
            invalid = true;
         } else {
            invalid = false;
         }

         invalid |= colorChanged;
         Object remembered = restartComposer.rememberedValue();
         // A new drawer is built on first composition (empty slot) or when iconType or color
         // changed. Otherwise the stored drawer is reused, so Canvas keeps receiving the same
         // callback instance.
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new StatusIconDrawer(color, iconType);
            restartComposer.updateRememberedValue(remembered);
         }

         Function1 onDraw = (Function1) remembered;
         restartComposer.endReplaceGroup();
         // Shifting right by 6 moves the modifier's slot (mask 896) into the first slot (mask 14)
         // of Canvas, whose first argument is the modifier.
         CanvasKt.Canvas(modifier, onDraw, restartComposer, dirty >> 6 & 14);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         size = 22.0F;
      } else {
         restartComposer.skipToGroupEnd();
      }

      // A non-null scope means this call can be recomposed. The lambda captures the arguments,
      // including the substituted default color, so a restart repeats the call.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ToolbarIconUpdate(iconType, color, modifier, size, changed, defaults));
      }

   }
}
