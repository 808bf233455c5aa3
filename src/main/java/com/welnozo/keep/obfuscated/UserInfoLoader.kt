/*
 * Runs ensureUserInfo on the IO dispatcher, then writes its result into the given Compose state.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import com.welnozo.keep.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadUserInfo(userState: MutableState<UserInfo?>) {
    userState.value = withContext(Dispatchers.IO) {
        ensureUserInfo()
    }
}
