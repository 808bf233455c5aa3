/*
 * Queues one set of callbacks and starts an image pick. The body matches SelectImageLaunch step
 * for step. The callbacks go into the deque stored for fragmentActivity in
 * MatisseHelper.callbackQueues, and the resulting config goes to launcher. The deque is keyed by
 * fragmentActivity, while the config tag comes from the separate activity parameter.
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
 * 将回调加入当前 Activity 的队列，然后启动图片选择
 */
internal class SelectImageLaunchRetry(
    private val fragmentActivity: FragmentActivity,
    private val onResolved: (ResolvedMedia) -> Unit,
    private val onResolvedList: (List<ResolvedMedia>) -> Unit,
    private val onError: (String) -> Unit,
    private val maxCount: Int,
    private val imageEngine: ImageEngine,
    private val captureStrategy: CaptureStrategy,
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<MatisseConfig>
) : () -> Unit {
    override fun invoke() {
        MatisseHelper.callbackQueues
            .getOrPut(fragmentActivity) {
                // A deque is created only when fragmentActivity has none yet. offer then adds this
                // call's CallbackData behind any entries already waiting.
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
        
        // maxCount sets both the selection limit and allowMultiple, so 1 gives a single pick and 3
        // gives several.
        val config = MatisseLauncher.createImageConfig(
            count = maxCount,
            imageEngine = imageEngine,
            allowMultiple = maxCount > 1,
            strategy = captureStrategy,
            tag = activity.packageName
        )
        
        // The launch runs last, once the CallbackData is in the queue.
        launcher.launch(config)
    }
}
