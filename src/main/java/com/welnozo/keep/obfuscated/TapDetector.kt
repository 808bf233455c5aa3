/*
 * Calls onPress once per completed tap and ignores the tap position.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.tapDetector(onPress: () -> Unit) {
    detectTapGestures { onPress() }
}
