package com.welnozo.keep.obfuscated

import android.annotation.SuppressLint
import android.provider.Settings
import org.litepal.LitePal
import com.welnozo.keep.model.UserInfo

/**
 * What the app knows about who is signed in. The app has no account server: the user is this
 * device, so there is no session token and the device id stands for the user.
 */
object SessionCredentials {
    fun token(): String = ""

    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        Settings.Secure.getString(AppContextHolder.application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}

/**
 * Fills in the cached user (the UserInfo row with id 1) where it is incomplete. With no account
 * server the device id becomes the user id and the default name the nickname; fields already set
 * stay as they are. Returns whether the row was saved.
 */
fun fetchAndCacheUserInfo(token: String, deviceId: String): Boolean {
    val userInfo = LitePal.where("id = ?", "1").findFirst(UserInfo::class.java) ?: UserInfo().apply { id = 1L }
    if (userInfo.userId.isNullOrEmpty()) userInfo.userId = deviceId.ifEmpty { token }
    if (userInfo.nickname.isNullOrEmpty()) userInfo.nickname = "拼豆玩家"
    return userInfo.save()
}
