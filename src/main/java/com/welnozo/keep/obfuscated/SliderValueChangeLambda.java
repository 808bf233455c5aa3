/*
 * Handles a new slider value by giving haptic feedback, storing the value in a double state and
 * forwarding it to the current change callback.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.State;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

public final class SliderValueChangeLambda extends yI implements ay {
   public final MutableDoubleState sliderValue;
   public final HapticFeedback haptic;
   public final State onValueChange;

   public SliderValueChangeLambda(HapticFeedback haptic, MutableDoubleState sliderValue, State onValueChange) {
      super(1);
      this.haptic = haptic;
      this.sliderValue = sliderValue;
      this.onValueChange = onValueChange;
   }

   @Override
   public final Object invoke(Object value) {
      double newValue = ((Number) value).doubleValue();
      int feedbackType = HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI();
      this.haptic.performHapticFeedback_CdsT49E(feedbackType);
      // After the haptic and this state update, the callback is read from the State at call time,
      // so a callback swapped in after construction is the one that receives the value.
      this.sliderValue.setDoubleValue(newValue);
      ((ay) this.onValueChange.getValue()).invoke(newValue);
      return W50.a;
   }
}
