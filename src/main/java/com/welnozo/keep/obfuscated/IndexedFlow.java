/*
 * FileEncoder of IndexedItem values that can also report an element's int index.
 */
package com.welnozo.keep.obfuscated;

public interface IndexedFlow<T> extends FileEncoder<IndexedItem<T>> {

    int indexOf(Options element);
}
