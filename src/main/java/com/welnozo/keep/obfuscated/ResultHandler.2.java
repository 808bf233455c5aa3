package com.welnozo.keep.obfuscated;

/**
 * Fixes ResultType's parameter to Object and declares nothing of its own.
 */
public interface ResultHandler extends ResultType<Object> {
}
