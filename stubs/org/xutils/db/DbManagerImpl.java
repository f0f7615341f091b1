// Stand-in for xUtils 3 (org.xutils.db.DbManagerImpl): written for this project from its callers.
package org.xutils.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.SqlInfoBuilder;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.ColumnEntity;
import org.xutils.db.table.DbModel;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DbManager on android.database.sqlite: one instance per database file. Tables are created
 * from their @Table class the first time an entity is written to them.
 */
public final class DbManagerImpl implements DbManager {

    private static final HashMap<String, DbManagerImpl> INSTANCES = new HashMap<>();

    /**
     * Table classes already read, by class. Public: the platform library's SQLiteUpgradeListener removes
     * dropped tables from it by reflection.
     */
    public final HashMap<Class<?>, TableEntity<?>> tableMap = new HashMap<>();

    private final DaoConfig daoConfig;
    private final SQLiteDatabase database;

    private DbManagerImpl(DaoConfig config) {
        this.daoConfig = config;
        File dbDir = config.getDbDir();
        if (dbDir != null) {
            dbDir.mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(new File(dbDir, config.getDbName()), null);
        } else {
            database = x.app().openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        }
    }

    /**
     * The manager of the config's database file, opened on first use. The open listener, then
     * (when the file's version differs from the config's) the upgrade listener run at opening;
     * a new file gets the config's version without an upgrade.
     */
    public static synchronized DbManager getInstance(DaoConfig daoConfig) {
        String key = daoConfig.toString();
        DbManagerImpl dao = INSTANCES.get(key);
        if (dao == null) {
            dao = new DbManagerImpl(daoConfig);
            // registered before the listeners run, so they may come back here
            INSTANCES.put(key, dao);
            dao.onOpened();
        }
        return dao;
    }

    private void onOpened() {
        DbOpenListener openListener = daoConfig.getDbOpenListener();
        if (openListener != null) {
            openListener.onDbOpened(this);
        }
        int oldVersion = database.getVersion();
        int newVersion = daoConfig.getDbVersion();
        // When the file's version differs and no upgrade listener is set, xUtils 3 drops every
        // table (dropDb) before writing the new version; this stub keeps the tables and only
        // writes the version.
        if (oldVersion != newVersion) {
            DbUpgradeListener upgradeListener = daoConfig.getDbUpgradeListener();
            if (oldVersion != 0 && upgradeListener != null) {
                upgradeListener.onUpgrade(this, oldVersion, newVersion);
            }
            database.setVersion(newVersion);
        }
    }

    @Override
    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    //#region entities

    private interface EntityAction {
        void run(Object entity) throws DbException;
    }

    /** Runs the action on the entity, or on each element of a List, in one transaction. */
    private void forEachEntity(Object entity, EntityAction action) throws DbException {
        boolean inTransaction = beginTransaction();
        try {
            if (entity instanceof List) {
                for (Object item : (List<?>) entity) {
                    action.run(item);
                }
            } else {
                action.run(entity);
            }
            setTransactionSuccessful(inTransaction);
        } finally {
            endTransaction(inTransaction);
        }
    }

    @Override
    public boolean saveBindingId(Object entity) throws DbException {
        final boolean[] saved = {true};
        forEachEntity(entity, item -> saved[0] &= insert(item) != -1);
        return saved[0];
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        forEachEntity(entity, item -> {
            TableEntity<?> table = getTable(item.getClass());
            ColumnEntity id = table.getId();
            if (id != null && id.isAutoId() && id.isAutoIdUnset(item)) {
                insert(item);
            } else {
                createTableIfNotExist(table);
                executeInsert(SqlInfoBuilder.buildReplaceSqlInfo(table, item));
            }
        });
    }

    @Override
    public void save(Object entity) throws DbException {
        forEachEntity(entity, this::insert);
    }

