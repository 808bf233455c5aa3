package com.welnozo.keep.obfuscated

/**
 * Covariant in R, so an ArityFunction<String> can stand for ArityFunction<Any>.
 */
public interface ArityFunction<out R> : Function<R> {

    /**
     * Returns the arity of this function.
     */
    public val arity: Int
}
