/*
 * Immutable value of three int color channels, with equality, hashing and text built from all
 * three.
 */
package com.welnozo.keep.obfuscated;

public final class RgbColor {
   /**
    * Channels are stored exactly as given, and no range such as 0 to 255 is checked.
    */
   public final int red;
   public final int green;
   public final int blue;

   public RgbColor(int red, int green, int blue) {
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RgbColor)) {
         return false;
      } else {
         RgbColor color = (RgbColor)other;
         if (this.red != color.red) {
            return false;
         } else if (this.green != color.green) {
            return false;
         } else {
            return this.blue == color.blue;
         }
      }
   }

   public int hashCode() {
      // The hash is (red*31 + green)*31 + blue. For example, RGB(1,2,3) gives (31+2)*31+3 = 1026.
      int hash = Integer.hashCode(this.red) * 31;
      int combined = (hash + Integer.hashCode(this.green)) * 31;
      return Integer.hashCode(this.blue) + combined;
   }

   public String toString() {
      return new StringBuilder("RGB(r=").append(this.red).append(", g=").append(this.green).append(", b=").append(this.blue).append(")").toString();
   }
}
