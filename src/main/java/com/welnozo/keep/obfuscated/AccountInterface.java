/*
 * Binder-style interface whose one method returns an Android Account and may fail with
 * RemoteException.
 */
package com.welnozo.keep.obfuscated;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountInterface extends IInterface {
    Account getAccount() throws RemoteException;
}
