/*
 * Adds function modifier flags on top of ReflectCallable and ResultHolder2, and re-declares the
 * inherited isSuspend.
 */
package com.welnozo.keep.obfuscated

interface FunctionTraits<R> : ReflectCallable<R>, ResultHolder2<R> {

  val isExternal: Boolean

  val isInfix: Boolean

  val isInline: Boolean

  val isOperator: Boolean

  override val isSuspend: Boolean
}
