/*
 * Fetches user info on the IO dispatcher into ui, then derives the display name into n, falling
 * back to a fixed default name when the user or their nickname is null or blank.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import com.welnozo.keep.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadNickname(
    ui: MutableState<UserInfo?>,
    n: MutableState<String?>
) {
    // A null result still overwrites any earlier user info.
    ui.value = withContext(Dispatchers.IO) {
        ensureUserInfo()
    }
    val u = ui.value
    when {
        u == null -> { n.value = "拼豆玩家" }
        else -> {
            val nick = u.nickname
            n.value = when {
                nick.isNullOrBlank() -> "拼豆玩家"
                else -> nick
            }
        }
    }
}
