package com.alrolix.supervise.gty.special201806.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenrito.android.platform.db.DbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 同步数据的写入适配器：解析过程中收集一张表的数据项，解析完成（end）后在一个事务中写入本地同名表。
 * The items are only kept in memory until end(), so a document that fails to parse writes
 * nothing.
 */
public class SyncDaoAdapter {

    private String mTableName;
    private final List<JSONObject> mItems = new ArrayList<JSONObject>();

    public void setTableName(String tableName) {
        this.mTableName = tableName;
    }

    public String getTableName() {
        return mTableName;
    }

    /**
     * 收集一条数据，key为字段名
     */
    public void saveData(JSONObject data) {
        if (data != null) {
            mItems.add(data);
        }
    }

    /**
     * 写入收集的数据。Each item replaces the row with the same primary key. Only fields that are
     * columns of the local table are written (names compared without case). Nothing is written
     * when the table does not exist locally.
     */
    public void end() {
        try {
            if (TextUtils.isEmpty(mTableName) || mItems.isEmpty() || !DbHelper.isTableExist(mTableName)) {
                return;
            }
            SQLiteDatabase db = DbHelper.getDao().getDatabase();
            // The name is known to be a table here; quoting keeps it one identifier.
            String table = quote(mTableName);
            Map<String, String> columns = findColumns(db, table);
            db.beginTransaction();
            try {
                for (JSONObject item : mItems) {
                    StringBuilder names = new StringBuilder();
                    StringBuilder marks = new StringBuilder();
                    List<Object> values = new ArrayList<Object>();
                    Iterator<String> keys = item.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String column = columns.get(key.toUpperCase(Locale.ROOT));
                        if (column == null) {
                            continue;
                        }
                        if (values.size() > 0) {
                            names.append(',');
                            marks.append(',');
                        }
                        names.append(quote(column));
                        marks.append('?');
                        values.add(item.optString(key));
                    }
                    if (values.size() > 0) {
                        db.execSQL("INSERT OR REPLACE INTO " + table + " (" + names + ") VALUES (" + marks + ")",
                                values.toArray());
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            mItems.clear();
        }
    }

    /**
     * @return 本地表的列名，key为大写列名
     */
    private static Map<String, String> findColumns(SQLiteDatabase db, String quotedTable) {
        Map<String, String> columns = new HashMap<String, String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quotedTable + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                columns.put(name.toUpperCase(Locale.ROOT), name);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
