/*
 * Mutable holder for two public int fields, both zero until assigned.
 */
package com.welnozo.keep.obfuscated;

public final class IntPair {
    public int first;
    public int second;
}
