/*
 * Click handler for a dialog raised from DownloadTaskDeleteActivity: mode and deleteFile, fixed at
 * construction, pick the action, and every path ends by finishing the activity. The clicked button
 * is not consulted.
 */
package com.welnozo.keep.obfuscated;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.byazt.juy.Downloader;
import com.byazt.yon.DownloadInfo;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;

public final class DeleteTaskDialogListener implements DialogInterface.OnClickListener {

    public final int requestCode;
    public final DownloadTaskDeleteActivity activity;
    public final boolean deleteFile;
    public final int mode;
    public final DownloadInfo info;

    public DeleteTaskDialogListener(DownloadTaskDeleteActivity activity,
                                    boolean deleteFile, DownloadInfo info, int requestCode, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.deleteFile = deleteFile;
        this.info = info;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 acts only when deleteFile is set, while every other mode acts in both cases and
        // takes a different route for each.
        switch (mode) {
            case 0: {
                if (deleteFile) {
                    DownloadTaskDeleteActivity.a(activity, info, requestCode);
                }
                activity.finish();
                return;
            }
            default: {
                DownloadInfo downloadInfo = info;
                if (deleteFile) {
                    // With deleteFile set, the task is switched to Wi‑Fi only and paused by its
                    // id, and a TaskRunner2 built with this listener runs on the main thread 100
                    // ms later, after finish below has already been called.
                    downloadInfo.setOnlyWifi(true);
                    Downloader.getInstance(activity).pause(downloadInfo.getId());
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new TaskRunner2(this, 2), 100L);
                } else {
                    DownloadTaskDeleteActivity.a(activity, downloadInfo, requestCode);
                }
                activity.finish();
                return;
            }
        }
    }
}
