/*
 * Queues local records and files for upload in a local table, then packages and posts them to the
 * server and clears the queue entries the server confirms. Callers first add work with
 * appendSubmitItem or appendSubmitFile, which insert or refresh one SyncSubmitItem row keyed by
 * class name (or "file") plus primary-key text. A later submitSyncData or submitSyncFile call runs
 * a background task that writes each queued class's rows as a JSON file in a temporary directory,
 * then posts those files and the queued files in one multipart request. On success the temporary
 * files are removed and queue rows are deleted for each table and file named in the response, and
 * an optional Handler gets a message whose arg1 is 0 for success and 1 for failure. The context
 * and handler set through the setters are shared by every later upload from this single instance.
 */
package com.alrolix.supervise.gty.special201806.sync;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.db.SQLiteDao;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;

/**
 * Description 数据提交管理类
 */
public class SyncSubmitManager {
    /**
     * 表数据临时文件的后缀
     */
    public static final String TABLE_DATA_FILE_SUFFIX = ".tabd";

    /**
     * Subdirectory under the configured file root that holds the per-table JSON files; it is
     * emptied before each build and after each successful response.
     */
    public static final String RELATIVE_DIR = "/datasync/tempSubmitData";

    // 对文件Table的标记
    private static final String CONTENT_TYPE_FILE = "file";

    // 标识上传路径的标识符
    private static final String IDENTIFY_SERVICE_PATH = "@path:";

    /**
     * Lazily built single instance; getInstance creates it at most once, under mLock, after a
     * second null check.
     */
    private static SyncSubmitManager INSTANCE;
    private static Object mLock = new Object();
    /**
     * Optional; when set, it is passed to the HTTP task with a progress text and used for the
     * failure toast.
     */
    private Context context;
    /**
     * Optional receiver of the result message (what 0, arg1 0 on success, 1 on failure or error).
     */
    private Handler handler;

