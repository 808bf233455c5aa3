/*
 * Invalid-argument error for an unpaired surrogate; ViewFactory.buildString builds its message
 * from the start and end indexes.
 */
package com.welnozo.keep.obfuscated;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int startIndex, int endIndex) {
        super(ViewFactory.buildString("Unpaired surrogate at index ", 54, " of ", startIndex, endIndex));
    }
}
