/*
 * Holds a value computed on first use without any locking. The first getValue runs the
 * initializer, caches its result and drops the initializer.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;

public final class UnsafeLazy implements ValueHolder2, Serializable {
   public Object value = ArtworkMediaHelper.UNINITIALIZED;
   public LambdaBase initializer;

   public Object getValue() {
      // An UNINITIALIZED sentinel, not null, marks the empty state, so a null result is cached
      // too.
      if (this.value == ArtworkMediaHelper.UNINITIALIZED) {
         LambdaBase init = this.initializer;
         DF.f(init);
         this.value = ((ComposeNodeFactory)init).invoke();
         this.initializer = null;
      }

      return this.value;
   }

   public String toString() {
      // Reports the value only if it is already set, so it never runs the initializer.
      return this.value != ArtworkMediaHelper.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }
}
