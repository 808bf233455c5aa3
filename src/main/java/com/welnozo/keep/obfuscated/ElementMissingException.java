/*
 * Unchecked exception that only passes its message to NoSuchElementException.
 */
package com.welnozo.keep.obfuscated;

import java.util.NoSuchElementException;

public final class ElementMissingException extends NoSuchElementException {
    public ElementMissingException(String str) {
        super(str);
    }
}
