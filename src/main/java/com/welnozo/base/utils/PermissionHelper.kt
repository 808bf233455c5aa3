package com.welnozo.base.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.welnozo.keep.obfuscated.PermissionContextProvider

/**
 * Checks runtime permissions and asks for the missing ones through the Activity Result API.
 * The request launcher is registered in the constructor, so the helper must be built while its
 * caller is being created (an activity's or a fragment's onCreate), before the caller starts.
 */
class PermissionHelper(@JvmField val caller: ActivityResultCaller) {

    /**
     * The caller's context. A fragment caller must be attached when this is read.
     */
    val context: Context
        get() = PermissionContextProvider(this, 0).invoke() as Context

    // Callbacks of the request in flight. A newer request replaces them, so only its answer is
    // reported.
    private var pendingGranted: (() -> Unit)? = null
    private var pendingDenied: (() -> Unit)? = null

    private val launcher: ActivityResultLauncher<Array<String>> =
        caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            onPermissionsResult(this, result)
        }

    /**
     * Runs onGranted at once when every permission is already held (or the list is empty);
     * otherwise asks for the missing ones and runs onGranted only if all of them are granted.
     */
    fun checkAndRequestPermissions(
        permissions: Array<String>,
        onGranted: () -> Unit,
        onDenied: () -> Unit = {}
    ) {
        val context = context
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onGranted()
            return
        }
        pendingGranted = onGranted
        pendingDenied = onDenied
        launcher.launch(missing.distinct().toTypedArray())
    }

    /**
     * Storage write permission for saving to the public Pictures folder; from Android 10 on no
     * permission is needed, so onGranted runs at once.
     */
    fun checkStoragePermissions(onGranted: () -> Unit, onDenied: () -> Unit = {}) {
        checkAndRequestPermissions(storagePermissions, onGranted, onDenied)
    }

    companion object {
        /** Reading images: READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before. */
        val imagePermissions: Array<String>
            get() = if (Build.VERSION.SDK_INT >= 33) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        /** Reading videos: READ_MEDIA_VIDEO from Android 13, READ_EXTERNAL_STORAGE before. */
        val videoPermissions: Array<String>
            get() = if (Build.VERSION.SDK_INT >= 33) {
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        /** Reading audio: READ_MEDIA_AUDIO from Android 13, READ_EXTERNAL_STORAGE before. */
        val audioPermissions: Array<String>
            get() = if (Build.VERSION.SDK_INT >= 33) {
                arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        /**
         * The camera; before Android 10 also storage write, because a capture kept public is
         * written to the shared Pictures folder.
         */
        val cameraPermissions: Array<String>
            get() = if (Build.VERSION.SDK_INT >= 29) {
                arrayOf(Manifest.permission.CAMERA)
            } else {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

        /** Writing to shared storage, needed only before Android 10. */
        val storagePermissions: Array<String>
            get() = if (Build.VERSION.SDK_INT >= 29) {
                emptyArray()
            } else {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

        /**
         * Answer of the system dialog: the pending onGranted runs when every asked permission was
         * granted, the pending onDenied otherwise. Both are cleared first, so an answer is
         * reported once.
         */
        @JvmStatic
        fun onPermissionsResult(helper: PermissionHelper, result: Map<String, Boolean>) {
            val onGranted = helper.pendingGranted
            val onDenied = helper.pendingDenied
            helper.pendingGranted = null
            helper.pendingDenied = null
            if (result.isNotEmpty() && result.values.all { it }) {
                onGranted?.invoke()
            } else {
                onDenied?.invoke()
            }
        }
    }
}
