package com.welnozo.keep.obfuscated;

/**
 * R and E are used by no member; E must still be a Throwable subtype.
 */
@FunctionalInterface
public interface Iv<R, E extends Throwable> {}
