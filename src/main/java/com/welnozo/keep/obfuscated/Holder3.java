/*
 * Mutable holder pairing an object payload with a long timestamp and an int count.
 */
package com.welnozo.keep.obfuscated;

public final class Holder3 {
    public Object payload;
    public long timestamp;
    public int count;
}
