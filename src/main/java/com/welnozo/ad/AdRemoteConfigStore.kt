/*
 * Caches one remote ad config JSON string in a Preferences DataStore, tied to the URL it came
 * from. save writes the URL and the JSON in a single edit. loadRaw returns the JSON only if no URL
 * is stored or the stored URL matches the request, and it clears both keys on a mismatch. load
 * then parses that JSON with the app's channel name.
 */
package com.welnozo.ad

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

object AdRemoteConfigStore {
    private val KEY_CACHED_JSON = stringPreferencesKey("cached_ad_config_json")
    private val KEY_CACHED_URL = stringPreferencesKey("cached_ad_config_url")

    // ── 读取缓存 ────────────────────────────────────────────────
    suspend fun loadRaw(context: Context, requestedUrl: String): String? {
        val appContext = context.applicationContext
        val prefs = appContext.adRemoteConfigDataStore.data.first()
        val cachedUrl = prefs[KEY_CACHED_URL]
        // A cache stored for a different URL is stale: drop it
        if (cachedUrl != null && cachedUrl != requestedUrl) {
            clear(appContext)
            return null
        }
        // Blank stored JSON is treated the same as no cache.
        return prefs[KEY_CACHED_JSON]
            ?.takeIf { it.isNotBlank() }
    }

    suspend fun load(context: Context, requestedUrl: String): AdRemoteConfig? {
        val raw = loadRaw(context, requestedUrl) ?: return null
        val channel = AdChannelUtils.getChannelName(context)
        // Any parse exception becomes null, so a corrupt cache reads as a miss.
        return runCatching { AdRemoteConfig.fromJsonString(raw, channel) }.getOrNull()
    }

    // ── 写入缓存 ────────────────────────────────────────────────
    suspend fun save(context: Context, configUrl: String, json: String) {
        context.applicationContext.adRemoteConfigDataStore.edit { prefs ->
            prefs[KEY_CACHED_URL] = configUrl
            prefs[KEY_CACHED_JSON] = json
        }
    }

    // ── 清空缓存 ────────────────────────────────────────────────
    suspend fun clear(context: Context) {
        context.applicationContext.adRemoteConfigDataStore.edit { prefs ->
            prefs.remove(KEY_CACHED_URL)
            prefs.remove(KEY_CACHED_JSON)
        }
    }
}
