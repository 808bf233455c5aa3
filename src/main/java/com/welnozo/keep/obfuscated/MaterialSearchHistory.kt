/*
 * Stores the material-search history in a Preferences DataStore as two string entries: the last
 * query, and a JSON-encoded list of recent queries. Reads take the first snapshot emitted by the
 * store's data flow. Every write runs inside edit, so all the changes made in one call are applied
 * together. Each call goes through the application context to reach the store. Queries are trimmed
 * before use, and blank queries are ignored by both saving and removal.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * 素材搜索历史（最近一次查询 + 最近查询列表）。
 */
object MaterialSearchHistory {
    private val RECENT_QUERIES_KEY = stringPreferencesKey("materialSearch.recentQueries")
    private val LAST_QUERY_KEY = stringPreferencesKey("materialSearch.lastQuery")
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun getLastQuery(context: Context): String? {
        val appContext = context.applicationContext
        val preferences = appContext.materialSearchHistoryDataStore.data.first()
        // A missing, empty or whitespace-only stored value all end up as null, because the value
        // is trimmed and then checked for emptiness.
        val value = preferences[LAST_QUERY_KEY]?.trim().orEmpty()
        return value.takeIf { it.isNotEmpty() }
    }

    suspend fun getRecentQueries(context: Context): List<String> {
        val appContext = context.applicationContext
        return decodeRecentQueries(appContext.materialSearchHistoryDataStore.data.first()[RECENT_QUERIES_KEY])
    }

    private fun decodeRecentQueries(raw: String?): List<String> {
        if (raw == null) return emptyList()
        // A decoding failure, such as malformed JSON, returns an empty list instead of throwing,
        // so a corrupt stored value reads as no history.
        return try {
            json.decodeFromString(ListSerializer(String.serializer()), raw)
        } catch (_: Throwable) {
            emptyList()
        }
    }

    suspend fun saveQuery(context: Application, query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        val appContext = context.applicationContext
        // The query is removed and then re-added at the front, so the list stays newest-first with
        // no duplicates. For example, ["a","b"] plus "b" becomes ["b","a"].
        // Both keys are written in one edit, so the last query and the list change together.
        appContext.materialSearchHistoryDataStore.edit { prefs ->
            val current = decodeRecentQueries(prefs[RECENT_QUERIES_KEY]).filterNot { it == trimmed }.toMutableList()
            current.add(0, trimmed)
            // The cap is applied after the new query is inserted at the front. A full list of 12
            // plus a new query keeps the new one and the 11 newest old ones.
            val maxItems = 12
            val pruned = current.take(maxItems)
            val encoded = json.encodeToString(ListSerializer(String.serializer()), pruned)
            prefs[LAST_QUERY_KEY] = trimmed
            prefs[RECENT_QUERIES_KEY] = encoded
        }
    }

    suspend fun removeQuery(context: Context, query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        val appContext = context.applicationContext
        appContext.materialSearchHistoryDataStore.edit { prefs ->
            val current = decodeRecentQueries(prefs[RECENT_QUERIES_KEY]).filterNot { it == trimmed }
            // The stored last query is trimmed before the comparison, so it can match the already
            // trimmed argument.
            val last = prefs[LAST_QUERY_KEY]?.trim().orEmpty().takeIf { it.isNotEmpty() }
            prefs[RECENT_QUERIES_KEY] = json.encodeToString(ListSerializer(String.serializer()), current)
            // The last query is removed only when it equals the removed query; otherwise it is
            // kept while the list shrinks.
            if (last == trimmed) {
                prefs.remove(LAST_QUERY_KEY)
            }
        }
    }

    /** The 清空 button of the history section: drops the list and the last query together. */
    suspend fun clear(context: Context) {
        context.applicationContext.materialSearchHistoryDataStore.edit { prefs ->
            prefs.remove(RECENT_QUERIES_KEY)
            prefs.remove(LAST_QUERY_KEY)
        }
    }
}
