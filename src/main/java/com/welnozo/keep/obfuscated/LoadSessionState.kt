/*
 * Attempts a host sync through the session manager and returns its untyped result.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

internal suspend fun loadSessionState(
    manager: CollaborationSessionManager
): Any = manager.trySyncAsHost()
