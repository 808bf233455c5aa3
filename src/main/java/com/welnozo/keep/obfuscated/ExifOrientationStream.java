package com.welnozo.keep.obfuscated;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Inserts a fixed Exif block after the first two bytes of the wrapped stream. The block is the 29
 * header bytes plus the orientation byte. Output positions 2 to 31 are generated, so from then on
 * the wrapped stream's position lags the output by 30.
 */
public final class ExifOrientationStream extends FilterInputStream {

    public static final byte[] EXIF_HEADER;
    // Position of the orientation byte: the two leading bytes plus the header
    public static final int ORIENTATION_OFFSET = 31;
    /**
     * Counts bytes handed out, generated ones included; it decides which source each read uses.
     */
    public int position;
    public final byte orientation;

    static{
        EXIF_HEADER = new byte[]{
                (byte) 0xff, -31, 0, (byte) 0x1c, // marker
                0x45, 0x78, 0x69, 0x66, 0x0, 0x0, // Exif\0\0
                0x4d, 0x4d, 0x0, 0x0, // Motorola byte order, padding byte
                0x0, 0x0, 0x0, 0x8, // offset to the start of the directory, right after this
                0x0, 0x1, // # of directory entries

                0x1, 0x12, // tag for orientation field
                0x0, 0x2, // short field type
                0x0, 0x0, 0x0, 0x1, // 1 component for the orientation
                0x0 // high byte of the orientation value; the low byte is the orientation field
        };
    }


    public ExifOrientationStream(InputStream in, int orientation){
        super(in);
        // Only -1 through 8 are accepted, and the value is stored as a single byte.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException(
                    StringFormatter.format("Cannot add invalid orientation: ", orientation));
        }
        this.orientation = (byte) orientation;
    }

    /**
     * Rewinding is unsupported because position only moves forward.
     */
    @Override
    public void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int value;

        // Positions 2 to 30 map to header indexes 0 to 28; e.g. position 12 returns
        // EXIF_HEADER[10].
        if (position < 2 || position > ORIENTATION_OFFSET) {
            value = super.read();
        } else if (position == ORIENTATION_OFFSET) {
            value = orientation;
        } else {
            value = EXIF_HEADER[position - 2] & 0xff;
        }

        // End of stream leaves position unchanged.
        if (value != -1) {
            position++;
        }

        return value;
    }

    @Override
    public void reset(){
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(n);
        if (skipped > 0) {
            position += skipped;
        }
        return skipped;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read;
        if (position > ORIENTATION_OFFSET) {
            read = super.read(buffer, offset, length);
        } else if (position == ORIENTATION_OFFSET) {
            buffer[offset] = orientation;
            read = 1;
        } else if (position < 2) {
            // Reads at most up to position 2, so the generated block starts exactly there.
            read = super.read(buffer, offset, 2 - position);
        } else {
            // The copy stops before the orientation byte, which a separate call returns on its
            // own.
            read = Math.min(ORIENTATION_OFFSET - position, length);
            System.arraycopy(EXIF_HEADER, position - 2, buffer, offset, read);
        }
        if (read > 0) {
            position += read;
        }
        return read;
    }
}
