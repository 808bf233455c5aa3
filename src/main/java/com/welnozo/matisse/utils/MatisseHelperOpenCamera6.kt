/*
 * Reports a missing camera permission through onError with a fixed message.
 */
package com.welnozo.matisse.utils

/**
 * MatisseHelper 内部类
 */
internal class MatisseHelperOpenCamera6(private val onError: (String) -> Unit) : () -> Unit {

    override fun invoke() {
        onError("未授予相机权限")
    }
}
