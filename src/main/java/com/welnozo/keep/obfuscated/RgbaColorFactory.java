/*
 * Converts bead RGB values and packed ARGB ints into CodableColor, whose channels run from 0 to 1.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Color;

public final class RgbaColorFactory {
   @NonNull2
   public final StateChannel<CodableColor> serializer() {
      return CodableColorSerializer.INSTANCE;
   }

   public static CodableColor fromBeadColor(BrandColor beadColor) {
      Intrinsics.checkNotNullParameter(beadColor, "beadColor");
      RgbValue rgb;
      // Bead colors carry no alpha, so it is fixed at 1; a channel of 255 maps to 1.0.
      return new CodableColor((rgb = beadColor.rgb).red / 255.0F, rgb.green / 255.0F, rgb.blue / 255.0F, 1.0F);
   }

   public static CodableColor fromArgb(int argb) {
      return new CodableColor(Color.red(argb) / 255.0F, Color.green(argb) / 255.0F, Color.blue(argb) / 255.0F, Color.alpha(argb) / 255.0F);
   }
}
