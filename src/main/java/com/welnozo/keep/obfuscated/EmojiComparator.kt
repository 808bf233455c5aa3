/*
 * Contract for comparing QuotaToken values, marked @Stable for Compose.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.Stable

@Stable
interface EmojiComparator {
    fun isSameEmoji(left: QuotaToken, right: QuotaToken): Boolean

    fun compare(tokenCount: QuotaToken): Int
}
