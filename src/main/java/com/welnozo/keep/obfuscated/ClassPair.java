/*
 * Immutable triple of a key class, a value class and their codec, each set once by the
 * constructor.
 */
package com.welnozo.keep.obfuscated;

public final class ClassPair {
   public final Class keyClass;
   public final Codec codec;
   public final Class valueClass;

   public ClassPair(Class keyClass, Class valueClass, Codec codec) {
      this.keyClass = keyClass;
      this.valueClass = valueClass;
      this.codec = codec;
   }
}
