package com.welnozo.keep.obfuscated;

/**
 * A WebLanServer event with one value: a client id on connect/close, the body text of a state update.
 */
public interface EventCallback {
    void invoke(Object value);
}
