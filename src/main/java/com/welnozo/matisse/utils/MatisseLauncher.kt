/*
 * Builds MatisseConfig values for audio, camera, image, video and mixed-media picks, and adds
 * launch and result helpers around them. Each factory picks a MimeType set and passes values
 * positionally, so the argument order must follow the MatisseConfig constructor. Each permission
 * extension asks the helper from MatisseHelper.obtainPermissionHelper for one permission group. It
 * calls launch with the config only inside onGranted, and a denial sends a fixed message to
 * onError. The returned MatisseResult is then routed by handle to the matching callback.
 */
package com.welnozo.matisse.utils

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import com.welnozo.base.utils.PermissionHelper
import com.welnozo.base.utils.ResolvedMedia
import com.welnozo.matisse.MimeType
import com.welnozo.matisse.engine.ImageEngine
import com.welnozo.matisse.engine.impl.GlideEngine
import com.welnozo.matisse.internal.entity.CaptureStrategy

/**
 * Matisse 选择器的配置构建入口
 */
@Suppress("unused")
object MatisseLauncher {
    /**
     * Audio picks use the audio MimeType set, with true in the third argument, the slot that
     * createMediaConfig fills with its single-type flag. No engine, strategy or tag is passed, so
     * the constructor's defaults apply.
     */
    fun createAudioConfig(
        count: Int = 1,
        allowMultiple: Boolean = false
    ): MatisseConfig {
        val set = MimeType.ofAudio()
        // Multiple selection turns on from either input: count 3 with allowMultiple false gives
        // true, and count 1 with allowMultiple true also gives true while the limit stays 1.
        val multiple = allowMultiple || count > 1

        return MatisseConfig(set, count, true, multiple = multiple)
    }

    /**
     * 创建相机配置
     * 用于直接使用相机拍摄照片
     * @return 相机配置实例
     */
    fun createCameraConfig(
        strategy: CaptureStrategy? = null,
        packageName: String
    ): MatisseConfig {
        val set = MimeType.ofImage()
        // With no strategy given, a default is built whose authority is the package name plus
        // .fileprovider, so a.b becomes a.b.fileprovider, with matisse as the last argument.
        // packageName has no default and follows a defaulted parameter, so callers pass it by name
        // or pass both.
        val finalStrategy = strategy ?: CaptureStrategy(
            true,
            "$packageName.fileprovider",
            "matisse"
        )

        // Camera mode is fixed to a single image, taken at once without the gallery.
        return MatisseConfig(set, 1, true, countable = true, captureStrategy = finalStrategy, cameraOnly = true)
    }

    /**
     * 创建图片选择配置
     * 专注于图片资源选择的配置构建
     * 
     * @param count 最大可选择数量，默认为1
     * @param imageEngine 图片加载引擎实现，默认为GlideEngine
     * @param allowMultiple 是否允许选择多张，默认false
     * @param strategy 拍照参数配置，默认为null
     * @return 预设的图片选择配置实例
     */
    fun createImageConfig(
        count: Int = 1,
        imageEngine: ImageEngine = GlideEngine(),
        allowMultiple: Boolean = false,
        countable: Boolean = true,
        strategy: CaptureStrategy? = null,
        tag: String? = null
    ): MatisseConfig {
        val set = MimeType.ofImage()
        val multiple = allowMultiple || count > 1

        // After the third argument the values are positional: engine, countable, strategy, tag and
        // multiple must stay in the constructor's order.
        return MatisseConfig(set, count, true, imageEngine, countable, strategy, tag, multiple)
    }

    /**
     * 创建混合媒体选择配置
     * 支持选择图片、视频或音频的任意组合
     */
    fun createMediaConfig(
        showImage: Boolean = false,
        showVideo: Boolean = false,
        showAudio: Boolean = false,
        count: Int = 1,
        imageEngine: ImageEngine = GlideEngine(),
        allowMultiple: Boolean = false,
        countable: Boolean = true,
        strategy: CaptureStrategy? = null,
        tag: String? = null
    ): MatisseConfig {
        // 选择媒体类型
        val set = mutableSetOf<MimeType>().apply {
            // 根据 showImage、showVideo、showAudio 参数决定添加哪些类型的 MimeType
            if (showImage) addAll(MimeType.ofImage())
            // The target is a set, so each MimeType is kept once even if groups were to overlap.
            if (showVideo) addAll(MimeType.ofVideo())
            if (showAudio) addAll(MimeType.ofAudio())
        }

        // 验证至少选择了一种媒体类型
        if (set.isEmpty()) {
            // With all three flags false the set is empty, and the call fails here before any
            // config exists.
            throw IllegalArgumentException("至少需要选择一种媒体类型（图片、视频或音频）")
        }

        // 预计算条件判断
        val singleType = (showImage && !showVideo && !showAudio) ||
                (!showImage && showVideo && !showAudio) ||
                (!showImage && !showVideo && showAudio)
        // Numbered selection is kept only when images are shown: showVideo alone with countable
        // true gives false, while showImage plus showVideo keeps it true.
        val countableImages = countable && showImage
        val multiple = allowMultiple || count > 1

        // singleType is true only when exactly one flag is set. Image plus video therefore passes
        // false in the third slot, where the single-type factories always pass true.
        return MatisseConfig(set, count, singleType, imageEngine, countableImages, strategy, tag, multiple)
    }

