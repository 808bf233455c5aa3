package com.welnozo.keep.obfuscated

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.util.Log

/**
 * The CPU wake lock and Wi-Fi lock held while the browser sync runs, so the phone keeps serving the
 * page with the screen off. These are the first commit's lines of ComponentFactory's kind 7 (that
 * R8-merged holder stays out of the build): source is the PowerManager, holder the wake lock once
 * taken, extra the Wi-Fi lock.
 */
class WebSyncLocks private constructor(val source: Any?, var holder: Any?, val extra: Any?) {

    /**
     * true takes the locks and false releases them. A SecurityException is logged and not thrown,
     * so the caller continues without that lock.
     */
    fun setWakeLockHeld(z: Boolean) {
        val wifiLock = extra as WifiManager.WifiLock?
        if (z) {
            val current = holder as PowerManager.WakeLock?
            if (current == null || !current.isHeld) {
                try {
                    val lock = (source as PowerManager).newWakeLock(1, "PerlerArt:WebLanSync")
                    // 4 * 60 * 60 * 1000 = 14,400,000 ms, so the lock lapses after four hours even
                    // if false is never passed.
                    lock.acquire(4 * 60 * 60 * 1000L)
                    holder = lock
                } catch (e: SecurityException) {
                    Log.w("WebLan", "wake lock unavailable: ${e.message}")
                }
            }
            try {
                // The wifi lock is null when no WifiManager was available.
                if (wifiLock != null && !wifiLock.isHeld) {
                    wifiLock.acquire()
                }
            } catch (e: SecurityException) {
                Log.w("WebLan", "wifi lock unavailable: ${e.message}")
            }
        } else {
            try {
                if (wifiLock != null && wifiLock.isHeld) {
                    wifiLock.release()
                }
            } catch (ignored: RuntimeException) { }
            val wakeLock = (holder as PowerManager.WakeLock?)
            if (wakeLock != null && wakeLock.isHeld) {
                try {
                    wakeLock.release()
                } catch (ignored: RuntimeException) { }
            }
            // Cleared even if release threw, so the next true call creates a fresh lock.
            holder = null
        }
    }

    /**
     * holder starts null because no wake lock is taken yet. extra is null when the wifi service
     * is absent.
     */
    constructor(context: Context) : this(
        context.applicationContext.getSystemService("power") as PowerManager,
        null,
        (context.applicationContext.getSystemService("wifi") as? WifiManager)
            ?.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "PerlerArt:WebLanSync")
    )
}
