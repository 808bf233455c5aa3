/*
 * Adds value matching and two label accessors on top of three other interfaces.
 */
package com.welnozo.keep.obfuscated

interface Labeled<T> : LabeledContainer, AnnotatedHolder, MarkedInterface {
    fun matches(value: Any?): Boolean

    fun label(): String

    fun qualifiedLabel(): String
}
