/*
 * Parameterless marker annotation; without @Retention, Kotlin keeps it at runtime by default.
 */
package com.welnozo.keep.obfuscated

@RuntimeMeta
internal annotation class RuntimeMarker()
