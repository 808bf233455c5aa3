/*
 * Declares createItem, which returns a FactoryItem for a given index.
 */
package com.welnozo.keep.obfuscated;

public interface ItemFactory<T extends FactoryItem> {
    FactoryItem createItem(int index);
}
