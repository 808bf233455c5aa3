package com.welnozo.keep.obfuscated;

/**
 * One parse step of a WebSocket client's byte buffer: a text message or a control outcome.
 */
public abstract class FrameResult {
}
