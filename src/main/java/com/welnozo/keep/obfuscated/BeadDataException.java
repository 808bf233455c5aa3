/*
 * An exception carrying a message, extending UnknownFieldException. The one-argument constructor
 * rejects a null message, while the two-argument form ignores its int and skips that check.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class BeadDataException extends UnknownFieldException {
   public BeadDataException(String message) {
      super(message);
      Intrinsics.checkNotNullParameter(message, "message");
   }

   public BeadDataException(String message, int variant) {
      super(message);
   }
}
