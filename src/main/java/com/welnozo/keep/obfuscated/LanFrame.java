package com.welnozo.keep.obfuscated;

/**
 * One read from a LAN socket (PeerConnection.readFrame): a whole frame, end of stream, or a
 * header that cannot be a frame.
 */
public abstract class LanFrame {
}
