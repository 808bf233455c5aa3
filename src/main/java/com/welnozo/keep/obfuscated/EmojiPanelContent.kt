/*
 * Renders the body of an emoji picker panel from state passed in by its caller, choosing one of
 * three branches on each composition. While isLoading is true, a spinner and label fill a 160 dp
 * box. Once loading ends, an empty emojis list shows a single label in a 120 dp box; otherwise the
 * list goes to EmojiLabPickerPanel. Most MutableState fields are never read here: they are only
 * handed on to PickerActions, so the picker's actions write into state the caller owns.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps everything invoke needs as fields, so the call site passes only the
 * AnimatedVisibilityScope, which invoke never reads.
 */
internal class EmojiPanelContent(
    private val emojis: List<EmojiItem>,
    private val nestedScrollConnection: NestedScrollConnection,
    private val isLoading: State<Boolean>,
    private val emojiScope: CoroutineScope,
    private val leftEmojiState: MutableState<EmojiItem?>,
    private val pageIndexState: MutableState<Int>,
    private val rightEmojiState: MutableState<EmojiItem?>,
    private val errorState: MutableState<String?>,
    private val sheetOpenState: MutableState<Boolean>,
    private val resultState: MutableState<Bitmap?>,
    private val emojiLabViewModel: EmojiLabViewModel,
    private val pendingState: MutableState<Boolean>,
    private val burstState: MutableState<Int>,
    private val appContext: Context
) {
    // Content of the emoji panel's AnimatedVisibility: loading, empty or the picker.
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Reading isLoading.value inside the composable subscribes to it, so the branch switches
        // when loading finishes. The emojis list is a plain field, read as it stands on each
        // composition.
        if (isLoading.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = AppColors.Accent)
                    Spacer(Modifier.height(12.dp))
                    Text("加载表情库…", color = AppColors.TextSecondary, fontSize = 14.sp)
                }
            }
        } else if (emojis.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("暂无可选表情", color = AppColors.TextSecondary, fontSize = 14.sp)
            }
        } else {
            // PickerActions is built again on every recomposition. The remember call has no keys,
            // so the close action keeps the first sheetOpenState it was given. Nested scroll
            // events go to nestedScrollConnection.
            EmojiLabPickerPanel(
                emojis = emojis,
                onPick = PickerActions(
                    emojiScope = emojiScope,
                    leftEmojiState = leftEmojiState,
                    pageIndexState = pageIndexState,
                    rightEmojiState = rightEmojiState,
                    errorState = errorState,
                    sheetOpenState = sheetOpenState,
                    resultState = resultState,
                    emojiLabViewModel = emojiLabViewModel,
                    pendingState = pendingState,
                    burstState = burstState,
                    appContext = appContext
                ),
                onClose = remember { { sheetOpenState.value = false } },
                modifier = Modifier.nestedScroll(nestedScrollConnection)
            )
        }
    }
}
