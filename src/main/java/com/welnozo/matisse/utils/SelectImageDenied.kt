/*
 * Passes one fixed message to onError on each invocation; nothing else happens.
 */
package com.welnozo.matisse.utils

/**
 * 未授予权限时回调错误信息
 */
internal class SelectImageDenied(
    private val onError: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onError("未授予图片权限")
    }
}
