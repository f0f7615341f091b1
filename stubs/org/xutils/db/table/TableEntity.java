// Stand-in for xUtils 3 (org.xutils.db.table.TableEntity): written for this project from its callers.
package org.xutils.db.table;

import android.database.Cursor;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A table class: its @Table name and its @Column fields (also those of its superclasses).
 */
public final class TableEntity<T> {

    private final DbManager db;
    private final Class<T> entityType;
    private final String name;
    private final String onCreated;
    private final Constructor<T> constructor;
    private final LinkedHashMap<String, ColumnEntity> columnMap = new LinkedHashMap<>();
    private ColumnEntity id;

    /** Set once the table is known to exist in the database. */
    private volatile boolean checkedDatabase;

    public TableEntity(DbManager db, Class<T> entityType) throws DbException {
        this.db = db;
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        this.name = table != null ? table.name() : entityType.getSimpleName();
        this.onCreated = table != null ? table.onCreated() : "";
        try {
            this.constructor = entityType.getDeclaredConstructor();
            this.constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new DbException(entityType.getName() + " has no constructor without arguments", e);
        }
        // superclass columns first
        Class<?> type = entityType;
        ArrayList<Class<?>> hierarchy = new ArrayList<>();
        while (type != null && type != Object.class) {
            hierarchy.add(0, type);
            type = type.getSuperclass();
        }
        for (Class<?> cls : hierarchy) {
            for (Field field : cls.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                    continue;
                }
                ColumnEntity columnEntity = new ColumnEntity(field, column);
                columnMap.put(columnEntity.getName(), columnEntity);
                if (columnEntity.isId()) {
                    id = columnEntity;
                }
            }
        }
    }

    /**
     * Whether the table exists (asks sqlite_master until it has once been found).
     */
    public boolean tableIsExist() throws DbException {
        if (checkedDatabase) {
            return true;
        }
        SqlInfo sqlInfo = new SqlInfo("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE");
        sqlInfo.addBindArg(name);
        Cursor cursor = db.execQuery(sqlInfo);
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                checkedDatabase = true;
            }
        } finally {
            cursor.close();
        }
        return checkedDatabase;
    }

    private void setCheckedDatabase(boolean checkedDatabase) {
        this.checkedDatabase = checkedDatabase;
    }

    public T createEntity() throws DbException {
        try {
            return constructor.newInstance();
        } catch (Exception e) {
            throw new DbException("cannot create " + entityType.getName(), e);
        }
    }

    /**
     * A new entity filled from the cursor's current row (columns matched by name).
     */
    public T fromCursor(Cursor cursor) throws DbException {
        T entity = createEntity();
        for (ColumnEntity column : columnMap.values()) {
            int index = cursor.getColumnIndex(column.getName());
            if (index >= 0) {
                column.setValueFromCursor(entity, cursor, index);
            }
        }
        return entity;
    }

    /** The column of that name, ignoring case; null when there is none. */
    public ColumnEntity findColumn(String columnName) {
        ColumnEntity column = columnMap.get(columnName);
        if (column == null) {
            for (ColumnEntity c : columnMap.values()) {
                if (c.getName().equalsIgnoreCase(columnName)) {
                    return c;
                }
            }
        }
        return column;
    }

    public DbManager getDb() {
        return db;
    }

    public String getName() {
        return name;
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    public String getOnCreated() {
        return onCreated;
    }

    /** The id column, null when the class has none. */
    public ColumnEntity getId() {
        return id;
    }

    /** Columns by name, in declaration order. */
    public LinkedHashMap<String, ColumnEntity> getColumnMap() {
        return columnMap;
    }

    @Override
    public String toString() {
        return name;
    }
}
