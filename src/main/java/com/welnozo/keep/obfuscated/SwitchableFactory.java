/*
 * One object implements five small interfaces. The int kind passed to the constructor changes
 * three methods: kind 3 makes createModelLoader build a Uri-to-ParcelFileDescriptor adapter, kind
 * 4 makes currentTime use elapsed realtime, and kind 1 makes toString return a fixed label. The
 * remaining methods behave the same for every kind.
 */
package com.welnozo.keep.obfuscated;

import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.chad.library.adapter4.viewholder.StateLayoutVH;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One class serving several small interfaces; {@link #kind} selects the behaviour where they differ.
 */
public final class SwitchableFactory implements ValueSupplier, ItemFactory, Mapper, StoreHandle, StartPolicy {
    /**
     * Set at construction. Any value other than 1, 3 and 4 always takes each switch's default
     * branch.
     */
    public final int kind;

    public SwitchableFactory(int i) {
        this.kind = i;
    }

    @Override
    public ModelLoader createModelLoader(FactoryRequest multiFactory) {
        // The empty case 3 falls out of the switch to the code after it; every other kind returns
        // from default.
        switch (this.kind) {
            default: {
                return new UrlStreamLoader(multiFactory.build(UrlCacheKey.class, InputStream.class));
            }
            case 3: 
        }
        return new ModelLoaderAdapter(multiFactory.build(Uri.class, ParcelFileDescriptor.class), 0);
    }

    @Override
    public long currentTime() {
        switch (this.kind) {
            default: {
                return System.currentTimeMillis();
            }
            case 4: 
        }
        // elapsedRealtime is monotonic and keeps counting during deep sleep, whereas
        // currentTimeMillis follows the wall clock and can jump when the clock is changed.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void accept(Object object, Object object2) {
        // Both casts throw ClassCastException if the caller passes arguments of other types.
        ApiClient client = (ClientImpl) object;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) object2;
        BinderServiceProxy binderServiceProxy = (RemoteServiceProxy) client.getService();
        Parcel parcel = binderServiceProxy.createParcel();
        int marker = ParcelSupport.marker;
        // a "true" flag followed by an empty object header
        parcel.writeInt(1);
        // The header is opened and closed straight away with nothing written between, which leaves
        // an empty section in the parcel.
        ParcelSections.finishHeader(parcel, ParcelSections.beginHeader(parcel, 20293));
        binderServiceProxy.writeTransaction(parcel, 2010);
        // The task completes with a null result as soon as the transaction call returns.
        taskCompletionSource.setResult(null);
    }

    @Override
    public Object createDigest() {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            return new DigestHasher(messageDigest);
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            // SHA-256 is a required MessageDigest algorithm on Java platforms, so this checked
            // exception is rethrown unchecked instead of being declared.
            throw new RuntimeException(noSuchAlgorithmException);
        }
    }

    @Override
    public Flow create(ValueState state) {
        // Ignores the state and returns a new flow on each call.
        return new StartEmittingFlow();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 1: 
        }
        return "SharingStarted.Eagerly";
    }

    public static final void clearViews(ViewGroup container) {
        int n = StateLayoutVH.b;
        // Removes every child view from the container.
        container.removeAllViews();
    }
}
