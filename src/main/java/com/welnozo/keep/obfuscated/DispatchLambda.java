package com.welnozo.keep.obfuscated;

import android.util.Log;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * A no-argument callback whose behaviour depends on caseIndex. Each case casts the four Object
 * fields to different types, so every creator must pass them in the layout its case expects.
 * Case 4, the compare drag's cancel, stands here; the other cases stand in DispatchLambda.2.java.
 */
public final class DispatchLambda extends Lambda<Unit> implements Function0<Unit> {
   public final int caseIndex;
   public final Object session;
   public final Object handler;
   public final Object state;
   public final Object state1;

   /**
    * Parameter order is handler, state, session, state1, which is not the order the fields are
    * declared in.
    */
   public DispatchLambda(Object handler, Object state, Object session, Object state1, int caseIndex) {
      super(0);
      this.caseIndex = caseIndex;
      this.handler = handler;
      this.state = state;
      this.session = session;
      this.state1 = state1;
   }

   @Override
   public Unit invoke() {
      int index = this.caseIndex;
      Object handler = this.handler;
      Object state = this.state;
      Object session = this.session;
      Object state1 = this.state1;
      // Case 4 cancels a drag; the other cases (0 launches the import, 1 resets the draft, 2
      // snapshots and runs the pending callback, 3 reports missing permissions, 5 handles an item
      // tap, 6 launches a state reset, any other index handles a web-sync client message) stand
      // in DispatchLambda.2.java.
      if (index == 4) {
         // Logs both values to three decimals. It then clears the drag flag, zeroes
         // state1 and resets the split to the view-model value clamped to 0.08–0.92.
         String vmText = String.format("%.3f", Arrays.copyOf(new Object[]{((Number)((State)handler).getValue()).floatValue()}, 1));
         String dragText = String.format("%.3f", Arrays.copyOf(new Object[]{((MutableFloatState)state).getFloatValue()}, 1));
         String message = "dragCancel vm=" + vmText + " drag=" + dragText;
         Intrinsics.checkNotNullParameter(message, "message");
         Log.i("ImportPreview", "[Compare] " + message);
         ((MutableState)session).setValue(false);
         ((MutableFloatState)state1).setFloatValue(0.0F);
         ((MutableFloatState)state).setFloatValue(RangesKt.coerceIn(((Number)((State)handler).getValue()).floatValue(), 0.08F, 0.92F));
      }

      return Unit.INSTANCE;
   }
}
