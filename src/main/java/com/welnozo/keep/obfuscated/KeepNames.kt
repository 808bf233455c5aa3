/*
 * A runtime-retained annotation holding an array of name strings.
 */
package com.welnozo.keep.obfuscated

@Retained
@RetainName
@Keep
@Target()
@Retention(AnnotationRetention.RUNTIME)
internal annotation class KeepNames(val names: Array<String>)
