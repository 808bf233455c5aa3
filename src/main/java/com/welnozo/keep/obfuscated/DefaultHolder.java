/*
 * Final SharedUtils subclass that declares nothing, so all its behavior is inherited.
 */
package com.welnozo.keep.obfuscated;

public final class DefaultHolder extends SharedUtils {}
