/*
 * Cold flow that emits StartSignal.START once per collect. When emit suspends it returns the
 * suspension marker, and otherwise Unit.
 */
package com.welnozo.keep.obfuscated;

public final class StartEmittingFlow implements Flow {

   @Override
   public Object collect(FlowCollector2 collector, Continuation continuation) {
      Object outcome = collector.emit(StartSignal.START, continuation);
      return outcome == CoroutineSingletons.COROUTINE_SUSPENDED?outcome:UnitValue.INSTANCE;
   }
}
