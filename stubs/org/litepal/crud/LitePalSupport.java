/*
 * Stand-in for LitePal's LitePalSupport (org.litepal, not served): the base of stored models.
 * save() inserts a model whose id is 0 or has no row yet (keeping a given id), else updates it.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /** Writes this model to its table; returns false when the write fails. */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = LitePal.tableName(getClass());
            Field idField = null;
            for (Field field : LitePal.columnFields(getClass())) {
                if (field.getName().equalsIgnoreCase("id")) idField = field;
            }
            long id = idField == null ? 0L : ((Number) idField.get(this)).longValue();
            ContentValues values = SupportValues.of(this);
            if (id > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            if (id > 0) values.put("id", id);
            long rowId = db.insertOrThrow(table, null, values);
            if (idField != null && id <= 0) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) idField.set(this, (int) rowId);
                else idField.set(this, rowId);
            }
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "save failed: " + getClass().getName(), e);
            return false;
        }
    }
}
