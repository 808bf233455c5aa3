/*
 * Saves the resume value and label of a suspended FlowMapper.emit call. invokeSuspend sets label's
 * top bit and re-enters emit with a null value and itself.
 */
package com.welnozo.keep.obfuscated;

public final class EmitContinuation6 extends Continuation2 {
   public Object result;
   public int label;
   public final FlowMapper flow;

   public EmitContinuation6(FlowMapper flow, Sk completion) {
      super(completion);
      this.flow = flow;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
