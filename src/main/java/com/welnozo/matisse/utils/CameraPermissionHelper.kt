/*
 * Checks and requests the camera permissions that PermissionHelper lists for an activity. Requests
 * go through the helper that MatisseHelper returns for that activity, while the check only reads
 * the current grant state and never prompts.
 */
package com.welnozo.matisse.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.welnozo.base.utils.PermissionHelper

/**
 * Helper for camera permissions
 */
object CameraPermissionHelper {

    /**
     * 检查并请求相机权限
     */
    @JvmStatic
    fun checkAndRequestCameraPermission(
        activity: Activity,
        onGranted: Runnable,
        onDenied: Runnable? = null
    ) {
        // The Runnables are wrapped as lambdas, and a null onDenied makes denial a no-op.
        val helper = MatisseHelper.getOrCreatePermissionHelper(activity)
        helper.checkAndRequestPermissions(
            permissions = PermissionHelper.cameraPermissions,
            onGranted = { onGranted.run() },
            onDenied = { onDenied?.run() }
        )
    }

    /**
     * 检查相机权限是否已授予
     * @return 全部相机权限已授予时为 true
     */
    @JvmStatic
    fun hasCameraPermission(activity: Activity): Boolean {
        // True only if every listed permission is granted; an empty list also yields true.
        return PermissionHelper.cameraPermissions.all { permission ->
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
}
