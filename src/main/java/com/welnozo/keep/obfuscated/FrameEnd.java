package com.welnozo.keep.obfuscated;

/**
 * The peer closed the stream (EOF before or inside a frame).
 */
public final class FrameEnd extends LanFrame {
    public static final FrameEnd INSTANCE = new FrameEnd();

    private FrameEnd() {
    }

    @Override
    public final String toString() {
        return "FrameEnd";
    }
}
