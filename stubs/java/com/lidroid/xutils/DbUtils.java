// Small stand-in for the xUtils DB API, written for this project (not the xUtils library itself).
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores beans in SQLite: one table per class (named after its simple name), one column per
 * non-static, non-transient field the class declares; the field "id" is the INTEGER PRIMARY KEY
 * AUTOINCREMENT. Values are always bound as parameters. Each call opens and closes its own
 * handle, so nothing is cached between calls or instances.
 */
public class DbUtils {

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }

    private final DaoConfig config;

    private DbUtils(DaoConfig config) {
        this.config = config;
    }

    public static DbUtils create(Context context, String dbName) {
        DaoConfig config = new DaoConfig(context);
        config.setDbName(dbName);
        return new DbUtils(config);
    }

    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    public void createTableIfNotExist(Class<?> type) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
        String separator = "";
        for (Field field : columns(type)) {
            sql.append(separator).append('"').append(field.getName()).append("\" ");
            sql.append(isKey(field) ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(field.getType()));
            separator = ", ";
        }
        SQLiteDatabase db = open();
        try {
            db.execSQL(sql.append(')').toString());
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            db.close();
        }
    }

    /** The first matching row; null when there is none or the table does not exist yet. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = findAll(selector.limit(1));
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    /** The matching rows; null when the table does not exist yet. */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        List<Field> fields = columns(type);
        SQLiteDatabase db = open();
        try {
            if (!tableExists(db, type)) {
                return null;
            }
            List<T> rows = new ArrayList<T>();
            try (Cursor cursor = db.rawQuery(selector.toSql("*"), selector.getArgs())) {
                while (cursor.moveToNext()) {
                    Object row = type.getDeclaredConstructor().newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(row, read(cursor, index, field.getType()));
                        }
                    }
                    rows.add((T) row);
                }
            }
            return rows;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new DbException(e);
        } finally {
            db.close();
        }
    }

    /** The number of matching rows, ignoring limit and offset; 0 when the table does not exist. */
    public long count(Selector selector) throws DbException {
        Class<?> type = selector.getEntityType();
        WhereBuilder where = selector.getWhere();
        String sql = "SELECT COUNT(*) FROM " + table(type)
                + (where.getSql().isEmpty() ? "" : " WHERE " + where.getSql());
        SQLiteDatabase db = open();
        try {
            return tableExists(db, type) ? queryLong(db, sql, where.getArgs().toArray(new String[0])) : 0;
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            db.close();
        }
    }

    /** Inserts the bean as a new row (creating the table if needed) and sets its id field. */
    public void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        Field key = key(entity.getClass());
        SQLiteDatabase db = open();
        try {
            key.set(entity, (int) db.insertOrThrow(table(entity.getClass()), null, values(entity)));
        } catch (SQLException | IllegalAccessException e) {
            throw new DbException(e);
        } finally {
            db.close();
        }
    }

    /** Writes the given columns (all but id when none are given) to the row with the bean's id. */
    public void update(Object entity, String... columns) throws DbException {
        update(entity, WhereBuilder.b("id", "=", id(entity)), columns);
    }

    /** Writes the given columns (all but id when none are given) to every row matching where. */
    public void update(Object entity, WhereBuilder where, String... columns) throws DbException {
        ContentValues values = values(entity, columns);
        SQLiteDatabase db = open();
        try {
            if (tableExists(db, entity.getClass())) {
                db.update(table(entity.getClass()), values, where.getSql(), where.getArgs().toArray(new String[0]));
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            db.close();
        }
    }

    /** Deletes the row with the bean's id. */
    public void delete(Object entity) throws DbException {
        delete(entity.getClass(), "id = ?", new String[] {String.valueOf(id(entity))});
    }

    /** Deletes every row of the class's table; the table stays. */
    public void deleteAll(Class<?> type) throws DbException {
        delete(type, null, null);
    }

    private void delete(Class<?> type, String where, String[] args) throws DbException {
        SQLiteDatabase db = open();
        try {
            if (tableExists(db, type)) {
                db.delete(table(type), where, args);
            }
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            db.close();
        }
    }

    /** Opens a fresh handle; every public method closes it again before returning. */
    private SQLiteDatabase open() throws DbException {
        try {
            SQLiteDatabase db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
            // A database already at another version is kept as it is here; xUtils instead runs its
            // upgrade listener or drops every table.
            if (db.getVersion() == 0) {
                db.setVersion(config.dbVersion);
            }
            return db;
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private static boolean tableExists(SQLiteDatabase db, Class<?> type) {
        return queryLong(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[] {type.getSimpleName()}) > 0;
    }

    private static long queryLong(SQLiteDatabase db, String sql, String[] args) {
        try (Cursor cursor = db.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private static String table(Class<?> type) {
        return '"' + type.getSimpleName() + '"';
    }

    private static List<Field> columns(Class<?> type) throws DbException {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                sqlType(field.getType());
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isKey(Field field) {
        return field.getName().equals("id");
    }

    private static Field key(Class<?> type) throws DbException {
        for (Field field : columns(type)) {
            if (isKey(field)) {
                return field;
            }
        }
        throw new DbException("No id field in " + type.getName());
    }

    private static Object id(Object entity) throws DbException {
        try {
            return key(entity.getClass()).get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    /** The bean's values for the named columns, or for all columns but id when none are named. */
    private static ContentValues values(Object entity, String... names) throws DbException {
        List<String> wanted = Arrays.asList(names);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                String name = field.getName();
                if (wanted.isEmpty() ? isKey(field) : !wanted.contains(name)) {
                    continue;
                }
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        if (values.size() < wanted.size()) {
            throw new DbException("Unknown column in " + wanted + " for " + entity.getClass().getName());
        }
        return values;
    }

    /**
     * Only int, boolean and String fields are mapped here; xUtils also converts other types such
     * as long, double and Date.
     */
    private static String sqlType(Class<?> t) throws DbException {
        if (t == int.class || t == Integer.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        } else if (t == String.class) {
            return "TEXT";
        }
        throw new DbException("Unsupported field type " + t.getName());
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        return cursor.getString(index);
    }
}
