/*
 * Collects two ValueState flows together by handing them, the transform wrapped in a
 * PressGestureHandler, and the downstream collector to a ParallelCollectJob run through
 * runParallelCollect.
 */
package com.welnozo.keep.obfuscated;

/**
 * Combines two flows using a transform function.
 */
public final class CombinedFlow implements Flow {

   public final ValueState first;
   public final ValueState second;
   public final TransformFunction transform;

   public CombinedFlow(ValueState first, ValueState second, TransformFunction transform) {
      this.first = first;
      this.second = second;
      this.transform = transform;
   }

   @Override
   public final Object collect(ValueCollector collector, Continuation $completion) {
      Flow[] flows = new Flow[]{this.first, this.second};
      Object result = CoroutineUtils.runParallelCollect(new ParallelCollectJob(flows, new PressGestureHandler(this.transform, (Continuation)null), collector, (Continuation)null), $completion);
      // The suspended marker passes through so the caller suspends; any other result completes
      // with Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }
}
