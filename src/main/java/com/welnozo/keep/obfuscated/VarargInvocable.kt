/*
 * Lets implementers be called like a function with any arguments, returning T.
 */
package com.welnozo.keep.obfuscated

@a00
interface VarargInvocable<T> : ResultHolder2<T>, ArityFunction<T> {
    operator fun invoke(vararg values: Any?): T
}
