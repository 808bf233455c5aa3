/*
 * A byte destination with okio Buffer input that can be flushed, closed and given a timeout.
 */
package com.welnozo.keep.obfuscated

import java.io.Closeable
import java.io.Flushable
import okio.Buffer
import okio.Timeout

interface ByteSink : Closeable, Flushable {

    /**
     * Takes byteCount bytes from the front of source.
     */
    fun write(source: Buffer, byteCount: Long)

    override fun flush()

    fun timeout(): Timeout

    override fun close()
}
