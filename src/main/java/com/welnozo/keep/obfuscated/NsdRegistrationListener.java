/*
 * Listener for Android NsdManager service registration that logs each outcome under the tag
 * BeadArtLan and reports it to onResult as a Boolean. Success logs the service name and port and
 * passes TRUE; failure logs the error code and passes FALSE. Unregistration callbacks only check
 * their argument for null and do not call onResult.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

public final class NsdRegistrationListener implements NsdManager.RegistrationListener {
    /**
     * Called once per registration callback, with TRUE or FALSE.
     */
    public final Function1 onResult;

    public NsdRegistrationListener(final Function1 onResult) {
        this.onResult = onResult;
    }

    @Override
    public final void onServiceRegistered(final NsdServiceInfo nsdServiceInfo) {
        // checkNotNullParameter throws a NullPointerException naming serviceInfo if null is passed
        // in.
        Intrinsics.checkNotNullParameter((Object)nsdServiceInfo, "serviceInfo");
        final StringBuilder sb = new StringBuilder();
        sb.append("NSD registered name=");
        sb.append(nsdServiceInfo.getServiceName());
        sb.append(" port=");
        sb.append(nsdServiceInfo.getPort());
        String s = sb.toString();
        Intrinsics.checkNotNullParameter((Object)s, "message");
        Log.i("BeadArtLan", s);
        final Function1 onResult = this.onResult;
        final Boolean registered = Boolean.TRUE;
        onResult.invoke((Object)registered);
    }

    @Override
    public final void onRegistrationFailed(final NsdServiceInfo nsdServiceInfo, final int errorCode) {
        Intrinsics.checkNotNullParameter((Object)nsdServiceInfo, "serviceInfo");
        final StringBuilder sb = new StringBuilder();
        sb.append("NSD registration failed code=");
        // errorCode is the value NsdManager hands in, such as one of its FAILURE_ constants.
        sb.append(errorCode);
        String s = sb.toString();
        Intrinsics.checkNotNullParameter((Object)s, "message");
        Log.e("BeadArtLan", s);
        final Function1 onResult = this.onResult;
        final Boolean registered = Boolean.FALSE;
        onResult.invoke((Object)registered);
    }

    @Override
    public final void onUnregistrationFailed(final NsdServiceInfo nsdServiceInfo, final int errorCode) {
        // Unregistration results are ignored apart from the null check.
        Intrinsics.checkNotNullParameter((Object)nsdServiceInfo, "serviceInfo");
    }

    @Override
    public final void onServiceUnregistered(final NsdServiceInfo nsdServiceInfo) {
        Intrinsics.checkNotNullParameter((Object)nsdServiceInfo, "serviceInfo");
    }
}
