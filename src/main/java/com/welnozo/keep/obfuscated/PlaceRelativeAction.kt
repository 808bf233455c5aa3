/*
 * Places the held Placeable at the origin of a placement scope.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.layout.Placeable

class PlaceRelativeAction(
    private val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Relative placement mirrors horizontally in right-to-left layouts.
            placeable.placeRelative(0, 0)
        }
    }
}
