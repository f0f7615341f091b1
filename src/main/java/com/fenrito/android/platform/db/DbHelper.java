/*
 * Static entry to the app's local SQLite database, opened lazily through xUtils with a fixed name
 * and version and with transactions enabled. getDao builds the config whenever sDao is still empty
 * and passes open and upgrade events to listener objects. Every other method goes through getDao,
 * so callers need no separate setup step.
 */
package com.fenrito.android.platform.db;

import android.database.Cursor;

import org.xutils.DbManager;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.x;

/**
 * 本地数据库入口<br>
 *     数据库为应用数据库目录下的 {@link #DB_NAME}，打开时分发给 {@link DbOpenedListenerWrapper}，
 *     升级时由 {@link SQLiteUpgradeListener} 按数组资源配置处理<br>
 */
public class DbHelper {

    public static final String DB_NAME = "platform.db";
    public static final int DB_VERSION = 1;

    /**
     * volatile, so a dao written on one thread is seen by other threads.
     */
    private static volatile SQLiteDao sDao;

    private DbHelper() {
    }

    /**
     * 取得数据库访问对象，第一次调用时打开数据库
     * @return
     */
    public static SQLiteDao getDao() {
        if (sDao == null) {
            DbManager.DaoConfig config = new DbManager.DaoConfig()
                    .setDbName(DB_NAME)
                    .setDbVersion(DB_VERSION)
                    .setAllowTransaction(true)
                    .setDbOpenListener(DbOpenedListenerWrapper.getInstance())
                    .setDbUpgradeListener(new SQLiteUpgradeListener(x.app(), DB_NAME));
            sDao = SQLiteDao.getInstance(config);
        }
        return sDao;
    }

    /**
     * 判断表是否存在(表名不区分大小写)<br>
     * @param tableName
     * @return 查询出错时为false
     */
    public static boolean isTableExist(String tableName) {
        // COLLATE NOCASE makes the name match ignore case, and the bound argument keeps the table
        // name out of the SQL text.
        SqlInfo sqlInfo = new SqlInfo("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE");
        sqlInfo.addBindArg(tableName);
        try (Cursor cursor = getDao().execQuery(sqlInfo)) {
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 表不存在则创建表
     * @param clazz 带@Table注解的实体类
     */
    public static void createTableIfNotExist(Class<?> clazz) {
        getDao().createTableIfNotExist(clazz);
    }
}
