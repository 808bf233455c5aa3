/*
 * On invoke, adds a CallbackData with the callbacks and maxCount to the ArrayDeque that
 * MatisseHelper.callbackQueues keeps per FragmentActivity, making the deque if absent. It then
 * launches a video config. The body matches SelectVideoLauncher step for step, and the entry goes
 * in before launch, so the queue order follows the launch order.
 */
package com.welnozo.matisse.utils

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.welnozo.base.utils.ResolvedMedia
import com.welnozo.matisse.engine.ImageEngine
import com.welnozo.matisse.internal.entity.CaptureStrategy
import java.util.ArrayDeque

internal class SelectVideoLauncherRetry(
    private val fragmentActivity: FragmentActivity,
    private val onResolved: (ResolvedMedia) -> Unit,
    private val onResolvedList: (List<ResolvedMedia>) -> Unit,
    private val onError: (String) -> Unit,
    private val maxCount: Int,
    private val imageEngine: ImageEngine,
    private val captureStrategy: CaptureStrategy,
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<MatisseConfig>,
) : () -> Unit {
    override fun invoke() {
        MatisseHelper.callbackQueues.getOrPut(fragmentActivity) { ArrayDeque() }
            .offer(
                MatisseHelper.CallbackData(
                    onResolved,
                    onResolvedList,
                    onError,
                    maxCount
                )
            )

        // maxCount serves as both the limit and the multiple test, so maxCount 1 gives single
        // selection. The tag comes from the activity parameter's package name.
        val config = MatisseLauncher.createVideoConfig(
            count = maxCount,
            imageEngine = imageEngine,
            allowMultiple = maxCount > 1,
            countable = true,
            strategy = captureStrategy,
            tag = activity.packageName
        )

        launcher.launch(config)
    }
}
