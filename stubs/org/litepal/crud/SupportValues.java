/* Part of the LitePal stand-in: the column values of a model (the id column is left out). */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

final class SupportValues {
    private SupportValues() {
    }

    static ContentValues of(LitePalSupport model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : LitePal.columnFields(model.getClass())) {
            String column = field.getName().toLowerCase(java.util.Locale.ROOT);
            if (column.equals("id")) continue;
            Object value = field.get(model);
            if (value == null) values.putNull(column);
            else if (value instanceof Boolean) values.put(column, ((Boolean) value) ? 1 : 0);
            else if (value instanceof Integer || value instanceof Short) values.put(column, ((Number) value).intValue());
            else if (value instanceof Long) values.put(column, (Long) value);
            else if (value instanceof Float || value instanceof Double) values.put(column, ((Number) value).doubleValue());
            else values.put(column, value.toString());
        }
        return values;
    }
}
