package com.welnozo.ad

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 承载第三方广告视图的容器：广告视图处理触摸时抛出的异常只记日志，不让应用崩溃。
 */
abstract class AdTouchRecoveryFrameLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 子类的日志 tag。 */
    abstract val touchRecoveryLogTag: String

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = try {
        super.dispatchTouchEvent(ev)
    } catch (e: RuntimeException) {
        // The event is dropped; the next gesture starts afresh with ACTION_DOWN.
        Log.w(touchRecoveryLogTag, "广告视图触摸异常，已忽略: ${e.message}", e)
        false
    }
}
