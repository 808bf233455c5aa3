/*
 * Single-method interface taking a TransportContextBase and an int index.
 */
package com.welnozo.keep.obfuscated;

public interface SlotRenderer {
    void render(TransportContextBase context, int index);
}
