/*
 * Runs the login screen and the steps that follow a login. Two text watchers enable the login
 * button only while both fields hold text. A click with the network open posts the phone number
 * and an RSA-encrypted password to the LOGIN_ZX_NEW service; a successful reply is stored as the
 * current user in SystemConfig and in the database, then common-code tables are synced. showDailog
 * then either forces a password change or calls qianShu, which routes by the user's IsQianshu
 * flag. The activity also observes the permission request started in onCreate: onNext shows
 * rationale toasts, and onComplete runs an upgrade check and a sync.
 */
package com.alrolix.supervise.gty.special201806.login;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.WebMainActivity;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.activity.MainActivity;
import com.alrolix.supervise.gty.special201806.activity.PasswordModifyActivity;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.DimArea;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.sync.DataSyncManager;
import com.alrolix.supervise.gty.special201806.upgrade.PgyUpgradeManager;
import com.alrolix.supervise.gty.special201806.utils.RSAUtils;
import com.alrolix.supervise.gty.special201806.utils.SPUtils;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.utils.ValuesHelper;
import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.ex.DbException;

public class LoginActivity extends BaseActivity implements View.OnClickListener, Observer<Permission> {
    
    /**
     * Created lazily in tipForLoginHistory and reused by later calls; the back-key handler sets it
     * to null so the next call builds it again with a fresh height.
     */
    private PopupWindow mEnterDropdownWindow;
    
    EditText mEditPhoneNum=null;
    EditText mPassword = null;
    
    Button mBtnLogin = null;

    /**
     * User built from the most recent successful login reply; each success replaces it.
     */
    private LoginUser lu;

    ImageView mImageBg;
    ImageView mImageLogo;
    
    /**
     * Request code given to startActivityForResult when the weak-password dialog opens
     * PasswordModifyActivity.
     */
    private static final int REQUEST_CODE_MODIFY_PWD=32;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // This activity is passed both as the host and as the Observer, so each permission result
        // arrives in onNext and the end of the request in onComplete.
        SystemConfig.getInstance().requestPermissions(this,this);

