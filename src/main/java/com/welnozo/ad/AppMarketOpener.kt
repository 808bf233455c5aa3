package com.welnozo.ad

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast

/** 打开应用市场中本应用的详情页（更新提示「去更新」）。 */
object AppMarketOpener {
    private const val TAG = "AppMarketOpener"

    fun open(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            // The caller may hold a non-Activity context.
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught; any other startActivity failure reaches
            // the caller.
            Log.w(TAG, "未找到应用市场: ${e.message}")
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show()
        }
    }
}
