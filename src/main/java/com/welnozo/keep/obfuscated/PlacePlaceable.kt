/*
 * A placement lambda that puts its single placeable at the layout's origin, (0, 0).
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.layout.Placeable

internal class PlacePlaceable(
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
