/*
 * Reads every remaining cursor row and groups ContactRecords, built from columns 1 and 2, into
 * sets keyed by the long in column 0. The result goes into the map held by the mapper, not into
 * the return value.
 */
package com.welnozo.keep.obfuscated;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CursorGroupMapper implements ImageSink {

    public final HashMap groups;

    public CursorGroupMapper(HashMap groups) {
        this.groups = groups;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Tag logTypeLabel = Tags.DEFAULT;
        // Rows already consumed before apply are skipped, because moveToNext continues from the
        // cursor's current position.
        while (cursor.moveToNext()) {
            Long groupId = cursor.getLong(0);
            HashMap groupsMap = this.groups;
            Object groupSet = groupsMap.get(groupId);
            // The first row for a group id creates its set. Later rows with the same id add to
            // that set, so ids 7, 7, 9 give two map entries.
            if (groupSet == null) {
                groupSet = new HashSet();
                groupsMap.put(groupId, groupSet);
            }
            ((Set) groupSet).add(new ContactRecord(cursor.getString(1), cursor.getString(2)));
        }
        // Callers read the grouped results from the groups map, since apply always returns null.
        return null;
    }

    public CursorGroupMapper() {
        groups = new HashMap();
        new HashMap();
    }
}
