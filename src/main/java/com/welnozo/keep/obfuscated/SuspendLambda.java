/*
 * Abstract suspend-lambda base that keeps the arity given at construction for getArity, and picks
 * its string form by whether a completion is set.
 */
package com.welnozo.keep.obfuscated;

public abstract class SuspendLambda extends Vk implements zy, I20 {
   private final int arity;

   public SuspendLambda(int arity, Sk completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   @Override
   @aP
   public String toString() {
      String text;
      if (this.getCompletion() == null) {
         text = rV.a(this);
         DF.h(text, "renderLambdaToString(...)");
      } else {
         text = super.toString();
      }

      return text;
   }
}
