package com.welnozo.keep.obfuscated;

/**
 * Fixes ResultType's parameter to ResultOutput and declares nothing of its own.
 */
public interface ResultHandler extends ResultType<ResultOutput> {
}
