/*
 * Runs one of nine unrelated tasks chosen by kind, casting payload to whatever type that branch
 * expects. The tasks are draining a reference queue, showing a dialog toast on a found activity
 * with retries, resuming a download, writing collected identifier regions to a content provider,
 * and forwarding to queued-item, dispatcher, client-request and status hosts. A kind paired with a
 * payload of another type fails at the cast with ClassCastException.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import com.byazt.juy.Downloader;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskRunner2 implements Runnable {
    public final int kind;
    public final Object payload;

    public TaskRunner2(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Stores only the listener as payload with kind 9, and host is not kept.
     */
    public TaskRunner2(RunnerHost host, RunnerListener listener) {
        this.kind = 9;
        this.payload = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ComponentBuilder factory = (ComponentBuilder) this.payload;
                factory.getClass();
                // Blocks on the queue forever, handing every cleared reference back to the builder.
                while (true) {
                    try {
                        // remove blocks until a reference is enqueued. The builder's factory field
                        // is the queue being drained.
                        TrackedReference reference = (TrackedReference) ((ReferenceQueue) factory.factory).remove();
                        // Each cleared reference is handed to the builder one at a time on this
                        // thread.
                        factory.onReferenceCleared(reference);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 1: {
                // With no records on the stack at all, nothing is shown and no retry is posted.
                if (!ActivityStack.records.isEmpty()) {
                    ActivityRecord activityRecord = ActivityStack.find(ActivityQueries.DEFAULT);
                    if (activityRecord != null) {
                        ToastWrapper wrapper = (ToastWrapper) this.payload;
                        wrapper.getClass();
                        Activity activity = activityRecord.activity;
                        DF.i("show dialog toast:" + activity, "msg");
                        AtomicInteger atomicInteger2 = IdGenerator2.counter;
                        try {
                            // The dialog is stored in wrapper.view before it is shown.
                            Dialog dialog = wrapper.createDialog(activity);
                            wrapper.view = dialog;
                            dialog.show();
                            long duration = wrapper.style.gravity.duration;
                            // A duration of 0 posts nothing. Any other value posts TaskRunner3
                            // kind 10 for this wrapper after that many milliseconds.
                            if (duration != 0L) {
                                ToastUtils.handler.postDelayed(new TaskRunner3(wrapper, 10), duration);
                            }
                            LambdaDispatcher callback = new LambdaDispatcher(wrapper, 4);
                            // Registers a LambdaDispatcher kind 4 for the wrapper on the found
                            // activity's callbacks.
                            activityRecord.callbacks.add(callback);
                        } catch (Throwable th) {
                            // Any failure while creating, showing or scheduling is passed to t80.f
                            // instead of propagating.
                            t80.f(th);
                        }
                    } else {
                        // No matching activity yet: try again shortly.
                        AtomicInteger atomicInteger = IdGenerator2.counter;
                        // Reposts this same runnable after 250 ms, so retries continue while
                        // records exist but none matches the query.
                        ToastUtils.handler.postDelayed(this, 250L);
                    }
                }
                return;
            }
            case 2: {
                DeleteTaskDialogListener listener = (DeleteTaskDialogListener) this.payload;
                // Resumes the download whose id is the listener task's, through the Downloader
                // instance for the listener's context.
                Downloader.getInstance(listener.context).resume(listener.task.getId());
                return;
            }
            case 3: {
                // Acts only when the twelve oaid, vaid and aaid region values add up to more than
                // 0. After the reset below, the sum is 0, so a repeat run does nothing until new
                // values are stored.
                if (ArtworkMediaHelper.oaidX + ArtworkMediaHelper.oaidY + ArtworkMediaHelper.oaidW + ArtworkMediaHelper.oaidH + ArtworkMediaHelper.vaidX + ArtworkMediaHelper.vaidY + ArtworkMediaHelper.vaidW + ArtworkMediaHelper.vaidH + ArtworkMediaHelper.aaidX + ArtworkMediaHelper.aaidY + ArtworkMediaHelper.aaidW + ArtworkMediaHelper.aaidH > 0) {
                    // A single ContentValues row carries three strings, each formatted by
                    // formatRegion from the payload and that identifier's x, y, w and h.
                    ContentValues[] result = {new ContentValues()};
                    result[0].put("oaid", ArtworkMediaHelper.formatRegion((ArtworkMediaHelper) this.payload, ArtworkMediaHelper.oaidX, ArtworkMediaHelper.oaidY, ArtworkMediaHelper.oaidW, ArtworkMediaHelper.oaidH));
                    result[0].put("vaid", ArtworkMediaHelper.formatRegion((ArtworkMediaHelper) this.payload, ArtworkMediaHelper.vaidX, ArtworkMediaHelper.vaidY, ArtworkMediaHelper.vaidW, ArtworkMediaHelper.vaidH));
                    result[0].put("aaid", ArtworkMediaHelper.formatRegion((ArtworkMediaHelper) this.payload, ArtworkMediaHelper.aaidX, ArtworkMediaHelper.aaidY, ArtworkMediaHelper.aaidW, ArtworkMediaHelper.aaidH));
                    IdentifierDbHelper dbHelper = ArtworkMediaHelper.sharedHelper;
                    dbHelper.getClass();
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    if (uri != null) {
                        try {
                            // The row count returned by bulkInsert is logged. Any exception is
                            // logged as an error and swallowed.
                            Log.d("VMS_SDK_DB", "insert:" + dbHelper.context.getContentResolver().bulkInsert(uri, result));
                        } catch (Exception e) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }
                    // All twelve counters are zeroed after the attempt, whether the insert
                    // succeeded or failed.
                    ArtworkMediaHelper.aaidY = 0;
                    ArtworkMediaHelper.aaidX = 0;
                    ArtworkMediaHelper.vaidY = 0;
                    ArtworkMediaHelper.vaidX = 0;
                    ArtworkMediaHelper.oaidY = 0;
                    ArtworkMediaHelper.oaidX = 0;
                    ArtworkMediaHelper.aaidH = 0;
                    ArtworkMediaHelper.aaidW = 0;
                    ArtworkMediaHelper.vaidH = 0;
                    ArtworkMediaHelper.vaidW = 0;
                    ArtworkMediaHelper.oaidH = 0;
                    ArtworkMediaHelper.oaidW = 0;
                    return;
                }
                return;
            }
            case 4: {
                QueuedItem holder = (QueuedItem) this.payload;
                // Hands the queued item to its own target.
                holder.target.process(holder);
                return;
            }
            case 5: {
                DispatcherHost host = (DispatcherHost) this.payload;
                // Posts a ListCallback kind 18 for the host onto the host's dispatcher.
                host.dispatcher.dispatch(new ListCallback(host, 18));
                return;
            }
            case 6:
                ((ClientRequest) this.payload).execute();
                return;
            case 7: {
                Feature client = ((ClientRequest) ((TypedWrapper) this.payload).payload).feature;
                // The message starts with the feature's runtime class name and ends with "
                // disconnecting because it was signed out.".
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 8:
                ((StatusHost) this.payload).events.deliver(new ConnectionStatus(4));
                return;
            default:
                throw null;
        }
    }
}
