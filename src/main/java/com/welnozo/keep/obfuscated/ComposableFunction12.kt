/*
 * Declares a generic interface with twelve parameter types that extends ResultHolder2 for its
 * result type R.
 */
package com.welnozo.keep.obfuscated

interface ComposableFunction12<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> : ResultHolder2<R>
