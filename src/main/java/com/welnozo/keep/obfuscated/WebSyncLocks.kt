package com.welnozo.keep.obfuscated

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.util.Log

/**
 * The CPU wake lock and Wi-Fi lock held while the browser sync runs, so the phone keeps serving the
 * page with the screen off.
 */
class WebSyncLocks(context: Context) {
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
    private val wifiLock: WifiManager.WifiLock? = try {
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?)
            ?.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "PerlerArt:WebLanSync")
    } catch (e: RuntimeException) {
        null
    }
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * true takes the locks and false releases them. A SecurityException is logged and not thrown,
     * so the caller continues without that lock.
     */
    fun setWakeLockHeld(held: Boolean) {
        if (held) {
            val current = wakeLock
            if (current == null || !current.isHeld) {
                try {
                    val lock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PerlerArt:WebLanSync")
                    // The lock lapses after four hours even if false is never passed.
                    lock?.acquire(4 * 60 * 60 * 1000L)
                    wakeLock = lock
                } catch (e: SecurityException) {
                    Log.w("WebLan", "wake lock unavailable: ${e.message}")
                }
            }
            try {
                if (wifiLock != null && !wifiLock.isHeld) wifiLock.acquire()
            } catch (e: SecurityException) {
                Log.w("WebLan", "wifi lock unavailable: ${e.message}")
            }
        } else {
            try {
                if (wifiLock != null && wifiLock.isHeld) wifiLock.release()
            } catch (ignored: RuntimeException) {
            }
            val lock = wakeLock
            if (lock != null && lock.isHeld) {
                try {
                    lock.release()
                } catch (ignored: RuntimeException) {
                }
            }
            // Cleared even if release threw, so the next true call creates a fresh lock.
            wakeLock = null
        }
    }
}
