/*
 * Runs Matisse media picking (images, video, audio, mixed media or camera only) for an Activity or
 * Fragment, and turns content Uris into file Uris where possible. Each public call follows the
 * same path: find or create a permission helper fragment and a result fragment for the host
 * FragmentActivity, ask for the needed permissions, then on a grant add a CallbackData to that
 * activity's queue and launch the picker with a MatisseConfig. When the picker returns, the result
 * callback takes the oldest queued CallbackData for the activity and hands it the media or an
 * error message. State is kept in three WeakHashMaps keyed by activity, so a queue or cache entry
 * goes away once its activity is garbage collected. The Fragment overloads key everything by the
 * host activity, so they share queues and fragments with the Activity overloads.
 */
package com.welnozo.matisse.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welnozo.base.utils.PermissionHelper
import com.welnozo.base.utils.ResolvedMedia
import com.welnozo.keep.obfuscated.KeepMarker3
import com.welnozo.keep.obfuscated.TypeAnnotation2
import com.welnozo.matisse.MimeType
import com.welnozo.matisse.engine.ImageEngine
import com.welnozo.matisse.engine.impl.GlideEngine
import com.welnozo.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.util.ArrayDeque
import java.util.Collections
import java.util.WeakHashMap

@TypeAnnotation2
object MatisseHelper {
    /**
     * Pending callbacks for each activity, oldest first. Every launch adds one entry just before
     * the picker starts, and each result takes exactly one entry from the front, so results are
     * matched to requests in launch order.
     */
    internal val callbackQueues = Collections.synchronizedMap(WeakHashMap<FragmentActivity, java.util.ArrayDeque<CallbackData>>())
    /**
     * One MatisseResultFragment per activity. It is reused on later calls, so getOrCreate runs
     * only the first time an activity is seen.
     */
    private val fragmentCache = Collections.synchronizedMap(WeakHashMap<FragmentActivity, MatisseResultFragment>())
    /**
     * One PermissionHelperFragment per activity, cached the same way as the result fragments.
     */
    private val permissionHelperFragmentCache = Collections.synchronizedMap(WeakHashMap<FragmentActivity, PermissionHelperFragment>())
    /**
     * Returns the picker launcher for an activity, with a result callback that reads and removes
     * entries in callbackQueues for that same activity. The result fragment is looked up in
     * fragmentCache or created on first use.
     */
    private fun getOrCreateLauncher(activity: FragmentActivity): ActivityResultLauncher<MatisseConfig> {
        val fragment = fragmentCache.getOrPut(activity) { MatisseResultFragment.getOrCreate(activity) }
        // Hands the result to the oldest pending callback of this activity. Canceled and Error
        // carry no media, so both are reported through onError below.
        val resultCallback = { matisseResult: MatisseResult ->
            val result = (matisseResult as? MatisseResult.Success)?.resolvedMediaList
            val callbackData = callbackQueues[activity]?.pollFirst()
            if (callbackData != null) {
                // A null list covers every non-Success result, and an empty Success list is
                // treated the same way, so the caller gets one error message and neither resolve
                // callback runs.
                if (result.isNullOrEmpty()) {
                    callbackData.onError("未选择任何媒体")
                } else {
                    // With three items picked, onResolvedList gets all three and then onResolved
                    // gets the first one, so a caller that sets only onResolved still gets a
                    // result from a multi-select.
                    callbackData.onResolvedList?.invoke(result)
                    callbackData.onResolved(result.first())
                }
            }
        }
        // Builds a new callback on each call and passes it to the fragment.
        return fragment.getLauncher(resultCallback)
    }
    @KeepMarker3
    const val REQUEST_CODE_IMAGE = 1000
    @KeepMarker3
    const val REQUEST_CODE_VIDEO = 1001
    @KeepMarker3
    const val REQUEST_CODE_AUDIO = 1002
    @KeepMarker3
    const val REQUEST_CODE_CAMERA = 1003
    @KeepMarker3
    const val REQUEST_CODE_ALL = 1004

    /**
     * One pending request: the callbacks to run when its result comes back, and the maxCount it
     * was launched with. openCamera leaves onResolvedList null and maxCount at 1.
     */
    data class CallbackData(
        val onResolved: (ResolvedMedia) -> Unit,
        val onResolvedList: ((List<ResolvedMedia>) -> Unit)?,
        val onError: (String) -> Unit,
        val maxCount: Int = 1
    )

    /**
     * Fragment overload. It goes through the host activity, so a fragment and its activity share
     * one cached helper.
     */
    private fun getOrCreatePermissionHelper(fragment: Fragment): PermissionHelper {
        val activity = fragment.requireActivity() as? FragmentActivity
            ?: throw IllegalStateException("Fragment 必须附加到 Activity")
        return getOrCreatePermissionHelper(activity)
    }

