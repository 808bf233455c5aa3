/*
 * Measures a child with room for offset extra pixels on each side but reports only the incoming
 * maximum width. Positioning is handed to PlaceableOffset.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class OffsetLayoutMeasure(val offset: Int) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val outerConstraints = constraints
        val originalWidth = outerConstraints.maxWidth
        val hiddenArea = offset
        // With maxWidth 300 and offset 20, the child may measure anywhere from 0 to 340 wide.
        val imageMeasureContraints = outerConstraints.copy(minWidth = 0, maxWidth = originalWidth + hiddenArea * 2)
        val placeable = measurable.measure(imageMeasureContraints)
        val hiddenWidth = placeable.height
        // The width stays originalWidth while the height follows the measured child.
        return scope.layout(originalWidth, hiddenWidth, placementBlock = PlaceableOffset(placeable, hiddenArea))
    }
}
