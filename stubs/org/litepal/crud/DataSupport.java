/* Stand-in for LitePal 1.x (not served): stores the classes that extend it in SQLite, one table per class
   (named after the class) with an "id" key and one column per field of a supported type. A field named
   id holds the row id, as in LitePal. Conditions are the callers' "column = ?" clauses, and their values
   are passed as arguments. updateAll writes only the fields that differ from a new instance's values. */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DataSupport {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<Class<?>> created = new HashSet<>();

    private long baseObjId;

    public boolean save() {
        try {
            Class<?> c = getClass();
            SQLiteDatabase db = db(c);
            ContentValues values = values(this, false);
            if (baseObjId > 0 && db.update(table(c), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table(c), null, values);
            if (id == -1) {
                return false;
            }
            baseObjId = id;
            for (Field f : idFields(c)) {
                setValue(f, this, id);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public int updateAll(String... conditions) {
        ContentValues values = values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return db(getClass()).update(table(getClass()), values, selection(conditions), args(conditions));
    }

    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        // Each model is saved on its own, and a save that returns false neither stops the loop nor
        // is reported. LitePal's saveAll runs the whole collection in one transaction, rolling
        // back and throwing when a save fails.
        for (T model : collection) {
            model.save();
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(table(modelClass), selection(conditions), args(conditions));
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static <T> List<T> query(Class<T> c, String[] conditions, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db(c).query(table(c), null, selection(conditions), args(conditions), null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                T model = newInstance(c);
                for (Field f : fields(c, true)) {
                    int i = cursor.getColumnIndex(isId(f) ? "id" : f.getName());
                    if (i >= 0 && !cursor.isNull(i)) {
                        setValue(f, model, read(cursor, i, f.getType()));
                    }
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static synchronized SQLiteDatabase db(Class<?> c) {
        // A new LitePal.initialize context (a new app instance) gets its own database.
        if (helper == null || helperContext != LitePal.getContext()) {
            helperContext = LitePal.getContext();
            created.clear();
            // The database name and version are fixed, and onCreate and onUpgrade do nothing. Each
            // class's table is made on its first use (tracked in created), and a table that
            // already exists never gains columns for fields added later. LitePal takes the name,
            // version and mapped classes from litepal.xml and alters tables when that version
            // rises.
            helper = new SQLiteOpenHelper(helperContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(c)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c, false)) {
                Class<?> t = wrap(f.getType());
                String type = t == String.class || t == Character.class ? "TEXT"
                        : t == Float.class || t == Double.class ? "REAL" : "INTEGER";
                sql.append(", \"").append(f.getName()).append("\" ").append(type);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String table(Class<?> c) {
        return '"' + c.getSimpleName() + '"';
    }

    private static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static boolean isId(Field f) {
        return "id".equalsIgnoreCase(f.getName()) || "_id".equalsIgnoreCase(f.getName());
    }

    private static List<Field> idFields(Class<?> c) {
        List<Field> ids = new ArrayList<>();
        for (Field f : fields(c, true)) {
            if (isId(f)) {
                ids.add(f);
            }
        }
        return ids;
    }

    /** The stored fields of c and its superclasses below DataSupport; with withId also the id field. */
    private static List<Field> fields(Class<?> c, boolean withId) {
        // Fields of any other type, such as a reference to another model or a list of them, get no
        // column here. So this stub stores and loads no associations, whereas LitePal maps such
        // fields through foreign-key columns or join tables.
        List<Field> list = new ArrayList<>();
        for (; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Class<?> t = wrap(f.getType());
                boolean supported = t == String.class || t == Date.class || t == Boolean.class || t == Character.class
                        || (Number.class.isAssignableFrom(t) && t.getName().startsWith("java.lang."));
                if (supported && !Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && (withId || !isId(f))) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static ContentValues values(DataSupport model, boolean changedOnly) {
        ContentValues values = new ContentValues();
        try {
            Object fresh = changedOnly ? newInstance(model.getClass()) : null;
            for (Field f : fields(model.getClass(), false)) {
                Object v = f.get(model);
                if (changedOnly && Objects.equals(v, f.get(fresh))) {
                    continue;
                }
                String name = f.getName();
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(name, ((Date) v).getTime());
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(name, ((Number) v).longValue());
                } else {
                    values.put(name, v.toString());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        Class<?> t = wrap(type);
        if (t == Integer.class) return cursor.getInt(i);
        if (t == Long.class) return cursor.getLong(i);
        if (t == Short.class) return cursor.getShort(i);
        if (t == Byte.class) return (byte) cursor.getInt(i);
        if (t == Float.class) return cursor.getFloat(i);
        if (t == Double.class) return cursor.getDouble(i);
        if (t == Boolean.class) return cursor.getInt(i) != 0;
        if (t == Date.class) return new Date(cursor.getLong(i));
        String s = cursor.getString(i);
        return t == Character.class ? (Object) (s.isEmpty() ? '\0' : s.charAt(0)) : s;
    }

    private static void setValue(Field f, Object model, Object value) throws IllegalAccessException {
        Class<?> t = wrap(f.getType());
        if (value instanceof Number && t != value.getClass()) {
            Number n = (Number) value;
            value = t == Integer.class ? (Object) n.intValue() : t == Long.class ? (Object) n.longValue() : value;
        }
        f.set(model, value);
    }

    /** A new instance made with the constructor of fewest parameters, given default values. */
    private static <T> T newInstance(Class<T> c) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> k : c.getDeclaredConstructors()) {
            if (!k.isSynthetic() && (best == null || k.getParameterTypes().length < best.getParameterTypes().length)) {
                best = k;
            }
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
        }
        best.setAccessible(true);
        return c.cast(best.newInstance(args));
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) return c;
        return Array.get(Array.newInstance(c, 1), 0).getClass();
    }
}
