package com.welnozo.ad

import android.content.Context
import android.net.ConnectivityManager

/** 网络连通判断（需 ACCESS_NETWORK_STATE 权限）。 */
object AdNetworkUtils {

    /**
     * True when the active network reports connected; a missing service or any lookup failure
     * counts as offline.
     */
    fun isConnected(context: Context): Boolean = runCatching {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        manager?.activeNetworkInfo?.isConnected == true
    }.getOrDefault(false)
}
