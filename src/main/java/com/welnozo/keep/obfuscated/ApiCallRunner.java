/*
 * Runs one call on a connection and reports what happened into a shared ResultSink, turning remote
 * and runtime failures into failure Status values. doExecute passes the query's connection to the
 * sink's execute. onFailure and onException write a failure status and only log an
 * IllegalStateException from setFailure. registerResult records the sink in the callback's results
 * map and attaches a ResultNotifier that is delivered now or kept for later.
 */
package com.welnozo.keep.obfuscated;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class ApiCallRunner extends ApiExceptionMapper {
    public final ResultSink pendingResult;

    public ApiCallRunner(ResultSink pendingResult) {
        super(2);
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onFailure(Status status) {
        try {
            this.pendingResult.setFailure(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override // com.welnozo.keep.obfuscated.ApiExceptionMapper
    public final void onException(RuntimeException runtimeException) {
        // The status text is built from the exception's simple class name, the separator ": " and
        // its localized message, under code 10.
        Status status = new Status(10, ComposeHelpers.concat(runtimeException.getClass().getSimpleName(), ": ", runtimeException.getLocalizedMessage()), null, null);
        try {
            this.pendingResult.setFailure(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override // com.welnozo.keep.obfuscated.ApiExceptionMapper
    public final void doExecute(Query query) throws DeadObjectException {
        try {
            ResultSink pendingResult = this.pendingResult;
            try {
                // A checked remote failure becomes a failure with code 8. A RuntimeException from
                // execute, or from reporting that failure, falls to the outer catch and goes
                // through onException.
                pendingResult.execute(query.connection);
            } catch (DeadObjectException e) {
                // Report the lost connection, then let the caller handle it
                pendingResult.setFailure(new Status(8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e) {
                // Other RemoteExceptions are reported but not rethrown, so doExecute returns
                // normally.
                pendingResult.setFailure(new Status(8, e.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e) {
            onException(e);
        }
    }

    @Override // com.welnozo.keep.obfuscated.ApiExceptionMapper
    public final void registerResult(DownloadCallback downloadCallback, boolean z) {
        // This assignment compiles only because a ResultSink is a BasePendingResult. The results
        // map then links it to the flag z.
        BasePendingResult basePendingResult = this.pendingResult;
        ((Map) downloadCallback.results).put(basePendingResult, Boolean.valueOf(z));
        // The notifier is built before the lock is taken. Inside the synchronized block it is
        // either delivered at once or added to the pending result's list, and both the lock and
        // the choice come from the pending result.
        final ResultNotifier resultNotifier = new ResultNotifier(downloadCallback, basePendingResult);
        synchronized (basePendingResult.g) {
            if (basePendingResult.n()) {
                resultNotifier.deliver();
            } else {
                basePendingResult.i.add(resultNotifier);
            }
        }
    }
}
