/*
 * Base for suspend lambdas whose arity is fixed at construction and reported by getArity. toString
 * renders the lambda itself through LambdaRenderer when it has no completion continuation, and
 * otherwise falls back to the inherited rendering.
 */
package com.welnozo.keep.obfuscated;

public abstract class ArityLambda extends ContinuationBase implements ArityFunction, SuspendMarker {
   private final int arity;

   public ArityLambda(int arity, Continuation completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   @Override
   @NotNull
   public String toString() {
      String rendered;
      if (this.getCompletion() == null) {
         rendered = LambdaRenderer.renderLambdaToString(this);
         Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
      } else {
         rendered = super.toString();
      }

      return rendered;
   }
}
