/*
 * Extends AnnotatedHolder and exposes a callee, untyped arguments and a varargs flag.
 */
package com.welnozo.keep.obfuscated

interface FunctionCall : AnnotatedHolder {
    val callee: MarkedInterface

    val arguments: List<Any>

    val isVarargs: Boolean
}
