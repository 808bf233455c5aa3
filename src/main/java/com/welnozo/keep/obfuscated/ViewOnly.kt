/*
 * The annotation's @Target lists no element kinds, and it is kept in source only.
 */
package com.welnozo.keep.obfuscated

@Target()
@Retention(AnnotationRetention.SOURCE)
annotation class ViewOnly
