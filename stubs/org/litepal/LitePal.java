/* Stand-in for LitePal (org.litepal, not served): a tiny ORM over android.database.sqlite.
 * One database "litepal.db"; one table per model class (lower-cased simple name), columns from the
 * model's non-static, non-transient fields of types String, int/Integer, long/Long, boolean/Boolean,
 * float/Float, double/Double and java.util.Date (stored as ms). Tables are created (and missing
 * columns added) on first use. Only the calls the app makes are provided. */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

public class LitePal {

    private static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteDatabase sDb;
    private static final Set<String> sReadyTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDb != null && sDb.isOpen()) {
            sDb.close();
        }
        sDb = null;
        sReadyTables.clear();
    }

    public static FluentQuery order(String orderBy) {
        return new FluentQuery(null, null, orderBy);
    }

    /** conditions[0] is the where clause with '?' placeholders, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(clause(conditions), args(conditions), null);
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(quote(tableName(modelClass)), "id = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return table(modelClass).delete(quote(tableName(modelClass)), clause(conditions), args(conditions));
    }

    public static synchronized int update(Class<?> modelClass, ContentValues values, long id) {
        return updateRow(table(modelClass), tableName(modelClass), values, id);
    }

    // ---- shared with FluentQuery and LitePalSupport (not part of the app-facing API) ----

    static synchronized <T> List<T> query(Class<T> modelClass, String where, String[] whereArgs, String orderBy) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columnFields(modelClass);
        try (Cursor cursor = table(modelClass).query(quote(tableName(modelClass)), null, where, whereArgs,
                null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        readColumn(cursor, index, field, model);
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: cannot build " + modelClass.getName(), e);
        }
        return result;
    }

    /** Used by LitePalSupport.save(): inserts the model, or updates its row when its id is already > 0.
     *  Returns the row id (-1 on failure). */
    public static synchronized long saveModel(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = table(modelClass);
        Field idField = null;
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(modelClass)) {
                if (field.getName().equalsIgnoreCase("id")) {
                    idField = field;
                } else {
                    putColumn(values, field.getName(), field.get(model));
                }
            }
            Object idValue = idField == null ? null : idField.get(model);
            long id = idValue instanceof Number ? ((Number) idValue).longValue() : 0;
            if (id > 0) {
                if (updateRow(db, tableName(modelClass), values, id) > 0) {
                    return id;
                }
                values.put("id", id);
            }
            long newId = insertRow(db, tableName(modelClass), values);
            if (newId > 0 && idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(model, (int) newId);
                } else {
                    idField.set(model, newId);
                }
            }
            return newId;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("LitePal: cannot read " + modelClass.getName(), e);
        }
    }

    // ---- rows (column names quoted, so any field name works) ----

    private static long insertRow(SQLiteDatabase db, String table, ContentValues values) {
        List<String> columns = new ArrayList<>(values.keySet());
        if (columns.isEmpty()) {
            return db.insert(quote(table), "id", null);
        }
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String column : columns) {
            names.append(names.length() == 0 ? "" : ", ").append(quote(column));
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        try (SQLiteStatement statement = db.compileStatement("INSERT INTO " + quote(table)
                + " (" + names + ") VALUES (" + marks + ")")) {
            bind(statement, values, columns);
            return statement.executeInsert();
        }
    }

    private static int updateRow(SQLiteDatabase db, String table, ContentValues values, long id) {
        List<String> columns = new ArrayList<>(values.keySet());
        if (columns.isEmpty()) {
            return 0;
        }
        StringBuilder sets = new StringBuilder();
        for (String column : columns) {
            sets.append(sets.length() == 0 ? "" : ", ").append(quote(column)).append(" = ?");
        }
        try (SQLiteStatement statement = db.compileStatement("UPDATE " + quote(table) + " SET " + sets
                + " WHERE id = " + id)) {
            bind(statement, values, columns);
            return statement.executeUpdateDelete();
        }
    }

    private static void bind(SQLiteStatement statement, ContentValues values, List<String> columns) {
        for (int i = 0; i < columns.size(); i++) {
            DatabaseUtils.bindObjectToProgram(statement, i + 1, values.get(columns.get(i)));
        }
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    // ---- schema ----

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static SQLiteDatabase db() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        if (sDb == null || !sDb.isOpen()) {
            sDb = sContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sReadyTables.clear();
        }
        return sDb;
    }

    /** Returns the database with the model's table created and up to date. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = db();
        String table = tableName(modelClass);
        if (sReadyTables.contains(table)) {
            return db;
        }
        List<Field> fields = columnFields(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            if (!field.getName().equalsIgnoreCase("id")) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
        }
        db.execSQL(sql.append(')').toString());
        // a model that gained fields since the table was made gets the new columns
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            while (c.moveToNext()) {
                existing.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(field.getName()) + " "
                        + sqlType(field.getType()));
            }
        }
        sReadyTables.add(table);
        return db;
    }

    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == Date.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return null;
    }

    private static void putColumn(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        }
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object model) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
        } else if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(model, cursor.getDouble(index));
        } else if (type == Date.class) {
            field.set(model, new Date(cursor.getLong(index)));
        }
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
