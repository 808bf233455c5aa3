/*
 * Keeps the resume value, label and current Iterator for DimensionUtils.iterateSuspending.
 * invokeSuspend sets label's top bit and calls it again with null and itself.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public final class IteratorContinuation extends Continuation2 {
   public Object result;
   public int label;
   public Iterator iterator;

   public IteratorContinuation(Sk completion) {
      super(completion);
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return DimensionUtils.iterateSuspending(null, this);
   }
}
