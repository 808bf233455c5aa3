package com.welnozo.keep.obfuscated;

/**
 * Frame outcomes that carry no text: more bytes are needed, the client closed, or it pinged.
 */
public final class ControlFrame extends FrameResult {
    public static final ControlFrame INCOMPLETE = new ControlFrame("INCOMPLETE");
    public static final ControlFrame CLOSE = new ControlFrame("CLOSE");
    public static final ControlFrame PING = new ControlFrame("PING");

    public final String name;

    private ControlFrame(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
