/*
 * Hashable key pairing a Class with a nullable flag; two keys are equal only when both parts
 * match.
 */
package com.welnozo.keep.obfuscated;

public final class ClassKey {
   public final Class type;
   public final boolean nullable;

   public ClassKey(Class type, boolean nullable) {
      this.type = type;
      this.nullable = nullable;
   }

   @Override
   public final boolean equals(Object o) {
      boolean equal;
      if (o instanceof ClassKey) {
         ClassKey otherKey = (ClassKey)o;
         if (otherKey.type.equals(this.type) && otherKey.nullable == this.nullable) {
            equal = true;
            return equal;
         }
      }

      equal = false;
      return equal;
   }

   @Override
   public final int hashCode() {
      // Mixes the class hash and the flag with the factor 1000003, so keys that differ only in
      // nullable normally hash differently.
      return (1000003 ^ this.type.hashCode()) * 1000003 ^ Boolean.valueOf(this.nullable).hashCode();
   }
}
