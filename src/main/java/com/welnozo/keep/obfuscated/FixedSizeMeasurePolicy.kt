/*
 * A Compose measure policy that forces its single child to an exact size × size square and reports
 * that same size.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/** 把唯一的子内容按固定边长 [size] × [size] 测量，布局也取同样大小。 */
class FixedSizeMeasurePolicy(private val size: Int) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // The incoming constraints are ignored and only the first measurable is measured, so an
        // empty list throws; for example, size 48 gives a 48×48 px child and layout.
        val placeable = measurables[0].measure(Constraints.fixed(size, size))
        return layout(size, size, placementBlock = PlacePlaceable(placeable))
    }
}
