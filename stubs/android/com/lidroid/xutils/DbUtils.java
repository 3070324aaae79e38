// Replacement for xUtils 2's DbUtils (not served by the registry): a table-per-bean store on
// Android's SQLite. A bean's table is named after its class and holds its public instance fields;
// the int field "id" is the primary key, and saving a bean whose id is 0 inserts it and sets the
// new id. Only the members the app calls.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
    }

    public synchronized void saveOrUpdate(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                if (field.getName().equals("id")) {
                    idField = field;
                    if (((Number) value).longValue() == 0) {
                        continue;
                    }
                }
                values.put(field.getName(), value == null ? null : value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
            }
            long id = db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (idField != null && id != -1) {
                idField.setInt(entity, (int) id);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized <T> T findFirst(Selector selector) throws DbException {
        List<T> list = findAll(selector.limit(1));
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        List<T> result = new ArrayList<>();
        try {
            createTableIfNotExist(selector.getEntityType());
            try (Cursor cursor = db.rawQuery(selector.toSql(), selector.getArgs())) {
                while (cursor.moveToNext()) {
                    Object entity = selector.getEntityType().newInstance();
                    for (Field field : columns(selector.getEntityType())) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            Class<?> type = field.getType();
                            if (type == int.class || type == Integer.class) {
                                field.set(entity, cursor.getInt(index));
                            } else if (type == long.class || type == Long.class) {
                                field.set(entity, cursor.getLong(index));
                            } else if (type == boolean.class || type == Boolean.class) {
                                field.set(entity, cursor.getInt(index) != 0);
                            } else if (type == double.class || type == Double.class) {
                                field.set(entity, cursor.getDouble(index));
                            } else {
                                field.set(entity, cursor.getString(index));
                            }
                        }
                    }
                    result.add((T) entity);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    private void createTableIfNotExist(Class<?> type) {
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table(type) + "\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                if (!field.getName().equals("id")) {
                    Class<?> t = field.getType();
                    boolean number = t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class;
                    sql.append(", \"").append(field.getName()).append(number ? "\" NUMERIC" : "\" TEXT");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    private static String table(Class<?> type) {
        // This uses the simple class name; xUtils names a table without @Table after the full
        // class name, with dots turned to underscores.
        return type.getSimpleName();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Only public fields become columns here; xUtils also maps private and inherited declared
        // fields, skipping static and transient ones.
        for (Field field : type.getFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && isColumnType(field.getType())) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isColumnType(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class;
    }
}
