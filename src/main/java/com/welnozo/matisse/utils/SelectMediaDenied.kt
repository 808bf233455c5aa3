/*
 * Passes one fixed message to onError each time it is invoked, taking no other action.
 */
package com.welnozo.matisse.utils

/**
 * 未授予权限时回调错误信息
 */
internal class SelectMediaDenied(
    private val onError: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onError("未授予文件访问权限")
    }
}
