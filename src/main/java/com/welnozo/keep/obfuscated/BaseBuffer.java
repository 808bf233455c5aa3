/*
 * Abstract base pairing a fixed BufferState instance with a mutable size field.
 */
package com.welnozo.keep.obfuscated;

public abstract class BaseBuffer {
    public final BufferState bufferState = new BufferState();
    public int size;
}
