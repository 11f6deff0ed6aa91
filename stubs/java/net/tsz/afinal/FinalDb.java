// Stand-in for the afinal library's FinalDb (only the members this app calls).
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stores plain objects in SQLite. Each class gets a table named after the class; its columns are
 * the object's non-static, non-final, non-transient fields of type int, long, short, boolean, double, float
 * (or their boxed forms) and String. A field named "id" or "_id" is the primary key; an integer
 * key that is 0 on save is assigned by the database and written back into the object.
 */
public class FinalDb {

    private static final String TAG = "FinalDb";
    private static final Map<String, FinalDb> INSTANCES = new HashMap<String, FinalDb>();

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = new HashSet<String>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (or creates) the database file dbName in the app's private database folder. */
    public static FinalDb create(Context context, String dbName) {
        synchronized (INSTANCES) {
            FinalDb instance = INSTANCES.get(dbName);
            if (instance == null) {
                SQLiteDatabase database = context.getApplicationContext() != null
                        ? context.getApplicationContext().openOrCreateDatabase(dbName,
                                Context.MODE_PRIVATE, null)
                        : context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
                instance = new FinalDb(database);
                INSTANCES.put(dbName, instance);
            }
            return instance;
        }
    }

    /** Inserts the object as a new row. */
    public synchronized void save(Object entity) {
        if (entity == null) {
            return;
        }
        Class<?> clazz = entity.getClass();
        ensureTable(clazz);
        Field key = findKeyField(clazz);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(clazz)) {
                if (field == key && isIntegerType(field.getType()) && isUnsetKey(field.get(entity))) {
                    continue;
                }
                putValue(values, field, field.get(entity));
            }
            // The generated key is written back into the object on every save here; in afinal only
            // saveBindId does that, and save leaves the id field as it was.
            long rowId = db.insert(tableName(clazz), null, values);
            if (rowId != -1 && key != null && isIntegerType(key.getType())
                    && isUnsetKey(key.get(entity))) {
                setKeyValue(entity, key, rowId);
            }
        } catch (IllegalAccessException e) {
            Log.w(TAG, "save failed for " + clazz.getName(), e);
        }
    }

    /** Writes the object's fields to the row with the same key. Needs an "id"/"_id" field. */
    public synchronized void update(Object entity) {
        if (entity == null) {
            return;
        }
        Class<?> clazz = entity.getClass();
        ensureTable(clazz);
        Field key = findKeyField(clazz);
        if (key == null) {
            Log.w(TAG, "update needs an id field in " + clazz.getName());
            return;
        }
        try {
            Object keyValue = key.get(entity);
            if (keyValue == null) {
                return;
            }
            ContentValues values = new ContentValues();
            for (Field field : columnFields(clazz)) {
                if (field != key) {
                    putValue(values, field, field.get(entity));
                }
            }
            db.update(tableName(clazz), values, quote(key.getName()) + "=?",
                    new String[]{keyArgument(keyValue)});
        } catch (IllegalAccessException e) {
            Log.w(TAG, "update failed for " + clazz.getName(), e);
        }
    }

    /** Returns every stored object of the class, in insertion order. */
    public synchronized <T> List<T> findAll(Class<T> clazz) {
        ensureTable(clazz);
        List<T> result = new ArrayList<T>();
        List<Field> fields = columnFields(clazz);
        Cursor cursor = db.query(tableName(clazz), null, null, null, null, null, "rowid");
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        readValue(cursor, index, field, item);
                    }
                }
                result.add(item);
            }
        } catch (Exception e) {
            Log.w(TAG, "findAll failed for " + clazz.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Deletes every stored object of the class. */
    public synchronized void deleteAll(Class<?> clazz) {
        ensureTable(clazz);
        db.delete(tableName(clazz), null, null);
    }

    // ---- table handling -------------------------------------------------------------------

    private static String tableName(Class<?> clazz) {
        // The name always comes from the class here; afinal also lets a @Table annotation set it,
        // and its @Id and @Transient annotations, which this stub never reads, pick the key and
        // exclude fields.
        return quote(clazz.getName().replace('.', '_').replace('$', '_'));
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private void ensureTable(Class<?> clazz) {
        String table = tableName(clazz);
        if (checkedTables.contains(table)) {
            return;
        }
        Field key = findKeyField(clazz);
        List<Field> fields = columnFields(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        boolean first = true;
        for (Field field : fields) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            if (field == key) {
                sql.append(isIntegerType(field.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        if (first) {
            // A class without storable fields still gets a table, keyed by a hidden row id.
            sql.append("\"_rowid\" INTEGER PRIMARY KEY AUTOINCREMENT");
        }
        sql.append(")");
        db.execSQL(sql.toString());

        // Columns added to the class after the table was created are added to the table.
        Set<String> existing = new HashSet<String>();
        Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = info.getColumnIndex("name");
            while (info.moveToNext()) {
                existing.add(info.getString(nameIndex).toLowerCase(Locale.US));
            }
        } finally {
            info.close();
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase(Locale.US))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(field.getName()) + " "
                        + sqlType(field.getType()));
            }
        }
        checkedTables.add(table);
    }

    private static List<Field> columnFields(Class<?> clazz) {
        List<Class<?>> hierarchy = new ArrayList<Class<?>>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        List<Field> result = new ArrayList<Field>();
        Set<String> names = new HashSet<String>();
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod)
                        || field.isSynthetic()) {
                    continue;
                }
                String lowerName = field.getName().toLowerCase(Locale.US);
                // Only numbers, booleans and strings map to columns here, so a java.util.Date
                // field is left out, though afinal stores date fields too.
                if (sqlType(field.getType()) == null || names.contains(lowerName)) {
                    continue;
                }
                field.setAccessible(true);
                names.add(lowerName);
                result.add(field);
            }
        }
        return result;
    }

    private static Field findKeyField(Class<?> clazz) {
        Field underscoreId = null;
        for (Field field : columnFields(clazz)) {
            if ("id".equals(field.getName())) {
                return field;
            }
            if ("_id".equals(field.getName())) {
                underscoreId = field;
            }
        }
        return underscoreId;
    }

    private static String sqlType(Class<?> type) {
        if (isIntegerType(type) || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class
                || type == Float.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static boolean isIntegerType(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class
                || type == Long.class || type == short.class || type == Short.class;
    }

    private static boolean isUnsetKey(Object value) {
        return value == null || ((Number) value).longValue() == 0L;
    }

    private static String keyArgument(Object keyValue) {
        if (keyValue instanceof Number) {
            return String.valueOf(((Number) keyValue).longValue());
        }
        return String.valueOf(keyValue);
    }

    private static void setKeyValue(Object entity, Field key, long rowId)
            throws IllegalAccessException {
        Class<?> type = key.getType();
        if (type == int.class || type == Integer.class) {
            key.set(entity, Integer.valueOf((int) rowId));
        } else if (type == long.class || type == Long.class) {
            key.set(entity, Long.valueOf(rowId));
        } else if (type == short.class || type == Short.class) {
            key.set(entity, Short.valueOf((short) rowId));
        }
    }

    private static void putValue(ContentValues values, Field field, Object value) {
        String name = field.getName();
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, ((Boolean) value).booleanValue() ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short) {
            values.put(name, Integer.valueOf(((Number) value).intValue()));
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(name, Double.valueOf(((Number) value).doubleValue()));
        } else {
            values.put(name, value.toString());
        }
    }

    private static void readValue(Cursor cursor, int index, Field field, Object target)
            throws IllegalAccessException {
        Class<?> type = field.getType();
        boolean isNull = cursor.isNull(index);
        if (type.isPrimitive()) {
            if (isNull) {
                return;
            }
            if (type == int.class) {
                field.setInt(target, cursor.getInt(index));
            } else if (type == long.class) {
                field.setLong(target, cursor.getLong(index));
            } else if (type == short.class) {
                field.setShort(target, cursor.getShort(index));
            } else if (type == boolean.class) {
                field.setBoolean(target, cursor.getInt(index) != 0);
            } else if (type == double.class) {
                field.setDouble(target, cursor.getDouble(index));
            } else if (type == float.class) {
                field.setFloat(target, cursor.getFloat(index));
            }
            return;
        }
        if (isNull) {
            field.set(target, null);
        } else if (type == Integer.class) {
            field.set(target, Integer.valueOf(cursor.getInt(index)));
        } else if (type == Long.class) {
            field.set(target, Long.valueOf(cursor.getLong(index)));
        } else if (type == Short.class) {
            field.set(target, Short.valueOf(cursor.getShort(index)));
        } else if (type == Boolean.class) {
            field.set(target, Boolean.valueOf(cursor.getInt(index) != 0));
        } else if (type == Double.class) {
            field.set(target, Double.valueOf(cursor.getDouble(index)));
        } else if (type == Float.class) {
            field.set(target, Float.valueOf(cursor.getFloat(index)));
        } else if (type == String.class) {
            field.set(target, cursor.getString(index));
        }
    }
}
