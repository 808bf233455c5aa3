package com.welnozo.matisse.utils

import android.app.Activity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import com.welnozo.base.utils.PermissionHelper
import com.welnozo.base.utils.ResolvedMedia

fun ActivityResultLauncher<MatisseConfig>.launchWithImagePermission(
    activity: Activity,
    config: MatisseConfig,
    onError: (String) -> Unit = {}
) {
    // Throws instead of skipping when the activity cannot register for results. The picker
    // launches only after the image permissions are granted.
    val caller = activity as? ActivityResultCaller
        ?: throw IllegalStateException("Activity 必须实现 ActivityResultCaller")
    PermissionHelper(caller).checkAndRequestPermissions(
        PermissionHelper.imagePermissions,
        onGranted = { this.launch(config) },
        onDenied = { onError("未授予图片权限") }
    )
}

fun ActivityResultLauncher<MatisseConfig>.launchWithVideoPermission(
    activity: Activity,
    config: MatisseConfig,
    onError: (String) -> Unit = {}
) {
    val caller = activity as? ActivityResultCaller
        ?: throw IllegalStateException("Activity 必须实现 ActivityResultCaller")
    PermissionHelper(caller).checkAndRequestPermissions(
        PermissionHelper.videoPermissions,
        onGranted = { this.launch(config) },
        onDenied = { onError("未授予视频权限") }
    )
}

fun ActivityResultLauncher<MatisseConfig>.launchWithAudioPermission(
    activity: Activity,
    config: MatisseConfig,
    onError: (String) -> Unit = {}
) {
    val caller = activity as? ActivityResultCaller
        ?: throw IllegalStateException("Activity 必须实现 ActivityResultCaller")
    PermissionHelper(caller).checkAndRequestPermissions(
        PermissionHelper.audioPermissions,
        onGranted = { this.launch(config) },
        onDenied = { onError("未授予音频权限") }
    )
}

fun ActivityResultLauncher<MatisseConfig>.launchWithCameraPermission(
    activity: Activity,
    config: MatisseConfig,
    onError: (String) -> Unit = {}
) {
    val caller = activity as? ActivityResultCaller
        ?: throw IllegalStateException("Activity 必须实现 ActivityResultCaller")
    PermissionHelper(caller).checkAndRequestPermissions(
        PermissionHelper.cameraPermissions,
        onGranted = { this.launch(config) },
        onDenied = { onError("未授予相机权限") }
    )
}

/**
 * Launching never waits on a result here; the result arrives later through the fragment's stored
 * callback and is routed by handle().
 */
fun MatisseResult.handle(
    onSuccess: (List<ResolvedMedia>) -> Unit,
    onCanceled: (() -> Unit)? = null,
    onError: ((String) -> Unit)? = null
) {
    // Canceled goes to onError with a cancel message only when onCanceled is null, since an
    // invoked onCanceled yields Unit. An Error with no onError is thrown as IllegalStateException
    // rather than dropped.
    when (this) {
        is MatisseResult.Success -> onSuccess(resolvedMediaList)
        is MatisseResult.Canceled -> onCanceled?.invoke() ?: onError?.invoke("已取消")
        is MatisseResult.Error -> onError?.invoke(this.message)
            ?: throw IllegalStateException(this.message)
    }
}
