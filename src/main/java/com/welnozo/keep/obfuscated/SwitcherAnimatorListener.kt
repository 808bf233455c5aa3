/*
 * On each animation frame, writes to the SwitcherX's A field a value from
 * StringBuilderHelper.interpolate, using endValue, startValue and the animator's current Float
 * value.
 */
package com.welnozo.keep.obfuscated

import android.animation.ValueAnimator
import com.bitvale.switcher.SwitcherX
import kotlin.jvm.internal.Ref

class SwitcherAnimatorListener(
    private val switcher: SwitcherX,
    private val startValue: Ref.FloatRef,
    private val endValue: Ref.FloatRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Both refs are read on every frame, so changes to them take effect mid-animation.
        val offsetX = StringBuilderHelper.interpolate(
            endValue.element, startValue.element,
            animation.animatedValue as Float, startValue.element
        )
        switcher.A = offsetX
    }
}
