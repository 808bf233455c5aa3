/*
 * Saves the media's display image and then sends a share request with the user's nickname, id and
 * the saved result. After that it launches a nickname load that updates the loading and feedback
 * states.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welnozo.base.utils.ResolvedMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaShareSetup(
    private val context: Context,
    private val media: ResolvedMedia,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val resultState: MutableState<ShareFeedbackUiState>
) {
    suspend operator fun invoke() {
        var invoke: String? = ImageSaver.saveImageAsync(context, media.displayUri)
        // User info is fetched on the IO dispatcher, after the image save has finished.
        withContext(Dispatchers.IO) { ensureUserInfo() }.let {
            // A missing or blank nickname falls back to the default player name
            val nickname = it.nickname.takeIf {
                !it.isNullOrBlank()
            } ?: "拼豆玩家"
            // A missing user id is sent as an empty string.
            val userId = it.userId ?: ""
            withContext(Dispatchers.IO) {
                sendShareRequest(nickname, userId, invoke)
            }
        }
        // This is launched in the given scope, so invoke returns without waiting for the load.
        scope.launch {
            nicknameLoad(loadingState, resultState)
        }
    }
}
