/*
 * Placement lambda that places one Placeable shifted left by offset pixels; placeRelative mirrors
 * that shift in right-to-left layouts.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.layout.Placeable

class PlaceableOffset(
    private val placeable: Placeable,
    private val offset: Int,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeRelative(-offset, 0)
        }
    }
}
