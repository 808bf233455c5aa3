/*
 * Iterator subtype over E that adds no members of its own.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public abstract interface BufferedIterator<E>
        extends Iterator<E> {
}
