/*
 * Presents a BaseToast view either as a platform Toast or as a Dialog, depending on mode. For
 * modes other than 1 the constructor builds the Toast, placed with gravity 81 and the configured y
 * offset; createDialog builds a Dialog with the same placement and view. show and cancel branch on
 * mode: mode 0 calls the Toast directly, while other modes treat toast as a Dialog in cancel and,
 * in show, post a TaskRunner2 on the main handler.
 */
package com.welnozo.keep.obfuscated

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import com.coder.vincent.smart_toast.databinding.SmartShowClassicToastBinding
import com.vnverr.fjfjaassew.R
import java.lang.reflect.Field

class ToastWrapper(binding: SmartShowClassicToastBinding, config: ToastConfig, val mode: Int) :
    BaseToast(binding, config) {
    lateinit var toast: Any
    init {
        if (mode != 1) {
            val context = ContextHolder.context
            val toast = Toast(context)
            toast.setView(this.getView())
            // A duration of exactly 3500 ms maps to LENGTH_LONG; any other value becomes
            // LENGTH_SHORT.
            toast.duration = if (config.gravity.duration == 3500L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            toast.setGravity(81, 0, this.config.config.yOffset)

            // Replace the internal handler of the toast on older Android versions
            if (Build.VERSION.SDK_INT < 28) {
                // Below API 28, reflection swaps the Toast's mTN handler for a HandlerWrapper
                // around the original; a missing or inaccessible field only prints a stack trace
                // and leaves the Toast unwrapped.
                try {
                    val field: Field = Toast::class.java.getDeclaredField("mTN")
                    field.isAccessible = true
                    val tn = field.get(toast)
                    val preHandlerField: Field = tn.javaClass.getDeclaredField("mHandler")
                    preHandlerField.isAccessible = true
                    val preHandler = preHandlerField.get(tn) as Handler
                    preHandlerField[tn] = HandlerWrapper(preHandler)
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }

            }
            // Only this branch assigns toast; in mode 1 the constructor leaves it uninitialized.
            this.toast = toast
        }
    }
    fun createDialog(activity: Activity): Dialog {
        val builder = if (activity is AppCompatActivity) {
            AppCompatDialog(activity, R.style.vincent_series_dialog_toast_style)
        } else {
            Dialog(activity, R.style.vincent_series_dialog_toast_style)
        }
        // The window flags are adjusted before the content view is set; each setFlags(n, n) turns
        // on that bit and leaves the others as they are.
        builder.window?.clearFlags(2)
        builder.window?.setFlags(8, 8)
        builder.window?.setFlags(16, 16)
        builder.window?.setFlags(128, 128)
        // Placement copies the Toast path (gravity 81, x 0, the config's yOffset) and uses the
        // platform toast animation.
        builder.window?.attributes?.let { attrs ->
            attrs.windowAnimations = android.R.style.Animation_Toast
            val gravityConfig = this.config.config
            attrs.gravity = 81
            attrs.x = 0
            attrs.y = gravityConfig.yOffset
        }
        builder.setContentView(this.getView())
        return builder
    }

    override fun cancel() {
        when (mode) {
            0 -> {
                (toast as Toast).cancel()
            }

            else -> {
                val dialog = toast as Dialog
                // Only a showing dialog is dismissed; any error from dismiss is caught and
                // discarded, so cancel does not throw from it.
                if (!dialog.isShowing) {
                    val counter = IdGenerator.counter
                } else {
                    try {
                        val v = toast as Dialog
                        v.dismiss()
                    } catch (error: Throwable) {
                        Result.failure<Unit>(error)
                    }
                }
            }
        }
    }

    override fun show() {
        when (mode){
            0->{ (toast as Toast).show()}
            else->{
                // removeCallbacksAndMessages(null) drops every pending callback and message on
                // this handler, so only the latest show's TaskRunner2 runs, 100 ms later.
                with(ToastUtils.mainHandler) {
                    removeCallbacksAndMessages(null)
                    postDelayed(TaskRunner2(this@ToastWrapper, 1), 100L)
                }
            }
        }
    }
}
