/*
 * Decides from a remote JSON document whether to offer an app update. The target is the highest
 * version code switched on for the given channel. Its release notes come from the app_update
 * section.
 */
package com.welnozo.ad

import org.json.JSONObject

data class AppUpdateRemoteConfig(
    val targetVersionCode: Int,
    val releaseNotes: String?,
) {
    companion object {
        /**
         * Keys that are not integers are skipped, so {"12":true,"15":false,"x":true} gives 12; a
         * missing level or no enabled key gives null.
         */
        private fun maxEnabledVersionCode(obj: JSONObject, channelName: String): Int? {
            val channels = obj.optJSONObject("channels") ?: return null
            val channel = channels.optJSONObject(channelName) ?: return null
            val switches = channel.optJSONObject("ad_version_switches") ?: return null
            val enabled = ArrayList<Int>()
            val keys = switches.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val code = key.toIntOrNull() ?: continue
                if (switches.optBoolean(key, false)) enabled.add(code)
            }
            return enabled.maxOrNull()
        }

        private fun releaseNotesForVersion(obj: JSONObject?, versionCode: Int): String? {
            if (obj == null) return null
            val perVersion = obj.optJSONObject("release_notes")
            // When release_notes is an object, a missing or blank entry for the version gives null
            // and the legacy string is never read.
            if (perVersion != null) {
                val v = perVersion.optString(versionCode.toString(), "").trim()
                return v.ifBlank { null }
            }
            val legacy = obj.optString("release_notes", "").trim()
            return legacy.ifBlank { null }
        }

        fun fromJsonString(json: String, channelName: String, currentVersionCode: Int): AppUpdateRemoteConfig? {
            // Malformed JSON makes this constructor throw rather than return null.
            val obj = JSONObject(json)
            val target = maxEnabledVersionCode(obj, channelName) ?: return null
            // No update is offered at or above the target, e.g. current 15 against target 12.
            if (currentVersionCode >= target) return null
            val appUpdate = obj.optJSONObject("app_update")
            val notes = releaseNotesForVersion(appUpdate, target)
            return AppUpdateRemoteConfig(targetVersionCode = target, releaseNotes = notes)
        }
    }
}
