/*
 * Narrows ProtoList to Integer elements and declares nothing further.
 */
package com.welnozo.keep.obfuscated;

public interface IntegerObserver extends ProtoList<Integer> {}
