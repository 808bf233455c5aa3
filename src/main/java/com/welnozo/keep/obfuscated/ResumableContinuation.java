/*
 * Continuation for the suspending ResumableOwner.load. Its public fields keep load's locals, and
 * label keeps the step reached, so each resumption can pick up where the last suspension stopped.
 * invokeSuspend stores the incoming result, then re-enters load with this object and null
 * arguments.
 */
package com.welnozo.keep.obfuscated;

public final class ResumableContinuation extends Continuation2 {

   public ResumableOwner outer;
   public ImageOptions request;
   public ImageRequest scope;
   public Object payload;
   public Registry listener;
   public DataRepository repository;
   public ResourceDecoderFactory session;
   public int index;
   public Object result;
   public int label;
   public final ResumableOwner owner;


   public ResumableContinuation(ResumableOwner owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells the state machine that it is being resumed.
      this.label |= -2147483648;
      return this.owner.load(null, null, null, null, null, this);
   }
}
