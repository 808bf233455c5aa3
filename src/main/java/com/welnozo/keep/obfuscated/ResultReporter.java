/*
 * Runs when a CompletionState finishes and builds a usage report for the call identified by
 * requestCode and apiKey. It posts the report to the ApiClient's handler as message 18. A report
 * is sent only if the client is connected, reporting is enabled or no ConfigHolder exists, a Query
 * is registered under the key, and that query's connection is a ClientConnection. The limits come
 * from built-in defaults, from the global ConfigHolder, or from a per-connection RetryConfig
 * chosen by resolveRetry, which can also cancel the report. Timing values are filled in only when
 * timing is enabled and startMillis is positive.
 */
package com.welnozo.keep.obfuscated;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class ResultReporter implements FP {
    public final ApiClient client;
    public final int requestCode;
    public final LookupKey apiKey;
    /**
     * Only a positive value turns timing on; when timing is on it is copied into the report
     * unchanged.
     */
    public final long startMillis;
    /**
     * Treated as a SystemClock.elapsedRealtime reading: the reported duration is the current
     * elapsedRealtime minus this value.
     */
    public final long elapsedAt;

    public ResultReporter(ApiClient apiClient, int i, LookupKey lookupKey, long j, long j2) {
        this.client = apiClient;
        this.requestCode = i;
        this.apiKey = lookupKey;
        this.startMillis = j;
        this.elapsedAt = j2;
    }

    /**
     * Returns the connection's RetryConfig only if it exists, is enabled, admits the code and
     * query.callCount is still below its maxCount; a null result means no report is sent.
     */
    public static RetryConfig resolveRetry(Query query, ClientConnection clientConnection, int i) {
        ConnectionConfig connectionConfig = clientConnection.connectionConfig;
        RetryConfig retryConfig = connectionConfig == null ? null : connectionConfig.retryConfig;
        if (retryConfig == null || !retryConfig.enabled) {
            return null;
        }
        // An include list takes precedence: when present, excludedCodes is never consulted. With
        // includedCodes {5, 7}, code 7 passes and code 6 yields null.
        int[] iArr = retryConfig.includedCodes;
        if (iArr != null) {
            int length = iArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    return null;
                }
                int i3 = iArr[i2];
                if (i3 == i) {
                    break;
                }
                i2++;
            }
        } else {
            // With no include list, any code is accepted unless the exclude list names it; a null
            // exclude list accepts all codes.
            int[] iArr2 = retryConfig.excludedCodes;
            if (iArr2 != null) {
                int length2 = iArr2.length;
                int i4 = 0;
                while (i4 < length2) {
                    int i5 = iArr2[i4];
                    if (i5 == i) {
                        return null;
                    }
                    i4++;
                }
            }
        }
        if (query.callCount < retryConfig.maxCount) {
            return retryConfig;
        }
        return null;
    }

    @Override
    public final void i(CompletionState completionState) {
        int i;
        int i2;
        int i3;
        if (this.client.isConnected()) {
            ConfigHolder configHolder = (ConfigHolder) TypedWrapper.getInstance().config;
            // A missing ConfigHolder counts as reporting enabled.
            if (configHolder == null || configHolder.reportingEnabled) {
                ApiClient apiClient = this.client;
                LookupKey lookupKey = this.apiKey;
                Query query = (Query) apiClient.clients.get(lookupKey);
                if (query != null) {
                    ClientConnection2 clientConnection2 = query.connection;
                    if (clientConnection2 instanceof ClientConnection) {
                        ClientConnection clientConnection = (ClientConnection) clientConnection2;
                        long j = this.startMillis;
                        boolean z2 = j > 0;
                        int i4 = clientConnection.versionCode;
                        // With no ConfigHolder, the batch period is 5000, the max count is 100 and
                        // the version is 0, and the timing flag depends on startMillis alone.
                        if (configHolder == null) {
                            i = 5000;
                            i2 = 100;
                            i3 = 0;
                        } else {
                            z2 &= configHolder.timingEnabled;
                            int i5 = configHolder.batchPeriodMillis;
                            int i6 = configHolder.maxCount;
                            i3 = configHolder.version;
                            // For a configured connection that is not connecting, the RetryConfig
                            // replaces the timing flag and max count, while the batch period and
                            // version still come from ConfigHolder.
                            if (clientConnection.connectionConfig != null && !clientConnection.isConnecting()) {
                                RetryConfig resolveRetry = resolveRetry(query, clientConnection, this.requestCode);
                                if (resolveRetry == null) {
                                    // The code is not admitted or the call budget is spent, so
                                    // nothing is reported.
                                    return;
                                }
                                z2 = resolveRetry.timingEnabled && this.startMillis > 0;
                                i2 = resolveRetry.maxCount;
                                i = i5;
                            } else {
                                i2 = i6;
                                i = i5;
                            }
                        }
                        ApiClient apiClient2 = this.client;
                        int statusCode;
                        int errorCode;
                        // Success reports 0 and 0, cancellation 100 and -1, a StatusException
                        // takes both codes from its Status, and any other failure reports 101 and
                        // -1.
                        if (completionState.isSuccessful()) {
                            statusCode = 0;
                            errorCode = 0;
                        } else if (completionState.canceled) {
                            statusCode = 100;
                            errorCode = -1;
                        } else {
                            Exception exc;
                            // Reads the exception under the state's lock so that it sees the value
                            // stored by the thread that completed it.
                            synchronized (completionState.lock) {
                                exc = completionState.exception;
                            }
                            if (exc instanceof StatusException) {
                                Status status = ((StatusException) exc).status;
                                statusCode = status.a;
                                wk connectionResult = status.d;
                                errorCode = connectionResult != null ? connectionResult.b : -1;
                            } else {
                                statusCode = 101;
                                errorCode = -1;
                            }
                        }
                        long j2 = 0;
                        long currentTimeMillis = 0;
                        int i7 = -1;
                        // With timing off, the report carries 0 for both times and -1 for the
                        // duration.
                        if (z2) {
                            j2 = this.startMillis;
                            long j3 = this.elapsedAt;
                            currentTimeMillis = System.currentTimeMillis();
                            // The elapsed duration is narrowed to int, so very long spans would
                            // wrap.
                            i7 = (int) (SystemClock.elapsedRealtime() - j3);
                        }
                        SessionInfo sessionInfo = new SessionInfo(this.requestCode, statusCode, errorCode, j2, currentTimeMillis, null, null, i4, i7);
                        apiClient2.getClass();
                        ReportMessage reportMessage = new ReportMessage(sessionInfo, i3, i, i2);
                        Handler handler = apiClient2.handler;
                        // Posting through the handler moves report handling onto the handler's
                        // thread instead of the completing one.
                        handler.sendMessage(handler.obtainMessage(18, reportMessage));
                    }
                }
            }
        }
    }
}
