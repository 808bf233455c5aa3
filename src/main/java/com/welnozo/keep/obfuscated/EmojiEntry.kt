package com.welnozo.keep.obfuscated

/**
 * One row of the emojis table with its combinations, keyed by right emoji code (see
 * EmojiDatabase.findEmojiByCode).
 */
data class EmojiEntry(
    val emoji: String,
    val alt: String,
    val code: String,
    val gBoardOrder: Int,
    val combinations: Map<String, List<EmojiCombination>>,
)
