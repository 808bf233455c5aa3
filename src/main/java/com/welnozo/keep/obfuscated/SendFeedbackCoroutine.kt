/*
 * Sends feedback from a sheet and then closes it. run raises the sending flag, calls
 * submitFeedback inside runCatching, and on success passes onSent to hideSheetAndFinish. On any
 * failure it picks a Chinese user message from the network state and the exception. It then passes
 * hideSheetAndFinish an action built from that message and callback in place of onSent.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
class SendFeedbackCoroutine(
    private val sending: MutableState<Boolean>,
    private val context: Context,
    private val name: String,
    private val message: String,
    private val feedback: MutableState<FeedbackContactType?>,
    private val onSent: () -> Unit,
    private val onDismiss: () -> Unit,
    private val sheetState: SheetState,
    private val callback: (String) -> Unit,
) {
    suspend fun run() {
        // The flag is raised before the request, and hideSheetAndFinish receives it on both success
        // and failure.
        sending.value = true
        kotlin.runCatching {
            // name is the feedback text and message the typed contact; an empty contact is sent as
            // null.
            submitFeedback(
                context = context,
                message = name,
                contact = feedback.value,
                extra = if (message.length > 0) message else null
            )
        }.fold(
            onSuccess = {
                hideSheetAndFinish(onDismiss, sending, sheetState, onSent)
            },
            onFailure = { throwable ->
                val cm = context.getSystemService("connectivity") as? ConnectivityManager
                val net = cm?.activeNetwork
                val caps = net?.let { cm?.getNetworkCapabilities(it) }
                // 根据错误类型给出友好提示
                val msg = when {
                    // Capabilities 12 and 16 are NET_CAPABILITY_INTERNET and
                    // NET_CAPABILITY_VALIDATED. This branch is checked first, so with no validated
                    // network even an HTTP or cache error shows the not-connected message.
                    caps == null || !caps.hasCapability(12) || !caps.hasCapability(16) ->
                        "网络未连接，请检查后重试"

                    // A cache exception with a null message gives an empty string.
                    throwable is CacheException ->
                        throwable.message ?: ""

                    // Status 403 and every status outside 500..599 get the generic send-failed
                    // text; for example, 503 gives the server-busy text and 404 the generic one.
                    throwable is HttpStatusException -> when (throwable.statusCode) {
                        403 -> "发送失败，请稍后重试"

                        in 500..599 ->
                            "服务器繁忙，请稍后重试"

                        else ->
                            "发送失败，请稍后重试"
                    }

                    else -> {
                        // Every other exception gets its message from AppUtils2, which also
                        // receives the generic send-failed text as its third argument.
                        AppUtils2.getNetworkErrorMessage(
                            context,
                            throwable,
                            "发送失败，请稍后重试"
                        )
                    }
                }
                hideSheetAndFinish(
                    onDismiss,
                    sending,
                    sheetState,
                    UnitStringAction(0, msg, callback)
                )
            })
    }
}
