/*
 * Runs a one-time dialog step. It returns early when dismissed, disabled, without a project or
 * already shown; otherwise it marks itself shown. For a FragmentActivity context it routes a
 * ShowCacheDialogAction through AdDisplayGate, and for any other context it calls
 * BeadCanvasUi.markFirstRunIfNeeded directly.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope

// 显示对话框效果
class ShowDialogEffect(
    private val dismissed: Boolean,
    private val disabled: Boolean,
    private val config: PixelArtProject?,
    private val context: Context,
    private val shownFlag: MutableState<Boolean>,
    private val stateHolder: MutableState<Boolean>,
    private val scope: CoroutineScope
) {

    suspend fun run() {
        if (dismissed) return

        if (disabled) return

        if (config == null) return

        if (shownFlag.value) return

        // Set before showing, so any later run returns at the check above even while the dialog is
        // still pending.
        shownFlag.value = true

        val activity = context as? FragmentActivity
        if (activity != null) {
            AdDisplayGate.showAdGated(
                activity,
                ShowCacheDialogAction(scope, dismissed, disabled, context, stateHolder)
            )
        } else {
            BeadCanvasUi.markFirstRunIfNeeded(
                dismissed,
                disabled,
                context,
                stateHolder
            )
        }
    }
}
