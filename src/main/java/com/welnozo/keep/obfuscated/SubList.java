/*
 * Random-access view over another list. get checks the index against length and then reads backing
 * at offset + i, so elements are never copied and reads follow the backing list. kind selects
 * between an IndexedCollection source, whose range is checked at construction, and a plain List.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends IndexedCollection implements RandomAccess {
    public final int kind;
    public final List backing;
    public int offset;
    public int length;

    public SubList(IndexedCollection indexedCollection, int fromIndex, int toIndex) {
        kind = 0;
        Checks.checkNotNullParameter(indexedCollection, "list");
        this.backing = indexedCollection;
        this.offset = fromIndex;
        IndexedCollectionCompanion indexedCollectionCompanion = IndexedCollection.Companion;
        int size = indexedCollection.size();
        indexedCollectionCompanion.getClass();
        // The range is checked before length is computed; for example, fromIndex 2 and toIndex 5
        // on a size-6 list give length 3.
        IndexedCollectionCompanion.checkRangeIndexes(fromIndex, toIndex, size);
        this.length = toIndex - fromIndex;
    }

    @Override
    public final Object get(int i) {
        switch (kind) {
            case 0: {
                IndexedCollectionCompanion companion = IndexedCollection.Companion;
                int size = this.length;
                companion.getClass();
                // With offset 2 and length 3, get(1) reads backing index 3, while get(3) fails
                // this check even if backing has more elements.
                IndexedCollectionCompanion.checkElementIndex(i, size);
                return ((IndexedCollection) this.backing).get(this.offset + i);
            }
            default: {
                IndexedCollectionCompanion companion = IndexedCollection.Companion;
                int size = this.length;
                companion.getClass();
                IndexedCollectionCompanion.checkElementIndex(i, size);
                return this.backing.get(this.offset + i);
            }
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                return this.length;
            default:
                return this.length;
        }
    }

    public SubList(List list) {
        kind = 1;
        this.backing = list;
    }
}
