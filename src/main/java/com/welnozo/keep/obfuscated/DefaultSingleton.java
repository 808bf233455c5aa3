/*
 * Shared single instance of a BaseBuffer subclass that adds no members.
 */
package com.welnozo.keep.obfuscated;

public final class DefaultSingleton extends BaseBuffer {

    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
