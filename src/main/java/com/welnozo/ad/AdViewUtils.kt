package com.welnozo.ad

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** 广告视图工具。 */
object AdViewUtils {

    /**
     * The Activity behind a view's context, unwrapping ContextWrapper layers such as a themed
     * context; null when the context is not backed by an Activity (e.g. the Application).
     */
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current != null) {
            if (current is Activity) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
