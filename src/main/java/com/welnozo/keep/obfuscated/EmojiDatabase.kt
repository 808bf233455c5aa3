/*
 * Keeps a read-only SQLite copy of the bundled emoji_metadata.db asset in internal storage, and
 * exposes the loaded emoji list, a loading flag and error text as StateFlows. openDatabase copies
 * the file when it is missing, empty, a different size from the asset, or fails to open, and then
 * opens it once. findEmojiByCode and filterByLeftEmoji return null or an empty list until
 * openDatabase has run. loadEmojis does its reading through EmojiCombinationLoader on the IO
 * dispatcher. One instance per process comes from getInstance, and the companion also maps English
 * names to category labels, whose order sortOrder gives.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class EmojiDatabase(
    context: Context,
) {
    private val context = context.applicationContext
    /**
     * SQLiteDatabase opens a file path, not an asset stream, so the asset is copied into filesDir
     * first.
     */
    private val databaseFile = File(this.context.filesDir, "emoji_metadata.db")
    // Read by EmojiCombinationLoader once openDatabase has run.
    internal var database: SQLiteDatabase? = null
    /**
     * Serialises openDatabase, so two coroutines cannot both copy and open the file.
     */
    private val mutex = Mutex()
    private val _emojis = MutableStateFlow<List<EmojiItem>>(emptyList())
    val emojis: StateFlow<List<EmojiItem>> = _emojis.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    suspend fun openDatabase() {
        mutex.withLock {
            // Returning inside the inline withLock still releases the lock, so repeated calls do
            // nothing.
            if (database != null) return
            copyDatabaseIfNeeded()
            database = SQLiteDatabase.openDatabase(
                databaseFile.absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY,
            )
        }
    }

    /** 按 code 查询表情及其全部组合；数据库未打开或未找到时返回 null。 */
    fun findEmojiByCode(code: String): EmojiEntry? {
        // The database stays null until openDatabase has run.
        val db = database ?: return null
        db.rawQuery(
            "SELECT emoji, alt, gBoardOrder FROM emojis WHERE code = ?",
            arrayOf(code),
        ).use { cursor: Cursor ->
            if (!cursor.moveToFirst()) return null
            // Only the first matching row is used. Its combinations are grouped by right emoji.
            return EmojiEntry(
                emoji = cursor.getString(0),
                alt = cursor.getString(1),
                code = code,
                gBoardOrder = cursor.getInt(2),
                combinations = queryCombinations(db, code),
            )
        }
    }

    /** 返回 allEmojis 中可与 leftEmoji 组合的表情。 */
    fun filterByLeftEmoji(leftEmoji: EmojiItem, allEmojis: List<EmojiItem>): List<EmojiItem> {
        // A non-empty compatibleCodepoints list takes priority, and no database lookup is made.
        if (leftEmoji.compatibleCodepoints.isNotEmpty()) {
            // For example, compatibleCodepoints ["a", "b"] keeps only the items whose codepoint is
            // "a" or "b".
            return allEmojis.filter { it.codepoint in leftEmoji.compatibleCodepoints }
        }
        // Membership is checked against the combination map's keys, which are right emoji codes.
        // An unopened database or an unknown code gives an empty list.
        val entry = findEmojiByCode(leftEmoji.codepoint) ?: return emptyList()
        return allEmojis.filter { it.codepoint in entry.combinations }
    }

    suspend fun loadEmojis(force: Boolean) {
        // Without force, a list that is already loaded is kept, and only the loading flag is
        // cleared.
        if (!force && _emojis.value.isNotEmpty()) {
            _isLoading.value = false
            return
        }
        _isLoading.value = true
        // Clears any earlier error so it does not outlive a new attempt.
        _errorMessage.value = null
        try {
            val loaded = withContext(Dispatchers.IO) {
                EmojiCombinationLoader(this@EmojiDatabase).load()
            }
            _emojis.value = loaded
            // An empty result is still published, but it also sets the error text.
            if (loaded.isEmpty()) {
                _errorMessage.value = "表情数据为空，请重新安装应用"
            }
            Log.i("EmojiDatabase", "表情实验室已加载 ${loaded.size} 个表情")
        } catch (t: Exception) {
            Log.e("EmojiDatabase", "表情数据加载失败", t)
            // On failure the list is emptied, and the fixed message is used when the exception has
            // none.
            _errorMessage.value = t.message ?: "表情数据加载失败"
            _emojis.value = emptyList()
        } finally {
            // Runs on success and on failure, so the loading flag never stays set.
            _isLoading.value = false
        }
    }

    private fun copyDatabaseIfNeeded() {
        // openFd gives the length for uncompressed assets and throws for compressed ones. In that
        // case the size falls back to available() on a stream.
        val assetSize = runCatching {
            context.assets.openFd("emoji_metadata.db").use { it.length }
        }.getOrElse {
            context.assets.open("emoji_metadata.db").use { it.available().toLong() }
        }
        // A missing or zero-byte file is simply written. outputStream truncates an empty file, so
        // it is not deleted first.
        val needsCopy = !databaseFile.exists() || databaseFile.length() <= 0L
        // A non-empty file is replaced when its length differs from the asset or a trial read-only
        // open fails.
        val needsReplace = databaseFile.exists() &&
            databaseFile.length() > 0L &&
            (
                databaseFile.length() != assetSize ||
                    runCatching {
                        SQLiteDatabase.openDatabase(
                            databaseFile.absolutePath,
                            null,
                            SQLiteDatabase.OPEN_READONLY,
                        ).close()
                    }.isFailure
                )
        if (!needsCopy && !needsReplace) return
        if (needsReplace) {
            databaseFile.delete()
        }

        context.assets.open("emoji_metadata.db").use { input: InputStream ->
            databaseFile.outputStream().use { output: OutputStream ->
                input.copyTo(output, bufferSize = 8 * 1024)
            }
        }
        Log.i("EmojiDatabase", "emoji_metadata.db 已复制到 ${databaseFile.absolutePath} (${databaseFile.length()} bytes)")
    }

    companion object {
        @Volatile
        private var instance: EmojiDatabase? = null

        // Public so App can start its preload here, apart from any screen's scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** One database per process, holding the application context only. */
        fun getInstance(context: Context): EmojiDatabase =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                instance ?: EmojiDatabase(context).also { instance = it }
            }

        private fun queryCombinations(
            database: SQLiteDatabase,
            leftEmoji: String,
        ): Map<String, List<EmojiCombination>> {
            // linkedMapOf keeps keys in the query's row order: the latest versions first, then
            // gBoardOrder.
            val result = linkedMapOf<String, MutableList<EmojiCombination>>()
            database.rawQuery(
                """
                SELECT right_emoji, version, gStaticUrl, alt, isLatest, gBoardOrder
                FROM combinations
                WHERE left_emoji = ?
                ORDER BY isLatest DESC, gBoardOrder
                """.trimIndent(),
                arrayOf(leftEmoji),
            ).use { cursor: Cursor ->
                while (cursor.moveToNext()) {
                    val rightEmoji = cursor.getString(0)
                    // isLatest is stored as an integer. Only 1 becomes true.
                    val combination = EmojiCombination(
                        leftEmoji,
                        rightEmoji,
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4) == 1,
                        cursor.getInt(5),
                    )
                    // Rows for the same right emoji share one list. For example, two versions with
                    // isLatest 1 and 0 become [latest, older].
                    result.getOrPut(rightEmoji) { mutableListOf() }.add(combination)
                }
            }
            return result
        }

        internal fun categoryForEmojiName(name: String): String {
            val lower = name.lowercase()
            // Checks are substring matches, and the first match wins. "smiling face with heart"
            // gets the face label, not the symbol label. A name with no keyword falls to the last
            // label.
            return when {
                lower.contains("face") || lower.contains("smile") || lower.contains("angry") || lower.contains("sad") || lower.contains("happy") -> "表情"
                lower.contains("animal") || lower.contains("cat") || lower.contains("dog") || lower.contains("bird") -> "动物"
                lower.contains("food") || lower.contains("pizza") || lower.contains("burger") || lower.contains("fruit") -> "食物"
                lower.contains("car") || lower.contains("train") || lower.contains("plane") || lower.contains("ship") -> "交通"
                lower.contains("heart") || lower.contains("star") || lower.contains("symbol") || lower.contains("sign") -> "符号"
                else -> "物品"
            }
        }

        internal fun categoryForGroupName(name: String?): String? {
            // Null or blank names give null, and so do groups that match no keyword.
            if (name.isNullOrBlank()) return null
            val lower = name.lowercase()
            return when {
                // The "people" group shares the label used for smileys.
                lower.contains("smiley") || lower.contains("emotion") || lower.contains("people") -> "表情"
                lower.contains("animal") -> "动物"
                lower.contains("food") -> "食物"
                lower.contains("travel") || lower.contains("transport") -> "交通"
                lower.contains("symbol") -> "符号"
                else -> null
            }
        }
    }
}

/** Display order of the categories above; EmojiCombinationLoader sorts by it. */
private val emojiCategoryOrder = listOf("表情", "动物", "食物", "交通", "符号", "物品")

/**
 * Gives a label's position in emojiCategoryOrder, so "交通" is 3. An unlisted label gives -1, which
 * sorts before all listed labels in ascending order.
 */
internal val String.sortOrder: Int
    get() = emojiCategoryOrder.indexOf(this)