        mEditPhoneNum = (EditText) findViewAutoConvert(R.id.phone_num_input);
        mPassword = (EditText) findViewAutoConvert(R.id.password_input);
        mImageBg = (ImageView) findViewAutoConvert(R.id.whole_bg_image);
        mImageLogo = (ImageView) findViewAutoConvert(R.id.logo_image);
        mBtnLogin=(Button)findViewAutoConvert(R.id.login_btn);
        mBtnLogin.setOnClickListener(this);
        mHandler = new Handler();
        mEditPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The button test uses the untrimmed text, so a phone field holding only spaces
                // still counts as filled and enables the button.
                String username=s.toString().trim();
                String phoneNum=s.toString();
                String password=mPassword.getText().toString();
                mBtnLogin.setEnabled(!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(phoneNum));
            }
        });
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // This watcher reacts in onTextChanged while the phone watcher uses afterTextChanged;
            // both apply the same both-fields-filled test, so an edit to either field updates the
            // button.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String password=s.toString();
                String phoneNum=mEditPhoneNum.getText().toString();
                mBtnLogin.setEnabled(!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(phoneNum));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // setText fires the watchers above, so when both saved values are non-empty the button
        // starts out enabled.
        LoginUser loginedUser=SystemConfig.getInstance().getLoginedUser();
        if(loginedUser!=null){
            mEditPhoneNum.setText(loginedUser.getPhoneNum());
            mPassword.setText(loginedUser.getPassword());
        }
    }


    @Override
    public void onClick(View view) {

        // Without a network nothing happens and no message is shown.
        if(NetworkUtils.isNetworkOpened(this)){
            loginServer();
        }
    }
    private void loginServer(){
        InvokeParams params=new InvokeParams(ServiceType.LOGIN_ZX_NEW);
        params.addQueryStringParameter("phoneCode",mEditPhoneNum.getText().toString());
        final String password=mPassword.getText().toString();
        // The password is encrypted with the public key stored in a string resource; the plain
        // text stays in the final local so the callback can store it on the user.
        String destPwd=RSAUtils.encryptData(password,getResources().getString(R.string.service_proguard_public));
        params.addQueryStringParameter("pwd",destPwd);
        // Posts the request while TimeHttpTask shows the given progress text; the reply comes back
        // to the processor below.
        new TimeHttpTask(LoginActivity.this,"正在登录...").executePost(params, true,new SuperviseResponseProcessor<JSONObject>(){

            @Override
            public void onSuccessTyped(JSONObject result) {
                //解析服务返回的登陆数据
                String result2=result.optString("result");
                // Only a "result" of "1" counts as success; any other value, including a missing
                // one, goes to loginError.
                if("1".equals(result2)){
                    JSONObject jsonObject=result.optJSONObject("data");
                    Log.d("LoginActivity","login data received");
                    lu=new LoginUser();
                    lu.setUserId(jsonObject.optString("YHID"));
                    lu.setName(jsonObject.optString("YHM"));
                    lu.setPhoneNum(jsonObject.optString("YHSJH"));
                    lu.setLoginTime(new Date());
                    // The password as typed is stored, not the encrypted one; showDailog checks
                    // this value and the history popup fills it back into the field.
                    lu.setPassword(password);
                    lu.setDwp(jsonObject.optString("YHMM"));
                    lu.setMember(jsonObject.optString("ZFRY"));
                    lu.setMemberId(jsonObject.optString("ZFRYID"));
                    lu.setJcz(jsonObject.optString("JCZ"));
                    lu.setLc(jsonObject.optString("LC"));
                    lu.setIszuzhang(jsonObject.optString("SFZXZZ"));
                    lu.setIsQianshu(jsonObject.optString("SFQSSJCNS"));
                    lu.setGzdw(jsonObject.optString("GZDW"));
                    lu.setYhAddress(jsonObject.optString("JCDS"));
                    lu.setSfzxz(jsonObject.optString("SFZXZ"));
                    lu.setXh(jsonObject.optString("XH"));
                    try {
                        //更新当前登录用户信息
                        SystemConfig.getInstance().initLoginedUser(lu);
                        DbHelper.getDao().saveOrUpdate(lu);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    //公共代码同步需要登录用户
                    syncComnCode();
                    //推送
                    initJpush(jsonObject.optString("JCZ"),jsonObject.optString("LC"));
                   // Runs last because it reads the password from SystemConfig's logged-in user,
                   // which initLoginedUser set above.
                   showDailog();
                }else{
                    loginError(result);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }

        });
    }

    /**
     * Builds a non-cancelable dialog whose only button opens PasswordModifyActivity and clears the
     * password field. The dialog is shown only when the stored password fails
     * ValuesHelper.checkStrongPassword or equals the fixed string in the test; otherwise it is
     * cancelled unshown and qianShu decides where to go.
     */
    private void showDailog() {
        String password=SystemConfig.getInstance().getLoginedUser().getPassword();
        AlertDialog dialog=new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("检测到您的密码过于简单,或为初始密码，请修改密码")
                .setPositiveButton("点击修改密码", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent=new Intent(getApplicationContext(), PasswordModifyActivity.class);
                        startActivityForResult(intent,REQUEST_CODE_MODIFY_PWD);
                        mPassword.setText("");
                    }
                }).create();
        if(ValuesHelper.checkStrongPassword(password)&&!password.equals("qhdc123.")){
            dialog.cancel();
            //签署承诺书
            qianShu();
        }else {
            // Without the dialog the user cannot move on from here except through the
            // password-change screen.
            dialog.setCancelable(false);
            dialog.show();
        }

    }

    /**
     * Routes by the user's IsQianshu value: "1" opens MainActivity, "0" opens the web page. An
     * empty or any other value starts nothing, so the user stays on the login screen.
     */
    public void qianShu(){
        String sc=SystemConfig.getInstance().getLoginedUser().getIsQianshu();
        if(!sc.isEmpty()){
            if("1".equals(sc)){
                animToMainActivity();
            }else if("0".equals(sc)){
                animToChengNuoShuActivity();
            }
        }
    }

    /**
     * Starts at 1 and goes up by one on each call to initJpush, once per successful login.
     */
    int sequence=1;
    private void initJpush(String alias,String tag){
        // A set is used, so when alias and tag are equal it holds a single element.
        Set<String> ts=new HashSet<>();
        ts.add(alias);
        ts.add(tag);
        sequence++;

    }

    /**
     * Opens WebMainActivity with a relative path in the "url" extra and finishes, so Back does not
     * return to the login screen.
     */
    private void animToChengNuoShuActivity() {
        Intent intent=new Intent(this,WebMainActivity.class);
        intent.putExtra("url","powerapp/pages/login/checkMainInfo");
        startActivity(intent);
        finish();
    }

    private void loginError(JSONObject result){
        MessageDialog dialog=new MessageDialog(this);
        // An empty or missing "message" in the reply falls back to a fixed error text.
        dialog.setMessage(TextUtils.isEmpty(result.optString("message"))?"手机号或密码错误，请检查！":result.optString("message"));
        dialog.show();
        // The button is set after show(); its listener has an empty body.
        dialog.setPositiveButton("重新输入", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {

            }
        });
    }
    /**
     * finish() removes the login screen from the back stack once MainActivity starts.
     */
    public void animToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    private Handler mHandler;

    private boolean isTableInit=true;
    /**
     * 同步公共代码
     */
    private void syncComnCode() {
        //保存同步时间
        SPUtils.setParam(this,"SYNC_TIME",System.currentTimeMillis());
        // The database and sync work run in doInBackground, off the UI thread; execute's argument
        // is not read there.
        new UniversalAsyncTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    // Looks for CommonCode rows with FBH above 0. If there are none, the whole
                    // table is cleared before syncing, so a table holding only rows with FBH 0 or
                    // less starts empty.
                    List<CommonCode> comnInfos = DbHelper.getDao().selector(CommonCode.class).where("FBH",">",0).findAll();
                    if (comnInfos==null||comnInfos.size()<1){
                        DbHelper.getDao().delete(CommonCode.class);
                    }
                    // Creates the three tables when absent, so syncTable has targets on a fresh
                    // database.
                    DbHelper.getDao().createTableIfNotExist(CommonCode.class);
                    DbHelper.getDao().createTableIfNotExist(AreaInfo.class);
                    DbHelper.getDao().createTableIfNotExist(DimArea.class);
                    DataSyncManager.getInstance().syncTable(CommonCode.class, AreaInfo.class,DimArea.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        }.execute("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Permission permission) {

        // Only these three permissions get a toast, and only when denied while the system still
        // allows a rationale. A denial with the rationale flag off gets no message, and other
        // permissions are ignored.
        switch (permission.name){
            case Manifest.permission.READ_PHONE_STATE:{
                if (!permission.granted&&permission.shouldShowRequestPermissionRationale){
                    Toast.makeText(this,"为了能够正常使用，请授权应用获取设备信息",Toast.LENGTH_LONG).show();
                }
            }break;
            case Manifest.permission.ACCESS_FINE_LOCATION:{
                if (!permission.granted&&permission.shouldShowRequestPermissionRationale){
                    Toast.makeText(this,"为了能够正常使用，请授权应用获取定位",Toast.LENGTH_LONG).show();
                }
            }break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:{
                if (!permission.granted&& permission.shouldShowRequestPermissionRationale){
                    Toast.makeText(this,"为了能够正常使用，请授权应用读写手机存储",Toast.LENGTH_LONG).show();
                }
            }break;
            default:break;
        }
    }

    @Override
    public void onError(Throwable e) {

        e.printStackTrace();
    }

    /**
     * Called once all permission results have been delivered. It runs the upgrade check, then
     * syncs common codes when online, so a sync can run here and again after a successful login.
     */
    @Override
    public void onComplete() {
        PgyUpgradeManager.upgrade(this);
        if(NetworkUtils.isNetworkOpened(this)){
            syncComnCode();
        }
    }

    /**
     * Shows a dropdown under the phone field listing saved LoginUser rows, newest first by
     * LOGIN_TIME. Choosing a row fills in both fields, which re-runs the button test. If the query
     * returns null or no rows, nothing is shown.
     */
    private void tipForLoginHistory() {
        try {
            List<LoginUser> list = DbHelper.getDao().selector(LoginUser.class).orderBy("LOGIN_TIME", true).findAll();
            if (list != null && list.size() > 0) {
                // Shifts the popup 10 dp left of the field's left padding so it lines up with the
                // row padding below.
                int xOff = DimensionUtils.dip2Px(this, 10);
                if (null == mEnterDropdownWindow) {
                    mEnterDropdownWindow = new PopupWindow(this);
                    mEnterDropdownWindow.setFocusable(true);
                    mEnterDropdownWindow.setOutsideTouchable(true);
                    mEnterDropdownWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    int[] location = new int[2];
                    mEditPhoneNum.getLocationOnScreen(location);
                    int screenH = DimensionUtils
                            .getScreenHeight(getApplicationContext());
                    // The height fills the screen below the field, for example a 1920 px screen
                    // with the field top at 600 and height 120 gives 1200. It is measured only
                    // when the window is created.
                    int availableHeight = screenH - location[1] - mEditPhoneNum.getHeight();
                    mEnterDropdownWindow.setHeight(availableHeight);
                    Drawable background = getResources().getDrawable(
                            android.R.drawable.dialog_holo_light_frame);
                    mEnterDropdownWindow.setBackgroundDrawable(background);
                }

                ScrollView scrollView = new ScrollView(this);
                scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Color.parseColor("#DDDDDD"));
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = DimensionUtils.dip2Px(this, 10);
                int divHeight = DimensionUtils.dip2Px(this, 1);
                int i = 0;
                // Each row splits its width by weights 4, 2 and 3 across phone number, name and
                // Jcz, so the phone takes 4/9 of the width.
                for (final LoginUser info : list) {
                    LinearLayout itemLayout = new LinearLayout(this);
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // From the second row on, a 1 dp top margin lets the gray layout background
                    // show through as a divider between the white rows.
                    if (i > 0) {
                        lParams.topMargin = divHeight;
                    }
                    itemLayout.setLayoutParams(lParams);

                    TextView text1 = new TextView(this);
                    text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    text1.setTextColor(Color.parseColor("#666666"));
                    text1.setBackgroundColor(Color.WHITE);
                    text1.setSingleLine();
                    text1.setEllipsize(TextUtils.TruncateAt.END);
                    text1.setPadding(padding, padding, padding, padding);
                    LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lParams1.weight = 4;
                    text1.setLayoutParams(lParams1);
                    text1.setText(info.getPhoneNum());
                    itemLayout.addView(text1);

                    TextView text2 = new TextView(this);
                    text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    text2.setTextColor(Color.parseColor("#666666"));
                    text2.setBackgroundColor(Color.WHITE);
                    text2.setSingleLine();
                    text2.setEllipsize(TextUtils.TruncateAt.END);
                    text2.setPadding(padding, padding, padding, padding);
                    LinearLayout.LayoutParams lParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lParams2.weight = 2;
                    text2.setLayoutParams(lParams2);
                    text2.setText(info.getName());
                    itemLayout.addView(text2);

                    TextView text3 = new TextView(this);
                    text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    text3.setTextColor(Color.parseColor("#666666"));
                    text3.setBackgroundColor(Color.WHITE);
                    text3.setSingleLine();
                    text3.setEllipsize(TextUtils.TruncateAt.END);
                    text3.setPadding(padding, padding, padding, padding);
                    LinearLayout.LayoutParams lParams3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lParams3.weight = 3;
                    text3.setLayoutParams(lParams3);
                    text3.setText(info.getJcz());
                    itemLayout.addView(text3);
                    itemLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The window is dismissed but kept, so a later call reuses it with its
                            // first height.
                            mEnterDropdownWindow.dismiss();
                            mEditPhoneNum.setText(info.getPhoneNum());
                            mPassword.setText(info.getPassword());

                        }
                    });
                    layout.addView(itemLayout);
                    i += 1;
                }
                layout.setFocusable(true);
                layout.setFocusableInTouchMode(true);
                layout.setOnKeyListener(new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        // Back dismisses the popup and clears the field so the next call rebuilds
                        // the window; other keys pass through unhandled.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            mEnterDropdownWindow.dismiss();
                            mEnterDropdownWindow = null;
                            return true;
                        }
                        return false;
                    }
                });
                scrollView.addView(layout);
                mEnterDropdownWindow.setContentView(scrollView);
                // The content is rebuilt from the database on every call, so the list reflects the
                // rows saved at that moment.
                mEnterDropdownWindow.showAsDropDown(mEditPhoneNum, mEditPhoneNum.getPaddingLeft() - xOff, 0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
