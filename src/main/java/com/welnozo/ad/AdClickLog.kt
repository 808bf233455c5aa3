/*
 * Logcat wrappers that tag every message "AdClick"; e attaches the throwable only when one is
 * passed.
 */
package com.welnozo.ad

import android.util.Log

/** 广告点击链路日志（过滤：adb logcat -s AdClick） */
object AdClickLog {
    const val TAG = "AdClick"
    fun d(msg: String) = Log.d(TAG, msg)
    fun i(msg: String) = Log.i(TAG, msg)
    fun w(msg: String) = Log.w(TAG, msg)
    fun e(msg: String, tr: Throwable? = null) {
        if (tr != null) Log.e(TAG, msg, tr) else Log.e(TAG, msg)
    }
}
