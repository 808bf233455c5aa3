package com.welnozo.keep.obfuscated;

import java.util.Iterator;

/** A specialized iterator for bytes. */
public interface ByteIterator extends Iterator<Byte> {
}
