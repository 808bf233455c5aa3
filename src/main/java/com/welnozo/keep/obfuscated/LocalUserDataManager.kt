package com.welnozo.keep.obfuscated

import com.welnozo.keep.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The signed-in user as stored on the device (the UserInfo row with id 1). */
object LocalUserDataManager {
    /** The user for the My tab's profile band, completed first if the cached row lacks a name or id. */
    suspend fun getUserInfo(): UserInfo = withContext(Dispatchers.IO) { ensureUserInfo() }
}
