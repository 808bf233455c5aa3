/*
 * Returns the shared WorkListItemSerializer instance as the WorkListItem serializer.
 */
package com.welnozo.keep.obfuscated;

public final class GridAlignCompanion {
    @NonNull2
    public final StateChannel<WorkListItem> serializer() {
        return WorkListItemSerializer.INSTANCE;
    }
}
