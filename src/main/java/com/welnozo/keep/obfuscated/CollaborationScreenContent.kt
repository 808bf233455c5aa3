/*
 * Lays out the collaboration lobby as one scrolling column: a banner, header, optional status
 * message, nickname field and two-tab picker, then either the host setup section (mode 0) or the
 * join list (any other mode), then tips and a feed ad. All inputs come from the constructor. State
 * values are read during composition, so a change to any of them recomposes this content. The
 * section callbacks share hostName, joinName, tempRoom, tempNickname and showJoinDialog, and
 * clicks, room selection and the join dialog hand data to one another through these states.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

internal class CollaborationScreenContent(
    private val mode: Int,
    private val roomOpen: Boolean,
    private val hasRoom: Boolean,
    private val isLoading: Boolean,
    private val sessionManager: CollaborationSessionManager,
    private val isSelected: Boolean,
    private val navigator: (Int) -> Unit,
    private val creationRequest: Artwork?,
    private val coverBitmap: Bitmap?,
    private val onHostClick: () -> Unit,
    private val onJoinClick: () -> Unit,
    private val onListClick: () -> Unit,
    private val isSearching: Boolean,
    private val sessionState: State<CollabRoomState>,
    private val roomState: State<CollabRole>,
    private val nicknameText: State<String>,
    private val inputText: State<String>,
    private val hostName: MutableState<String>,
    private val joinName: MutableState<String>,
    private val appContext: Context,
    private val tempRoom: MutableState<DiscoveredRoom?>,
    private val tempNickname: MutableState<String>,
    private val showJoinDialog: MutableState<Boolean>,
    private val actions: CollaborationActions,
    private val roomList: State<List<DiscoveredRoom>>,
) {
    @Composable
    operator fun invoke(scaffoldPadding: Modifier) {
        // The Unit key runs the enter hook once when this content enters composition, not again on
        // each recomposition.
        LaunchedEffect(Unit) {
            onCollaborationScreenEnter()
        }

        // Padding is applied after verticalScroll, so the 20dp sides and the 8dp top and 36dp
        // bottom gaps scroll with the content.
        Column(
            modifier = scaffoldPadding
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(top = 8.dp, bottom = 36.dp),
            verticalArrangement = Arrangement.spacedBy(22.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            AppAdBannerUI()
            // canPush is true only for a Host whose room is Synced; for example, a Host in Idle
            // gets false.
            LobbyHeader(
                sessionState = sessionState.value,
                roomState = roomState.value,
                roomOpen = roomOpen,
                canPush = roomState.value == CollabRole.Host && sessionState.value == CollabRoomState.Synced,
                isLoading = isLoading,
                subtitle = if (mode == 0) {
                    // In mode 0 the first text shows only when roomOpen is true and hasRoom is
                    // false; every other mode 0 case gets the second text.
                    if (roomOpen && !hasRoom) "房间已开放，好友可搜索附近房间加入。" else "选择作品后开放房间，邀请好友加入。"
                } else {
                    "搜索附近房间并加入，无需选择本地作品。"
                },
            )
            // The message needs non-empty text and the Idle state, so leaving Idle hides it even
            // while the text remains.
            if (nicknameText.value.isNotEmpty() && sessionState.value == CollabRoomState.Idle) {
                TransientStatusBanner(message = nicknameText.value)
            }
            // The field shows inputText but sends edits to the session manager, so it changes only
            // when that call updates inputText.
            NicknameField(value = inputText.value, onValueChange = sessionManager::updateNickname)
            val tabs = listOf("创建房间", "加入房间")
            // The third argument is true only when neither roomOpen nor isSelected is set.
            SegmentedPicker(
                mode,
                tabs,
                if (roomOpen || isSelected) false else true,
                navigator,
                null,
            )
            if (mode == 0) {
                // Remembered on roomOpen and the click lambda only, so hostName and joinName stay
                // as first captured until one of those keys changes.
                val onSelect = remember(roomOpen, onHostClick) {
                    // The trailing 0, 1 and 2 tell the three host actions apart while they share
                    // one class.
                    HostSectionClickAction(onHostClick, roomOpen, hostName, joinName, 0)
                }
                val onPickFromGallery = remember(roomOpen, onJoinClick) {
                    HostSectionClickAction(onJoinClick, roomOpen, hostName, joinName, 1)
                }
                // Unlike the other three host callbacks, this one is not remembered, so a new
                // instance is built on every recomposition.
                val onEdit = ArtworkEditCallback(appContext, sessionManager, tempRoom, tempNickname, showJoinDialog, actions, 1)
                val onClear = remember(roomOpen, onListClick) {
                    HostSectionClickAction(onListClick, roomOpen, hostName, joinName, 2)
                }
                HostSetupSection(
                    creationRequest,
                    coverBitmap,
                    roomOpen,
                    hasRoom,
                    onSelect,
                    onPickFromGallery,
                    onEdit,
                    onClear,
                )
            } else {
                // The list shown here comes from roomList; the join states are handed only to the
                // actions.
                JoinRoomSection(
                    isSearching,
                    roomList.value,
                    roomOpen,
                    CollaborationToggleAction(isSearching, sessionManager, appContext, tempRoom, tempNickname, showJoinDialog, actions),
                    RoomSelectAction(roomOpen, sessionManager, appContext, tempRoom, tempNickname, showJoinDialog, actions),
                )
            }
            // Tips receive the same roomOpen, isSelected and mode values that drove the picker and
            // the section above.
            TipsSection(roomOpen, isSelected, mode)
            AppAdFeedUI(1)
        }
    }
}
