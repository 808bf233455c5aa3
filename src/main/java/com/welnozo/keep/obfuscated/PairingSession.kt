package com.welnozo.keep.obfuscated

/**
 * The canvas's name for the collaboration HUD's state (renderCanvasScreen's pairingSession): the
 * session's phase, this side's role, its status line, members and backlog, and the end and leave
 * actions that the HUD above the canvas shows.
 */
typealias PairingSession = CollaborationHudState
