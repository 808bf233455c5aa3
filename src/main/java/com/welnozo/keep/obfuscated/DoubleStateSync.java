package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableState;

public final class DoubleStateSync extends LambdaBase implements ComposeNodeFactory {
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
   public Object invoke() {
      // Pushes target into value only while enabled is false, and skips the write when the two are
      // already equal. A NaN target never compares equal, so it is rewritten each time.
      if (!(Boolean)(enabled.getValue())) {
         MutableDoubleState state = this.value;
         double current = state.getDoubleValue();
         double target = this.target;
         if (current != target) {
            state.setDoubleValue(target);
         }
      }

      return UnitValue.INSTANCE;
   }

}
