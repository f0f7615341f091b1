// Stand-in for xUtils 3 (org.xutils.db.sqlite.SqlInfo): written for this project from its callers.
package org.xutils.db.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A SQL statement with "?" placeholders and the values bound to them.
 */
public final class SqlInfo {

    private String sql;
    private final List<Object> bindArgs = new ArrayList<>();

    public SqlInfo() {
    }

    public SqlInfo(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    /**
     * Adds the value of the next placeholder. Booleans are stored as 1/0 and dates as milliseconds.
     */
    public void addBindArg(Object value) {
        bindArgs.add(toDbValue(value));
    }

    public void addBindArgs(List<?> values) {
        for (Object value : values) {
            addBindArg(value);
        }
    }

    public List<Object> getBindArgs() {
        return bindArgs;
    }

    /**
     * The bound values as text, for queries (SQLite compares them by the column's type).
     */
    public String[] getBindArgsAsStrArray() {
        String[] result = new String[bindArgs.size()];
        for (int i = 0; i < result.length; i++) {
            Object value = bindArgs.get(i);
            result[i] = value == null ? null : value.toString();
        }
        return result;
    }

    /**
     * Compiles the statement and binds the values with their types. The caller closes it.
     */
    public SQLiteStatement buildStatement(SQLiteDatabase database) {
        SQLiteStatement statement = database.compileStatement(sql);
        for (int i = 0; i < bindArgs.size(); i++) {
            Object value = bindArgs.get(i);
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                statement.bindBlob(index, (byte[]) value);
            } else {
                statement.bindString(index, value.toString());
            }
        }
        return statement;
    }

    /**
     * Converts a field or condition value to what the database stores: Boolean to 1/0, Date to
     * milliseconds, numbers, text and byte[] as they are, anything else as its toString().
     */
    public static Object toDbValue(Object value) {
        if (value == null || value instanceof Number || value instanceof String || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return value.toString();
    }

    @Override
    public String toString() {
        return sql + " " + bindArgs;
    }
}
