/*
 * Receives sign-in callback transactions over Binder, unmarshals the Parcelable arguments for each
 * known code and acknowledges with an empty no-exception reply. Only code 8 is acted on: its
 * ActionResult is passed to onResult on the AuthCallbackImpl subclass. Codes 3, 4, 6, 7 and 9 are
 * read and then dropped.
 */
package com.welnozo.keep.obfuscated;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class AuthCallbackStub extends Binder implements SignInCallbacks, IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is 0x00FFFFFF, the last user call code. Higher codes are system transactions
        // left to Binder's own onTransact. If Binder does not handle one, it falls to default
        // below and returns false. Codes in the user range must carry this interface's descriptor,
        // and enforceInterface rejects them otherwise.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        switch (code) {
            // Each case reads its arguments in the order the caller wrote them, then checks that
            // nothing is left over. Skipping or reordering a read would shift every later read.
            case 3:
                ParcelHelper.readParcelable(data, AccountRequest.CREATOR);
                ParcelHelper.readParcelable(data, ConsentInfo.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 4:
                ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 6:
                ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 7:
                ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            case 8:
                ActionResult result = (ActionResult) ParcelHelper.readParcelable(data, ActionResult.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                ((AuthCallbackImpl) this).onResult(result);
                break;
            case 9:
                ParcelHelper.readParcelable(data, StringListResult.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                break;
            default:
                return false;
        }
        // A reply is written only for handled codes. Default returns false first, so the caller
        // sees the code as unknown.
        reply.writeNoException();
        return true;
    }
}
