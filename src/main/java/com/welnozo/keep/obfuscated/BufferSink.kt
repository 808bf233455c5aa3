/*
 * Declares a buffered byte sink that is also a WritableByteChannel. Each write and emit method
 * except writeAll returns a BufferSink, so calls can be chained; writeAll returns a Long, flush
 * returns nothing, and buffer and bufferReference both return a Buffer2.
 */
package com.welnozo.keep.obfuscated

import java.nio.channels.WritableByteChannel

internal interface BufferSink : ByteSink, WritableByteChannel {

    fun writeUtf8(string: String): BufferSink
    fun writeInt(value: Int): BufferSink
    fun writeShort(value: Int): BufferSink
    fun write(source: ByteArray, offset: Int, byteCount: Int): BufferSink
    fun writeLongLe(value: Long): BufferSink
    fun write(byteString: ByteString): BufferSink
    fun writeAll(source: ByteSource): Long
    fun writeByte(value: Int): BufferSink
    fun emitCompleteSegments(): BufferSink
    fun emit(): BufferSink

    fun write(source: ByteArray): BufferSink

    fun writeDecimalLong(v: Long): BufferSink

    override fun flush()

    fun buffer(): Buffer2

    fun bufferReference(): Buffer2
}
