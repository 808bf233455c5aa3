/*
 * Copies a boolean from private shared preferences into a Compose MutableState that callers
 * observe.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * 隐私政策同意状态。启动页在用户同意后把它写入 app_prefs 的 agreement_accepted，首页只读取。
 */
object StatementHelper {
    private const val PREFS_NAME = "app_prefs"
    private const val KEY_AGREEMENT_ACCEPTED = "agreement_accepted"

    fun updateStatus(context: Context, accepted: MutableState<Boolean>) {
        // An absent key yields false, so a fresh install counts as not accepted.
        accepted.value = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_AGREEMENT_ACCEPTED, false)
    }
}
