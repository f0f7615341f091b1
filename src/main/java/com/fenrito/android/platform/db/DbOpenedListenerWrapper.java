/*
 * Lets several listeners, grouped by database name, share xUtils's single database-open callback.
 * getInstance gives the one instance, which can be handed to xUtils as the open listener.
 * registerListener and unregisterListener edit a static MultiMap. onDbOpened reads the opened
 * database's name from its DaoConfig and calls the listeners stored under that name.
 */
package com.fenrito.android.platform.db;

import com.fenrito.android.platform.util.MultiMap;

import java.util.Set;

import org.xutils.DbManager;

/**
 * 数据库打开监听<br>
 * 将本类作为数据库打开监听对象，{@link #onDbOpened(DbManager)}时分发给按数据库名注册的监听器<br>
 * 需要监听数据库时调用{@link #registerListener(String, DbManager.DbOpenListener)}注册监听器即可,如果取消数据库打开监听并且不影响其它监听,则调用{@link #unregisterListener(String, DbManager.DbOpenListener)}即可<br>
 * 这样就可以为每个不同的数据库设置多个监听<br>
 */
public class DbOpenedListenerWrapper implements DbManager.DbOpenListener {

    private final static DbOpenedListenerWrapper instance = new DbOpenedListenerWrapper();
    private static final MultiMap<String, DbManager.DbOpenListener> listeners = new MultiMap<>();

    private DbOpenedListenerWrapper(){}

    public static DbOpenedListenerWrapper getInstance() {
        return instance;
    }

    /**
     * 注册数据库打开监听<br>
     * @param dbName 数据库名
     * @param listener
     */
    public void registerListener(String dbName, DbManager.DbOpenListener listener) {
        listeners.put(dbName, listener);
    }

    /**
     * 取消数据库监听
     * @param dbName 要取消哪个数据库
     * @param listener 是数据库打开监听接口
     */
    public void unregisterListener(String dbName, DbManager.DbOpenListener listener) {
        Set<DbManager.DbOpenListener> set = listeners.getAll(dbName);
        // A null set from getAll is skipped, so nothing is removed.
        if(set != null) {
            set.remove(listener);
        }
    }

    @Override
    public void onDbOpened(DbManager db) {
        // Any exception, whether from the name lookup or from a listener, is printed here and ends
        // the loop, so listeners after a failing one are not called for this open.
        try {
            String dbName = db.getDaoConfig().getDbName();
            Set<DbManager.DbOpenListener> set = listeners.getAll(dbName);
            if(set != null) {
                for (DbManager.DbOpenListener dbOpenListener : set) {
                    // Null entries in the set are skipped.
                    if(dbOpenListener != null) {
                        dbOpenListener.onDbOpened(db);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
