/*
 * Declares cache lookup by string key returning nullable entry handles or readers, cache
 * statistics, and an experimental closeable snapshot exposing data and metadata paths.
 */
package com.welnozo.keep.obfuscated

import java.io.Closeable

interface CacheStorage {
    fun openEntry(key: String): EntryHandle?
    fun openReader(key: String): EntryReader?
    fun getStats(): CacheStats
    @ExperimentalMarker interface Tag

    @ExperimentalMarker
    interface Snapshot : Closeable {
        fun openStream(): EntryHandle?

        /**
         * 指向此条目数据的路径。
         */
        val data: Path2

        /**
         * 指向此条目元数据的路径。
         */
        val metadata: Path2
    }
}
