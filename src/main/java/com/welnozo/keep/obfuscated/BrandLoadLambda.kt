/*
 * Loads the current bead brand with the given context and publishes it into the brand state.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.brandLoadLambda(context: Context, brand: MutableState<BeadBrand?>) {
    brand.value = BitmapDecoder2.loadBrand(context)
}
