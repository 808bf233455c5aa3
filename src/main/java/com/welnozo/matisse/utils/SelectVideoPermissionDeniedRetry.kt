/*
 * A no-argument callback that sends a video-permission-not-granted message to onError.
 */
package com.welnozo.matisse.utils

internal class SelectVideoPermissionDeniedRetry(private val onError: (String) -> Unit) : () -> Unit {
        override fun invoke() {
            onError("未授予视频权限")
        }
    }
