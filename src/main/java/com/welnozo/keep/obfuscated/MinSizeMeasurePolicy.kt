/*
 * Measures to the smallest size the incoming constraints allow and ignores its children, which are
 * never measured or placed. Both values of kind produce the same result. For example, constraints
 * with a minimum of 0×0 give a zero-size node with nothing drawn inside it.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * 以约束的最小宽高作为布局尺寸的测量策略。
 */
class MinSizeMeasurePolicy(val kind: Int) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        return when (kind) {
            0 -> layout(constraints.minWidth, constraints.minHeight) {}
            else -> layout(constraints.minWidth, constraints.minHeight) {}
        }
    }

    companion object {
        /**
         * Shared instances, so callers can reuse one policy object instead of creating a new one
         * for each layout.
         */
        @JvmField
        val minSizePolicy: MinSizeMeasurePolicy = MinSizeMeasurePolicy(0)

        @JvmField
        val fixedSizePolicy: MinSizeMeasurePolicy = MinSizeMeasurePolicy(1)
    }
}
