package com.welnozo.keep.obfuscated;

/**
 * A length header out of range: size is the value read, hex the four header bytes.
 */
public final class FrameHeaderError extends LanFrame {
    public final int size;
    public final String hex;

    public FrameHeaderError(int size, String hex) {
        this.size = size;
        this.hex = hex;
    }

    @Override
    public final String toString() {
        return "FrameHeaderError(size=" + this.size + ", hex=" + this.hex + ")";
    }
}
