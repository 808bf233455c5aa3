/*
 * Node of a circular doubly linked list holding a key and an item list. A new node links to
 * itself, and items starts null.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;

public final class LruNode {
    public final Object key;
    public ArrayList items;
    public LruNode next;
    public LruNode prev;

    public LruNode(Object k) {
        this.next = this;
        this.prev = this;
        this.key = k;
    }
}
