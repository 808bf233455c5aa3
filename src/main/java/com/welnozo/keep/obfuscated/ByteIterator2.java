/*
 * An Iterator over Byte values that declares no methods of its own.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public interface ByteIterator2 extends Iterator<Byte> {
}
