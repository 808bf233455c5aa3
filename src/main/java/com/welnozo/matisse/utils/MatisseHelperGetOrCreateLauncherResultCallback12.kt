/*
 * Reports a cancelled pick to the registration's onError with a fixed message.
 */
package com.welnozo.matisse.utils

/**
 * MatisseHelper 内部类
 */
internal class MatisseHelperGetOrCreateLauncherResultCallback12(private val callback: MatisseHelper.CallbackData) :
    () -> Unit {

    override fun invoke() {
        callback.onError("已取消")
    }
}
