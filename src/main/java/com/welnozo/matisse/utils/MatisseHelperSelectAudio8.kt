/*
 * Reports a missing audio permission through onError with a fixed message.
 */
package com.welnozo.matisse.utils

/**
 * MatisseHelper 内部类
 */
internal class MatisseHelperSelectAudio8(private val onError: (String) -> Unit) : () -> Unit {

    override fun invoke() {
        onError("未授予音频权限")
    }
}
