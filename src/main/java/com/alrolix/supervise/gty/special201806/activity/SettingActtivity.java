/*
 * Settings screen that shows the logged-in name, the cache size, and the app version, and sends
 * each tapped entry through one onClick switch: it opens other screens, clears the cache, checks
 * for an upgrade, logs out after a confirmation, or syncs the code tables again. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, so that onSyncFinished,
 * delivered on the main thread, can close the sync progress dialog and show a toast. The sync
 * itself runs in a UniversalAsyncTask that drops and re-creates the local tables before
 * DataSyncManager fills them.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.WebMainActivity;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.DimArea;
import com.alrolix.supervise.gty.special201806.car.CarEvaluateListActivity;
import com.alrolix.supervise.gty.special201806.car.CarInfoListActivity;
import com.alrolix.supervise.gty.special201806.company.CompanyMainActivity;
import com.alrolix.supervise.gty.special201806.event.AllSyncFinishEvent;
import com.alrolix.supervise.gty.special201806.feedback.FeedbackActivity;
import com.alrolix.supervise.gty.special201806.login.LoginActivity;
import com.alrolix.supervise.gty.special201806.sync.DataSyncManager;
import com.alrolix.supervise.gty.special201806.upgrade.PgyUpgradeManager;
import com.alrolix.supervise.gty.special201806.utils.DataUtils;
import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.db.SQLiteDao;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.util.AppInfoHelper;
import com.fenrito.android.platform.view.CustomViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActtivity extends BaseActivity implements View.OnClickListener {

    /**
     * 清理缓存
     */
    private RelativeLayout clearData;
    /**
     * Entry that starts the code-table sync.
     */
    private TextView mSyncData;
    /**
     * 缓存大小
     */
    private TextView mCacheSize;
    /**
     * app版本
     */
    private TextView mVersion;
    /**
     * 修改密码
     */
    private TextView mPwd;
    /**
     * Entry that opens ExaminationTableActivity.
     */
    private TextView mTextViewExaminationTable;
    /**
     * 退出登录
     */
    private TextView mLogout;
    /**
     * 登录名
     */
    private TextView loginName;
    /**
     * Root view inflated once and shared by the view binder and setContentView.
     */
    private View mRootView;
    private CustomViewBinder mViewBinder;
    /**
     * Created again for each sync and closed only from onSyncFinished.
     */
    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against a throwaway LinearLayout with attachToRoot false lets the layout's
        // root parameters resolve without attaching the view anywhere before setContentView.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_setting, new LinearLayout(this), false);
        mViewBinder = new CustomViewBinder(mRootView);
        setContentView(mRootView);
        initActionBar("更多");
        // Registered before any sync can start, so the finish event always finds this subscriber.
        EventBus.getDefault().register(this);
        loginName = findViewAutoConvert(R.id.login_name);
        clearData = findViewAutoConvert(R.id.clear_data);
        mSyncData = findViewAutoConvert(R.id.sync_data);
        mCacheSize = findViewAutoConvert(R.id.cache_size);
        mVersion = findViewAutoConvert(R.id.app_version);
        mPwd = findViewAutoConvert(R.id.modify_pwd);
        mTextViewExaminationTable = findViewAutoConvert(R.id.examination_table);
        mLogout = findViewAutoConvert(R.id.logout);
        mSyncData.setOnClickListener(this);
        clearData.setOnClickListener(this);
        mTextViewExaminationTable.setOnClickListener(this);
        mPwd.setOnClickListener(this);
        mLogout.setOnClickListener(this);
        // These rows have no field and are wired straight from their ids.
        findViewById(R.id.version_wrapper).setOnClickListener(this);
        findViewById(R.id.feedback_wrapper).setOnClickListener(this);
        findViewById(R.id.company_wrapper).setOnClickListener(this);
        findViewById(R.id.ycdj).setOnClickListener(this);
        findViewById(R.id.ycpj).setOnClickListener(this);
        findViewById(R.id.personal_info).setOnClickListener(this); //个人信息
        findViewById(R.id.work_course).setOnClickListener(this); //工作历程
        initData();
    }

    private void initData() {
        refreshCache();

        String name = SystemConfig.getInstance().getLoginedUser().getName();
        loginName.setText(name);

        int versionCode = AppInfoHelper.getVersionCode(getApplicationContext());
        String version = AppInfoHelper.getVersionName(getApplicationContext());
        // Joins the version name with the build code, producing "<name>(Build <code>)".
        String txt = String.format(version + "(Build %s)", versionCode);
        mVersion.setText(txt);
    }

    private void refreshCache() {
        // Shown when computing the cache size throws.
        String text = "暂无";
        try {
            //计算缓存大小
            text = DataUtils.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCacheSize.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_data:
                // The size is computed again right after clearing, so the label shows the new
                // value.
                clearCache();
                refreshCache();
                break;

            case R.id.modify_pwd: {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(),
                        PasswordModifyActivity.class);
                startActivity(intent);
            }
            break;

            case R.id.logout:
                // Logout runs only from the positive button; the negative button has no listener.
                MessageDialog dialog = new MessageDialog(this, "是否确认退出？");
                dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        logout();
                    }
                }).setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.version_wrapper:
                // Tapping the version row starts the upgrade check.
                PgyUpgradeManager.upgrade(this);
                break;
            case R.id.sync_data:
                syncComnCode();
                break;
            case R.id.examination_table:
                startActivity(new Intent(this, ExaminationTableActivity.class));
                break;
            case R.id.feedback_wrapper:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.company_wrapper:
                startActivity(new Intent(this, CompanyMainActivity.class));
                break;
            case R.id.ycdj:
                startActivity(new Intent(this, CarInfoListActivity.class));
                break;
            case R.id.ycpj:
                startActivity(new Intent(this, CarEvaluateListActivity.class));
                break;
            case R.id.personal_info: //个人信息
                Intent personInfoIntent = new Intent(this, WebMainActivity.class);
                // WebMainActivity gets a relative page path through the "url" extra.
                personInfoIntent.putExtra("url", "powerapp/pages/login/infoDetail?type=detail");
                startActivity(personInfoIntent);
                break;
            case R.id.work_course: //工作历程
                startActivity(new Intent(this, WorkCourseActivity.class));
                break;
        }
    }

    /**
     * Rebuilds the code tables off the main thread and syncs them. The outside touch cannot cancel
     * the progress dialog. Only onSyncFinished dismisses it, so a thrown exception here is printed
     * and the finish event posted.
     */
    private void syncComnCode() {
        progressDialog = new CustomProgressDialog(this, "正在同步数据");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        UniversalAsyncTask mSyncTask = new UniversalAsyncTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    SQLiteDao dao = DbHelper.getDao();
                    // CommonCode and AreaInfo are dropped so their rows are fully replaced;
                    // DimArea is only created when missing, so its existing rows stay before the
                    // sync.
                    dao.dropTable(CommonCode.class);
                    dao.dropTable(AreaInfo.class);
                    dao.createTableIfNotExist(CommonCode.class);
                    dao.createTableIfNotExist(AreaInfo.class);
                    dao.createTableIfNotExist(DimArea.class);
                    // Syncs all three tables into the freshly prepared schema.
                    DataSyncManager.getInstance().syncTable(CommonCode.class, AreaInfo.class,DimArea.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new AllSyncFinishEvent());
                }
                return null;
            }
        };
        // The argument is a placeholder; doInBackground ignores its params.
        mSyncTask.execute("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinished(AllSyncFinishEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(this.getApplicationContext(), "同步完成", Toast.LENGTH_SHORT).show();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        DataUtils.clearAllCache(getApplicationContext());
    }

    /**
     * 退出登录
     */
    private void logout() {
        Intent intent = new Intent(getApplicationContext(),
                LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing task, so the login screen becomes the only
        // screen and Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Switches to the login screen with no transition animation.
        overridePendingTransition(0, 0);
    }
}
