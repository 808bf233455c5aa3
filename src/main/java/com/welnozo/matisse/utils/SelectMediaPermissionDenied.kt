/*
 * A no-argument callback that reports file access not granted through onError.
 */
package com.welnozo.matisse.utils

internal class SelectMediaPermissionDenied(private val onError: (String) -> Unit) : () -> Unit {
        override fun invoke() {
            onError("未授予文件访问权限")
        }
    }
