/*
 * Singleton CacheKey2 whose updateDigest adds no bytes, leaving any digest unchanged; toString
 * returns a fixed name.
 */
package com.welnozo.keep.obfuscated;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey2 {
   public static final EmptySignature INSTANCE = new EmptySignature();

   @Override
   public final void updateDigest(MessageDigest digest) {
   }

   @Override
   public final String toString() {
      return "EmptySignature";
   }
}
