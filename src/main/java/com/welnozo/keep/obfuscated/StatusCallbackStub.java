/*
 * Handles incoming binder transactions for a status callback: code 2 carries a StatusRequest,
 * whose status code is mapped to a Status and then used to complete or fail the listener of the
 * concrete stub.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallbackStub extends StatusCallbackStub2 implements ClientService {
   public StatusCallbackStub(String descriptor, int id) {
      super(descriptor, id);
   }

   @Override
   public final boolean dispatchTransaction(Parcel data, int code) {
      // Codes other than 2 return false and are left unhandled here.
      if (code != 2) {
         return false;
      } else {
         StatusRequest request = (StatusRequest)ParcelHelper.readParcelable(data, StatusRequest.CREATOR);
         ParcelHelper.finishRead(data);
         // Assumes this object is a StartAdvertisingResultStub; any other subclass fails here with
         // ClassCastException.
         StartAdvertisingResultStub stub = (StartAdvertisingResultStub)this;
         Status status = StatusCodes.fromStatusCode(request.code);
         boolean success;
         // A status whose a value is zero or negative counts as success; e.g. 0 completes the task
         // and 1 goes to onFailure.
         if (status.a <= 0) {
            success = true;
         } else {
            success = false;
         }

         ListCallback callback = stub.listener;
         // Success resolves the listener's TaskCompletionSource with null; failure passes the
         // Status to onFailure.
         if (success) {
            ((TaskCompletionSource)callback.completion).a(null);
         } else {
            callback.onFailure(status);
         }

         return true;
      }
   }
}
