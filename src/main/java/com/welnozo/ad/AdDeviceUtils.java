/*
 * Classifies the device as an emulator when any of several Build properties matches a known
 * emulator marker. The checks are OR-ed, so a single match is enough and evaluation stops at the
 * first one.
 */
package com.welnozo.ad;

import android.os.Build;

import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

/**
 * 区分真机与模拟器。
 */
@RuntimeTypeAnnotation
public final class AdDeviceUtils {
    public static final AdDeviceUtils INSTANCE = new AdDeviceUtils();

    private AdDeviceUtils() {
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String product = Build.PRODUCT;
        String hardware = Build.HARDWARE;

        // Only the two fingerprint checks are case-sensitive prefix tests; the rest are
        // case-insensitive substring tests. For example, a product named "SDK_Phone" counts as an
        // emulator because it contains "sdk" when case is ignored.
        return StringsKt.startsWith(fingerprint, "generic", false)
                || StringsKt.startsWith(fingerprint, "unknown", false)
                || StringsKt.contains(model, "google_sdk", true)
                || StringsKt.contains(model, "Emulator", true)
                || StringsKt.contains(model, "Android SDK built for x86", true)
                || StringsKt.contains(manufacturer, "Genymotion", true)
                || StringsKt.contains(hardware, "goldfish", true)
                || StringsKt.contains(hardware, "ranchu", true)
                || StringsKt.contains(product, "sdk_google", true)
                || StringsKt.contains(product, "google_sdk", true)
                || StringsKt.contains(product, "sdk", true)
                || StringsKt.contains(product, "emulator", true)
                || StringsKt.contains(product, "simulator", true);
    }
}
