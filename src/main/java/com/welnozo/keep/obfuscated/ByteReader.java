/*
 * Byte-source contract: read a 16-bit or 8-bit value, fill a buffer, or skip bytes; each may throw
 * IOException.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

interface ByteReader {
    int readUInt16() throws IOException;

    int provideElement(int byteCount, byte[] buffer) throws IOException;

    short readUInt8() throws IOException;

    long skip(long byteCount) throws IOException;
}
