/*
 * Queues a single-item callback entry for the activity, then builds a camera configuration and
 * starts the launcher. Queuing first means the entry is already waiting when the shared result
 * callback polls this activity's queue.
 */
package com.welnozo.matisse.utils

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.welnozo.base.utils.ResolvedMedia
import com.welnozo.matisse.internal.entity.CaptureStrategy
import java.util.ArrayDeque

/**
 * MatisseHelper 内部类
 */
internal class MatisseHelperOpenCamera2(
    private val fragmentActivity: FragmentActivity,
    private val onResolved: (ResolvedMedia) -> Unit,
    private val onError: (String) -> Unit,
    private val captureStrategy: CaptureStrategy?,
    private val activity: Activity,
    private val launcher: ActivityResultLauncher<MatisseConfig>,
) :
    () -> Unit {

    /**
     * A null list callback with maxCount 1 means the result wrapper always delivers through
     * onResolved.
     */
    override fun invoke() {
        // 登记回调后启动相机
        MatisseHelper.callbackQueues.getOrPut(fragmentActivity) { ArrayDeque() }.offer(
            MatisseHelper.CallbackData(
                onResolved,
                null,
                onError,
                1
            )
        )


        // When no strategy is given, a default is built whose authority is the package name plus
        // .fileprovider. For example, package a.b gives a.b.fileprovider.
        val strategy = captureStrategy ?: CaptureStrategy(
            true,

            "${(activity as FragmentActivity).packageName}.fileprovider",

            "matisse"
        )
        val config = MatisseLauncher.createCameraConfig(
            strategy,
            (activity as FragmentActivity).packageName
        )
        // The launch comes last so the queue entry offered above exists before any result returns.
        launcher.launch(config)
    }
}
