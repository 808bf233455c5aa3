package com.welnozo.keep.obfuscated

import java.io.Closeable

/** An object which supplies bytes along with an associated [Timeout]. */
interface ByteSource : Closeable {
  /**
   * The byte count is a Long, so one request may exceed Int range.
   */
  fun read(sink: Buffer2, byteCount: Long): Long

  /** Returns the timeout for this source. */
  fun timeout(): Timeout
}
