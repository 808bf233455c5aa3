package com.welnozo.keep.obfuscated;

@FunctionalInterface
public interface ThrowingAction5<E extends Throwable> {

}
