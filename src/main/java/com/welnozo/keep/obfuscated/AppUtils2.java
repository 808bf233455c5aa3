/*
 * Static Android helpers: read a DNS-SD service property with a case-insensitive fallback, convert
 * dp to pixels, pick a user-facing network error text, start a uCrop crop into a PNG in the cache
 * directory, and test equality with nulls allowed. The methods share no state and can be called in
 * any order; each result depends only on its arguments and the device state it reads.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.jmdns.ServiceInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class AppUtils2 {
    /**
     * Returns the value stored under str, or "" when none is found. A non-null, non-blank exact
     * match is returned at once; a blank value counts as absent and sends the lookup to the name
     * scan below. Any exception during the scan is swallowed and also yields "".
     */
    public static final String getServiceProperty(ServiceInfo serviceInfo, String str) {
        String str3 = "";
        String propertyString = serviceInfo.getPropertyString(str);
        String str2 = null;
        if (propertyString != null) {
            if (StringsKt.isBlank(propertyString)) {
                propertyString = null;
            }
            if (propertyString != null) {
                return propertyString;
            }
        }
        try {
            Enumeration propertyNames = serviceInfo.getPropertyNames();
            if (propertyNames != null) {
                // Fall back to a case-insensitive match on the property name
                Iterator it = Collections.list(propertyNames).iterator();
                Object next;
                // Stops at the first property name equal to str ignoring case; if none matches,
                // next ends as null and no second lookup is made. Example: str "Model" finds a
                // property listed as "model".
                do {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    }
                    next = it.next();
                } while (!StringsKt.equals((String) next, str, true));
                String str4 = (String) next;
                if (str4 != null) {
                    str2 = serviceInfo.getPropertyString(str4);
                }
            }
            if (str2 != null) {
                str3 = str2;
            }
        } catch (Exception unused) {
        }
        return str3;
    }

    /**
     * Scales dp by the display density with no rounding; for example, 16 dp at density 2.0 gives
     * 32.0 px.
     */
    public static float dpToPx(Context context, float f) {
        return context.getResources().getDisplayMetrics().density * f;
    }

    /**
     * With a context, returns "" unless there is an active network whose capabilities include both
     * 12 and 16; with a null context that check is skipped. The throwable then picks the text. An
     * unknown host or a connect failure gives "cannot connect to the server, try again later". A
     * socket timeout gives "connection timed out, try again later". Any other throwable, null
     * included, returns the fallback str.
     */
    public static String getNetworkErrorMessage(Context context, Throwable th, String str) {
        ConnectivityManager connectivityManager;
        Intrinsics.checkNotNullParameter(str, "fallback");
        if (context != null) {
            Object systemService = context.getSystemService("connectivity");
            // The instanceof test also covers a null service, which leads to the empty result
            // below.
            if (systemService instanceof ConnectivityManager) {
                connectivityManager = (ConnectivityManager) systemService;
            } else {
                connectivityManager = null;
            }
            if (connectivityManager == null) {
                return "";
            }
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return "";
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities == null || !networkCapabilities.hasCapability(12) || !networkCapabilities.hasCapability(16)) {
                return "";
            }
        }
        if (!(th instanceof UnknownHostException ? true : th instanceof ConnectException)) {
            if (th instanceof SocketTimeoutException) {
                return "连接超时，请稍后重试";
            }
            return str;
        }
        return "无法连接服务器，请稍后重试";
    }

    /**
     * Opens uCrop on sourceUri through the given launcher, so the crop result arrives in the
     * launcher's callback, not here. Output is a PNG at quality 100, at most 4096 by 4096 pixels,
     * written to a new cache file named crop_ plus the current millisecond time. Each call
     * therefore gets a fresh file.
     */
    public static void startCrop(Activity activity, Uri uri, ActivityResultLauncher activityResultLauncher) {
        Intrinsics.checkNotNullParameter(uri, "sourceUri");
        Intrinsics.checkNotNullParameter(activityResultLauncher, "launcher");
        File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        // uCrop 2.2.0 writes its result to outputUri.getPath(): a file uri, not a FileProvider one.
        Uri uriForFile = Uri.fromFile(file);
        Bundle bundle = new Bundle();
        bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
        bundle.putInt("com.yalantis.ucrop.CompressionQuality", 100);
        Intent intent = new Intent();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle2.putParcelable("com.yalantis.ucrop.OutputUri", uriForFile);
        bundle2.putInt("com.yalantis.ucrop.MaxSizeX", 4096);
        bundle2.putInt("com.yalantis.ucrop.MaxSizeY", 4096);
        // The compression options are merged into the same extras, so the activity receives every
        // option in one intent.
        bundle2.putAll(bundle);
        intent.setClass(activity, UCropActivity.class);
        intent.putExtras(bundle2);
        activityResultLauncher.launch(intent);
    }

    /**
     * True when both are the same reference, which includes both being null. False when only the
     * first is null. Otherwise the result is obj.equals(obj2), so a null second argument is left
     * to that equals.
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        boolean z;
        if (obj != obj2) {
            if (obj == null) {
                z = false;
            } else {
                z = obj.equals(obj2);
            }
            if (z) {
                return true;
            }
            return false;
        }
        return true;
    }
}
