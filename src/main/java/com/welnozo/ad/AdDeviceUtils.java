package com.welnozo.ad;

import android.os.Build;

import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;
import com.welnozo.keep.obfuscated.StringUtils;
import com.welnozo.keep.obfuscated.StringsKt;

/**
 * 区分真机与模拟器。
 */
@RuntimeTypeAnnotation
public final class AdDeviceUtils {
    public static final AdDeviceUtils INSTANCE = new AdDeviceUtils();

    private AdDeviceUtils() {
    }

    /**
     * True as soon as any one Build field matches; the device is never queried beyond these static
     * values.
     */
    public boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String product = Build.PRODUCT;
        String hardware = Build.HARDWARE;

        // Fingerprint checks are prefix matches only; model, manufacturer, hardware and product
        // are searched anywhere in the string with the last argument true.
        return StringsKt.startsWith(fingerprint, "generic", false)
                || StringsKt.startsWith(fingerprint, "unknown", false)
                || StringUtils.contains(model, "google_sdk", true)
                || StringUtils.contains(model, "Emulator", true)
                || StringUtils.contains(model, "Android SDK built for x86", true)
                || StringUtils.contains(manufacturer, "Genymotion", true)
                || StringUtils.contains(hardware, "goldfish", true)
                || StringUtils.contains(hardware, "ranchu", true)
                || StringUtils.contains(product, "sdk_google", true)
                || StringUtils.contains(product, "google_sdk", true)
                || StringUtils.contains(product, "sdk", true)
                || StringUtils.contains(product, "emulator", true)
                || StringUtils.contains(product, "simulator", true);
    }
}
