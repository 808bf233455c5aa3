/*
 * Calls ArtworkPreviewKt.ArtworkPreviewThumbnail again each time invoke runs. It passes the
 * artwork, modifier, size, scale, label and defaults mask captured at construction, and the
 * Composer given as the first argument.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ArtworkPreviewThumbnailLambda extends yI implements py {
   public final Artwork artwork;
   public final Modifier modifier;
   public final int size;
   public final float scale;
   public final String label;
   public final int changedFlags;
   public final int defaults;

   public ArtworkPreviewThumbnailLambda(Artwork artwork, Modifier modifier, int size, float scale, String label, int changedFlags, int defaults) {
      super(2);
      this.artwork = artwork;
      this.modifier = modifier;
      this.size = size;
      this.scale = scale;
      this.label = label;
      this.changedFlags = changedFlags;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Number) changed).intValue();
      // The captured change flags get their lowest bit set before going through
      // updateChangedFlags, while the defaults mask is passed exactly as stored.
      ArtworkPreviewKt.ArtworkPreviewThumbnail(this.artwork, this.modifier, this.size, this.scale, this.label, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
      return W50.a;
   }
}
