/*
 * Declares a contract for objects that expose a list of annotations of any type.
 */
package com.welnozo.keep.obfuscated

interface AnnotatedHolder {
    fun getAnnotations(): List<Any>
}