    @Override
    public void replace(Object entity) throws DbException {
        forEachEntity(entity, item -> {
            TableEntity<?> table = getTable(item.getClass());
            createTableIfNotExist(table);
            executeInsert(SqlInfoBuilder.buildReplaceSqlInfo(table, item));
        });
    }

    /** INSERT; a generated id is set back on the entity. Returns the row id, -1 on failure. */
    private long insert(Object entity) throws DbException {
        TableEntity<?> table = getTable(entity.getClass());
        createTableIfNotExist(table);
        ColumnEntity id = table.getId();
        boolean bindId = id != null && id.isAutoId() && id.isAutoIdUnset(entity);
        long rowId = executeInsert(SqlInfoBuilder.buildInsertSqlInfo(table, entity));
        if (bindId && rowId != -1) {
            id.setAutoIdValue(entity, rowId);
        }
        return rowId;
    }

    private long executeInsert(SqlInfo sqlInfo) throws DbException {
        try {
            SQLiteStatement statement = sqlInfo.buildStatement(database);
            try {
                return statement.executeInsert();
            } finally {
                statement.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(sqlInfo.getSql(), e);
        }
    }

    @Override
    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        TableEntity<?> table = getTable(entityType);
        if (!table.tableIsExist()) {
            return;
        }
        executeUpdateDelete(SqlInfoBuilder.buildDeleteSqlInfoById(table, idValue));
    }

    @Override
    public void delete(Object entity) throws DbException {
        forEachEntity(entity, item -> {
            TableEntity<?> table = getTable(item.getClass());
            if (table.tableIsExist()) {
                ColumnEntity id = table.getId();
                if (id == null) {
                    throw new DbException(table.getName() + " has no id column");
                }
                executeUpdateDelete(SqlInfoBuilder.buildDeleteSqlInfoById(table, id.getColumnValue(item)));
            }
        });
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    @Override
    public int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableEntity<?> table = getTable(entityType);
        if (!table.tableIsExist()) {
            return 0;
        }
        return executeUpdateDelete(SqlInfoBuilder.buildDeleteSqlInfo(table, whereBuilder));
    }

    @Override
    public void update(Object entity, final String... updateColumnNames) throws DbException {
        forEachEntity(entity, item -> {
            TableEntity<?> table = getTable(item.getClass());
            if (table.tableIsExist()) {
                executeUpdateDelete(SqlInfoBuilder.buildUpdateSqlInfo(table, item, updateColumnNames));
            }
        });
    }

    @Override
    public int update(Class<?> entityType, WhereBuilder whereBuilder, KeyValue... nameValuePairs) throws DbException {
        TableEntity<?> table = getTable(entityType);
        if (!table.tableIsExist()) {
            return 0;
        }
        return executeUpdateDelete(SqlInfoBuilder.buildUpdateSqlInfo(table, whereBuilder, nameValuePairs));
    }

