/*
 * Iterator over boxed Byte values that adds no members of its own.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public interface ByteIterator3 extends Iterator<Byte> {
}
