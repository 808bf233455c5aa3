/*
 * Runs one collaboration step when invoked, choosing a path by the current room state and role. A
 * closed room is handled first, split into host and non-host cases, then an open room by role,
 * Host or Guest. The paths work through the Compose state holders and the session manager passed
 * in. On every path busyState ends up true and launchProjectRefresh is called once with
 * roomDetails and sharedState.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollabSessionStarter(
    private val sessionManager: CollaborationSessionManager,
    private val roomInfo: ArtProject?,
    private val viewModel: AppViewModel,
    private val roomState: State<BeadCollabRoomState>,
    private val busyState: MutableState<Boolean>,
    private val roleState: State<BeadCollabRole>,
    private val roomInfoState: MutableState<ArtProject?>,
    private val visibilityFlag: MutableIntState,
    private val scope: CoroutineScope,
    private val sharedState: MutableState<Board?>,
    private val roomDetails: ArtProject
) {

    /**
     * The closed-room check comes before the role checks, so a host in a closed room takes the
     * first branch, not the Host branch.
     */
    suspend operator fun invoke() {
        when {
            roomState.value == BeadCollabRoomState.RoomClosed -> {
                busyState.value = true
                // A non-host in a closed room sets the flag to 1 and clears the room info and
                // shared board before refreshing.
                if (roleState.value != BeadCollabRole.Host) {
                    visibilityFlag.intValue = 1
                    roomInfoState.value = null
                    sharedState.value = null
                    launchProjectRefresh(scope, roomDetails, sharedState)
                    return
                }
                // A host in a closed room re-syncs and shows a preview of roomInfo, if one was
                // given, before the snapshot request is launched.
                sessionManager.trySyncAsHost()
                roomInfo?.let {
                    roomInfoState.value = it
                    sessionManager.renderPreview(it)
                }
                // This is set to 0 here, where the other leave paths set it to 1.
                visibilityFlag.intValue = 0
                launchHostSnapshotRequest(
                    scope,
                    visibilityFlag,
                    roleState,
                    sessionManager,
                    viewModel,
                    roomInfoState
                )
                launchProjectRefresh(scope, roomDetails, sharedState)
                return
            }
            // A host in an open room has no return, so after this branch it falls through to the
            // busy flag and refresh at the end.
            roleState.value == BeadCollabRole.Host -> {
                sessionManager.trySyncAsHost()
                roomInfo?.let {
                    roomInfoState.value = it
                    sessionManager.renderPreview(it)
                }
                sessionManager.onHostReady()
                // A pending project becomes active and is broadcast in a coroutine on the
                // manager's viewModelScope, so invoke does not wait for the broadcast.
                sessionManager.pendingProject.value?.let { project ->
                    sessionManager.activeProject.value = project
                    sessionManager.viewModelScope.launch {
                        sessionManager.broadcastProject(project)
                    }
                }
                // This re-reads the manager's own role, not roleState, after onHostReady, so the
                // status only changes if the manager still reports Host.
                if (sessionManager.role.value == BeadCollabRole.Host) {
                    sessionManager.roomState.value = BeadCollabRoomState.Hosting
                    val roomCode = sessionManager.roomCode.value
                    // Shows the room code in the waiting message once one is known
                    sessionManager.statusMessage.value = if (roomCode.isNotEmpty()) {
                        "等待协作者加入… 房间码 $roomCode"
                    } else {
                        "等待协作者加入…"
                    }
                }
            }
            // A guest leaves the room and resets the view model. It also clears the shared state
            // and sets the flag to 1.
            roleState.value == BeadCollabRole.Guest -> {
                sessionManager.leaveRoom()
                viewModel.reset()
                roomInfoState.value = null
                sharedState.value = null
                visibilityFlag.intValue = 1
                busyState.value = true
                launchProjectRefresh(scope, roomDetails, sharedState)
                return
            }
            else -> {}
        }
        // Only the Host branch and the fallback case reach this point; the other paths already did
        // the same and returned.
        busyState.value = true
        launchProjectRefresh(scope, roomDetails, sharedState)
    }
}
