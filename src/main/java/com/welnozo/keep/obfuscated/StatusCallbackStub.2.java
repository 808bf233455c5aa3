/*
 * Binder base that receives incoming IPC transactions and routes them by a type fixed at
 * construction. Every type sends codes above 0x00ffffff, the range of Binder's own system
 * transactions, to Binder.onTransact, and checks the interface token on all other codes. Type 0
 * decodes Status results from com.google.android.gms itself, type 1 hands off to the overridable
 * handleOtherTransaction, and any other type calls the abstract dispatchTransaction.
 */
package com.welnozo.keep.obfuscated;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class StatusCallbackStub
        extends Binder
        implements IInterface {

    /**
     * Selects the dispatch path in onTransact; type 0 also requires this object to be a
     * StatusResultCallback.
     */
    public final int type;

    @Override
    public final IBinder asBinder() {
        switch (type) {
            default:
                return this;
        }
    }

    public abstract boolean dispatchTransaction(Parcel parcel, int code);

    /**
     * The default reports every code as unhandled by returning false; it can be overridden to
     * handle type 1 calls.
     */
    public boolean handleOtherTransaction(int code, Parcel parcel, Parcel reply) {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        boolean handleOtherTransaction;
        switch (type) {
            case 0:
                handleOtherTransaction = false;
                // 0x00ffffff is IBinder.LAST_CALL_TRANSACTION; higher codes are framework
                // transactions for Binder.onTransact, and a true result there ends the call.
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                    handleOtherTransaction = false;
                } else {
                    // enforceInterface reads the interface token written by the caller and throws
                    // SecurityException on a mismatch, so argument reads start after it.
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                if (!handleOtherTransaction) {
                    // Type 0 requires the concrete class to be StatusResultCallback; any other
                    // subclass built with type 0 fails this cast.
                    StatusResultCallback resultCallback = (StatusResultCallback) this;
                    switch (code) {
                        // Code 1 is the only supported result: the parcelled Status goes to the
                        // callback's setResult and the transaction reports handled.
                        case 1:
                            resultCallback.callback.setResult(
                                    (Status) ParcelReader.readParcelable(parcel, Status.CREATOR)
                            );
                            break;
                        case 2:
                            // Codes 2 to 9 still read their arguments from the parcel before
                            // rejecting the call with UnsupportedOperationException.
                            Status status1 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                            throw new UnsupportedOperationException();

                        case 3:
                            Status status2 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                            parcel.readLong();
                            throw new UnsupportedOperationException();

                        case 4:
                            Status status = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                            throw new UnsupportedOperationException();

                        case 5:
                            Status status3 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                            parcel.readLong();
                            throw new UnsupportedOperationException();

                        case 6:
                            Status status4 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                            ParcelableItem[] items = (ParcelableItem[]) parcel.createTypedArray(ParcelableItem.CREATOR);
                            throw new UnsupportedOperationException();

                        case 7:
                            DataHolder dataHolder = (DataHolder) ParcelReader.readParcelable(parcel, DataHolder.CREATOR);
                            throw new UnsupportedOperationException();

                        case 8:
                            Status status5 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                            ParcelableData data = (ParcelableData) ParcelReader.readParcelable(parcel, ParcelableData.CREATOR);
                            throw new UnsupportedOperationException();

                        case 9:
                            Status status6 = (Status) ParcelReader.readParcelable(parcel, Status.CREATOR);
                            ParcelableData data2 = (ParcelableData) ParcelReader.readParcelable(parcel, ParcelableData.CREATOR);
                            throw new UnsupportedOperationException();

                        // Unknown codes return false, so the caller sees the transaction as
                        // unhandled.
                        default:
                            return false;
                    }
                }
                handleOtherTransaction = true;
                break;

            case 1:
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                handleOtherTransaction = handleOtherTransaction(code, parcel, reply);
                break;

            default:
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                    handleOtherTransaction = false;
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                    handleOtherTransaction = false;
                }
                if (!handleOtherTransaction) {
                    handleOtherTransaction = dispatchTransaction(parcel, code);
                }
                break;
        }
        return handleOtherTransaction;
    }

    /**
     * The no-argument form fixes type 0 and attaches no descriptor; only the two-argument form
     * registers one through attachInterface, which getInterfaceDescriptor then returns.
     */
    public StatusCallbackStub() {
        this.type = 0;
    }

    public StatusCallbackStub(String descriptor, int i) {
        this.type = i;
        attachInterface(this, descriptor);
    }
}
