/*
 * Loads emoji data without forcing a reload, and logs any failure instead of throwing.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.App

/**
 * 预加载表情数据，失败时只记日志。
 */
suspend fun EmojiPreloadTask(app: App) {
    runCatching { EmojiDatabase.getInstance(app).loadEmojis(force = false) }
        .onFailure { Log.e("EmojiDatabase", "预加载表情数据失败", it) }
}
