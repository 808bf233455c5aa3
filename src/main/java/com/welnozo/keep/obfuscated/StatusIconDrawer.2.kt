package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

/**
 * Mode 1 of the R8-merged StatusIconDrawer (its mode 0, the toolbar icon's drawing, is in
 * StatusIconDrawer.kt): a guest's snapshot applied to a CollaborationSessionManager. Nothing
 * constructs it; it calls members the session manager lacks (applyArtwork, guestRevision,
 * holdUntil, refreshState, checksum) and SessionRole, StringHelpers, which exist nowhere.
 */
class StatusIconDrawer(
    private val target: CollaborationSessionManager,
    private val value: Long,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        // In mode 1, value is used as a revision number.
        val synced = p1 as Artwork
        val c = target as CollaborationSessionManager
        val role = c.role.value
        val guest = SessionRole.Guest
        if (role == guest) {
            if (c.role.value == guest) {
                // A guest stamps the artwork with this revision, records it, and holds for
                // 3000 ms. Other roles apply the artwork as received.
                val revision = value
                val r1 = synced.copy(revision = revision)
                c.applyArtwork(r1)
                c.guestRevision = revision
                c.holdUntil = System.currentTimeMillis() + 3000L
                c.refreshState()
                // The log shows only the checksum prefix returned by takeFirst(16, …),
                // followed by an ellipsis.
                val s = "snapshot applied guestRev=" + r1.revision + " checksum=" +
                    StringHelpers.takeFirst(16, c.checksum) + "\u2026"
                Log.i("BeadArtLan", s)
            }
        } else {
            c.applyArtwork(synced)
        }
    }
}
