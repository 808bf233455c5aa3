/*
 * Shows a toast view as an overlay window added straight to the WindowManager and removes it again
 * on cancel. show clears pending handler work and adds the view as a non-focusable, non-touchable
 * window at the bottom centre. It then schedules a TaskRunner3 after the configured duration
 * unless that duration is zero. Any exception from these window calls is swallowed by runCatching.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager

import com.coder.vincent.smart_toast.databinding.SmartShowClassicToastBinding

internal class WindowToast(binding: SmartShowClassicToastBinding, config: ToastStyle) :
    SmartToastView(binding, config) {
    override fun cancel() {
        // removeView throws if the view is not attached, so runCatching lets cancel be called more
        // than once.
        runCatching {
            val targetApp = AppContextHolder.context
            val wm = targetApp.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.removeView(view)
        }
    }

    override fun show() {
        runCatching {
            // This stops a delayed task left by an earlier show from firing after this one.
            mainHandler.removeCallbacksAndMessages(null)
            val layoutParams = WindowManager.LayoutParams().apply {
                this.flags =
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE

                windowAnimations = android.R.style.Animation_Toast

                gravity = Gravity.BOTTOM or Gravity.CENTER
                x = 0
                y = config.config.yOffset
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                format = PixelFormat.TRANSPARENT
                // From API 26, apps cannot use TYPE_SYSTEM_ALERT, so the overlay type depends on
                // the SDK level.
                type = if (Build.VERSION.SDK_INT < 26) {
                    @Suppress("DEPRECATION")
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                } else {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                }
            }

            val targetApp = AppContextHolder.context
            val wm = targetApp.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.addView(view, layoutParams)

            // A zero duration keeps the toast until it is cancelled.
            val durationMillis = config.gravity.durationMillis
            if (durationMillis != 0L) {
                mainHandler.postDelayed(TaskRunner3(this, 22), durationMillis)
            }
        }
    }
}
