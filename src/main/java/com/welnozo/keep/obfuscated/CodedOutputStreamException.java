/*
 * IOException raised when a write into a fixed byte array runs past its end, keeping the
 * IndexOutOfBoundsException as its cause.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

public final class CodedOutputStreamException extends IOException {
    public CodedOutputStreamException(IndexOutOfBoundsException bounds) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", bounds);
    }

    public CodedOutputStreamException(String message, IndexOutOfBoundsException bounds) {
        // A non-empty message follows the fixed prefix and separator; an empty message gives the
        // prefix and separator alone.
        super(message.length() != 0 ? "CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(message) : new String("CodedOutputStream was writing to a flat byte array and ran out of space.: "), bounds);
    }
}
