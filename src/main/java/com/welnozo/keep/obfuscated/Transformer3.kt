/*
 * Declares a generic marker interface over BaseMarker3 with no members.
 */
package com.welnozo.keep.obfuscated

interface Transformer3<P, Q> : BaseMarker3
