/*
 * Checked exception that carries only a message, which it passes unchanged to Exception.
 */
package com.welnozo.keep.obfuscated;

public final class ListenerException extends Exception {
    public ListenerException(String string) {
        super(string);
    }
}
