/*
 * When invoked, queues a CallbackData holding the callbacks and maxCount for fragmentActivity in
 * MatisseHelper.callbackQueues, creating that activity's ArrayDeque on first use. It then builds a
 * video config and launches it. Because offer appends at the tail, entries for one activity stay
 * in launch order, and each entry is queued before launch is called.
 */
package com.welnozo.matisse.utils

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.welnozo.base.utils.ResolvedMedia
import com.welnozo.matisse.engine.ImageEngine
import com.welnozo.matisse.internal.entity.CaptureStrategy
import java.util.ArrayDeque

internal class SelectVideoLauncher(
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
        MatisseHelper.callbackQueues.getOrPut(fragmentActivity) { ArrayDeque() }
            .offer(
                MatisseHelper.CallbackData(
                    onResolved,
                    onResolvedList,
                    onError,
                    maxCount
                )
            )

        // allowMultiple repeats the count > 1 test that createVideoConfig already applies. The tag
        // is the package name of activity, which is a separate parameter from fragmentActivity.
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
