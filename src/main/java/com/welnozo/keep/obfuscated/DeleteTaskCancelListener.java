/*
 * Finishes the captured DownloadTaskDeleteActivity when the dialog this listener is set on is
 * cancelled, whichever dialog that is.
 */
package com.welnozo.keep.obfuscated;

import android.content.DialogInterface;

import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public final class DeleteTaskCancelListener implements DialogInterface.OnCancelListener {
   public final DownloadTaskDeleteActivity activity;

   public DeleteTaskCancelListener(DownloadTaskDeleteActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      activity.finish();
   }
}