    @Override
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableEntity<T> table = getTable(entityType);
        ColumnEntity id = table.getId();
        if (id == null) {
            throw new DbException(table.getName() + " has no id column");
        }
        return selector(entityType).where('"' + id.getName() + '"', "=", idValue).findFirst();
    }

    @Override
    public <T> T findFirst(Class<T> entityType) throws DbException {
        return selector(entityType).findFirst();
    }

    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(getTable(entityType));
    }

    @Override
    public DbModel findDbModelFirst(SqlInfo sqlInfo) throws DbException {
        Cursor cursor = execQuery(sqlInfo);
        try {
            return cursor.moveToNext() ? toDbModel(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
        List<DbModel> result = new ArrayList<>();
        Cursor cursor = execQuery(sqlInfo);
        try {
            while (cursor.moveToNext()) {
                result.add(toDbModel(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static DbModel toDbModel(Cursor cursor) {
        DbModel model = new DbModel();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            model.add(cursor.getColumnName(i), cursor.getString(i));
        }
        return model;
    }

    //#endregion entities

    //#region tables

    @Override
    @SuppressWarnings("unchecked")
    public <T> TableEntity<T> getTable(Class<T> entityType) throws DbException {
        synchronized (tableMap) {
            TableEntity<T> table = (TableEntity<T>) tableMap.get(entityType);
            if (table == null) {
                table = new TableEntity<>(this, entityType);
                tableMap.put(entityType, table);
            }
            return table;
        }
    }

    /** Creates the table (then runs its onCreated SQL and the TableCreateListener) when it does not exist. */
    private void createTableIfNotExist(TableEntity<?> table) throws DbException {
        if (table.tableIsExist()) {
            return;
        }
        synchronized (table) {
            if (table.tableIsExist()) {
                return;
            }
            execNonQuery(SqlInfoBuilder.buildCreateTableSqlInfo(table));
            String onCreated = table.getOnCreated();
            if (onCreated != null && onCreated.length() > 0) {
                execNonQuery(onCreated);
            }
            TableCreateListener listener = daoConfig.getTableCreateListener();
            if (listener != null) {
                listener.onTableCreated(this, table);
            }
        }
    }

    @Override
    public void dropTable(Class<?> entityType) throws DbException {
        TableEntity<?> table = getTable(entityType);
        execNonQuery("DROP TABLE IF EXISTS \"" + table.getName() + "\"");
        synchronized (tableMap) {
            tableMap.remove(entityType);
        }
    }

    @Override
    public void addColumn(Class<?> entityType, String column) throws DbException {
        TableEntity<?> table = getTable(entityType);
        ColumnEntity columnEntity = table.findColumn(column);
        if (columnEntity == null) {
            throw new DbException("no column " + column + " in " + table.getName());
        }
        execNonQuery("ALTER TABLE \"" + table.getName() + "\" ADD COLUMN \"" + columnEntity.getName()
                + "\" " + columnEntity.getColumnDbType());
    }

    @Override
    public void dropDb() throws DbException {
        List<String> tables = new ArrayList<>();
        Cursor cursor = execQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite\\_%' ESCAPE '\\' AND name <> 'android_metadata'");
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String name : tables) {
            execNonQuery("DROP TABLE IF EXISTS \"" + name + "\"");
        }
        synchronized (tableMap) {
            tableMap.clear();
        }
    }

    //#endregion tables

    @Override
    public void close() throws IOException {
        synchronized (DbManagerImpl.class) {
            INSTANCES.remove(daoConfig.toString());
        }
        database.close();
    }

    //#region sql

    @Override
    public int executeUpdateDelete(SqlInfo sqlInfo) throws DbException {
        try {
            SQLiteStatement statement = sqlInfo.buildStatement(database);
            try {
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(sqlInfo.getSql(), e);
        }
    }

    @Override
    public int executeUpdateDelete(String sql) throws DbException {
        return executeUpdateDelete(new SqlInfo(sql));
    }

    @Override
    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        try {
            SQLiteStatement statement = sqlInfo.buildStatement(database);
            try {
                statement.execute();
            } finally {
                statement.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(sqlInfo.getSql(), e);
        }
    }

    @Override
    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (RuntimeException e) {
            throw new DbException(sql, e);
        }
    }

    @Override
    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        try {
            return database.rawQuery(sqlInfo.getSql(), sqlInfo.getBindArgsAsStrArray());
        } catch (RuntimeException e) {
            throw new DbException(sqlInfo.getSql(), e);
        }
    }

    @Override
    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (RuntimeException e) {
            throw new DbException(sql, e);
        }
    }

    //#endregion sql

    //#region transactions (only when the config allows them)

    private boolean beginTransaction() {
        if (daoConfig.isAllowTransaction()) {
            database.beginTransaction();
            return true;
        }
        return false;
    }

    private void setTransactionSuccessful(boolean inTransaction) {
        if (inTransaction) {
            database.setTransactionSuccessful();
        }
    }

    private void endTransaction(boolean inTransaction) {
        if (inTransaction) {
            database.endTransaction();
        }
    }

    //#endregion
}
