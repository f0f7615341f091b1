/*
 * Applies schema changes stored in string-array resources when xUtils reports a database upgrade.
 * onUpgrade stores the given DbManager. Then, for each version from oldVersion + 1 through
 * newVersion, it drops tables, adds columns and runs extra SQL, in that order. Each resource name
 * is the database name with ".db" removed, plus a fixed infix and the version. Failing statements
 * are logged and skipped so the rest still run, and table existence is checked through DbHelper.
 */
package com.fenrito.android.platform.db;

import android.content.Context;
import android.util.Log;

import com.fenrito.android.platform.util.ResourceUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.db.DbManagerImpl;
import org.xutils.db.table.TableEntity;

/**
 * 数据库升级<br>
 *     通过数组资源配置处理SQLite数据库表的升级<br>
 * 对每个升级到的版本依次进行：删除表、增加列、执行SQL语句<br>
 *         删除表时数组资源命名规则为: 数据库名 + "_upgrade_drop_table_" + 版本<br>
 *         增加列时数组资源命名规则为: 数据库名 + "_upgrade_add_col_" + 版本 + "_" + 具体表名<br>
 *             列可写为 列名#类型，未指定类型时为TEXT<br>
 *         执行其它SQL语句时数组资源命名规则为: 数据库名 + "_upgrade_sql_" + 版本<br>
 */
public class SQLiteUpgradeListener implements DbManager.DbUpgradeListener {

    private static final String TAG = "SQLiteUpgradeListener";

    private Context mContext;
    private String mDbName;
    private DbManager mDbManager;
    private static final String SYMBOL_ADD_COLUMN = "_upgrade_add_col_";
    private static final String SYMBOL_SQL = "_upgrade_sql_";
    private static final String SYMBOL_DROP_TABLE = "_upgrade_drop_table_";

    public SQLiteUpgradeListener(Context context, String dbName) {
        mContext = context;
        mDbName = dbName;
    }

    @Override
    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
        // upgradeDbByConfig uses this field, so it must be set before that public method runs.
        mDbManager = db;

        upgradeDbByConfig(oldVersion, newVersion);
    }

    /**
     * 从配置文件中取得数据库升级的SQL进行升级<br>
     *     执行SQL时若有异常就会忽略,确保其它语句还会正常执行<br>
     * @param oldVersion
     * @param newVersion
     */
    public void upgradeDbByConfig(int oldVersion, int newVersion) {
        // oldVersion 2 and newVersion 4 process versions 3 then 4; equal versions process none.
        int i = oldVersion;
        while (++i <= newVersion) {
            dropTable(i);
            addColumn(i);
            exeUpgradeSqls(i);
        }
    }

    /**
     * 对新增列的配置进行处理
     */
    private void addColumn(int version) {
        // Every ".db" is removed, so "app.db" gives "app" and the prefix for version 3 is
        // "app_upgrade_add_col_3_".
        String dbName = mDbName.replace(".db", "");

        String resNamePrefix = dbName + SYMBOL_ADD_COLUMN + version + "_";
        List<Integer> ids = ResourceUtils.findResIdsByNamePrefix(mContext, resNamePrefix, ResourceUtils.ResoureType.ARRAY);
        String packageName = mContext.getPackageName();
        for (Integer id : ids) {
            String[] cols = mContext.getResources().getStringArray(id);
            String resName = mContext.getResources().getResourceName(id);
            // With prefix "app_upgrade_add_col_3_", the name
            // "pkg:array/app_upgrade_add_col_3_user", where pkg is the package name, becomes
            // "user".
            String tableName = resName.replace(packageName + ":array/", "");
            tableName = tableName.replace(resNamePrefix, "");

            // Arrays for tables that do not exist are ignored.
            if(!DbHelper.isTableExist(tableName)) continue;

            for (String col : cols) {
                // A plain entry is upper-cased and typed TEXT, so "age" gives "ALTER TABLE user
                // ADD AGE TEXT". "name#INTEGER" keeps "name" as written with type INTEGER, and
                // parts after a second # are ignored. An entry ending in # splits to one part, so
                // split[1] throws outside the try below and stops the upgrade.
                String column = col.toUpperCase(Locale.getDefault());//列名
                String colType = "TEXT";
                if(col.contains("#")) { // 格式: 列名#类型
                    String[] split = col.split("#");
                	column = split[0];
                	colType = split[1];
                }
                String sql = "ALTER TABLE " + tableName + " ADD " + column + " " + colType;
                // Each column is its own statement, so one failure, such as a column that already
                // exists, skips only that column.
                try{
                    mDbManager.execNonQuery(sql);
                }catch(Exception ex){
                    Log.e(TAG,"Execute add column sql '" + sql + "' error");
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 执行配置文件中的语句
     */
    private void exeUpgradeSqls(int version) {
        String dbName = mDbName.replace(".db", "");
        String resName = dbName + SYMBOL_SQL + version;
        int id = ResourceUtils.findResId(mContext, resName, ResourceUtils.ResoureType.ARRAY);
        // An id of 0 means there is no SQL array for this version.
        if (id != 0) {
            String[] sqls = mContext.getResources().getStringArray(id);
            // This sets the flag on the DaoConfig the manager keeps, and it stays set after the
            // upgrade.
            mDbManager.getDaoConfig().setAllowTransaction(true);
            for (String sql : sqls) {
                try{
                    mDbManager.execNonQuery(sql);
                }catch(Exception ex){
                    Log.e(TAG,"Execute upgrade sql '" + sql + "' error");
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除表
     * @param version
     */
    private void dropTable(int version) {
        int resId = findDropTable(version);
        if (resId != 0) {
            String[] tables = mContext.getResources().getStringArray(resId);
            for (String table : tables) {
                if (DbHelper.isTableExist(table)) {
                    StringBuilder sb = new StringBuilder("DROP TABLE ").append(table);
                    try{
                        mDbManager.execNonQuery(sb.toString());

                        // 同时从xUtils缓存的表实体中移除已删除的表
                        Field tableMapFiled = DbManagerImpl.class.getDeclaredField("tableMap");
                        tableMapFiled.setAccessible(true);
                        // Reads DbManagerImpl's private table cache and drops every entry whose
                        // table name matches, ignoring case. If mDbManager is not a DbManagerImpl,
                        // this get throws and is caught, leaving the cache unchanged after the
                        // drop has already run.
                        HashMap<Class<?>, TableEntity<?>> tableMap = (HashMap<Class<?>, TableEntity<?>>) tableMapFiled.get(mDbManager);
                        if(tableMap != null){
                            Set<Class<?>> keySet = tableMap.keySet();
                            Iterator<Class<?>> it = keySet.iterator();
                            // Removal goes through the iterator, which keeps the key-set iteration
                            // valid.
                            while (it.hasNext()) {
                                Class<?> tableClazz = it.next();
                                TableEntity<?> tableEntity = tableMap.get(tableClazz);
                                if(table.equalsIgnoreCase(tableEntity.getName()))
                                    it.remove();
                            }
                        }
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 查找删除表的资源id
     * @param version
     * @return
     */
    private int findDropTable(int version) {
        String dbName = mDbName.replace(".db", "");
        String resName = dbName + SYMBOL_DROP_TABLE + version;
        return ResourceUtils.findResId(mContext, resName, ResourceUtils.ResoureType.ARRAY);
    }
}