    /**
     * 创建视频配置
     * 用于与视频选择/录制相关的场景
     */
    fun createVideoConfig(
        count: Int = 1,
        imageEngine: ImageEngine = GlideEngine(),
        allowMultiple: Boolean = false,
        countable: Boolean = true,
        strategy: CaptureStrategy? = null,
        tag: String? = null
    ): MatisseConfig {
        val set = MimeType.ofVideo()
        val multiple = allowMultiple || count > 1

        return MatisseConfig(set, count, true, imageEngine, countable, strategy, tag, multiple)
    }
}

fun ActivityResultLauncher<MatisseConfig>.launchWithImagePermission(
    activity: Activity,
    config: MatisseConfig,
    onError: (String) -> Unit = {}
) {
    // Throws instead of skipping when the activity is not a FragmentActivity: the helper is the
    // one built in onCreate of the activity's permission fragment, because registering for a
    // result on a started activity fails. The picker launches only after the image permissions
    // are granted.
    MatisseHelper.obtainPermissionHelper(activity).checkAndRequestPermissions(
        PermissionHelper.imagePermissions,
        onGranted = { this.launch(config) },
        onDenied = { onError("未授予图片权限") }
    )
}

/**
 * Follows the same flow as the image variant, requesting the video permission group and reporting
 * that video permission was not granted on denial.
 */
fun ActivityResultLauncher<MatisseConfig>.launchWithVideoPermission(
    activity: Activity,
    config: MatisseConfig,
    onError: (String) -> Unit = {}
) {
    MatisseHelper.obtainPermissionHelper(activity).checkAndRequestPermissions(
        PermissionHelper.videoPermissions,
        onGranted = { this.launch(config) },
        onDenied = { onError("未授予视频权限") }
    )
}

/**
 * Same flow for the audio permission group, with an audio-permission-not-granted message on
 * denial.
 */
fun ActivityResultLauncher<MatisseConfig>.launchWithAudioPermission(
    activity: Activity,
    config: MatisseConfig,
    onError: (String) -> Unit = {}
) {
    MatisseHelper.obtainPermissionHelper(activity).checkAndRequestPermissions(
        PermissionHelper.audioPermissions,
        onGranted = { this.launch(config) },
        onDenied = { onError("未授予音频权限") }
    )
}

/**
 * Same flow for the camera permission group, with a camera-permission-not-granted message on
 * denial.
 */
fun ActivityResultLauncher<MatisseConfig>.launchWithCameraPermission(
    activity: Activity,
    config: MatisseConfig,
    onError: (String) -> Unit = {}
) {
    MatisseHelper.obtainPermissionHelper(activity).checkAndRequestPermissions(
        PermissionHelper.cameraPermissions,
        onGranted = { this.launch(config) },
        onDenied = { onError("未授予相机权限") }
    )
}

fun MatisseResult.handle(
    onSuccess: (List<ResolvedMedia>) -> Unit,
    onCanceled: (() -> Unit)? = null,
    onError: ((String) -> Unit)? = null
) {
    // Success always reaches onSuccess. Canceled goes to onCanceled when it is supplied; only when
    // that is null does onError get a cancelled message, and with both null nothing happens. Error
    // goes to onError, or throws IllegalStateException with the same message when onError is null,
    // so callers that pass no onError must expect the exception.
    when (this) {
        is MatisseResult.Success -> onSuccess(resolvedMediaList)
        is MatisseResult.Canceled -> onCanceled?.invoke() ?: onError?.invoke("已取消")
        is MatisseResult.Error -> onError?.invoke(this.message)
            ?: throw IllegalStateException(this.message)
    }
}
