/*
 * Holder with final fields for one batch of items and an int loadedEnd. Two batches are equal when
 * their lists are equal by equals and their loadedEnd values match, and hashCode combines the same
 * two fields, so equal batches hash alike.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemsPageBatch {
    public final List items;

    public final int loadedEnd;

    public ItemsPageBatch(final List list, final int n) {
        this.items = list;
        this.loadedEnd = n;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ItemsPageBatch)) {
            return false;
        }
        final ItemsPageBatch list = (ItemsPageBatch)o;
        return Intrinsics.areEqual((Object)this.items, (Object)list.items) && this.loadedEnd == list.loadedEnd;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode() * 31 + Integer.hashCode(this.loadedEnd);
    }

    @Override
    public final String toString() {
        return "ItemsPageBatch(items=" + this.items + ", loadedEnd=" + this.loadedEnd + ")";
    }
}
