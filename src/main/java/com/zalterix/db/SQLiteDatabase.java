/*
 * Maps bean objects to SQLite rows by reflection. Every statement method calls table(clazz), which
 * first calls ready() and then creates or extends the class's table once per instance.
 * fields(clazz) decides which fields become columns and caches that list for all instances.
 * values() turns an object into column values and read() fills a new instance from a cursor row.
 * Failures are logged and turned into an empty list or false, never thrown to the caller.
 */
package com.zalterix.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small object store over SQLite: each bean class is a table (see {@link TableName}), each
 * stored field a column, made on first use. {@link PrimaryKey} marks the field that update and
 * delete of an object match on; {@link Transient} and static fields are not stored.
 * <p>
 * A schema older than the version given at open is upgraded by the {@link DBUpdateListener}
 * just before the first statement; {@link DBUpdateListener#upgraded()} follows.
 */
public class SQLiteDatabase {

    /** Schema upgrades of the app's tables. */
    public interface DBUpdateListener {
        /**
         * Gets the raw Android database and the stored and target schema versions. It runs only
         * when a schema already existed.
         */
        void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion);

        /**
         * Called after the version is written, both for a freshly created database and after an
         * upgrade.
         */
        void upgraded();
    }

    private final android.database.sqlite.SQLiteDatabase db;
    /**
     * The target schema version. ready() compares it with the stored version before each
     * statement.
     */
    private final int version;
    private final DBUpdateListener listener;
    /**
     * Names of tables already created and checked by this instance, so the DDL work runs once per
     * table.
     */
    private final Set<String> readyTables = new HashSet<>();
    /**
     * Stored fields per class, shared by all instances. Reflection runs once per class.
     */
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    public SQLiteDatabase(String path, int version, DBUpdateListener listener) {
        // Creates missing parent folders, because opening would fail without them.
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        this.db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null);
        this.version = version;
        this.listener = listener;
    }

    /** True while the stored schema is older than {@code newVersion}. */
    public boolean needUpgrade(int newVersion) {
        return newVersion > db.getVersion();
    }

    /**
     * Runs before every statement. Once the stored version reaches the target, it only reads the
     * version.
     */
    private synchronized void ready() {
        int old = db.getVersion();
        if (version > old) {
            // A stored version of 0 means a new file, whose tables are created later by table(),
            // so there is nothing to upgrade.
            if (old > 0 && listener != null) {
                listener.onUpgrade(db, old, version);
            }
            // Written before upgraded() is called. A later ready() on this database then does
            // nothing more.
            db.setVersion(version);
            if (listener != null) {
                listener.upgraded();
            }
        }
    }

    public void close() {
        db.close();
    }

    /** The open SQLite database, for statements of the caller's own. */
    public android.database.sqlite.SQLiteDatabase getDatabase() {
        // Brings the schema up to date before handing out the raw database.
        ready();
        return db;
    }

    // ---- mapping ----

    public static String tableName(Class<?> clazz) {
        TableName t = clazz.getAnnotation(TableName.class);
        if (t != null) {
            return t.name();
        }
        // For example, a nested class com.a.B$C with no annotation maps to table com_a_B_C.
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            // Walks up through superclasses. The class's own fields come before inherited ones,
            // and Object is skipped.
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Fields of a type that sqlType does not map are dropped silently, neither
                    // stored nor read.
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Transient.class) || sqlType(f.getType()) == null) {
                        continue;
                    }
                    // Allows get and set on private fields.
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    private static Field primaryKey(Class<?> clazz) {
        // The first annotated field in field order. An annotation on a field that fields() dropped
        // is never found.
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        // Character values are stored as text and read back as their first character.
        if (t == String.class || t == Object.class || t == char.class || t == Character.class) return "text";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class) return "integer";
        // SQLite gives these declared types NUMERIC and REAL affinity. Booleans are written as 1
        // or 0 by values().
        if (t == boolean.class || t == Boolean.class) return "boolean";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "double";
        if (t == byte[].class) return "blob";
        return null;
    }

    private synchronized void table(Class<?> clazz) {
        ready();
        String name = tableName(clazz);
        // Cached per instance, so the table exists and has its columns before the statement runs.
        if (readyTables.contains(name)) {
            return;
        }
        // Column names are quoted, so field names that are SQL keywords still work.
        StringBuilder sql = new StringBuilder("create table if not exists ").append(name).append(" (");
        List<Field> fs = fields(clazz);
        for (int i = 0; i < fs.size(); i++) {
            Field f = fs.get(i);
            if (i > 0) sql.append(", ");
            sql.append('"').append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        // SQLite needs at least one column, so a class with no stored fields gets a placeholder
        // column.
        if (fs.isEmpty()) sql.append("_id integer");
        sql.append(')');
        db.execSQL(sql.toString());
        // columns of fields added to the bean since the table was made
        Set<String> have = new HashSet<>();
        Cursor c = db.rawQuery("pragma table_info(" + name + ")", null);
        try {
            while (c.moveToNext()) {
                // Compared in lower case because SQLite column names are not case-sensitive.
                have.add(c.getString(c.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            c.close();
        }
        for (Field f : fs) {
            if (!have.contains(f.getName().toLowerCase())) {
                // Adds columns for new fields. Columns of removed fields are never dropped, and
                // their data stays.
                db.execSQL("alter table " + name + " add column \"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        readyTables.add(name);
    }

    private static ContentValues values(Object object) throws IllegalAccessException {
        ContentValues cv = new ContentValues();
        for (Field f : fields(object.getClass())) {
            Object v = f.get(object);
            String k = f.getName();
            // Null fields become NULL columns. read() then leaves that field as newInstance made
            // it.
            if (v == null) cv.putNull(k);
            else if (v instanceof Boolean) cv.put(k, (Boolean) v ? 1 : 0);
            else if (v instanceof Integer || v instanceof Short || v instanceof Byte) cv.put(k, ((Number) v).intValue());
            else if (v instanceof Long) cv.put(k, (Long) v);
            else if (v instanceof Double || v instanceof Float) cv.put(k, ((Number) v).doubleValue());
            else if (v instanceof byte[]) cv.put(k, (byte[]) v);
            else cv.put(k, String.valueOf(v));
        }
        return cv;
    }

    /**
     * Makes an empty bean through its no-argument constructor, even a private one.
     */
    private static <T> T newInstance(Class<T> clazz) {
        try {
            java.lang.reflect.Constructor<T> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            // beans without a no-argument constructor
            return new Gson().fromJson("{}", clazz);
        }
    }

    private static void read(Cursor c, Object o, List<Field> fs) throws IllegalAccessException {
        for (Field f : fs) {
            int i = c.getColumnIndex(f.getName());
            // A missing or NULL column keeps the value the new instance already has.
            if (i < 0 || c.isNull(i)) {
                continue;
            }
            Class<?> t = f.getType();
            // Object fields come back as String, because values() stored them as text.
            if (t == String.class || t == Object.class) f.set(o, c.getString(i));
            else if (t == int.class || t == Integer.class) f.set(o, c.getInt(i));
            else if (t == long.class || t == Long.class) f.set(o, c.getLong(i));
            else if (t == short.class || t == Short.class) f.set(o, c.getShort(i));
            else if (t == byte.class || t == Byte.class) f.set(o, (byte) c.getInt(i));
            else if (t == boolean.class || t == Boolean.class) f.set(o, c.getInt(i) != 0);
            else if (t == double.class || t == Double.class) f.set(o, c.getDouble(i));
            else if (t == float.class || t == Float.class) f.set(o, c.getFloat(i));
            else if (t == char.class || t == Character.class) {
                String s = c.getString(i);
                // Empty text leaves the char field unset.
                if (!s.isEmpty()) f.set(o, s.charAt(0));
            } else if (t == byte[].class) f.set(o, c.getBlob(i));
        }
    }

    private static String[] keyArgs(Object object, Field pk) throws IllegalAccessException {
        // The key is passed as text. SQLite applies a numeric column's affinity to the bound
        // value, so integer keys still match.
        return new String[]{String.valueOf(pk.get(object))};
    }

    // ---- statements ----

    /** Every row of the class's table. */
    public <T> List<T> query(Class<?> clazz) {
        return query(clazz, false, null, null, null, null, null);
    }

    /** The rows of the class's table that match the where clause. */
    public <T> List<T> query(Class<?> clazz, String where) {
        return query(clazz, false, where, null, null, null, null);
    }

    /** Rows of the bean's table; {@code where} is an SQL condition (null for every row). */
    @SuppressWarnings("unchecked")
    public <T> List<T> query(Class<?> clazz, boolean distinct, String where, String groupBy,
                             String having, String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        try {
            // Creating the table first means a class that was never written queries to an empty
            // list instead of an error.
            table(clazz);
            // A null projection selects every column. read() picks the ones that match fields.
            Cursor c = db.query(distinct, tableName(clazz), null, where, null, groupBy, having, orderBy, limit);
            try {
                List<Field> fs = fields(clazz);
                while (c.moveToNext()) {
                    Object o = newInstance(clazz);
                    read(c, o, fs);
                    list.add((T) o);
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            // On an error the rows read so far are still returned, so a short list does not prove
            // the table is short.
            com.zalterix.log.Log.e("db query " + clazz.getName() + ": " + e, true);
        }
        return list;
    }

    /** Runs a statement with its values as parameters. */
    public void execute(String sql, Object[] args) {
        // Raw statements also wait for the schema upgrade. With null args the statement runs
        // without parameters.
        ready();
        if (args == null) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, args);
        }
    }

    public Boolean insert(Object object) {
        try {
            table(object.getClass());
            // Android's insert returns -1 on failure, which becomes false.
            return db.insert(tableName(object.getClass()), null, values(object)) != -1;
        } catch (Exception e) {
            com.zalterix.log.Log.e("db insert: " + e, true);
            return false;
        }
    }

    /** Deletes the rows matching {@code where}; true unless the statement failed. */
    public Boolean delete(Class<?> clazz, String where) {
        return delete(clazz, where, null);
    }

    private Boolean delete(Class<?> clazz, String where, String[] whereArgs) {
        try {
            table(clazz);
            // Returns true even when no row matched.
            db.delete(tableName(clazz), where, whereArgs);
            return true;
        } catch (Exception e) {
            com.zalterix.log.Log.e("db delete: " + e, true);
            return false;
        }
    }

    /** Deletes the object's row (by its primary key). */
    public Boolean delete(Object object) {
        Field pk = primaryKey(object.getClass());
        // A class without a stored @PrimaryKey field cannot be deleted by object, and false comes
        // back without touching the database.
        if (pk == null) {
            return false;
        }
        try {
            // The key column is matched with a bound parameter, not pasted into the SQL.
            return delete(object.getClass(), pk.getName() + " = ?", keyArgs(object, pk));
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    /** Writes the object over its row (by its primary key); true when a row changed. */
    public Boolean update(Object object) {
        Field pk = primaryKey(object.getClass());
        if (pk == null) {
            return false;
        }
        try {
            return update(object, pk.getName() + " = ?", keyArgs(object, pk));
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    /** Writes the object over the rows matching {@code where}; true when a row changed. */
    public Boolean update(Object object, String where) {
        return update(object, where, null);
    }

    private Boolean update(Object object, String where, String[] whereArgs) {
        try {
            table(object.getClass());
            // Every stored field is written, including nulls, so a partly filled object clears the
            // other columns of the matched rows.
            return db.update(tableName(object.getClass()), values(object), where, whereArgs) > 0;
        } catch (Exception e) {
            com.zalterix.log.Log.e("db update: " + e, true);
            return false;
        }
    }
}
