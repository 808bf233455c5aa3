/*
 * Runs one load-more step on a BaseBindingAdapter when executed as a Runnable, so the step can be
 * handed to anything that takes a Runnable. The id given at construction picks the step.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.base.adapter.BaseBindingAdapter;

public final class DelayedTask implements Runnable {
  public final BaseBindingAdapter adapter;
  public final int taskId;

  public DelayedTask(BaseBindingAdapter adapter, int taskId) {
      this.taskId = taskId;
      this.adapter = adapter;
   }

   @Override
   public final void run() {
      // The task id selects which adapter action runs.
      switch (this.taskId) {
         case 0:
            BaseBindingAdapter.notifyStartLoadMore(this.adapter);
            return;
         case 1:
            BaseBindingAdapter.notifyLoadMoreRequested(this.adapter);
            return;
         case 2:
            BaseBindingAdapter.rescheduleAutoLoadMore(this.adapter);
            return;
         case 3:
            BaseBindingAdapter.startLoadMore(this.adapter);
            return;
         case 4:
            BaseBindingAdapter.postAutoLoadMoreCheck(this.adapter);
            return;
         // Ids 0 to 4 each map to one step; any other id, including 5 or a negative one, falls
         // through to checkAndAutoLoadMore.
         default:
            BaseBindingAdapter.checkAndAutoLoadMore(this.adapter);
            return;
      }
   }
}
