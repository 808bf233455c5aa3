/*
 * Combines ListIterator with TypedIterator and BufferedIterator without adding any methods.
 */
package com.welnozo.keep.obfuscated;

import java.util.ListIterator;

public interface ExtendedListIterator<E> extends ListIterator<E>, TypedIterator<E>, BufferedIterator<E> {
}
