// Stand-in for xUtils 3 (org.xutils.db.table.DbModel): written for this project from its callers.
package org.xutils.db.table;

import java.util.HashMap;

/**
 * One result row of DbManager.findDbModelFirst/findDbModelAll, as text by column name.
 */
public final class DbModel {

    private final HashMap<String, String> dataMap = new HashMap<>();

    public void add(String columnName, String value) {
        dataMap.put(columnName, value);
    }

    public String getString(String columnName) {
        return dataMap.get(columnName);
    }

    public int getInt(String columnName) {
        return Integer.parseInt(dataMap.get(columnName));
    }

    public long getLong(String columnName) {
        return Long.parseLong(dataMap.get(columnName));
    }

    public double getDouble(String columnName) {
        return Double.parseDouble(dataMap.get(columnName));
    }

    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    @Override
    public String toString() {
        return dataMap.toString();
    }
}
