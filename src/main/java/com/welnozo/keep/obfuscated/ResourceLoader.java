/*
 * Interface combining Releasable and RawIterator, with no members of its own.
 */
package com.welnozo.keep.obfuscated;

public interface ResourceLoader extends Releasable, RawIterator {
}
