/*
 * Callback that pushes a fixed target into a MutableDoubleState unless a boolean MutableState
 * holds true.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DoubleStateSync extends Lambda<Unit> implements Function0<Unit> {
   public final double target;
   public final MutableState enabled;
   public final MutableDoubleState value;

   public DoubleStateSync(double target, MutableState enabled, MutableDoubleState value) {
      super(0);
      this.target = target;
      this.enabled = enabled;
      this.value = value;
   }

   @Override
   public Unit invoke() {
      // enabled must hold a non-null Boolean, or the unboxing throws; while it holds true, the
      // call changes nothing.
      if (!(Boolean)(enabled.getValue())) {
         MutableDoubleState state = this.value;
         double current = state.getDoubleValue();
         double target = this.target;
         // Writes only when the value differs; for example, current 2.0 with target 2.0 leaves the
         // state untouched. A NaN target never compares equal, so it is written again on every
         // call.
         if (current != target) {
            state.setDoubleValue(target);
         }
      }

      return Unit.INSTANCE;
   }

}
