/*
 * Reflective callable: invoke it by position or by parameter map, and read its name, signature,
 * visibility and modifier flags.
 */
package com.welnozo.keep.obfuscated

interface ReflectCallable<out R> : Callable {

    public fun call(vararg args: Any?): R

    public fun callBy(args: Map<Parameter, Any?>): R

    val name: String

    val parameters: List<Parameter>

    val returnType: FunctionCall

    val typeParameters: List<FormReplacement>

    val visibility: Visibility?

    val isFinal: Boolean

    val isOpen: Boolean

    val isAbstract: Boolean

    val isSuspend: Boolean
}
