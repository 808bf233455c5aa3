package com.welnozo.keep.obfuscated

/**
 * Reads a value from an input; [Factory] creates a handle from a config and options.
 */
interface Source {
    /**
     * Returns Any, so callers must cast the result to the type they expect.
     */
    fun read(input: SourceInput): Any

    interface Factory {
        fun create(config: SourceConfig, options: SourceOptions): SourceHandle
    }
}
