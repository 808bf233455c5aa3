package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Label of the collaboration error prompt's dismiss button. */
object ButtonContent {
    @JvmField
    val INSTANCE: @Composable RowScope.() -> Unit = { Text("确定") }
}
