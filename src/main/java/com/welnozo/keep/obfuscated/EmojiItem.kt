package com.welnozo.keep.obfuscated

/**
 * One emoji of the bundled database, as EmojiCombinationLoader builds it: [compatibleCodepoints]
 * are the right-hand codes it combines with.
 */
data class EmojiItem(
    val codepoint: String,
    val originalCodepoint: String,
    val displayName: String,
    val category: String,
    val emoji: String,
    val compatibleCodepoints: List<String>,
)
