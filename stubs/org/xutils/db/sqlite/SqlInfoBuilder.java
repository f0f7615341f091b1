// Stand-in for xUtils 3 (org.xutils.db.sqlite.SqlInfoBuilder): written for this project from its callers.
package org.xutils.db.sqlite;

import org.xutils.common.util.KeyValue;
import org.xutils.db.table.ColumnEntity;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builds the statements of DbManager from a table class.
 */
public final class SqlInfoBuilder {

    private SqlInfoBuilder() {
    }

    /**
     * CREATE TABLE IF NOT EXISTS with one column per @Column field; an auto id becomes
     * INTEGER PRIMARY KEY AUTOINCREMENT, another id PRIMARY KEY.
     */
    public static SqlInfo buildCreateTableSqlInfo(TableEntity<?> table) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.getName()).append("\" (");
        boolean first = true;
        for (ColumnEntity column : table.getColumnMap().values()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(column.getName()).append("\" ");
            if (column.isAutoId()) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(column.getColumnDbType());
                if (column.isId()) {
                    sql.append(" PRIMARY KEY");
                }
            }
            if (column.getProperty().length() > 0) {
                sql.append(' ').append(column.getProperty());
            }
        }
        if (first) {
            throw new DbException(table.getName() + " has no @Column field");
        }
        return new SqlInfo(sql.append(')').toString());
    }

    /** INSERT of every column; an auto id that is not set yet is left to the database. */
    public static SqlInfo buildInsertSqlInfo(TableEntity<?> table, Object entity) {
        return buildInsert("INSERT", table, entity);
    }

    /** INSERT OR REPLACE (by primary key) of every column. */
    public static SqlInfo buildReplaceSqlInfo(TableEntity<?> table, Object entity) {
        return buildInsert("REPLACE", table, entity);
    }

    private static SqlInfo buildInsert(String verb, TableEntity<?> table, Object entity) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        SqlInfo sqlInfo = new SqlInfo();
        for (ColumnEntity column : table.getColumnMap().values()) {
            if (column.isAutoId() && column.isAutoIdUnset(entity)) {
                continue;
            }
            if (names.length() > 0) {
                names.append(", ");
                marks.append(", ");
            }
            names.append('"').append(column.getName()).append('"');
            marks.append('?');
            sqlInfo.addBindArg(column.getColumnValue(entity));
        }
        if (names.length() == 0) {
            sqlInfo.setSql(verb + " INTO \"" + table.getName() + "\" DEFAULT VALUES");
        } else {
            sqlInfo.setSql(verb + " INTO \"" + table.getName() + "\" (" + names + ") VALUES (" + marks + ")");
        }
        return sqlInfo;
    }

    /**
     * UPDATE of the named columns (every column but the id when none are named) of the row with
     * the entity's id.
     */
    public static SqlInfo buildUpdateSqlInfo(TableEntity<?> table, Object entity, String... updateColumnNames) throws DbException {
        ColumnEntity id = requireId(table);
        Collection<ColumnEntity> columns;
        if (updateColumnNames == null || updateColumnNames.length == 0) {
            columns = table.getColumnMap().values();
        } else {
            List<ColumnEntity> named = new ArrayList<>();
            for (String columnName : updateColumnNames) {
                ColumnEntity column = table.findColumn(columnName);
                if (column == null) {
                    throw new DbException("no column " + columnName + " in " + table.getName());
                }
                named.add(column);
            }
            columns = named;
        }
        StringBuilder sql = new StringBuilder("UPDATE \"").append(table.getName()).append("\" SET ");
        SqlInfo sqlInfo = new SqlInfo();
        boolean first = true;
        for (ColumnEntity column : columns) {
            if (column.isId()) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(column.getName()).append("\" = ?");
            sqlInfo.addBindArg(column.getColumnValue(entity));
        }
        sql.append(" WHERE \"").append(id.getName()).append("\" = ?");
        sqlInfo.addBindArg(id.getColumnValue(entity));
        sqlInfo.setSql(sql.toString());
        return sqlInfo;
    }

    /** UPDATE of the given column values on the rows matching whereBuilder (all rows when it is null or empty). */
    public static SqlInfo buildUpdateSqlInfo(TableEntity<?> table, WhereBuilder whereBuilder, KeyValue... nameValuePairs) throws DbException {
        if (nameValuePairs == null || nameValuePairs.length == 0) {
            throw new DbException("no column to update");
        }
        StringBuilder sql = new StringBuilder("UPDATE \"").append(table.getName()).append("\" SET ");
        SqlInfo sqlInfo = new SqlInfo();
        for (int i = 0; i < nameValuePairs.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append('"').append(nameValuePairs[i].key).append("\" = ?");
            sqlInfo.addBindArg(nameValuePairs[i].value);
        }
        appendWhere(sql, sqlInfo, whereBuilder);
        sqlInfo.setSql(sql.toString());
        return sqlInfo;
    }

    /** DELETE of the rows matching whereBuilder (all rows when it is null or empty). */
    public static SqlInfo buildDeleteSqlInfo(TableEntity<?> table, WhereBuilder whereBuilder) {
        StringBuilder sql = new StringBuilder("DELETE FROM \"").append(table.getName()).append('"');
        SqlInfo sqlInfo = new SqlInfo();
        appendWhere(sql, sqlInfo, whereBuilder);
        sqlInfo.setSql(sql.toString());
        return sqlInfo;
    }

    /** DELETE of the row whose id is idValue. */
    public static SqlInfo buildDeleteSqlInfoById(TableEntity<?> table, Object idValue) throws DbException {
        ColumnEntity id = requireId(table);
        return buildDeleteSqlInfo(table, WhereBuilder.b('"' + id.getName() + '"', "=", idValue));
    }

    private static void appendWhere(StringBuilder sql, SqlInfo sqlInfo, WhereBuilder whereBuilder) {
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sql.append(" WHERE ").append(whereBuilder.getSql());
            sqlInfo.addBindArgs(whereBuilder.getArgs());
        }
    }

    private static ColumnEntity requireId(TableEntity<?> table) throws DbException {
        ColumnEntity id = table.getId();
        if (id == null) {
            throw new DbException(table.getName() + " has no id column");
        }
        return id;
    }
}
