/*
 * Wraps one xUtils DbManager, built from the first DaoConfig given to getInstance, and forwards
 * the proxy-region DbManager calls to it unchanged. On top of that it adds raw-SQL helpers:
 * queries whose cursors become JSON arrays of string values, a statement runner, a
 * field-equals-value entity query, a JSON-to-entity bridge through BeanUtil, and table existence
 * and creation checks. Most helpers print and swallow exceptions, returning null, empty results or
 * false, while the forwarded calls let DbException through.
 */
package com.fenrito.android.platform.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenrito.android.platform.util.BeanUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.DbManagerImpl;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.SqlInfoBuilder;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

/**
 * 对xUtils数据库管理器的代理
 */
public class SQLiteDao implements DbManager {

	/**
	 * volatile so the double-checked null test in getInstance sees a fully built instance from
	 * other threads.
	 */
	private static volatile SQLiteDao DAO;
	private static Object mLock = new Object();

	protected DbManager m3tdPartyDao;

	private SQLiteDao(DaoConfig daoConfig) {
		m3tdPartyDao = DbManagerImpl.getInstance(daoConfig);
	}
	
	/**
	 * Only the first call's daoConfig is used; later calls return that same wrapper whatever
	 * config they pass, so a second call naming another database still gets the first one.
	 */
	public static SQLiteDao getInstance(DaoConfig daoConfig) {
		if(DAO == null) {
			synchronized (mLock) {
				if (DAO == null)
					DAO = new SQLiteDao(daoConfig);
			}
		}
		return DAO;
	}
	
