package com.welnozo.keep.obfuscated

import kotlinx.serialization.json.Json

/**
 * The JSON of LAN message payloads. Peers may be newer or older builds, so unknown keys are
 * skipped and absent ones take their defaults.
 */
object ProtocolJson {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
        explicitNulls = false
    }
}
