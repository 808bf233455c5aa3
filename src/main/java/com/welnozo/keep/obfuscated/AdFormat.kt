package com.welnozo.keep.obfuscated

/**
 * 广告形式：[AdDisplayGate] 据此选广告位，再对应到 com.welnozo.ad.AdKind 做频控。
 */
enum class AdFormat {
    SPLASH,
    REWARD,
    FULLSCREEN,
    HALFSCREEN,
    BANNER,
    FEED
}
