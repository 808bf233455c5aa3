package com.welnozo.keep.obfuscated

/**
 * Where the session's canvas stands against the host: nothing yet, settled at an acknowledged
 * revision, or waiting for the ack of a stroke sent at [AwaitingAck.revision].
 */
sealed class CollaborationSyncState {
    object Idle : CollaborationSyncState()
}

class AckedRevision(@JvmField val revision: Long) : CollaborationSyncState()

class AwaitingAck(@JvmField val revision: Long) : CollaborationSyncState()
