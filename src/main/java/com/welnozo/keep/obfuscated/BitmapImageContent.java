/*
 * Compose content lambda for an AnimatedVisibility block. Given the visibility scope, composer and
 * change flags, it draws the held bitmap as an image, scaled with ContentScale.Fit into a box of
 * EmojiLabScreenKt.CardHeight, and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.layout.ContentScale;

public final class BitmapImageContent extends ComposeLambda implements TriFunction {
   public final Bitmap bitmap;


   public BitmapImageContent(Bitmap bitmap) {
      super(3);
      this.bitmap = bitmap;
   }

   @Override
   public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      AnimatedVisibilityScope scope = (AnimatedVisibilityScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Only the scope is null-checked; the composer and flag arguments are cast directly, so
      // wrong types fail with ClassCastException.
      Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
      // The trace start and end calls use the same check, so markers are emitted in pairs only
      // while tracing is on.
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1264331109, changed, -1, "com.welnozo.keep.bead.ui.emoji.PreviewSection.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EmojiLabScreen.kt:534)");
      }

      // The bitmap is wrapped as an ImageBitmap on every call. The string is the content
      // description, and size applies CardHeight to both width and height.
      ImageKt.Image_5h_nEew(AndroidImageBitmap_androidKt.asImageBitmap(this.bitmap), "合成结果", SizeKt.size_3ABfNKs(Modifier.Companion, EmojiLabScreenKt.CardHeight), null, ContentScale.Companion.getFit(), 0.0F, null, 0, composer, 25016, 232);
      if(ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return UnitValue.INSTANCE;
   }
}
