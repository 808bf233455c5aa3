/*
 * After a 1.2 s wait, a guest still in GuestConnection is forced to resume and its snapshot
 * suppression is reset. The version is first aligned to the local beads revision, or a snapshot is
 * requested.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.delay

/** 超时没对齐就自愈 ack。 */
internal suspend fun CollaborationSessionManager.guestInflightWatchdog() {
    delay(1_200)
    if (role.value != CollabRole.Guest) return
    val controller = syncController
    if (controller.syncState !is GuestConnection) return

    val localRev = (currentProject.value as PixelArtProject?)?.beadsRevision ?: return
    // A local revision that is ahead wins. For example, with local 7 and controller 5, the
    // controller adopts 7. Otherwise a snapshot is requested and another 1.2 s is allowed.
    if (localRev > controller.version) {
        controller.setSnapshotVersion(localRev)
    } else {
        requestSnapshotIfStale()
        delay(1_200)
        if (syncController.syncState !is GuestConnection) return
    }

    syncController.resumeFromAwaiting()
    resetSnapshotSuppression()
    Log.w(
        "BeadArtLan",
        "guest inflight watch timeout: force ack localRev=$localRev",
    )
}
