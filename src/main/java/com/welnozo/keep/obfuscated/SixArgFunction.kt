/*
 * A single-method interface extending Function<R> whose invoke takes six untyped arguments and
 * returns R.
 */
package com.welnozo.keep.obfuscated

/** 六个参数的函数接口。 */
fun interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : Function<R> {
    operator fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
        arg5: Any?,
        arg6: Any?,
    ): R
}
