/*
 * Holds one list of items exactly as it was passed in.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public final class ItemList {
    public final List items;

    public ItemList(List list) {
        this.items = list;
    }
}
