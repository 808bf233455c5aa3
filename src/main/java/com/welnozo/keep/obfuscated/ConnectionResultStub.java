/*
 * Receives a binder transaction that carries an int and passes it to a callback's success or
 * failure method. Only transaction code 2 is handled. The int is read from the parcel and turned
 * into a Status through StatusCodes. The status counts as success when its field a is zero or
 * below.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class ConnectionResultStub extends StatusCallbackStub2 implements ConnectionResultListener {
    public final ListCallback callback;

    public ConnectionResultStub(ListCallback callback) {
        super("com.google.android.gms.nearby.internal.connection.IResultListener", 2);
        this.callback = callback;
    }

    @Override
    public final boolean dispatchTransaction(Parcel parcel, int code) {
        int success = 0;
        // Any other code returns false, reporting that the transaction is not handled here.
        if (code == 2) {
            int statusCode = parcel.readInt();
            ParcelHelper.enforceNoDataAvail(parcel);
            Status status = StatusCodes.statusFromCode(statusCode);

            // For example, a of 0 calls onSuccess and a of 8 calls onFailure.
            if (status.a <= 0) {
                success = 1;
            }

            ListCallback callback = this.callback;
            if (success != 0) {
                callback.onSuccess(status);
            } else {
                callback.onFailure(status);
            }

            return true;
        } else {
            return false;
        }
    }
}
