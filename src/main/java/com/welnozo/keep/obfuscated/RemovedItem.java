/*
 * Wraps one Item; toString renders it as Removed[item].
 */
package com.welnozo.keep.obfuscated;

public final class RemovedItem {
    public final Item item;

    public RemovedItem(Item item) {
        this.item = item;
    }

    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}
