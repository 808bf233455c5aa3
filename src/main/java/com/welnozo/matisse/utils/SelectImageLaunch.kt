/*
 * Queues the caller's callbacks for one image pick and then starts the picker through an
 * ActivityResultLauncher. Invoking it adds a CallbackData holding onResolved, onResolvedList,
 * onError and maxCount to the deque kept for fragmentActivity in MatisseHelper.callbackQueues. It
 * then builds an image config and hands it to launcher. Each call adds exactly one entry.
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
internal class SelectImageLaunch(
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
                // getOrPut makes an empty deque only the first time this activity is the key.
                // Later calls reuse that deque, and offer appends at its tail, so entries keep the
                // order of the calls.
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
        
        // allowMultiple depends only on maxCount: 1 gives false and 9 gives true. The tag is the
        // host app's package name.
        val config = MatisseLauncher.createImageConfig(
            count = maxCount,
            imageEngine = imageEngine,
            allowMultiple = maxCount > 1,
            strategy = captureStrategy,
            tag = activity.packageName
        )
        
        // The launch comes after the offer, so the entry is already queued when the picker starts.
        launcher.launch(config)
    }
}
