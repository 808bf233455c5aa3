/*
 * Value holder for a pattern preview: id, title, brand, grid size, a cell matrix and a palette.
 * Its equals, hashCode and toString are value-based over every field.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class HomePatternPreview {
   public final String id;
   public final String title;
   /**
    * Not null-checked, but hashCode calls brand.hashCode, so a null brand makes hashCode throw.
    */
   public final BeadBrand brand;
   public final int gridWidth;
   public final int gridHeight;
   public final int[][] matrix;
   /**
    * Not null-checked either, though equals and hashCode both call methods on it.
    */
   public final ArrayList palette;

   public HomePatternPreview(String id, String title, BeadBrand brand, int gridWidth, int gridHeight, int[][] matrix, ArrayList palette) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(title, "title");
      this.id = id;
      this.title = title;
      this.brand = brand;
      this.gridWidth = gridWidth;
      this.gridHeight = gridHeight;
      this.matrix = matrix;
      this.palette = palette;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }else if (!(other instanceof HomePatternPreview)) {
         return false;
      } else {
         HomePatternPreview otherObj = (HomePatternPreview)other;
         // The matrix needs Arrays.deepEquals because equals on an int[][] compares identity;
         // brand is compared by reference.
         if (!Intrinsics.areEqual(this.id, otherObj.id)
                 || !Intrinsics.areEqual(this.title, otherObj.title)
                 || this.brand != otherObj.brand
                 || this.gridWidth != otherObj.gridWidth
                 || this.gridHeight != otherObj.gridHeight
                 || !Arrays.deepEquals(this.matrix, otherObj.matrix)) {
             return false;
         }else if(!this.palette.equals(otherObj.palette)){
             return false;
         }else{
             return true;
         }
      }


   }

   @Override
   public int hashCode() {
      // Folds id, title, brand, gridWidth and gridHeight with factor 31, multiplies by 31, adds
      // the deep matrix hash, multiplies by 31 again, and finally adds the palette hash. Equal
      // objects therefore get equal hashes, matching equals.
      return this.palette.hashCode()
              + (Arrays.deepHashCode(this.matrix)
              + ((((this.id.hashCode() * 31 + this.title.hashCode()) * 31 + this.brand.hashCode()) * 31 + this.gridWidth) * 31 + this.gridHeight) * 31) * 31;
   }

   @Override
   public String toString() {
      // Arrays.toString on the outer array prints each row as an array reference string such as
      // [I@..., not as its numbers.
      String matrixStr =Arrays.toString(this.matrix);
      StringBuilder builder = new StringBuilder();
      builder.append( "HomePatternPreview(id=");
      builder.append( this.id);
      builder.append( ", title=");
      builder.append( this.title);
      builder.append( ", brand=");
      builder.append( this.brand);
      builder.append( ", gridWidth=");
      builder.append( this.gridWidth);
      builder.append( ", gridHeight=");
      builder.append(this.gridHeight).append(", matrix=").append(matrixStr).append(", palette=");
      builder.append( this.palette);
      builder.append( ")");
      return builder.toString();
   }
}
