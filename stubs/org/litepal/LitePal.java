/*
 * Stand-in for LitePal (org.litepal, not served by the registry): a small working ORM on
 * android.database.sqlite with only the members this app calls. Tables and mappings come from
 * assets/litepal.xml (dbname, version, list/mapping class); a model's table is its simple class
 * name in lower case, its columns are its instance fields (lower case), and "id" is the key.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.parser.LitePalConfig;
import org.litepal.parser.LitePalParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    /** Keeps the application context; the database is opened on first use. */
    public static synchronized void initialize(Context appContext) {
        Context application = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        // A new application (a new process, or a new test) opens its own database.
        if (application != context && helper != null) {
            helper.close();
            helper = null;
        }
        context = application;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        return context;
    }

    /** Number of rows in the model's table. */
    public static int count(Class<?> modelClass) {
        Cursor cursor = getDatabase().rawQuery("SELECT COUNT(*) FROM " + tableName(modelClass), null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Starts a query with a where clause whose '?' take the following arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** The one database of this app, with a table for every mapped class (created if missing). */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            final LitePalConfig config = LitePalParser.parseLitePalConfiguration();
            String name = config.getDbName();
            if (!name.endsWith(".db")) {
                name = name + ".db";
            }
            helper = new SQLiteOpenHelper(getContext(), name, null, config.getVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db, config);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db, config);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private static void createTables(SQLiteDatabase db, LitePalConfig config) {
        for (String className : config.getClassNames()) {
            try {
                Class<?> modelClass = Class.forName(className);
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                        .append(tableName(modelClass))
                        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : columnFields(modelClass)) {
                    String column = columnName(field);
                    if (!column.equals("id")) {
                        sql.append(", ").append(column).append(' ').append(columnType(field.getType()));
                    }
                }
                db.execSQL(sql.append(')').toString());
            } catch (ClassNotFoundException e) {
                // Like AppUtils.loadLitePalModelClasses, a mapping whose class is absent is skipped.
                android.util.Log.e("LitePal", "litepal.xml maps a missing class: " + className, e);
            }
        }
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static String columnName(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /** Instance fields of the model that are stored (static, transient and synthetic ones are not). */
    public static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            if (columnType(field.getType()) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    static <T> T fromCursor(Cursor cursor, Class<T> modelClass) throws ReflectiveOperationException {
        T model = modelClass.getDeclaredConstructor().newInstance();
        for (Field field : columnFields(modelClass)) {
            int index = cursor.getColumnIndex(columnName(field));
            if (index < 0 || cursor.isNull(index)) continue;
            Class<?> type = field.getType();
            if (type == String.class) field.set(model, cursor.getString(index));
            else if (type == int.class || type == Integer.class) field.set(model, cursor.getInt(index));
            else if (type == long.class || type == Long.class) field.set(model, cursor.getLong(index));
            else if (type == short.class || type == Short.class) field.set(model, cursor.getShort(index));
            else if (type == boolean.class || type == Boolean.class) field.set(model, cursor.getInt(index) != 0);
            else if (type == float.class || type == Float.class) field.set(model, cursor.getFloat(index));
            else if (type == double.class || type == Double.class) field.set(model, cursor.getDouble(index));
        }
        return model;
    }

    /** The query built by where(...): conditions[0] is the clause, the rest its arguments. */
    public static final class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        /** The first matching row, or null. */
        public <T> T findFirst(Class<T> modelClass) {
            String clause = conditions.length > 0 ? conditions[0] : null;
            String[] args = null;
            if (conditions.length > 1) {
                args = new String[conditions.length - 1];
                System.arraycopy(conditions, 1, args, 0, args.length);
            }
            Cursor cursor = getDatabase().query(tableName(modelClass), null, clause, args, null, null, "id", "1");
            try {
                return cursor.moveToFirst() ? fromCursor(cursor, modelClass) : null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot build " + modelClass.getName(), e);
            } finally {
                cursor.close();
            }
        }
    }
}
