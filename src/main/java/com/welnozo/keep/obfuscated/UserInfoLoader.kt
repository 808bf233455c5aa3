package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import com.welnozo.keep.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun loadUserInfo(userState: MutableState<UserInfo?>) {
    // ensureUserInfo runs on the IO dispatcher; the state is assigned only after it returns.
    userState.value = withContext(Dispatchers.IO) {
        ensureUserInfo()
    }
}

/**
 * Loads the profile on [scope] and hands over the user and the name to show: a blank nickname
 * shows as the default name.
 */
fun loadProfile(scope: CoroutineScope, onUserInfo: (UserInfo) -> Unit, onNickname: (String) -> Unit) {
    scope.launch {
        val userInfo = withContext(Dispatchers.IO) { ensureUserInfo() }
        onUserInfo(userInfo)
        onNickname(userInfo.nickname?.takeIf { it.isNotBlank() } ?: "拼豆玩家")
    }
}
