/*
 * Declares the generic interface s0, which combines zl and iV<E>.
 */
package com.welnozo.keep.obfuscated

@BP
public interface s0<E> : zl, iV<E>
