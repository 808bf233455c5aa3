/*
 * Declares no members; it offers only what ElementSource<E> declares.
 */
package com.welnozo.keep.obfuscated;

public interface ListFlowAlias<E> extends ElementSource<E> {
}
