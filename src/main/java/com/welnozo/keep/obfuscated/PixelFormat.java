/*
 * Four pixel formats, each carrying a fixed number, with a toString that prints identity, number
 * and name.
 */
package com.welnozo.keep.obfuscated;

public enum PixelFormat implements EmptyMarker5 {
    FORMAT_UNKNOWN(0),
    FORMAT_LUMINANCE(1),
    FORMAT_RGB8(2),
    FORMAT_MONOCHROME(3);

    public final int value;

    /**
     * The numbers run from 0 to 3 in declaration order, so value equals ordinal for every
     * constant.
     */
    PixelFormat(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        String name = PixelFormat.class.getName();
        // The identity hash differs from one object to another, so the text varies. For example,
        // FORMAT_RGB8 prints as <...PixelFormat@hash number=2 name=FORMAT_RGB8>.
        String hexString = Integer.toHexString(System.identityHashCode(this));
        StringBuilder append = new StringBuilder("<").append(name).append("@").append(hexString).append(" number=");
        append.append(this.value);
        append.append(" name=");
        append.append(name());
        append.append(">");
        String sb = append.toString();
        return sb;
    }
}
