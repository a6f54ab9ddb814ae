// Stand-in for litesuits ORM's database (LiteOrm), under the name the app imports: maps annotated
// classes onto SQLite tables and saves, queries and deletes their rows. Values go in as parameters.
package dbengine.orm.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.litesuits.orm.db.assit.ou39fu3bfOu39f;
import com.litesuits.orm.db.assit.u3bfOu3bfu3bfO_2;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

public class OrmDatabase {
    private static final String TAG = "OrmDatabase";
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> created = new HashSet<>();
    private boolean debug;

    private OrmDatabase(Context context, String name) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name.isEmpty() ? "orm.db" : name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static OrmDatabase newInstance(Context context, String name) {
        return new OrmDatabase(context, name);
    }

    public void setDebugEnabled(boolean debug) {
        this.debug = debug;
    }

    /** Inserts the object, or replaces the row with its key; an auto-increment key is written back. */
    public long insert(Object object, ConflictAlgorithm algorithm) {
        SQLiteDatabase db = open(object.getClass());
        ContentValues values = new ContentValues();
        Field key = null;
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
            if (pk != null) {
                key = field;
                if (pk.value() == AssignType.AUTO_INCREMENT && value instanceof Number && ((Number) value).longValue() == 0) {
                    continue;
                }
            }
            put(values, column(field), value);
        }
        long id = db.insertWithOnConflict(table(object.getClass()), null, values, algorithm.sqliteValue);
        if (debug) Log.d(TAG, "insert " + table(object.getClass()) + " -> " + id);
        if (key != null && id != -1 && !values.containsKey(column(key))) {
            set(key, object, id);
        }
        return id;
    }

    /** Deletes the row whose primary key is the object's. */
    public int delete(Object object) {
        for (Field field : fields(object.getClass())) {
            if (field.getAnnotation(PrimaryKey.class) != null) {
                return open(object.getClass()).delete(table(object.getClass()),
                        quote(column(field)) + "=?", new String[]{String.valueOf(get(field, object))});
            }
        }
        return 0;
    }

    public <T> int deleteWhere(Class<T> type, u3bfOu3bfu3bfO_2 where) {
        boolean all = where.where.isEmpty();
        return open(type).delete(table(type), all ? null : where.where, all ? null : where.whereArgs);
    }

    public <T> List<T> queryAll(Class<T> type) {
        return query(new ou39fu3bfOu39f<>(type));
    }

    public <T> List<T> query(ou39fu3bfOu39f<T> query) {
        boolean all = query.where.isEmpty();
        List<T> result = new ArrayList<>();
        try (Cursor cursor = open(query.type).query(table(query.type), null,
                all ? null : query.where, all ? null : query.whereArgs, null, null, null)) {
            List<Field> fields = fields(query.type);
            while (cursor.moveToNext()) {
                T item = query.type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(column(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        set(field, item, read(cursor, index, field.getType()));
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (debug) Log.d(TAG, "query " + table(query.type) + " -> " + result.size());
        return result;
    }

    private synchronized SQLiteDatabase open(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Each class's table is made once per instance with CREATE TABLE IF NOT EXISTS, and
        // onUpgrade is empty, so a field added later to a class whose table already exists gets no
        // column in this stub; LiteOrm adds missing columns to an existing table.
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table(type))).append(" (");
            List<Field> fields = fields(type);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(quote(column(field))).append(' ').append(sqlType(field.getType()));
                PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
                if (pk != null) {
                    sql.append(pk.value() == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.value() : type.getSimpleName();
    }

    private static String column(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null ? column.value() : field.getName();
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /**
     * Only the class's own declared fields are mapped here, leaving out static and transient ones.
     * LiteOrm also maps fields inherited from superclasses and skips fields marked with its Ignore
     * annotation.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return "TEXT";
    }

    /**
     * Any type other than int, long, boolean, float, double and their boxes is stored as its
     * toString() text, and read gives it back as a String, which fits only String fields; LiteOrm
     * stores further types, such as serializable objects, in their own form.
     */
    private static void put(ContentValues values, String column, Object value) {
        if (value == null) values.putNull(column);
        else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
        else if (value instanceof Integer || value instanceof Long) values.put(column, ((Number) value).longValue());
        else if (value instanceof Float || value instanceof Double) values.put(column, ((Number) value).doubleValue());
        else values.put(column, value.toString());
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getString(index);
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            Class<?> type = field.getType();
            if (value instanceof Long && (type == int.class || type == Integer.class)) value = ((Long) value).intValue();
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
