/*
 * Collects nickname strings and saves each changed one through UserRepository on the IO
 * dispatcher, then reloads the user info into the Compose state.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import com.welnozo.keep.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class NicknameCollector(
    private val userInfoState: MutableState<UserInfo?>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        updateNickname(value)
    }

    suspend fun updateNickname(nicknameInput: String) {
        val current = userInfoState.value ?: return
        // The input is compared with the shown name, so a blank stored nickname is checked against
        // the fallback. Input that trims to empty or to that name makes no call.
        val displayName = current.nickname?.takeIf { it.isNotBlank() } ?: "拼豆玩家"
        val trimmed = nicknameInput.trim()
        if (trimmed.isEmpty() || trimmed == displayName) return
        val userId = current.userId.orEmpty()
        val avatarPath = current.avatarPath
        withContext(Dispatchers.IO) {
            UserRepository.updateProfile(nickname = trimmed, userId = userId, avatarPath = avatarPath)
        }
        // The state takes the reloaded user info, not a locally edited copy.
        val updated = withContext(Dispatchers.IO) {
            UserRepository.ensureUserInfo()
        }
        userInfoState.value = updated
    }
}
