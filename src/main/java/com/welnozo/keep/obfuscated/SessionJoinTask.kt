/*
 * Starts hosting a collaboration session on an artwork. It first ends a connected session when
 * asked, then resets the manager's artwork, sync state and baseline to that artwork's version.
 * After that it notifies listeners, publishes the artwork and shows a waiting status. Listeners
 * are notified only after all of this state has been reset.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

/** 以给定作品开启协作会话，并等待协作者加入。 */
            public class SessionJoinTask(
                private val endExisting: Boolean,
                private val manager: CollaborationSessionManager,
                private val artwork: Artwork,
            ) {
                suspend fun run() {
                    // The end message is sent only when requested and a connection exists, and it
                    // carries an empty payload.
                    if (endExisting && manager.isConnected()) {
                        manager.sendMessage(CollabMessageType.sessionEnd, "")
                    }
                    manager.baseArtworkState.value = artwork
                    manager.artworkState.value = artwork
                    val version = artwork.version
                    val sync = manager.syncState
                    // The base version and the clock both start at the artwork's version, and
                    // queued operations are dropped, so the sync state starts clean at that
                    // version.
                    sync.baseVersion = version
                    sync.clock = VersionClock(version)
                    sync.pendingOps.clear()
                    sync.dirty = false
                    manager.baseline = ArtworkSnapshots.capture(artwork)
                    manager.resetState()
                    manager.versionState.value = artwork.version
                    manager.artworkEvents.emit(artwork)
                    manager.setWaitingForPeer(true)
                    manager.publishArtwork(artwork)
                    val roomCode = manager.roomCodeState.value
                    // The room code appears in the status only when it is non-empty.
                    manager.statusState.value =
                        if (roomCode.length > 0) "等待协作者加入… 房间码 $roomCode" else "等待协作者加入…"
                }
            }
