package com.welnozo.keep.obfuscated

/**
 * Marks the app's activities; it declares no target and carries no members.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ActivityMarker
