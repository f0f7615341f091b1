// Stand-in for xUtils 3 (org.xutils.db.Selector): written for this project from its callers.
package org.xutils.db;

import android.database.Cursor;

import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT on one table: conditions (where/and, joined by AND, values bound as parameters) and
 * ORDER BY. On a table that does not exist yet, findFirst gives null, findAll an empty list and
 * count 0.
 */
public final class Selector<T> {

    private final TableEntity<T> table;
    private final WhereBuilder whereBuilder = WhereBuilder.b();
    private final StringBuilder orderBy = new StringBuilder();

    Selector(TableEntity<T> table) {
        this.table = table;
    }

    /** Adds a condition; several conditions are joined by AND. */
    public Selector<T> where(String columnName, String op, Object value) {
        // xUtils 3 replaces the conditions set so far in both where() methods; this stub ANDs the
        // new condition onto them, as and() does.
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector<T> where(WhereBuilder where) {
        whereBuilder.and(where);
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector<T> and(WhereBuilder where) {
        whereBuilder.and(where);
        return this;
    }

    /** Ascending order by the column. */
    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append(columnName).append(desc ? " DESC" : " ASC");
        return this;
    }

    public TableEntity<T> getTable() {
        return table;
    }

    public T findFirst() throws DbException {
        if (!table.tableIsExist()) {
            return null;
        }
        Cursor cursor = table.getDb().execQuery(buildSqlInfo("*", true));
        try {
            return cursor.moveToNext() ? table.fromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public List<T> findAll() throws DbException {
        List<T> result = new ArrayList<>();
        if (!table.tableIsExist()) {
            // xUtils 3 gives null here when the table does not exist; this stub gives an empty
            // list.
            return result;
        }
        Cursor cursor = table.getDb().execQuery(buildSqlInfo("*", false));
        try {
            while (cursor.moveToNext()) {
                result.add(table.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public long count() throws DbException {
        if (!table.tableIsExist()) {
            return 0;
        }
        Cursor cursor = table.getDb().execQuery(buildSqlInfo("COUNT(*)", false));
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private SqlInfo buildSqlInfo(String columns, boolean first) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns)
                .append(" FROM \"").append(table.getName()).append('"');
        SqlInfo sqlInfo = new SqlInfo();
        if (whereBuilder.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(whereBuilder.getSql());
            sqlInfo.addBindArgs(whereBuilder.getArgs());
        }
        if (orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (first) {
            sql.append(" LIMIT 1");
        }
        sqlInfo.setSql(sql.toString());
        return sqlInfo;
    }

    @Override
    public String toString() {
        return buildSqlInfo("*", false).toString();
    }
}