    /**
     * Throws IllegalStateException for any activity that is not a FragmentActivity, because the
     * helper lives in a fragment that needs one.
     */
    internal fun getOrCreatePermissionHelper(activity: Activity): PermissionHelper {
        val fragmentActivity = activity as? FragmentActivity
            ?: throw IllegalStateException("Activity 必须是 FragmentActivity")

        val fragment = permissionHelperFragmentCache.getOrPut(fragmentActivity) {
            PermissionHelperFragment.getOrCreate(fragmentActivity)
        }
        return fragment.permissionHelper
    }

    /**
     * Creates the permission fragment and the result fragment for the activity ahead of time, so
     * later select or open calls find both already in the caches.
     */
    fun initPermissionHelper(activity: Activity) {
        val fragmentActivity = activity as? FragmentActivity
            ?: throw IllegalStateException("Activity 必须是 FragmentActivity")

        getOrCreatePermissionHelper(fragmentActivity)
        getOrCreateLauncher(fragmentActivity)
    }

    fun obtainPermissionHelper(activity: Activity): PermissionHelper {
        return getOrCreatePermissionHelper(activity)
    }

    /**
     * Returns a filesystem path for a content Uri, or null. It first reads the DATA column of the
     * Uri's first row. If that gives nothing, it uses the row's _ID and MIME_TYPE to query the
     * matching MediaStore collection by id. Any exception thrown by a query is caught and turns
     * into null.
     */
    private fun getFilePathFromContentUri(context: android.content.Context, uri: Uri): String? {
        val cursor = try {
            // All columns are requested because DATA, _ID and MIME_TYPE may or may not be present.
            // Each one is checked by index below.
            context.contentResolver.query(uri, null, null, null, null)
        } catch (e: Exception) {
            null
        }

        // The use block closes the cursor on every return path. No cursor or no first row gives
        // null.
        return cursor?.use {
            if (it.moveToFirst()) {
                val dataIndex = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (dataIndex >= 0) {
                    val path = it.getString(dataIndex)
                    // An empty string counts as no path, and the lookup moves on to the id
                    // fallback.
                    if (!path.isNullOrEmpty()) {
                        return@use path
                    }
                }

                // No path in the row itself: look it up by id in the matching MediaStore collection
                val idIndex = it.getColumnIndex(MediaStore.Files.FileColumns._ID)
                // Without an _ID column there is nothing to look up, so the result is null.
                if (idIndex >= 0) {
                    val id = it.getLong(idIndex)
                    val mimeTypeIndex = it.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                    val mimeType = if (mimeTypeIndex >= 0) {
                        it.getString(mimeTypeIndex)
                    } else {
                        null
                    }

                    // The MIME type picks the collection. For example, a "video/mp4" row that
                    // MimeType classes as video is looked up in Video.Media, and a missing or
                    // unrecognized type falls back to the general external Files collection.
                    val contentUri = when {
                        mimeType != null && MimeType.isImage(mimeType) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        mimeType != null && MimeType.isVideo(mimeType) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        mimeType != null && MimeType.isAudio(mimeType) -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }

                    // Queries only DATA, for the single row whose _ID equals the id, which is
                    // passed as a selection argument.
                    val mediaCursor = try {
                        context.contentResolver.query(
                            contentUri,
                            arrayOf(MediaStore.MediaColumns.DATA),
                            "${MediaStore.Files.FileColumns._ID} = ?",
                            arrayOf(id.toString()),
                            null
                        )
                    } catch (e: Exception) {
                        null
                    }

                    mediaCursor?.use { mc ->
                        if (mc.moveToFirst()) {
                            val pathIndex = mc.getColumnIndex(MediaStore.MediaColumns.DATA)
                            if (pathIndex >= 0) {
                                val mediaPath = mc.getString(pathIndex)
                                if (!mediaPath.isNullOrEmpty()) {
                                    // This exits the inner use block, so the path becomes the
                                    // value of the outer lambda and is returned.
                                    return@use mediaPath
                                }
                            }
                        }
                        // No row, no DATA column or an empty path all end here, and the whole
                        // lookup returns null.
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    @KeepMarker3
    fun resolveVideoUri(context: Context, contentUri: Uri): Uri? {
        return try {
            val filePath = getFilePathFromContentUri(context, contentUri)
            if (filePath != null) {
                val file = File(filePath)
                // A path found in MediaStore may point to a file that no longer exists, so it is
                // checked before being turned into a file Uri.
                if (file.exists()) {
                    Uri.fromFile(file)
                } else {
                    contentUri
                }
            } else {
                contentUri
            }
        } catch (e: Exception) {
            contentUri
        }
    }

    /**
     * Picks images. If the permissions are denied, onError gets a message and nothing is queued or
     * launched.
     */
    fun selectImage(
        activity: Activity,
        maxCount: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        imageEngine: ImageEngine = GlideEngine(),
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_IMAGE
    ) {
        // Fails fast with IllegalStateException before any fragment is created.
        val fragmentActivity = activity as? FragmentActivity
            ?: throw IllegalStateException("Activity 必须是 FragmentActivity")

        val permissionHelper = getOrCreatePermissionHelper(activity)
        // The launcher is fetched before the permission request, so it exists by the time the
        // grant callback launches the picker.
        val launcher = getOrCreateLauncher(fragmentActivity)

        permissionHelper.checkAndRequestPermissions(
            PermissionHelper.imagePermissions,
            {
                // The callback is queued before launch, so it is in place when the result arrives.
                callbackQueues.getOrPut(fragmentActivity) { ArrayDeque() }
                    .add(CallbackData(onResolved, onResolvedList, onError, maxCount))
                // Unless a strategy is passed, capture uses CaptureStrategy(true,
                // "<package>.fileprovider") built from the caller's package name.
                launcher.launch(
                    MatisseConfig(
                        includeImages = true,
                        maxCount = maxCount,
                        imageEngine = imageEngine,
                        captureStrategy = strategy ?: CaptureStrategy(true, "${activity.packageName}.fileprovider")
                    )
                )
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Same flow as selectImage, but it asks for video permissions and launches with includeVideos
     * set.
     */
    fun selectVideo(
        activity: Activity,
        maxCount: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        imageEngine: ImageEngine = GlideEngine(),
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_VIDEO
    ) {
        val fragmentActivity = activity as? FragmentActivity
            ?: throw IllegalStateException("Activity 必须是 FragmentActivity")

        val permissionHelper = getOrCreatePermissionHelper(activity)
        val launcher = getOrCreateLauncher(fragmentActivity)

        permissionHelper.checkAndRequestPermissions(
            PermissionHelper.videoPermissions,
            {
                callbackQueues.getOrPut(fragmentActivity) { ArrayDeque() }
                    .add(CallbackData(onResolved, onResolvedList, onError, maxCount))
                launcher.launch(
                    MatisseConfig(
                        includeVideos = true,
                        maxCount = maxCount,
                        imageEngine = imageEngine,
                        captureStrategy = strategy ?: CaptureStrategy(true, "${activity.packageName}.fileprovider")
                    )
                )
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Same flow for audio. The config sets only includeAudio and maxCount, and leaves the image
     * engine and capture strategy at MatisseConfig's defaults.
     */
    fun selectAudio(
        activity: Activity,
        maxCount: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        requestCode: Int = REQUEST_CODE_AUDIO
    ) {
        val fragmentActivity = activity as? FragmentActivity
            ?: throw IllegalStateException("Activity 必须是 FragmentActivity")

        val permissionHelper = getOrCreatePermissionHelper(activity)
        val launcher = getOrCreateLauncher(fragmentActivity)

        permissionHelper.checkAndRequestPermissions(
            PermissionHelper.audioPermissions,
            {
                callbackQueues.getOrPut(fragmentActivity) { ArrayDeque() }
                    .add(CallbackData(onResolved, onResolvedList, onError, maxCount))
                launcher.launch(MatisseConfig(includeAudio = true, maxCount = maxCount))
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Picks any mix of images, video and audio. It asks for the union of the permissions for the
     * chosen types and launches one picker with the same flags.
     */
    fun selectMedia(
        activity: Activity,
        includeImages: Boolean = false,
        includeVideos: Boolean = false,
        includeAudio: Boolean = false,
        maxCount: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        imageEngine: ImageEngine = GlideEngine(),
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_ALL
    ) {
        val fragmentActivity = activity as? FragmentActivity
            ?: throw IllegalStateException("Activity 必须是 FragmentActivity")

        val permissionHelper = getOrCreatePermissionHelper(activity)
        val launcher = getOrCreateLauncher(fragmentActivity)

        // The list is built in image, video, audio order. distinct() below removes repeated
        // entries and keeps the first occurrence, so a permission in two lists is requested once.
        val permissions = mutableListOf<String>()
        if (includeImages) {
            permissions.addAll(PermissionHelper.imagePermissions)
        }
        if (includeVideos) {
            permissions.addAll(PermissionHelper.videoPermissions)
        }
        if (includeAudio) {
            permissions.addAll(PermissionHelper.audioPermissions)
        }

        // With all three flags false there is nothing to request: onError runs at once, and no
        // permission prompt, queue entry or launch follows.
        if (permissions.isEmpty()) {
            onError("至少需要选择一种媒体类型（图片、视频或音频）")
            return
        }

        permissionHelper.checkAndRequestPermissions(
            permissions.distinct().toTypedArray(),
            {
                callbackQueues.getOrPut(fragmentActivity) { ArrayDeque() }
                    .add(CallbackData(onResolved, onResolvedList, onError, maxCount))
                launcher.launch(
                    MatisseConfig(
                        includeImages = includeImages,
                        includeVideos = includeVideos,
                        includeAudio = includeAudio,
                        maxCount = maxCount,
                        imageEngine = imageEngine,
                        captureStrategy = strategy ?: CaptureStrategy(true, "${activity.packageName}.fileprovider")
                    )
                )
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Opens the camera only. It queues a single-item callback with no list callback, and the
     * config sets only cameraOnly and the capture strategy.
     */
    fun openCamera(
        activity: Activity,
        onResolved: (ResolvedMedia) -> Unit,
        onError: (String) -> Unit = {},
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_CAMERA
    ) {
        val fragmentActivity = activity as? FragmentActivity
            ?: throw IllegalStateException("Activity 必须是 FragmentActivity")

        val permissionHelper = getOrCreatePermissionHelper(activity)
        val launcher = getOrCreateLauncher(fragmentActivity)

        permissionHelper.checkAndRequestPermissions(
            PermissionHelper.cameraPermissions,
            {
                callbackQueues.getOrPut(fragmentActivity) { ArrayDeque() }
                    .add(CallbackData(onResolved, null, onError))
                launcher.launch(
                    MatisseConfig(
                        cameraOnly = true,
                        captureStrategy = strategy ?: CaptureStrategy(true, "${activity.packageName}.fileprovider")
                    )
                )
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Forwards to selectImage with the same activity, maxCount, callbacks, engine, strategy and
     * requestCode.
     */
    fun selectImages(
        activity: Activity,
        maxCount: Int = 1,
        count: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        imageEngine: ImageEngine = GlideEngine(),
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_IMAGE
    ) {
        selectImage(activity, maxCount, onResolved, onResolvedList, onError, imageEngine, strategy, requestCode)
    }

    // Fragment 版本的 API
    fun initPermissionHelper(fragment: Fragment) {
        // Makes sure both per-activity fragments exist for the fragment's host activity, the same
        // way the Activity overload does.
        getOrCreatePermissionHelper(fragment)
        val activity = fragment.requireActivity() as? FragmentActivity
            ?: throw IllegalStateException("Activity 必须是 FragmentActivity")
        getOrCreateLauncher(activity)
    }

    fun selectImage(
        fragment: Fragment,
        maxCount: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        imageEngine: ImageEngine = GlideEngine(),
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_IMAGE
    ) {
        // The permission helper is fetched first. requireActivity throws if the fragment is not
        // attached, so a detached fragment fails here before anything is queued.
        val permissionHelper = getOrCreatePermissionHelper(fragment)
        val activity = fragment.requireActivity() as? FragmentActivity
            ?: throw IllegalStateException("Fragment 必须附加到 Activity")
        val launcher = getOrCreateLauncher(activity)

        permissionHelper.checkAndRequestPermissions(
            PermissionHelper.imagePermissions,
            {
                // The queue is keyed by the host activity, so this request waits in line with
                // requests made through the Activity overloads.
                callbackQueues.getOrPut(activity) { ArrayDeque() }
                    .add(CallbackData(onResolved, onResolvedList, onError, maxCount))
                launcher.launch(
                    MatisseConfig(
                        includeImages = true,
                        maxCount = maxCount,
                        imageEngine = imageEngine,
                        captureStrategy = strategy ?: CaptureStrategy(true, "${activity.packageName}.fileprovider")
                    )
                )
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Fragment form of selectVideo, keyed by the host activity.
     */
    fun selectVideo(
        fragment: Fragment,
        maxCount: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        imageEngine: ImageEngine = GlideEngine(),
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_VIDEO
    ) {
        val permissionHelper = getOrCreatePermissionHelper(fragment)
        val activity = fragment.requireActivity() as? FragmentActivity
            ?: throw IllegalStateException("Fragment 必须附加到 Activity")
        val launcher = getOrCreateLauncher(activity)

        permissionHelper.checkAndRequestPermissions(
            PermissionHelper.videoPermissions,
            {
                callbackQueues.getOrPut(activity) { ArrayDeque() }
                    .add(CallbackData(onResolved, onResolvedList, onError, maxCount))
                launcher.launch(
                    MatisseConfig(
                        includeVideos = true,
                        maxCount = maxCount,
                        imageEngine = imageEngine,
                        captureStrategy = strategy ?: CaptureStrategy(true, "${activity.packageName}.fileprovider")
                    )
                )
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Fragment form of selectAudio. The config again sets only includeAudio and maxCount.
     */
    fun selectAudio(
        fragment: Fragment,
        maxCount: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        requestCode: Int = REQUEST_CODE_AUDIO
    ) {
        val permissionHelper = getOrCreatePermissionHelper(fragment)
        val activity = fragment.requireActivity() as? FragmentActivity
            ?: throw IllegalStateException("Fragment 必须附加到 Activity")
        val launcher = getOrCreateLauncher(activity)

        permissionHelper.checkAndRequestPermissions(
            PermissionHelper.audioPermissions,
            {
                callbackQueues.getOrPut(activity) { ArrayDeque() }
                    .add(CallbackData(onResolved, onResolvedList, onError, maxCount))
                launcher.launch(MatisseConfig(includeAudio = true, maxCount = maxCount))
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Fragment form of selectMedia. It builds the permission list and returns early in the same
     * way.
     */
    fun selectMedia(
        fragment: Fragment,
        includeImages: Boolean = false,
        includeVideos: Boolean = false,
        includeAudio: Boolean = false,
        maxCount: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        imageEngine: ImageEngine = GlideEngine(),
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_ALL
    ) {
        val permissionHelper = getOrCreatePermissionHelper(fragment)
        val activity = fragment.requireActivity() as? FragmentActivity
            ?: throw IllegalStateException("Fragment 必须附加到 Activity")
        val launcher = getOrCreateLauncher(activity)

        val permissions = mutableListOf<String>()
        if (includeImages) {
            permissions.addAll(PermissionHelper.imagePermissions)
        }
        if (includeVideos) {
            permissions.addAll(PermissionHelper.videoPermissions)
        }
        if (includeAudio) {
            permissions.addAll(PermissionHelper.audioPermissions)
        }

        // No media type chosen: the error is reported right away, before any permission request.
        if (permissions.isEmpty()) {
            onError("至少需要选择一种媒体类型（图片、视频或音频）")
            return
        }

        permissionHelper.checkAndRequestPermissions(
            permissions.distinct().toTypedArray(),
            {
                callbackQueues.getOrPut(activity) { ArrayDeque() }
                    .add(CallbackData(onResolved, onResolvedList, onError, maxCount))
                launcher.launch(
                    MatisseConfig(
                        includeImages = includeImages,
                        includeVideos = includeVideos,
                        includeAudio = includeAudio,
                        maxCount = maxCount,
                        imageEngine = imageEngine,
                        captureStrategy = strategy ?: CaptureStrategy(true, "${activity.packageName}.fileprovider")
                    )
                )
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Fragment form of openCamera. It queues a single-item callback with no list callback.
     */
    fun openCamera(
        fragment: Fragment,
        onResolved: (ResolvedMedia) -> Unit,
        onError: (String) -> Unit = {},
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_CAMERA
    ) {
        val permissionHelper = getOrCreatePermissionHelper(fragment)
        val activity = fragment.requireActivity() as? FragmentActivity
            ?: throw IllegalStateException("Fragment 必须附加到 Activity")
        val launcher = getOrCreateLauncher(activity)

        permissionHelper.checkAndRequestPermissions(
            PermissionHelper.cameraPermissions,
            {
                callbackQueues.getOrPut(activity) { ArrayDeque() }
                    .add(CallbackData(onResolved, null, onError))
                launcher.launch(
                    MatisseConfig(
                        cameraOnly = true,
                        captureStrategy = strategy ?: CaptureStrategy(true, "${activity.packageName}.fileprovider")
                    )
                )
            },
            { onError("权限被拒绝") }
        )
    }

    /**
     * Forwards to the Fragment form of selectImage.
     */
    fun selectImages(
        fragment: Fragment,
        maxCount: Int = 1,
        count: Int = 1,
        onResolved: (ResolvedMedia) -> Unit = {},
        onResolvedList: ((List<ResolvedMedia>) -> Unit)? = null,
        onError: (String) -> Unit = {},
        imageEngine: ImageEngine = GlideEngine(),
        strategy: CaptureStrategy? = null,
        requestCode: Int = REQUEST_CODE_IMAGE
    ) {
        selectImage(fragment, maxCount, onResolved, onResolvedList, onError, imageEngine, strategy, requestCode)
    }
}
