/*
 * Suspends to load a BeadBrand, then stores it in the given Compose state.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun loadBeadBrand(context: Context, state: MutableState<BeadBrand>) {
    val decode = loadBeadBrand(context)
    state.value = decode
}
