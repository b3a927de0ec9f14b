// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: a small ORM on
// android.database.sqlite. An entity's table (@Table) holds its fields of type String, int, long,
// boolean, double, float and their boxes (named by @Column, else by the field), less @Ignore,
// static and transient ones; @PrimaryKey and @NotNull become constraints. Each table is made on
// first use. As the cascade instance, it also saves, loads and deletes the entities of a @Mapping
// list field, linked through a table of key pairs. Values always go to SQLite as bound arguments.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiteOrm {

    private static final String TAG = "LiteOrm";
    /**
     * Fields of any type not in this list, such as byte[], Date or a Serializable object, are left
     * out of the table, so they are never stored or read back; LiteOrm itself also stores these
     * types.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, Integer.class,
            long.class, Long.class, boolean.class, Boolean.class, double.class, Double.class, float.class, Float.class);

    private final SQLiteDatabase db;
    private final Map<Class<?>, Entity> entities = new HashMap<Class<?>, Entity>();
    private boolean debugged;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newCascadeInstance(Context context, String name) {
        return new LiteOrm(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Inserts the row, or replaces the one with the same key, with its mapped rows; gives the row id, -1 on failure. */
    public long save(Object entity) {
        Entity e = entity(entity.getClass());
        ContentValues values = new ContentValues();
        for (Field f : e.columns) {
            put(values, name(f), get(f, entity));
        }
        db.beginTransaction();
        try {
            long id = db.insertWithOnConflict(e.table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            log("save " + e.table + " " + values + " -> " + id);
            if (id == -1) {
                return -1;
            }
            for (Field f : e.mappings) {
                String map = mapTable(e, f);
                db.delete(map, "pkey = ?", new String[]{key(e, entity)});
                Collection<?> children = (Collection<?>) get(f, entity);
                for (Object child : children == null ? new ArrayList<Object>() : children) {
                    if (save(child) == -1) {
                        return -1;
                    }
                    ContentValues pair = new ContentValues();
                    pair.put("pkey", key(e, entity));
                    pair.put("ckey", key(entity(child.getClass()), child));
                    db.insert(map, null, pair);
                }
            }
            db.setTransactionSuccessful();
            return id;
        } catch (SQLException ex) {
            Log.e(TAG, "save " + e.table + " failed", ex);
            return -1;
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes the row with the entity's key and its mapped rows; gives the number of rows of the entity's table deleted. */
    public int delete(Object entity) {
        Entity e = entity(entity.getClass());
        String[] key = {key(e, entity)};
        db.beginTransaction();
        try {
            for (Field f : e.mappings) {
                String map = mapTable(e, f);
                Entity child = entity(childClass(f));
                db.delete(child.table, name(child.key) + " IN (SELECT ckey FROM " + map + " WHERE pkey = ?)", key);
                db.delete(map, "pkey = ?", key);
            }
            int n = db.delete(e.table, name(e.key) + " = ?", key);
            log("delete " + e.table + " " + key[0] + " -> " + n);
            db.setTransactionSuccessful();
            return n;
        } finally {
            db.endTransaction();
        }
    }

    public int update(WhereBuilder where, ColumnsValue columnsValue, ConflictAlgorithm conflictAlgorithm) {
        Entity e = entity(where.getTableClass());
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Object> v : columnsValue.getValues().entrySet()) {
            put(values, v.getKey(), v.getValue());
        }
        int n = db.updateWithOnConflict(e.table, values, where.getWhere(), where.getWhereArgs(), conflictAlgorithm.getCode());
        log("update " + e.table + " " + values + " where " + where.getWhere() + " -> " + n);
        return n;
    }

    public <T> ArrayList<T> query(QueryBuilder<T> queryBuilder) {
        Entity e = entity(queryBuilder.getQueryClass());
        WhereBuilder where = queryBuilder.getWhereBuilder();
        log("query " + e.table + " where " + where.getWhere() + " order by " + queryBuilder.getOrderBy());
        return rows(queryBuilder.getQueryClass(), db.query(e.table, null, where.getWhere(), where.getWhereArgs(),
                null, null, queryBuilder.getOrderBy()));
    }

    private <T> ArrayList<T> rows(Class<T> type, Cursor cursor) {
        Entity e = entity(type);
        ArrayList<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Field f : e.columns) {
                    int i = cursor.getColumnIndex(name(f));
                    Object v = i < 0 || cursor.isNull(i) ? null : read(cursor, i, f.getType());
                    if (v != null || !f.getType().isPrimitive()) {
                        f.set(row, v);
                    }
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        } finally {
            cursor.close();
        }
        for (T row : list) {
            for (Field f : e.mappings) {
                Entity child = entity(childClass(f));
                String sql = "SELECT c.* FROM " + child.table + " c JOIN " + mapTable(e, f) + " m ON c." + name(child.key)
                        + " = m.ckey WHERE m.pkey = ? ORDER BY m.rowid";
                set(f, row, rows(childClass(f), db.rawQuery(sql, new String[]{key(e, row)})));
            }
        }
        return list;
    }

    /** The entity's fields, read once per class; its tables are made here on first use. */
    private synchronized Entity entity(Class<?> type) {
        Entity e = entities.get(type);
        if (e != null) {
            return e;
        }
        e = new Entity(type);
        entities.put(type, e);
        StringBuilder sql = new StringBuilder();
        for (Field f : e.columns) {
            sql.append(sql.length() == 0 ? "" : ", ").append(name(f)).append(' ').append(sqlType(f.getType()));
            sql.append(f == e.key ? " PRIMARY KEY" : "").append(f.isAnnotationPresent(NotNull.class) ? " NOT NULL" : "");
        }
        exec("CREATE TABLE IF NOT EXISTS " + e.table + " (" + sql + ")");
        for (Field f : e.mappings) {
            entity(childClass(f));
            exec("CREATE TABLE IF NOT EXISTS " + mapTable(e, f) + " (pkey TEXT, ckey TEXT)");
        }
        return e;
    }

    private void exec(String sql) {
        log(sql);
        db.execSQL(sql);
    }

    private void log(String message) {
        if (debugged) {
            Log.d(TAG, message);
        }
    }

    private static String mapTable(Entity e, Field f) {
        return "mapping_" + e.table + "_" + f.getName();
    }

    private static Class<?> childClass(Field f) {
        return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }

    private static String name(Field f) {
        if (f == null) {
            throw new IllegalArgumentException("entity has no @PrimaryKey");
        }
        Column column = f.getAnnotation(Column.class);
        return column != null ? column.value() : f.getName();
    }

    private static String key(Entity e, Object entity) {
        Object v = get(e.key, entity);
        return v == null ? null : String.valueOf(v);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        return t == double.class || t == Double.class || t == float.class || t == Float.class ? "REAL" : "INTEGER";
    }

    private static void put(ContentValues values, String column, Object v) {
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof Boolean) {
            values.put(column, (Boolean) v ? 1 : 0);
        } else if (v instanceof Double || v instanceof Float) {
            values.put(column, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            values.put(column, ((Number) v).longValue());
        } else {
            values.put(column, String.valueOf(v));
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) {
            return c.getString(i);
        } else if (t == int.class || t == Integer.class) {
            return c.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return c.getLong(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return c.getInt(i) != 0;
        } else if (t == double.class || t == Double.class) {
            return c.getDouble(i);
        }
        return c.getFloat(i);
    }

    private static Object get(Field f, Object entity) {
        if (f == null) {
            throw new IllegalArgumentException("entity has no @PrimaryKey");
        }
        try {
            return f.get(entity);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static void set(Field f, Object entity, Object value) {
        try {
            f.set(entity, value);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static class Entity {
        final String table;
        final List<Field> columns = new ArrayList<Field>();
        final List<Field> mappings = new ArrayList<Field>();
        Field key;

        Entity(Class<?> type) {
            Table t = type.getAnnotation(Table.class);
            table = t != null ? t.value() : type.getSimpleName();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    if (f.isAnnotationPresent(Mapping.class)) {
                        mappings.add(f);
                    } else if (TYPES.contains(f.getType())) {
                        columns.add(f);
                        key = f.isAnnotationPresent(PrimaryKey.class) ? f : key;
                    }
                }
            }
        }
    }
}
