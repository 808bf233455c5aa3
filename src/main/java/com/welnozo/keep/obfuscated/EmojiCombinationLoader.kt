/*
 * Loads the bundled emoji database into EmojiItem records: combination rows are first indexed by
 * left emoji, then each emoji row picks up its partner list, and the result is re-sorted by
 * category. load opens the database itself and fails with an error if database is still null
 * afterwards.
 */
package com.welnozo.keep.obfuscated

import java.util.LinkedHashMap

/**
 * 从内置 emoji 数据库读取 emojis 与 combinations 表，
 * 组装为 [EmojiItem] 列表。
 */
class EmojiCombinationLoader(private val owner: EmojiDatabase) {

    /**
     * 从内置 SQLite 数据库读取所有 emoji 和组合。
     */
    suspend fun load(): List<EmojiItem> {
        owner.openDatabase()
        val h = owner.database ?: error("数据库未打开")

        // 1. 读取所有组合：left_cp → list of right_cp
        val recipeMap = LinkedHashMap<String, MutableList<String>>()
        h.rawQuery("SELECT left_emoji, right_emoji FROM combinations", null).use { cursor ->
            while (cursor.moveToNext()) {
                val left = cursor.getString(0)
                val right = cursor.getString(1)
                // Repeated left codes collect every partner; duplicates are dropped later by
                // distinct.
                recipeMap.getOrPut(left) { mutableListOf() }.add(right)
            }
        }

        // 2. 按 gBoardOrder 读取 emoji 并组装
        val list = mutableListOf<EmojiItem>()
        h.rawQuery("SELECT code, alt, emoji, category FROM emojis ORDER BY gBoardOrder", null).use { cursor ->
            while (cursor.moveToNext()) {
                val cp = cursor.getString(0)
                // A missing alt falls back to the code, and missing emoji text to an empty string.
                val alt = cursor.getString(1) ?: cp
                val emoji = cursor.getString(2) ?: ""
                val cat = EmojiDatabase.categoryForGroupName(cursor.getString(3))
                    ?: EmojiDatabase.categoryForEmojiName(alt)
                val compatible = recipeMap[cp]?.distinct() ?: emptyList()

                list.add(EmojiItem(
                    codepoint = cp,
                    originalCodepoint = cp,  // 与 codepoint 相同
                    displayName = alt,
                    category = cat,
                    emoji = emoji,
                    compatibleCodepoints = compatible
                ))
            }
        }
        // Replaces the query's gBoardOrder: items sort by the sortOrder of the category derived
        // from displayName, then by displayName; ties keep query order since sortedWith is stable.
        return list.sortedWith { a, b ->
            val ai = EmojiDatabase.categoryForEmojiName(a.displayName).sortOrder
            val bi = EmojiDatabase.categoryForEmojiName(b.displayName).sortOrder
            if (ai != bi) ai - bi else a.displayName.compareTo(b.displayName)
        }
    }
}
