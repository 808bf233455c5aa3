/*
 * IllegalArgumentException subtype with a message constructor and a message-plus-cause
 * constructor, both passing straight to the parent.
 */
package com.welnozo.keep.obfuscated;

public class InvalidArgumentException extends IllegalArgumentException {
    public InvalidArgumentException(String str) {
        super(str);
    }

    public InvalidArgumentException(String str, Throwable th) {
        super(str, th);
    }
}
