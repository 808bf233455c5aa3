/*
 * Fetches the bytes for source inside withContext and decodes them with BitmapFactory; a null
 * fetch or undecodable data gives null.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.withContext

class BitmapLoader2(
    private val source: String,
) {
    suspend fun load(): Bitmap? {
        val bytes = withContext(np.b) {
            fetchBytes(source)
        }
        return bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }
}
