package com.welnozo.keep.obfuscated

import com.welnozo.keep.model.UserInfo

/** The profile's store: the single UserInfo row (id 1) in the local database. */
object UserRepository {
    /** Saves nickname, user id and avatar path into the row; blocking, callers run it on IO. */
    fun updateProfile(nickname: String, userId: String, avatarPath: String?): Boolean =
        SaveUserInfoAction(nickname, userId, avatarPath, null).invokeSuspend(Unit) as Boolean

    suspend fun ensureUserInfo(): UserInfo = com.welnozo.keep.obfuscated.ensureUserInfo()
}
