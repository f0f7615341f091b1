/*
 * Lazily created singleton that pulls table data from the server. syncTable sends one request per
 * table class, naming its local table, and posts AllSyncFinishEvent at the end. syncWithParams
 * saves each reply to a temporary file in the cache directory, hands the returned file to
 * SyncXmlParser and deletes the temporary file afterwards.
 */
package com.alrolix.supervise.gty.special201806.sync;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.event.AllSyncFinishEvent;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.http.HttpTask;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 数据同步管理类：向服务端请求表数据（XML，见SyncXmlParser），写入本地同名表。
 * 同步方法都阻塞执行，须在后台线程调用。
 */
public class DataSyncManager {

    /**
     * 同步请求中本地表名的参数
     */
    private static final String KEY_TABLE_NAME = "tableName";

    /**
     * 应答数据临时文件目录（缓存目录下）
     */
    private static final String TEMP_DIR = "datasync";

    /**
     * volatile, together with the double check in getInstance, keeps a thread from seeing a partly
     * built instance.
     */
    private static volatile DataSyncManager INSTANCE;
    private static final Object mLock = new Object();

    private DataSyncManager() {
    }

    public static DataSyncManager getInstance() {
        if (INSTANCE == null) {
            synchronized (mLock) {
                if (INSTANCE == null) {
                    INSTANCE = new DataSyncManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 逐表同步（DATASYNC_REQUEST，参数为@Table的表名），全部结束后在EventBus上发送AllSyncFinishEvent，
     * 同步失败时也发送。Nothing is requested without a logged-in user, since every request
     * carries the user's password. A table that fails keeps its local rows.
     */
    public void syncTable(Class<?>... tables) {
        try {
            // With no logged-in user or a null array the loop is skipped, but the finally block
            // still posts the event.
            if (SystemConfig.getInstance().getLoginedUser() != null && tables != null) {
                for (Class<?> table : tables) {
                    // Each table is guarded on its own: an exception on one table is logged, and
                    // the next table still runs.
                    try {
                        InvokeParams params = new InvokeParams(ServiceType.DATASYNC_REQUEST);
                        params.addQueryStringParameter(KEY_TABLE_NAME, DbHelper.getDao().getTable(table).getName());
                        syncWithParams(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } finally {
            // This is posted in finally, so listeners get it even when an unexpected exception
            // leaves this method.
            EventBus.getDefault().post(new AllSyncFinishEvent());
        }
    }

    /**
     * 按给定请求同步一张表：应答的XML存入临时文件，解析后写入其中指明的本地表。
     *
     * @return 是否写入成功
     */
    public boolean syncWithParams(InvokeParams params) {
        File xmlFile = null;
        try {
            File dir = new File(SystemConfig.getInstance().getContext().getCacheDir(), TEMP_DIR);
            // The mkdirs result is ignored; if the directory is still missing, createTempFile
            // throws and the method returns false.
            dir.mkdirs();
            xmlFile = File.createTempFile("sync", ".xml", dir);
            params.setSaveFilePath(xmlFile.getAbsolutePath());
            // sendRequest gives null when the request fails.
            File reply = new HttpTask().sendRequest(params, File.class);
            // Returns false when no reply arrives or the parser reports failure.
            return reply != null && new SyncXmlParser().parseXml(reply);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (xmlFile != null) {
                // The temporary file is removed whether parsing succeeded or threw.
                xmlFile.delete();
            }
        }
    }
}
