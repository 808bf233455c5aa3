/*
 * Draws a seek bar as a row of vertical bars scaled from sample, colouring each bar by whether its
 * left edge lies before the progress position, and turns touches into progress. Setting sample or
 * progress redraws the view. A touch writes progress through its clamping setter, then passes the
 * clamped value to onProgressChanged with fromUser set to true.
 */
package com.welnozo.ui.waveform

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Seek bar drawn as audio waveform bars: bars left of the progress use [progressColor], the rest
 * [waveColor]. Progress runs from 0 to 100 as a Float; dragging changes it and reports fromUser.
 */
class UiWaveformSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    /** Bar heights (any non-negative scale; the largest fills the view height). */
    var sample: IntArray = IntArray(0)
        set(value) {
            field = value
            invalidate()
        }

    var progress: Float = 0f
        set(value) {
            // Clamping keeps progressX inside the view: a drag to x = 1.2 × width gives 120, which
            // is stored as 100.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    var waveColor: Int = Color.parseColor("#FFCCCCCC")
    var progressColor: Int = Color.parseColor("#FF6200EE")
    var onProgressChanged: SeekBarOnProgressChanged? = null

    override fun onDraw(canvas: Canvas) {
        val values = sample
        if (values.isEmpty() || width == 0) return
        // The largest sample fills the full height; coerceAtLeast(1) keeps an all-zero sample from
        // dividing by zero.
        val max = values.maxOrNull()?.coerceAtLeast(1) ?: 1
        val barWidth = width.toFloat() / values.size
        // The gap is 30% of a bar, capped at 2dp. For example, 100 bars across 1000px are 10px
        // wide; their 3px gap is cut to 2px at density 1.
        val gap = (barWidth * 0.3f).coerceAtMost(2 * density)
        val progressX = width * progress / 100f
        val centerY = height / 2f
        values.forEachIndexed { index, value ->
            val left = index * barWidth
            // Each half height is at least 1dp, so a zero sample still draws a thin line at the
            // centre.
            val half = (height * value.toFloat() / max / 2f).coerceAtLeast(density)
            paint.color = if (left < progressX) progressColor else waveColor
            canvas.drawRect(left, centerY - half, left + barWidth - gap, centerY + half, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // The parent may not intercept touches while a drag is in progress; it can
                // intercept again once ACTION_UP arrives.
                parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                progress = event.x / width * 100f
                onProgressChanged?.onProgressChanged(this, progress, true)
            }
        }
        return true
    }
}
