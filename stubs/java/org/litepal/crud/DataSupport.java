// Replacement for LitePal's DataSupport (small own ORM on android.database.sqlite): a table per model class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the stored models. Each subclass gets a table named after it, created on first use, with
 * an _id key and a column per non-static, non-transient field (int, long, float, double, boolean,
 * String and their boxes) declared below DataSupport. Values always go in as parameters.
 */
public class DataSupport {

    private static final Set<Class<?>> CREATED = new HashSet<>();

    private long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this object, or updates its row when it was saved before and the row still exists. */
    public boolean save() {
        SQLiteDatabase db = table(getClass());
        ContentValues values = values();
        if (baseObjId > 0 && db.update(name(getClass()), values, "_id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(name(getClass()), "_id", values);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    /** Writes every field of this object into the row with that id; returns the rows changed. */
    public int update(long id) {
        return table(getClass()).update(name(getClass()), values(), "_id = ?", new String[]{String.valueOf(id)});
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    /** Deletes every row of the class's table. */
    public static int deleteAll(Class<?> modelClass) {
        return table(modelClass).delete(name(modelClass), null, null);
    }

    private static <T> List<T> query(Class<T> modelClass, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(name(modelClass), null, null, null, null, null, "_id", limit)) {
            while (cursor.moveToNext()) {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                T model = constructor.newInstance();
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                for (Field f : fields(modelClass)) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(model, cursor.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
                    else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
                    else f.set(model, cursor.getInt(i) != 0);
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + modelClass.getName(), e);
        }
        return list;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof String) values.put(f.getName(), (String) v);
                else if (v instanceof Float || v instanceof Double) values.put(f.getName(), ((Number) v).doubleValue());
                else values.put(f.getName(), ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** The stored fields of modelClass and its superclasses below DataSupport. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    private static String name(Class<?> modelClass) {
        return "\"" + modelClass.getSimpleName() + "\"";
    }

    /** The database, with modelClass's table created if this is its first use. */
    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (CREATED.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name(modelClass)
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
