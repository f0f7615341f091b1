/*
 * Personal-management menu: onClick dispatches on the clicked view's id to open settings, password
 * change or history screens, check for an upgrade, clear the cache, confirm logout, or rebuild the
 * shared code tables. The activity registers with the default EventBus in onCreate and unregisters
 * in onDestroy, so onSyncFinished receives AllSyncFinishEvent on the main thread only while it is
 * registered. syncComnCode shows progressDialog and rebuilds the tables in a background task.
 * onSyncFinished later closes that dialog and shows a toast.
 */
package com.alrolix.supervise.gty.special201806.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.bean.AreaInfo
import com.alrolix.supervise.gty.special201806.bean.CommonCode
import com.alrolix.supervise.gty.special201806.event.AllSyncFinishEvent
import com.alrolix.supervise.gty.special201806.login.LoginActivity
import com.alrolix.supervise.gty.special201806.personal.PersonalHistoryActivity
import com.alrolix.supervise.gty.special201806.sync.DataSyncManager
import com.alrolix.supervise.gty.special201806.upgrade.PgyUpgradeManager
import com.alrolix.supervise.gty.special201806.utils.DataUtils
import com.fenrito.android.platform.UniversalAsyncTask
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.dialog.CustomProgressDialog
import com.fenrito.android.platform.dialog.MessageDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneselfMainActivity : BaseActivity() {

    /**
     * A new dialog is assigned on each sync; both the background error path and onSyncFinished
     * dismiss whichever instance was assigned last.
     */
    private lateinit var progressDialog: CustomProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oneself_main)
        initActionBar("个人管理")
        // This pairs with the unregister in onDestroy; without registration onSyncFinished is
        // never delivered and the sync dialog stays on screen.
        EventBus.getDefault().register(this)
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.oneself_info -> {
                val mIntent = Intent(applicationContext, SettingActtivity::class.java)
                startActivity(mIntent)
            }

            R.id.modify_pwd -> {
                // This assigns the activity's own intent property, so getIntent() afterwards
                // returns this new Intent instead of the one that launched the screen.
                intent = Intent()
                intent.setClass(applicationContext, PasswordModifyActivity::class.java)
                startActivity(intent)
            }

            R.id.version ->
                // 检查版本
                PgyUpgradeManager.upgrade(this@OneselfMainActivity)

            R.id.query_history -> {
                val historyIntent = Intent(this@OneselfMainActivity, PersonalHistoryActivity::class.java)
                startActivity(historyIntent)
            }

            // The dialog is shown and the work is started from here on the main thread, and the
            // click returns immediately.
            R.id.sync_data -> syncComnCode()

            R.id.clear_cache -> {
                // clearCache and refreshCache run in this order on the main thread, so the size is
                // read after the clear.
                clearCache()
                refreshCache()
            }

            R.id.logout -> {
                // logout runs only when 确定 is pressed; 取消 passes a null listener and just closes
                // the dialog.
                MessageDialog(this@OneselfMainActivity, "是否确认退出？")
                    .setPositiveButton("确定") { _, _ -> logout() }
                    .setNegativeButton("取消", null).show()
            }
        }
    }

    private fun syncComnCode() {
        progressDialog = CustomProgressDialog(this, "正在同步数据")
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()
        // doInBackground runs off the UI thread, which is why the failure path posts its dismiss
        // through runOnUiThread.
        object : UniversalAsyncTask(this@OneselfMainActivity) {
            override fun doInBackground(vararg params: Any): Any? {

                // Both tables are dropped and recreated empty before syncing, so the sync refills
                // them from scratch. An exception is printed and the dialog is closed here;
                // otherwise onSyncFinished closes it.
                try {
                    val dao = DbHelper.getDao()
                    dao.dropTable(CommonCode::class.java) // 删除公共代码表
                    dao.dropTable(AreaInfo::class.java) // 删除重新建表
                    dao.createTableIfNotExist(CommonCode::class.java)
                    dao.createTableIfNotExist(AreaInfo::class.java)

                    // Both classes go to a single syncTable call, made after both tables have been
                    // recreated, so the sync writes into the fresh empty tables.
                    DataSyncManager.getInstance().syncTable(
                        CommonCode::class.java, AreaInfo::class.java
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                    runOnUiThread { progressDialog.dismiss() }
                }

                // The task result is not used by anything here.
                return null
            }
        }.execute("")
    }

    /**
     * 清理缓存
     */
    fun clearCache() {
        DataUtils.clearAllCache(applicationContext)
    }

    /**
     * 刷新缓存
     */
    private fun refreshCache() {
        try {
            val totalCacheSize = DataUtils
                .getTotalCacheSize(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun logout() {
        val it = Intent(applicationContext, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes the existing task's activities, so Back from
        // LoginActivity cannot return to this screen.
        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(it)
        // Passing 0 for both animations suppresses the transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncFinished(syncFinishEvent: AllSyncFinishEvent) {
        // ThreadMode.MAIN delivers this on the main thread, so the dialog and the toast can be
        // touched directly.
        progressDialog.dismiss()
        Toast.makeText(applicationContext, "同步完成", Toast.LENGTH_SHORT).show()
    }
}
