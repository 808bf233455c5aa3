/*
 * Declares an internal marker annotation kept at binary retention, with no targets.
 */
package com.welnozo.keep.obfuscated

@BottomBarThemeMarker
@MetaMarker
@Retention(AnnotationRetention.BINARY)
@Target()
internal annotation class EmojiLabMarker
