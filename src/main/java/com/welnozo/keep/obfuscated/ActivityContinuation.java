/*
 * Holds the suspended state of AdDisplayGate.showAdGated, which is the resume value, the label, a
 * callback and an activity. invokeSuspend sets label's top bit and re-enters showAdGated with null
 * arguments and this object as its continuation.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;

public final class ActivityContinuation extends Continuation2 {
   public Object result;
   public int label;
   public ComposeNodeFactory callback;
   public Activity activity;
   public final AdDisplayGate owner;

   public ActivityContinuation(AdDisplayGate owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.showAdGated(null, null, this);
   }
}
