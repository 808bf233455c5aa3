/*
 * Delivers a picker result to the earliest pending registration for this activity, handing
 * result.handle three wrappers: one for a media list, one taking no argument and one for an error
 * message.
 */
package com.welnozo.matisse.utils

import androidx.fragment.app.FragmentActivity

/**
 * MatisseHelper 内部类
 */
internal class MatisseHelperGetOrCreateLauncherResultCallback1(private val activity: FragmentActivity) :
    (MatisseResult) -> Unit {

    override fun invoke(result: MatisseResult) {
        val queue = MatisseHelper.callbackQueues[activity] ?: return
        // poll removes the entry, so each result consumes one registration, in the order the
        // launches queued them.
        val callback = queue.poll() ?: return

        result.handle(
            MatisseHelperGetOrCreateLauncherResultCallback11(callback),
            MatisseHelperGetOrCreateLauncherResultCallback12(callback),
            MatisseHelperGetOrCreateLauncherResultCallback13(callback),
        )
    }
}
