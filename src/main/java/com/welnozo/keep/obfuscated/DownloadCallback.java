package com.welnozo.keep.obfuscated;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Completion of OssDownloader.downloadObject: copies the object's content into localFile, then
 * calls the optional callback with (true, null), or (false, cause) on any failure.
 */
public final class DownloadCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
    // Dispatcher id of the decompiled lambda (10 = download); kept for the callers.
    public final int kind;
    public final File localFile;
    public final Function2<Boolean, Throwable, Unit> callback;

    public DownloadCallback(int kind, File localFile, Function2<Boolean, Throwable, Unit> callback) {
        this.kind = kind;
        this.localFile = localFile;
        this.callback = callback;
    }

    @Override
    public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        try {
            File parent = localFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = result.getObjectContent(); OutputStream out = new FileOutputStream(localFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            // A partly written file is removed so it is never taken for a complete download.
            localFile.delete();
            if (callback != null) {
                callback.invoke(Boolean.FALSE, e);
            }
            return;
        }
        if (callback != null) {
            callback.invoke(Boolean.TRUE, null);
        }
    }

    @Override
    public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
        if (callback != null) {
            callback.invoke(Boolean.FALSE, clientException != null ? clientException : serviceException);
        }
    }
}
