/*
 * Resume state for FlowMapper.emit: invokeSuspend stores the result, sets the sign bit of label to
 * mark a resume, and re-enters emit with this continuation.
 */
package com.welnozo.keep.obfuscated;

public final class EmitContinuation3 extends Continuation2 {
   public int label;
   public java.lang.Object result;
   public final FlowMapper owner;

   public EmitContinuation3(FlowMapper owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
