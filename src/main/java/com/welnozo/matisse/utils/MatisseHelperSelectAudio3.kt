/*
 * Queues the caller's callbacks and maxCount for this activity, then launches audio selection
 * configured from that same count. The queued entry is what the shared result callback later polls
 * and dispatches.
 */
package com.welnozo.matisse.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.welnozo.base.utils.ResolvedMedia
import java.util.ArrayDeque

/**
 * MatisseHelper 内部类
 */
internal class MatisseHelperSelectAudio3(
    private val fragmentActivity: FragmentActivity,
    private val onResolved: (ResolvedMedia) -> Unit,
    private val onResolvedList: ((List<ResolvedMedia>) -> Unit)?,
    private val onError: (String) -> Unit,
    private val maxCount: Int,
    private val launcher: ActivityResultLauncher<MatisseConfig>,
) :
    () -> Unit {

    override fun invoke() {
        // 登记回调后启动音频选择
        MatisseHelper.callbackQueues.getOrPut(fragmentActivity) { ArrayDeque() }.offer(
            MatisseHelper.CallbackData(
                onResolved,
                onResolvedList,
                onError,
                maxCount
            )
        )
        // The second argument is true only when maxCount exceeds 1. For example, 3 gives (3, true)
        // and 1 gives (1, false).
        val config = MatisseLauncher.createAudioConfig(
            maxCount,
            maxCount > 1
        )
        // Launching after the offer lets the result callback find this entry when it polls.
        launcher.launch(config)
    }
}
