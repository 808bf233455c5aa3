/*
 * Turns the outcome of an OSS list-objects request into one three-argument callback. On success it
 * gathers each object summary's key and passes true with the keys; on failure it passes false, an
 * empty list and the cause. A null callback drops both outcomes.
 */
package com.welnozo.keep.obfuscated;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Completion of OssDownloader.listObjects: hands the optional callback (true, object keys, null),
 * or (false, empty list, cause) on failure.
 */
public final class ListCallback implements OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> {
    public final Function3<Boolean, List<String>, Throwable, Unit> callback;
    // Dispatcher id of the decompiled lambda (13 = list); kept for the callers.
    public final int kind;

    public ListCallback(Function3<Boolean, List<String>, Throwable, Unit> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
        // Keys keep the order of the result's summaries. An empty listing gives an empty list that
        // is still reported as success.
        List<String> keys = new ArrayList<>();
        for (OSSObjectSummary summary : result.getObjectSummaries()) {
            keys.add(summary.getKey());
        }
        if (callback != null) {
            callback.invoke(Boolean.TRUE, keys, null);
        }
    }

    @Override
    public void onFailure(ListObjectsRequest request, ClientException clientException, ServiceException serviceException) {
        if (callback != null) {
            // The client exception wins when both are set. If both are null, the cause handed on
            // is null.
            callback.invoke(Boolean.FALSE, Collections.<String>emptyList(), clientException != null ? clientException : serviceException);
        }
    }
}
