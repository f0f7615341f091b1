// Stand-in for xUtils 3 (org.xutils.db.sqlite.WhereBuilder): written for this project from its callers.
package org.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a WHERE condition: "column op ?" parts joined by AND, values bound as parameters.
 * A null value with "=" gives "IS NULL", with "!=" or "<>" "IS NOT NULL".
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> args = new ArrayList<>();
    private int itemSize;

    private WhereBuilder() {
    }

    /** An empty condition. */
    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        appendJoin();
        String operator = op.trim().toUpperCase();
        sql.append(columnName).append(' ');
        if (value == null) {
            if ("=".equals(operator)) {
                sql.append("IS NULL");
            } else if ("!=".equals(operator) || "<>".equals(operator)) {
                sql.append("IS NOT NULL");
            } else {
                sql.append(operator).append(" NULL");
            }
        } else {
            sql.append(operator).append(" ?");
            args.add(SqlInfo.toDbValue(value));
        }
        itemSize++;
        return this;
    }

    /** Adds the other builder's condition, in brackets. An empty builder adds nothing. */
    public WhereBuilder and(WhereBuilder where) {
        if (where == null || where.itemSize == 0) {
            return this;
        }
        appendJoin();
        sql.append('(').append(where.sql).append(')');
        args.addAll(where.args);
        itemSize++;
        return this;
    }

    private void appendJoin() {
        if (itemSize > 0) {
            sql.append(" AND ");
        }
    }

    public int getWhereItemSize() {
        return itemSize;
    }

    /** The condition without "WHERE", with "?" for each value. */
    public String getSql() {
        return sql.toString();
    }

    /** The values of the placeholders, in order. */
    public List<Object> getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql + " " + args;
    }
}