	/**
	 * Returns the first row, or null when the query found no rows or failed.
	 */
	public JSONObject getSingleValue(String sql) {
	    JSONArray jsonArray = getListValue(sql);
	    if(jsonArray != null && jsonArray.length() > 0)
	        return jsonArray.optJSONObject(0);
	    return null;
	}
	/**
	 * Synchronized on this wrapper, so concurrent calls run one at a time. Returns null if the
	 * query throws and an empty array if it finds no rows; the cursor is closed in either case.
	 */
	public synchronized JSONArray getListValue(String sql) {
		JSONArray jsonArray = null;
		Cursor cursor = null;
		try {
			cursor = m3tdPartyDao.execQuery(sql);
			jsonArray = convertCursor2Array(cursor);
		} catch (Exception e) {
		    e.printStackTrace();
		} finally {
		    if(cursor != null) {
		        cursor.close();
		    }
		}
		return jsonArray;
	}
	/**
	 * 将cursor转化成JSONArray
	 * @param cursor
	 * @return
	 */
	public static JSONArray convertCursor2Array(Cursor cursor) {
		// Each row becomes one JSONObject keyed by the column names upper-cased in the default
		// locale, with string values; a null, empty or literal "null" value becomes "". A row with
		// id 7 and name NULL gives {"ID":"7","NAME":""}. Column names that differ only by case
		// share one key, and the later column wins.
		JSONArray jsonArray = new JSONArray();
		if(cursor != null && cursor.getCount() > 0) {
			String[] fields = cursor.getColumnNames();
			cursor.moveToFirst();
			// A cursor with rows but no column names yields an empty array.
			while (!cursor.isAfterLast() && fields != null && fields.length != 0) {
				JSONObject json = new JSONObject();
				for(String field : fields) {
					try {
						String value = cursor.getString(cursor.getColumnIndex(field));
						if(TextUtils.isEmpty(value) || "null".equals(value))
							value = "";
						json.put(field.toUpperCase(Locale.getDefault()), value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				jsonArray.put(json);
				cursor.moveToNext();
			}
		}
		return jsonArray;
	}
	
	
	/**
	 * Unlike execNonQuery, errors are printed and not thrown, so the caller cannot tell whether
	 * the statement ran.
	 */
	public void exeSql(String sql) {
	    try {
	        m3tdPartyDao.execNonQuery(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	/**
     * 根据表字段查找其值
     * @param dataList 未使用
     * @param whereFiles 指定表字段,不能为null
     * @param values 指定表字段对应的值
     * @param clazz 指定实体类
     */
    public <T> List<T> getDataList(List<T> dataList, String[] whereFiles, String[] values, Class clazz) {
    	// The passed list is replaced, so the caller's list is never filled; an empty list comes
    	// back if a DbException occurs.
    	dataList = new ArrayList<>();
    	try {
    		Selector<?> selector = m3tdPartyDao.selector(clazz);
    		for(int i=0; i<whereFiles.length; i++) {
    			// values[i] pairs with whereFiles[i], so values needs at least as many entries; a
    			// shorter array throws ArrayIndexOutOfBoundsException, which is not caught here.
    			selector.where(whereFiles[i], "=", values[i]);
    		}
    	    dataList = (List<T>) selector.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
        return dataList;
    }	  
    
    
	//#region proxy
    @Override
	public DaoConfig getDaoConfig() {
		// This method and the rest of the proxy region only forward to m3tdPartyDao, so results
		// and DbException come straight from the wrapped manager.
		return m3tdPartyDao.getDaoConfig();
	}

	@Override
	public SQLiteDatabase getDatabase() {
		return m3tdPartyDao.getDatabase();
	}

	@Override
	public boolean saveBindingId(Object entity) throws DbException {
		return m3tdPartyDao.saveBindingId(entity);
	}

	@Override
	public void saveOrUpdate(Object entity) throws DbException {
		m3tdPartyDao.saveOrUpdate(entity);
	}

	@Override
	public void save(Object entity) throws DbException {
		m3tdPartyDao.save(entity);		
	}

	@Override
	public void replace(Object entity) throws DbException {
		m3tdPartyDao.replace(entity);		
	}

	@Override
	public void deleteById(Class<?> entityType, Object idValue) throws DbException {
		m3tdPartyDao.deleteById(entityType, idValue);
	}

	@Override
	public void delete(Object entity) throws DbException {
		m3tdPartyDao.delete(entity);
	}

	@Override
	public void delete(Class<?> entityType) throws DbException {
		m3tdPartyDao.delete(entityType);		
	}

	@Override
	public int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
		return m3tdPartyDao.delete(entityType, whereBuilder);
	}

	@Override
	public void update(Object entity, String... updateColumnNames) throws DbException {
		m3tdPartyDao.update(entity, updateColumnNames);
	}

	@Override
	public int update(Class<?> entityType, WhereBuilder whereBuilder, KeyValue... nameValuePairs) throws DbException {
		return m3tdPartyDao.update(entityType, whereBuilder, nameValuePairs);
	}

	@Override
	public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
		return m3tdPartyDao.findById(entityType, idValue);
	}

	@Override
	public <T> T findFirst(Class<T> entityType) throws DbException {
		return m3tdPartyDao.findFirst(entityType);
	}

	@Override
	public <T> List<T> findAll(Class<T> entityType) throws DbException {
		return m3tdPartyDao.findAll(entityType);
	}

	@Override
	public <T> Selector<T> selector(Class<T> entityType) throws DbException {
		return m3tdPartyDao.selector(entityType);
	}

	@Override
	public DbModel findDbModelFirst(SqlInfo sqlInfo) throws DbException {
		return m3tdPartyDao.findDbModelFirst(sqlInfo);
	}

	@Override
	public List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
		return m3tdPartyDao.findDbModelAll(sqlInfo);
	}

	@Override
	public <T> TableEntity<T> getTable(Class<T> entityType) throws DbException {
		return m3tdPartyDao.getTable(entityType);
	}

	@Override
	public void dropTable(Class<?> entityType) throws DbException {
		m3tdPartyDao.dropTable(entityType);
	}

	@Override
	public void addColumn(Class<?> entityType, String column) throws DbException {
		m3tdPartyDao.addColumn(entityType, column);		
	}

	@Override
	public void dropDb() throws DbException {
		m3tdPartyDao.dropDb();
	}

	@Override
	public void close() throws IOException {
		m3tdPartyDao.close();
	}

	@Override
	public int executeUpdateDelete(SqlInfo sqlInfo) throws DbException {
		return m3tdPartyDao.executeUpdateDelete(sqlInfo);
	}

	@Override
	public int executeUpdateDelete(String sql) throws DbException {
		return m3tdPartyDao.executeUpdateDelete(sql);
	}

	@Override
	public void execNonQuery(SqlInfo sqlInfo) throws DbException {
		m3tdPartyDao.execNonQuery(sqlInfo);
	}

	@Override
	public void execNonQuery(String sql) throws DbException {
		m3tdPartyDao.execNonQuery(sql);
	}

	@Override
	public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
		return m3tdPartyDao.execQuery(sqlInfo);
	}

	@Override
	public Cursor execQuery(String sql) throws DbException {
		return m3tdPartyDao.execQuery(sql);
	}
	//#endregion proxy
	
	/**
     * 表不存在则创建表<br>
     *     创建后标记表已检查，并通知表创建监听<br>
     * @param clazz
     */
    public void createTableIfNotExist(Class<?> clazz) {
        try {
            TableEntity<?> table = getTable(clazz);
            if(!table.tableIsExist()) {
                // The lock is TableEntity's Class object, shared by every table, so creating
                // different tables also waits; the repeated test inside it covers a table created
                // while this thread waited.
                synchronized (table.getClass()) {
                    if (!table.tableIsExist()) {
                        SqlInfo createInfo = SqlInfoBuilder.buildCreateTableSqlInfo(table);
                        execNonQuery(createInfo);

                        // 执行表创建后的SQL
                        String onCreated = table.getOnCreated();
                        // Optional extra SQL from the table definition runs right after CREATE
                        // TABLE.
                        if (!TextUtils.isEmpty(onCreated)) {
                            execNonQuery(onCreated);
                        }

                        // Marks the table as checked through its non-public setCheckedDatabase
                        // method; if that method cannot be found, the exception is caught below
                        // and the create listener is not told.
                        Method setMethod = TableEntity.class.getDeclaredMethod("setCheckedDatabase", boolean.class);
                        setMethod.setAccessible(true);
                        if (setMethod != null) {
                            setMethod.invoke(table,true);
                        }

                        // The listener receives this wrapper, not the wrapped manager.
                        DbManager.TableCreateListener listener =
                                this.getDaoConfig().getTableCreateListener();
                        if (listener != null) {
                            listener.onTableCreated(this, table);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Every failure ends here, so the caller gets no sign of whether the table now exists.
            e.printStackTrace();
        }
    }
	 /**
     * 判断表是否存在<br>
     * @param clazz
     * @return
     */
    public boolean isTableExist(Class<?> clazz) {
        // Stays false when getTable or the check throws, so an error reads the same as a missing
        // table.
        boolean isExist = false;
        try {
            TableEntity<?> table = getTable(clazz);
            isExist = table.tableIsExist();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    public <E> List<E> getEntitysBySql (String sql, Type type){
    	JSONArray jsonArray = getListValue(sql);
		// Returns null, not an empty list, when the query failed or had no rows; BeanUtil gets the
		// rows as JSON text with upper-cased keys and string values.
		return (jsonArray != null && jsonArray.length() > 0) ? BeanUtil.convertArrayStr2Entitys(jsonArray.toString(), type) : null;
    }
}
