/*
 * Picks a random pair of emoji items that the database can combine. It opens the database first
 * and returns null for fewer than two items or when every attempt fails.
 */
package com.welnozo.keep.obfuscated

import kotlin.random.Random

class PairPickerCoroutine(
    private val source: EmojiDatabase,
    private val items: List<EmojiItem>,
    private val pickCount: Int
) {
    suspend fun pick(): Pair<EmojiItem, EmojiItem>? {
        source.openDatabase()
        if (items.size < 2) {
            return null
        }
        // Each attempt draws a random left item and keeps it only if some right partner exists;
        // pickCount 0 or less makes no attempts and returns null.
        repeat(pickCount) {
            val left = items.random(Random)
            val right = source.filterByLeftEmoji(left, items)
            if (right.isNotEmpty()) {
                return Pair(left, right.random(Random))
            }
        }
        return null
    }
}
