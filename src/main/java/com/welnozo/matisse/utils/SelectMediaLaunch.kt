/*
 * Queues the caller's callbacks and starts a media pick that can cover images, video and audio.
 * Invoking it adds one CallbackData to the deque kept for fragmentActivity in
 * MatisseHelper.callbackQueues. It then builds a config with createMediaConfig and passes it to
 * launcher. The three include flags go only into the config and are not stored in the queued
 * entry.
 */
package com.welnozo.matisse.utils

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.welnozo.base.utils.ResolvedMedia
import com.welnozo.matisse.engine.ImageEngine
import com.welnozo.matisse.internal.entity.CaptureStrategy
import java.util.ArrayDeque

/**
 * 将回调加入当前 Activity 的队列，然后启动媒体选择
 */
internal class SelectMediaLaunch(
    private val fragmentActivity: FragmentActivity,
    private val onResolved: (ResolvedMedia) -> Unit,
    private val onResolvedList: (List<ResolvedMedia>) -> Unit,
    private val onError: (String) -> Unit,
    private val maxCount: Int,
    private val includeImage: Boolean,
    private val includeVideo: Boolean,
    private val includeAudio: Boolean,
    private val imageEngine: ImageEngine,
    private val captureStrategy: CaptureStrategy,
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<MatisseConfig>
) : () -> Unit {
    override fun invoke() {
        MatisseHelper.callbackQueues
            .getOrPut(fragmentActivity) {
                // The deque is created on first use for this activity and reused afterwards. offer
                // appends, so earlier pending entries stay ahead of this one.
                ArrayDeque()
            }
            .offer(
                MatisseHelper.CallbackData(
                    onResolved = onResolved,
                    onResolvedList = onResolvedList,
                    onError = onError,
                    maxCount = maxCount
                )
            )
        
        // The include flags pass through unchanged. allowMultiple is true only when maxCount is
        // above 1, e.g. 2.
        val config = MatisseLauncher.createMediaConfig(
            showImage = includeImage,
            showVideo = includeVideo,
            showAudio = includeAudio,
            count = maxCount,
            imageEngine = imageEngine,
            allowMultiple = maxCount > 1,
            strategy = captureStrategy,
            tag = activity.packageName
        )
        
        // Starting the launcher last means the queued entry exists before the picker opens.
        launcher.launch(config)
    }
}
