/* Stand-in for LitePal (org.litepal, not served): a tiny ORM over android.database.sqlite.
 * One database "litepal.db"; one table per model class (lower-cased simple name), columns from the
 * model's non-static, non-transient fields of types String, int, long and java.util.Date (stored as
 * ms). Tables are created on first use. Only the calls the app makes are provided. */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

/**
 * Keeps one private database named litepal.db and makes each model's table the first time that
 * model is used, with a column for each mapped field; unlike LitePal, this stub reads no
 * litepal.xml, so the database name, version and list of model classes are never taken from that
 * file.
 */
public class LitePal {

    private static Context sContext;
    private static SQLiteDatabase sDb;
    private static final Set<Class<?>> sReadyTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext();
        if (sDb != null) {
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
        return new FluentQuery(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length), null);
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(tableName(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return table(modelClass).delete(tableName(modelClass), conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static synchronized int update(Class<?> modelClass, ContentValues values, long id) {
        return table(modelClass).update(tableName(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    // ---- shared with FluentQuery and LitePalSupport ----

    static synchronized <T> List<T> query(Class<T> modelClass, String where, String[] whereArgs, String orderBy) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(tableName(modelClass), null, where, whereArgs, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columnFields(modelClass)) {
                    readColumn(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, model);
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LitePal: cannot build " + modelClass.getName(), e);
        }
        return result;
    }

    /** Used by LitePalSupport.save(): inserts the model, or updates its row when its id is already > 0,
     *  and sets its id field to the row id (-1 on failure). */
    public static synchronized long saveModel(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = table(modelClass);
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : columnFields(modelClass)) {
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    putColumn(values, field.getName(), field.get(model));
                }
            }
            // Insert or update is chosen here from the value of the model's own id field, not from
            // LitePal's separate record of whether the object was saved before.
            long id = idField == null ? 0 : ((Number) idField.get(model)).longValue();
            if (id > 0 && db.update(tableName(modelClass), values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return id;
            }
            if (id > 0) {
                values.put("id", id);
            }
            long newId = db.insert(tableName(modelClass), null, values);
            if (newId > 0 && idField != null) {
                idField.set(model, idField.getType() == int.class ? (Object) (int) newId : (Object) newId);
            }
            return newId;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("LitePal: cannot read " + modelClass.getName(), e);
        }
    }

    // ---- schema ----

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** Returns the database with the model's table created. */
    private static SQLiteDatabase table(Class<?> modelClass) {
        if (sDb == null) {
            sDb = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (sReadyTables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columnFields(modelClass)) {
                if (!field.getName().equals("id")) {
                    sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
                }
            }
            sDb.execSQL(sql.append(')').toString());
        }
        return sDb;
    }

    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int mod = field.getModifiers();
            Class<?> type = field.getType();
            // Fields of any other type, such as boolean, float, double or the Integer and Long
            // wrappers, get no column in this stub, so they are never stored or read back, while
            // LitePal also maps those types.
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()
                    && (type == String.class || type == int.class || type == long.class || type == Date.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static void putColumn(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object model) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == Date.class) {
            field.set(model, cursor.isNull(index) ? null : new Date(cursor.getLong(index)));
        } else if (type == int.class) {
            field.set(model, cursor.getInt(index));
        } else {
            field.set(model, cursor.getLong(index));
        }
    }
}
