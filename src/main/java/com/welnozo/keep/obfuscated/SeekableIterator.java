/*
 * Iterator subtype that declares no members of its own.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public interface SeekableIterator extends Iterator {
}
