/*
 * Runs one of three deferred actions chosen by the wrapper value, each only when trigger is true.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

public final class ConditionalAction extends yI implements Yx {
   public final boolean trigger;
   public final Object target;
   // Selects which action invoke() runs.
   public final int wrapper;

   public ConditionalAction(int wrapper, boolean trigger, Object target) {
      super(0);
      this.wrapper = wrapper;
      this.trigger = trigger;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Wrapper 0 sets the target MutableState to true and 1 passes it to BeadCanvasUi.writeFlag
      // with true. Any other value, such as 2, invokes the target as a callback. In each case the
      // target must have the matching type, or the cast throws.
      switch(this.wrapper) {
      case 0:
         if (this.trigger) {
            Boolean value = true;
            ((MutableState) this.target).setValue(value);
         }
         break;
      case 1:
         if (this.trigger) {
            BeadCanvasUi.writeFlag((MutableState) this.target, true);
         }
         break;
      default:
         if (this.trigger) {
            ((Yx) this.target).invoke();
         }
      }

      return W50.a;
   }
}
