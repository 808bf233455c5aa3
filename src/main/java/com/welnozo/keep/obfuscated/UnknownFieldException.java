/*
 * Signals an unexpected element index during decoding; the int constructor builds its message from
 * the index, so index 7 gives "An unknown field for index 7".
 */
package com.welnozo.keep.obfuscated;

public class UnknownFieldException extends InvalidArgumentException {
    public UnknownFieldException(int index) {
        super("An unknown field for index " + index);
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
