/*
 * Positive pixel size with value equality; hashCode is the pixel count itself, and toString prints
 * just the number, e.g. "48".
 */
package com.welnozo.keep.obfuscated;

public final class PixelSize extends SizeBound {
   public final int pixels;

   public PixelSize(int pixels) {
      this.pixels = pixels;
      // The field is set before the check, but a zero or negative count still throws; for example,
      // new PixelSize(0) fails.
      if (pixels <= 0) {
         throw new IllegalArgumentException("px must be > 0.");
      }
   }


   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         if (other instanceof PixelSize) {
            PixelSize pxSize = (PixelSize)other;
            if (this.pixels == pxSize.pixels) {
               return equal;
            }
         }

         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.pixels;
   }

   @Override
   public final String toString() {
      return String.valueOf(this.pixels);
   }
}
