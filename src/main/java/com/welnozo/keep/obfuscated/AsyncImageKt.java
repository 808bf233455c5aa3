/*
 * Loads an image request in Compose using the image loader from the LocalImageLoader composition
 * local, and fills in fixed defaults: state transform, centered alignment, default filter quality,
 * default model equality, alpha 1.0 and clipping on. It then delegates to AsyncImageKt2.AsyncImage
 * inside two nested replaceable groups, which close innermost first. The change flags are repacked
 * so that each 3-bit parameter slot lines up with the delegate's positions.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;

public abstract class AsyncImageKt {
    
   public static final void AsyncImage(ImageRequest model, String contentDescription, Modifier modifier, ContentScale contentScale, Composer composer, int changed) {
      composer.startReplaceableGroup(1451072229);
      StateTransform transform = StateTransform.DEFAULT;
      Alignment center = Alignment.Companion_2.getCenter();
      int filterQuality = DrawScope.Companion_2.getDefaultFilterQuality_f_v9h1I();
      ModelEquality modelEquality = GeneralUtils.defaultModelEquality;
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1451072229, changed, 0, "coil.compose.AsyncImage (SingletonAsyncImage.kt:161)");
      }
      ImageLoader imageLoader = ImageLoaderProviders.current(ImageLoaderLocals.LocalImageLoader, composer);
      // Move the caller's change flags into the parameter slots of the full overload.
      int shifted = changed << 3;
      // Shifting by 3 moves each slot up one position. For example, changed 0x100 gives shifted
      // 0x800, which mask 0x1c00 keeps, so innerChanged is 0x800 | 0x208 = 0xA08.
      int innerChanged = changed & 0x70 | 0x208 | shifted & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | shifted & 0x380000
            | shifted & 0x1c00000 | shifted & 0xe000000 | shifted & 0x70000000;
      // Bits 28-30 of the caller's flags drop to bits 1-3 of a second flags word.
      int innerChanged1 = changed >> 27 & 0xe;
      composer.startReplaceableGroup(2032051394);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(2032051394, innerChanged, innerChanged1, "coil.compose.AsyncImage (AsyncImage.kt:157)");
      }
      TripleKey state = new TripleKey(model, modelEquality, imageLoader);
      // Shifting down by 3 undoes the move: 0xA08 >> 3 is 0x141, and mask 0x380 keeps 0x100, the
      // caller's original bit. The bits held in innerChanged1 return to bits 28-30.
      int forwarded = innerChanged >> 3;
      AsyncImageKt2.AsyncImage(state, contentDescription, modifier, transform, null, center, contentScale, 1.0F, null, filterQuality, true, composer,
            innerChanged & 0x70 | forwarded & 0x380 | forwarded & 0x1c00 | forwarded & 0xe000 | forwarded & 0x70000
            | forwarded & 0x380000 | forwarded & 0x1c00000 | forwarded & 0xe000000 | innerChanged1 << 27 & 0x70000000, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
      composer.endReplaceableGroup();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
      composer.endReplaceableGroup();
   }
}
