/*
 * Single shared instance used as a KeyedContext.Key with no members.
 */
package com.welnozo.keep.obfuscated;

public final class DefaultCallback implements KeyedContext.Key {
    public static final DefaultCallback INSTANCE = new DefaultCallback();
}
