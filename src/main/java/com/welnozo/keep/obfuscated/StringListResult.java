/*
 * Parcelable result that holds a token and a list of strings, and reports a status based on
 * whether the token is present. writeToParcel writes an outer header, then the list as field 1
 * when it is non-null, then the token as field 2, and finally closes the header.
 */
package com.welnozo.keep.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class StringListResult extends ParcelableBase implements StatusResult {
    public final ArrayList items;
    public final String token;

    public static final Parcelable.Creator<StringListResult> CREATOR = new CreatorFactory(6);

    public StringListResult(String token, ArrayList items) {
        this.items = items;
        this.token = token;
    }

    @Override
    public Status getStatus() {
        // A non-null token selects Status.e and a null one selects Status.g; the list plays no
        // part in the choice.
        return (this.token != null) ? Status.e : Status.g;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 20293 is the id of the enclosing object header
        int objectHeader = ParcelWriter.beginHeader(dest, 20293);
        ArrayList items = this.items;
        if (items != null) {
            // The list header is opened only for a non-null list, so a null list leaves field 1
            // out entirely.
            int listHeader = ParcelWriter.beginHeader(dest, 1);
            dest.writeStringList(items);
            ParcelWriter.finishHeader(dest, listHeader);
        }

        ParcelWriter.writeString(dest, 2, this.token);
        // The outer header is closed last so that both fields sit inside it.
        ParcelWriter.finishHeader(dest, objectHeader);
    }
}