    private SyncSubmitManager() {
        try {
            // Ensures the queue table exists before any insert or query; a failure is only
            // printed, so later database calls fail and are caught where they run.
            DbHelper.createTableIfNotExist(SyncSubmitItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SyncSubmitManager getInstance() {
        if (INSTANCE == null) {
            synchronized (mLock) {
                if (INSTANCE == null) {
                    INSTANCE = new SyncSubmitManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @param items 多个本地数据，有PK注解的标记主键字段
     * @Title appendSubmitItem
     * @Description 向提交的队列中添加多个数据
     * @return void
     */
    public <E> void appendSubmitItem(List<E> items) {
        if (items != null) {
            // Each item is queued independently; a failing item does not stop the rest, and the
            // individual results are discarded.
            for (E item : items) {
                appendSubmitItem(item);
            }
        }
    }

    /**
     * @param item 单个本地数据，有PK注解的标记主键字段
     * @Title appendSubmitItem
     * @Description 向提交的队列中添加单个数据, 存在则更新
     */
    public <E> boolean appendSubmitItem(E item) {
        SyncSubmitItem submitItem = new SyncSubmitItem();
        try {
            // The primary key is read through the ORM table mapping, so the class must be a mapped
            // entity; an unmapped class or any other exception makes the method return false
            // without queuing.
            TableEntity<?> table = DbHelper.getDao().getTable(item.getClass());

            Class<? extends Object> itemClass = item.getClass();
            // 获取主键的值
            Object pkValue = table.getId().getColumnValue(item);

            submitItem.setTable(itemClass.getName());
            // The key is stored as text, so 42 becomes "42" and a null key becomes "null"; the
            // upload join later compares this text with the entity's key column.
            submitItem.setPkValue(pkValue + "");
            LoginUser user = SystemConfig.getInstance().getLoginedUser();
            // A missing logged-in user throws here and is caught below, returning false.
            submitItem.setCjr(user.getUserId());
            submitItem.setXgr(user.getUserId());
            submitItem.setCjsj(new Date());
            submitItem.setXgsj(new Date());
            // Every append marks the row unsubmitted, so re-appending an item that is already
            // queued makes it pending again.
            submitItem.setSubmited(false);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return addSyncItemToQueue(submitItem);
    }

    /**
     * @param fileList
     * @Title appendSubmitFile
     * @Description 将文件在上传数据库中标记
     * @return void
     */
    public void appendSubmitFile(List<File> fileList) {
        if (fileList != null) {
            for (File file : fileList) {
                appendSubmitFile(file);
            }
        }
    }

    /**
     * @param file
     * @Title appendSubmitFile
     * @Description 将文件在上传数据库中标记
     * @return boolean
     */
    public boolean appendSubmitFile(File file) {
        return appendSubmitFile(file, null);
    }

    public boolean appendSubmitFile(String filePath) {
        return appendSubmitFile(new File(filePath), null);
    }

    public boolean appendSubmitFile(String filePath, String servicePath) {
        return appendSubmitFile(new File(filePath), servicePath);
    }

    /**
     * @Title appendSubmitFile
     * @Description 将文件在上传数据库中标记
     * @return boolean
     */
    public boolean appendSubmitFile(File file, String servicePath) {
        SyncSubmitItem submitItem = new SyncSubmitItem();
        // Files share the marker table name "file", which keeps them out of the per-table queries
        // and lets findSyncFiles select them.
        submitItem.setTable(CONTENT_TYPE_FILE);
        if (TextUtils.isEmpty(servicePath)) {
            submitItem.setPkValue(file.getAbsolutePath());
        } else {
            // The server target travels inside the key, e.g. "/sdcard/a.jpg" with servicePath
            // "upload/photos" is stored as "/sdcard/a.jpg@path:upload/photos"; readers split on
            // the marker to recover the local path.
            submitItem.setPkValue(file.getAbsolutePath() + IDENTIFY_SERVICE_PATH + servicePath);
        }
        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        // Unlike the item variant, a missing user is checked explicitly and nothing is queued.
        if (user == null) {
            return false;
        }
        submitItem.setCjr(user.getUserId());
        submitItem.setXgr(user.getUserId());
        submitItem.setCjsj(new Date());
        submitItem.setXgsj(new Date());
        submitItem.setSubmited(false);

        return addSyncItemToQueue(submitItem);
    }


    /**
     * @param submitItem
     * @Title addSyncItemToQueue
     * @Description 将同步的Item加入到队列中
     * @return boolean
     */
    private boolean addSyncItemToQueue(SyncSubmitItem submitItem) {
        boolean result = true;
        try {
            // 判断队列中是否存在该对象,若存在则更新
            SyncSubmitItem dbItem = isItemExist(submitItem);
            // A row matching both table and key text is reused; otherwise a new row is saved.
            // Because isItemExist returns null on a failed query, a failed lookup leads to an
            // insert attempt.
            if (dbItem == null) { // 若不存在,则加入到队列中
                DbHelper.getDao().save(submitItem); // 保存对象到队列中
            } else {
                // Copying the existing id makes update target that row; only the listed columns
                // change, so the original creator (cjr) and creation time (cjsj) stay.
                submitItem.setId(dbItem.getId());
                // 更新已存在记录的字段
                DbHelper.getDao().update(submitItem, "tab_name", "pk_value", "submited", "xgr", "xgsj");
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Builds and uploads only the queued rows of the given entity class, plus every pending queued
     * file.
     */
    public void submitSyncData(final Class<?> tableCls) {
        submitSyncData(tableCls, null);
    }

    /**
     * @Title submitSyncData
     * @Description 开始同步数据
     * @return void
     */
    private void submitSyncData(final Class<?> tableCls, final String filePath) {
        final SystemConfig config = SystemConfig.getInstance();
        final LoginUser user = config.getLoginedUser();
        if (user != null) {
            // The task is created only when a user is logged in; otherwise the call does nothing.
            UniversalAsyncTask asyncTask = new UniversalAsyncTask(config.getContext()) {
                @Override
                protected Object doInBackground(Object... params) {
                    // 检查待上传的数据，将数据写入数据文件
                    if (TextUtils.isEmpty(filePath)) {
                        // When a single file path is given the table files are not rebuilt, but
                        // whatever already sits in the temporary directory is still sent with it.
                        createTempSubmitFile(tableCls);
                    }
                    return null;
                }

                // The upload starts only after the background step has finished writing the table
                // files.
                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    // 上传数据
                    submitSyncDataFile(filePath);
                }
            };
            // The argument is ignored by doInBackground.
            asyncTask.execute("");
        }
    }

    /**
     * A null class means every queued entity class is packaged.
     */
    public void submitSyncData() {
        submitSyncData(null);
    }

    /**
     * Skips table-file creation and restricts queued files to keys starting with filePath, a SQL
     * LIKE prefix match.
     */
    public void submitSyncFile(String filePath) {
        submitSyncData(null, filePath);
    }

    /**
     * @Title getSubmitDataTempDir
     * @Description 获取上传Data文件的本地路径
     * @return File
     */
    private File getSubmitDataTempDir() {
        SystemConfig config = SystemConfig.getInstance();
        // Combines the configured root with RELATIVE_DIR; nothing here creates the directory.
        String path = config.getFileRootPath() + RELATIVE_DIR;
        return new File(path);
    }

    /**
     * @Title createTempSubmitFile
     * @Description 创建临时的上传数据数据文件, 将更新后的数据写入本地缓存
     * @return void
     */
    private void createTempSubmitFile(Class<?> tableCls) {
        File subDir = getSubmitDataTempDir();
        // Clearing old files first makes the upload carry only this run's tables; a missing
        // directory is created instead.
        if (subDir.exists()) {
            File[] files = subDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        } else {
            subDir.mkdirs();
        }

        // Lists each distinct entity class name with pending rows, excluding the "file" marker; a
        // given class narrows the list to that one name.
        String sql = "SELECT TAB_NAME FROM T_SUBMIT_ITEMS WHERE SUBMITED <> 1  AND TAB_NAME <> 'file' GROUP BY TAB_NAME";
        if (tableCls != null) {
            sql = "SELECT TAB_NAME FROM T_SUBMIT_ITEMS WHERE TAB_NAME = '" + tableCls.getName()
                    + "' AND SUBMITED <> 1  AND TAB_NAME <> 'file' GROUP BY TAB_NAME";
        }
        SQLiteDao dao;
        // One try covers the whole loop, so a class that cannot be loaded or a failing query stops
        // the remaining tables from being written.
        try {
            dao = DbHelper.getDao();
            JSONArray arr = dao.getListValue(sql);
            if (arr != null) {

                // 遍历需要上传的分组数据
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject json = arr.optJSONObject(i);
                    String tabClassName = json.optString("TAB_NAME");
                    Class<?> mTableClass = BeanUtil.loadClass(tabClassName);
                    TableEntity<?> table = dao.getTable(mTableClass);
                    String tableName = table.getName();
                    String pkColumn = table.getId().getName();
                    // The inner join returns each entity row whose key text matches a queue row of
                    // this class; queued keys with no matching entity row are simply absent.
                    SqlInfo dataSql = new SqlInfo("SELECT MT.* FROM " + tableName + " MT INNER JOIN T_SUBMIT_ITEMS ST ON MT." + pkColumn + " = ST.pk_value"
                            + " AND ST.tab_name = ?");
                    dataSql.addBindArg(tabClassName);
                    Cursor cursor = dao.execQuery(dataSql);
                    JSONArray dataArr = SQLiteDao.convertCursor2Array(cursor);
                    cursor.close();
                    if (dataArr != null) {
                        // One file per table, named after the SQL table, e.g. "T_A.tabd", holding
                        // the rows as a JSON array.
                        String tableFileName = tableName + TABLE_DATA_FILE_SUFFIX;
                        FileUtils.createFileByContent(subDir.getAbsolutePath(), tableFileName, dataArr.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Title submitSyncDataFile
     * @Description 提交数据与文件
     */
    private void submitSyncDataFile(final String filePath) {
        File subDir = getSubmitDataTempDir();
        // The block runs when the temporary directory exists or a file path was given; listFiles
        // returns null for a missing directory, which the null check below covers.
        if (subDir.exists() || !TextUtils.isEmpty(filePath)) {
            File[] files = subDir.listFiles();
            // All table files and queued files go into one multipart request for the table-file
            // submit service.
            InvokeParams params = new InvokeParams(ServiceType.SUBMIT_TABLE_FILE);
            boolean doSubmit = false;
            if (files != null) {
                if (files.length > 0) {
                    doSubmit = true;
                }
                // Each table file is attached under a name derived from its path by
                // StringUtils.parseFileName.
                for (File file : files) {
                    // 添加本地数据表的的文件
                    params.addBodyParameter(StringUtils.parseFileName(file.getAbsolutePath()), file);
                }
            }

            // With a null or empty filePath every pending queued file is included; otherwise only
            // those whose key starts with it.
            List<String> filePaths = findSyncFiles(filePath);
            if (filePaths != null) {
                // The request is sent only if at least one table file or queued file exists.
                if (doSubmit || filePaths.size() > 0) {
                    doSubmit = true;
                }
                String sysRootPath = SystemConfig.getInstance().getFileRootPath();
                for (String path : filePaths) {
                    String serviceFilePath = null;
                    if (path.contains(IDENTIFY_SERVICE_PATH)) {
                        // The part before "@path:" locates the local file, while the full key
                        // minus the root becomes the part name, e.g. root "/sdcard/app" and
                        // "/sdcard/app/img/a.jpg@path:upload" give name "/img/a.jpg@path:upload".
                        serviceFilePath = path.split(IDENTIFY_SERVICE_PATH)[0];
                    } else {
                        serviceFilePath = path;
                    }
                    File syncFile = new File(serviceFilePath);
                    // Files that vanished after findSyncFiles ran are not attached, though they
                    // stay in uploadFilePaths.
                    if (syncFile.exists()) {
                        // 添加需要同步的文件
                        params.addBodyParameter(path.replace(sysRootPath, ""), syncFile);
                    }
                }
            }

            if (doSubmit) {
                HttpTask httpTask = null;
                // Only with a context is the progress text passed to the task.
                if (context != null) {
                    httpTask = new TimeHttpTask(context, "正在同步数据");
                } else {
                    httpTask = new TimeHttpTask(context);
                }
                // Kept for the success callback, which matches file names returned by the server
                // against these full keys.
                final List<String> uploadFilePaths = filePaths;
                ResponseProcessor<JSONObject> processor = new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject result) {
                        // Temporary table files are removed on any successful response, even when
                        // isSuccess is false.
                        deleteTempSubmitFile();
                        if (result != null) {
                            boolean isSuccess = result.optBoolean("isSuccess");
                            if (handler != null) {
                                Message msg = new Message();
                                msg.what = 0;
                                // arg1 is 0 when the server reports success and 1 otherwise; what
                                // is 0 in both cases.
                                msg.arg1 = isSuccess ? 0 : 1;
                                handler.sendMessage(msg);
                            }
                            if (isSuccess) {
                                String tableInfo = result.optString("tables");
                                try {
                                    // Built from queue rows before any are deleted here, the map
                                    // translates SQL table names in the response back to the class
                                    // names stored in tab_name.
                                    Map<String, String> tableClassMap = findTableClassMap();
                                    if (!TextUtils.isEmpty(tableInfo) && tableClassMap != null) {
                                        // "tables" is a semicolon-separated list of SQL table
                                        // names, e.g. "T_A;T_B"; every queue row of each class
                                        // found in the map is deleted.
                                        String[] tables = tableInfo.split(";");
                                        for (String table : tables) {
                                            String className = tableClassMap.get(table);
                                            if (!TextUtils.isEmpty(className)) {
                                                WhereBuilder builder = WhereBuilder.b("tab_name", "=", className);
                                                DbHelper.getDao().delete(SyncSubmitItem.class, builder);
                                            }
                                        }
                                    }
                                    String fileInfo = result.optString("files");
                                    if (!TextUtils.isEmpty(fileInfo)) {
                                        // "files" is a comma-separated list; a queue row is
                                        // deleted when its full key equals or ends with a returned
                                        // name, e.g. returned "a.jpg@path:upload" removes
                                        // "/sdcard/app/img/a.jpg@path:upload".
                                        String[] files = fileInfo.split(",");
                                        for (String file : files) {
                                            for (String uploadFilePath : uploadFilePaths) {
                                                if (uploadFilePath.endsWith(file)
                                                        || uploadFilePath.equals(file)) {
                                                    WhereBuilder builder = WhereBuilder.b("pk_value", "=", uploadFilePath);
                                                    DbHelper.getDao().delete(SyncSubmitItem.class, builder);
                                                    System.out.println("delete:" + uploadFilePath);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The toast appears only when a context was set; the handler receives what
                        // 0 and arg1 1.
                        if (context != null) {
                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                        if (handler != null) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.arg1 = 1;
                            handler.sendMessage(msg);
                        }
                    }
                };
                // The second argument is true only when a context is set.
                httpTask.executePost(params, context == null ? false : true, processor);
            }
        }

    }

    /**
     * @return Map<String, String>
     * @Title findTableClassMap
     * @Description 查询表名字映射表
     */
    private Map<String, String> findTableClassMap() {
        // Returns null when the query fails or yields no array; the success callback then skips
        // table deletion.
        Map<String, String> tableClassMap = null;
        try {
            String itemTableName = DbHelper.getDao().getTable(SyncSubmitItem.class).getName();
            // Same pending-class query as createTempSubmitFile, without a class filter.
            String sql = "SELECT TAB_NAME FROM " + itemTableName + " WHERE SUBMITED <> 1  AND TAB_NAME <> 'file' GROUP BY TAB_NAME";
            SQLiteDao dao = DbHelper.getDao();
            JSONArray arr = dao.getListValue(sql);
            if (arr != null) {
                tableClassMap = new HashMap<String, String>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject json = arr.optJSONObject(i);
                    String className = json.optString("TAB_NAME");
                    Class<?> mTableClass = BeanUtil.loadClass(className);
                    String tableName = dao.getTable(mTableClass).getName();
                    // Keyed by SQL table name so names returned by the server map to queued class
                    // names.
                    tableClassMap.put(tableName, className);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableClassMap;
    }

    /**
     * @return List<String>
     * @Title findSyncFiles
     * @Description 查询需要同步的文件列表
     */
    private List<String> findSyncFiles(String filePath) {
        // Stays null if the query throws, so callers must allow for null.
        List<String> filesPathList = null;
        try {
            Selector selector = DbHelper.getDao().selector(SyncSubmitItem.class);
            selector.where("tab_name", "=", CONTENT_TYPE_FILE);
            // Only unsubmitted file rows are picked.
            selector.and("submited", "=", false);
            if (!TextUtils.isEmpty(filePath)) {
                // A prefix match on the stored key, so a key with an appended "@path:" target
                // still matches its local path.
                selector.and("pk_value", "like", (filePath + "%"));
            }
            List<SyncSubmitItem> itemList = selector.findAll();
            if (itemList != null) {
                filesPathList = new ArrayList<String>();
                for (SyncSubmitItem item : itemList) {
                    String path = item.getPkValue();
                    // The key part before "@path:" is the local path; rows whose file no longer
                    // exists are left out of the list but not deleted.
                    File dbFile = new File(path.split(IDENTIFY_SERVICE_PATH)[0]);
                    if (dbFile.exists()) {
                        filesPathList.add(path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filesPathList;
    }

    /**
     * @return void
     * @Title deleteTempSubmitFile
     * @Description 删除上传时的临时文件
     */
    private void deleteTempSubmitFile() {
        // Only files directly inside the directory are deleted; the directory itself remains.
        File subDir = getSubmitDataTempDir();
        File[] files = subDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Read by later uploads for the progress text and the failure toast; may be null.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Receives one message per upload that gets a response or an error.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * @param submitItem
     * @Title isItemExist
     * @Description 判断Item数据表中是否存在该数据
     * @return SyncSubmitItem
     */
    private SyncSubmitItem isItemExist(SyncSubmitItem submitItem) {
        // Returns null both when no row matches and when the query fails.
        SyncSubmitItem dbItem = null;
        try {
            // The match is exact on both table name and key text, so one file queued with and
            // without a service path gives two rows.
            dbItem =
                    DbHelper.getDao().selector(SyncSubmitItem.class).where("tab_name", "=", submitItem.getTable())
                            .and("pk_value", "=", submitItem.getPkValue()).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbItem;
    }

}
