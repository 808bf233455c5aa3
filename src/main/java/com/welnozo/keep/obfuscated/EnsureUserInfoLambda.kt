/*
 * Returns the cached current user, and if the nickname or user id is null or empty, fetches the
 * user info once on the IO dispatcher and reads the cache again.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 如果缓存中的用户信息不完整，尝试重新获取
suspend fun ensureUserInfo(): UserInfo {
    var userInfo = BeadPaletteUtils.loadCurrentUser()
    if (userInfo.nickname.isNullOrEmpty() || userInfo.userId.isNullOrEmpty()) {
        // 尝试获取用户信息
        val token = SessionCredentials.token()
        val deviceId = SessionCredentials.deviceId()
        // If the fields are still empty after the refetch, that incomplete info is returned
        // without retrying.
        withContext(Dispatchers.IO) {
            fetchAndCacheUserInfo(token, deviceId)
        }
        // 重新读取缓存
        userInfo = BeadPaletteUtils.loadCurrentUser()
    }
    return userInfo
}
