/*
 * Passes the picker's error message unchanged to the registration's onError callback.
 */
package com.welnozo.matisse.utils

/**
 * MatisseHelper 内部类
 */
internal class MatisseHelperGetOrCreateLauncherResultCallback13(private val callback: MatisseHelper.CallbackData) :
    (String) -> Unit {

    override fun invoke(it: String) {
        callback.onError(it)
    }
}
