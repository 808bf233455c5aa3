/*
 * Queues one set of callbacks and starts a media pick. The steps match SelectMediaLaunch. The
 * CallbackData is queued under fragmentActivity in MatisseHelper.callbackQueues, then a media
 * config built from the include flags, maxCount, engine and strategy goes to launcher. The queued
 * entry carries maxCount but not the include flags.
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
internal class SelectMediaLaunchRetry(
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
                // A new empty deque is made only if fragmentActivity has no entry. The offered
                // CallbackData then joins the tail behind any waiting entries.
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
        
        // maxCount drives both count and allowMultiple (1 gives false, 4 gives true).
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
        
        // Launching follows the offer, so this call's callbacks are queued before the picker
        // starts.
        launcher.launch(config)
    }
}
