/*
 * Home screen shown after login. On creation it asks TinkerPatch for a patch update, registers
 * with EventBus, starts the location-upload service and prompts for a password change when the
 * stored password fails the strength check. On every resume it logs in again with the stored
 * credentials, checks for upgrades, takes one AMap location fix whose city drives the air-quality
 * request, loads home statistics, shows a once-per-day reminder banner and resyncs code tables at
 * most every six hours. Home buttons open the matching feature screens, banners are added and
 * removed through the application's showView/hideView, and the back key sends the app to the
 * launcher instead of closing this screen.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SuperviseApplication;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.TabMainActivity;
import com.alrolix.supervise.gty.special201806.activity.map.AMapActivity;
import com.alrolix.supervise.gty.special201806.bean.AqiModel;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Statistic;
import com.alrolix.supervise.gty.special201806.company.PmMainAcvitiy;
import com.alrolix.supervise.gty.special201806.activity.SuperviseConfirmActivity;
import com.alrolix.supervise.gty.special201806.dc.SupervisedListActivity;
import com.alrolix.supervise.gty.special201806.event.MessageEvent;
import com.alrolix.supervise.gty.special201806.event.ReportExceptionEvent;
import com.alrolix.supervise.gty.special201806.feedback.FeedbackActivity;
import com.alrolix.supervise.gty.special201806.fragment.TaskType;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.mgd.MgdMainActivity;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.news.NewsListActivity;
import com.alrolix.supervise.gty.special201806.service.UploadLocationService;
import com.alrolix.supervise.gty.special201806.service.UploadLocationUtils;
import com.alrolix.supervise.gty.special201806.sync.DataSyncManager;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.alrolix.supervise.gty.special201806.upgrade.PgyUpgradeManager;
import com.alrolix.supervise.gty.special201806.utils.RSAUtils;
import com.alrolix.supervise.gty.special201806.utils.SPUtils;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.utils.ValuesHelper;
import com.alrolix.supervise.gty.special201806.view.FloatingView;
import com.pgyer.pgyersdk.PgyerSDKManager;
import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.tinkerpatch.sdk.TinkerPatch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as click listener for the home buttons, as touch listener, and as the floating view's click
 * listener; onClick and onFloatViewClick share some targets such as SettingActtivity and the
 * manual action.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        FloatingView.OnFloatViewClickListener {


    /**
     * These views are bound in initView during onCreate, so the location callback and renderAQI,
     * which run later from onResume, always find them set.
     */
    private TextView mTxtCity;
    private TextView mTxtRefresh;

    private TextView mTxtAqiValue;
    private TextView mTxtAqiColor;

    private TextView mTxtFactor;

    private TextView mTxtPm25;

    /**
     * Intent that starts UploadLocationService; it is built and started once per onCreate.
     */
    private Intent service;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.activity_main);
        TinkerPatch.with().fetchPatchUpdate(true);
        //注册回调
        EventBus.getDefault().register(this);
        // The upload flag is handled before the service that uploads locations is started.
        UploadLocationUtils.iteratorUploadFlag(MainActivity.this);
        service = new Intent(this, UploadLocationService.class);
        startService(service);
        // initView runs before checkWeakPassword, and onCreate finishes before onResume, so views
        // exist before any network or location callback writes to them.
        initView();
        checkWeakPassword();
    }

    private void initView() {
        mTxtCity = (TextView)findViewAutoConvert(R.id.city);
        mTxtRefresh = (TextView)findViewAutoConvert(R.id.refresh_time);
        mTxtAqiValue = (TextView)findViewAutoConvert(R.id.aqi_value);
        mTxtAqiColor = (TextView)findViewAutoConvert(R.id.aqi_level_indicator);
        mTxtFactor = (TextView)findViewAutoConvert(R.id.principal_factor);
        mTxtPm25 = (TextView)findViewAutoConvert(R.id.pm25_value);

        findViewById(R.id.supervise).setOnClickListener(this);
        findViewById(R.id.zxrw_btn).setOnClickListener(this);
        findViewById(R.id.hc_btn_container).setOnClickListener(this);
        findViewById(R.id.task_map).setOnClickListener(this);
        findViewById(R.id.party_btn).setOnClickListener(this);
        findViewById(R.id.info_query_btn).setOnClickListener(this);
        findViewById(R.id.work_btn).setOnClickListener(this);
        findViewById(R.id.oneself_btn).setOnClickListener(this);
        findViewById(R.id.book).setOnClickListener(this);
    }

    /**
     * Posts the user id and SFZXZ flag to the home-data service and, when the envelope reports
     * success and data.statistic is present, maps it onto Statistic for renderStatistic. Errors
     * are only printed, so a failed request leaves the screen as it was.
     */
    private void initHomeData() {
        InvokeParams params = new InvokeParams(ServiceType.GET_HOME_DATA_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("SFZXZ", SystemConfig.getInstance().getLoginedUser().getSfzxz());
        TimeHttpTask http = new TimeHttpTask(this);
        http.executePost(params, false, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                JSONObject jsonObject;
                // "1" marks success in this service's reply; any other value is ignored without a
                // message.
                if ("1".equals(result.optString("result"))) {
                    jsonObject = result.optJSONObject("data");
                    JSONObject object = jsonObject.optJSONObject("statistic");
                    if (object != null) {
                        Statistic statistic = (Statistic)BeanUtil.convertJsonStr2Entity(object.toString(), Statistic.class);
                        renderStatistic(statistic);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything below repeats on each return to this screen; remindCheckInfo and
        // checkSyncData guard themselves with values kept in SPUtils, while the login, upgrade
        // check, location fix and home request run every time.
        loginServer();
        PgyUpgradeManager.upgrade(this);
        getALocationPinner().setScanSpan(0);
        // The listener stops location after its first success or failure, so each resume yields a
        // single location callback.
        getALocationPinner().startLocation(mAPinListener);
        initHomeData();
        remindCheckInfo();
        checkSyncData();
    }

    /**
     * Shows the reminder banner at most once per calendar day. REMIND_DATE holds the last day
     * shown as yyyy-MM-dd and defaults to an empty string, so the first resume ever shows the
     * banner, and a second resume on the same day finds equal strings and skips it.
     */
    private void remindCheckInfo() {


        String lastRemin = (String)SPUtils.getParam(this, "REMIND_DATE", "");
        String currentDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        if (!TextUtils.equals(currentDate, lastRemin)) {
            //非同一天提示
            SPUtils.setParam(this, "REMIND_DATE", currentDate);
            createAndStart("点击查看昨日检查情况");
        }
    }

    /**
     * SYNC_TIME holds the epoch millis of the last started sync and defaults to -1, so the very
     * first check always passes.
     */
    private void checkSyncData() {
        System.out.println("检查同步公共代码值");


        Long currentTime = System.currentTimeMillis();


        Long lastSyncTime = (Long)SPUtils.getParam(this, "SYNC_TIME", -1l);
        // 21600000 ms is 6 × 3600 × 1000. Example: last sync at T, a resume at T + 5 h gives
        // 18,000,000, which is below the limit, so nothing happens; a resume at T + 6 h or later
        // syncs.
        if (currentTime - lastSyncTime >= 21600000L) {
            //大于六小时做一次同步
            SPUtils.setParam(this, "SYNC_TIME", currentTime);
            syncComnCode();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supervise:
                Intent intent_dc = new Intent(this, TabMainActivity.class);
                intent_dc.putExtra("TaskType", TaskType.DC);
                startActivity(intent_dc);
                break;
            case R.id.zxrw_btn:
                startActivity(new Intent(getApplicationContext(), ZxMainActivity.class));
                break;
            case R.id.hc_btn_container:
                Intent intent_hc = new Intent(this, TabMainActivity.class);
                intent_hc.putExtra("TaskType", TaskType.HC);
                startActivity(intent_hc);
                break;
            case R.id.task_map:

                startActivity(new Intent(this, AMapActivity.class));
                break;
            case R.id.task_btn_container:
                startActivity(new Intent(getApplicationContext(), NewsListActivity.class));
                break;
            case R.id.mgd_btn_container:
                startActivity(new Intent(getApplicationContext(), MgdMainActivity.class));
                break;
            case R.id.party_btn:
                Intent intent1 = new Intent(getApplicationContext(), PartyMainActivity.class);
                intent1.putExtra("type", "DJXX");
                startActivity(intent1);
                break;
            case R.id.info_query_btn:
                startActivity(new Intent(getApplicationContext(), QueryMainActivity.class));
                break;
            case R.id.work_btn:
                startActivity(new Intent(getApplicationContext(), WorkMainActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(getApplicationContext(), SettingActtivity.class));
                break;
            case R.id.statistic_hc_container:
                startActivity(new Intent(getApplicationContext(), InspectedListActivity.class));
                break;
            case R.id.statistic_dc_container:
                startActivity(new Intent(this, SupervisedListActivity.class));
                break;
            case R.id.hc_confirm_container:
                startActivity(new Intent(getApplicationContext(), InspectConfirmActivity.class));
                break;
            case R.id.dc_confirm_container:
                startActivity(new Intent(getApplicationContext(), SuperviseConfirmActivity.class));
                break;
            case R.id.feedback_wrapper:
                startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
                break;
            case R.id.grid_map:
                // Builds the grid-map link from the logged-in user's phone number; nothing happens
                // when the number is empty.
                String phoneNum = SystemConfig.getInstance().getLoginedUser().getPhoneNum();
                if (!TextUtils.isEmpty(phoneNum)) {
                    try {
                        // The number is Base64-encoded as UTF-8 with NO_WRAP so no line breaks end
                        // up in the URL, then URL-encoded because Base64 output can contain +, /
                        // and =.
                        byte[] encodedBytes = Base64.encode(phoneNum.getBytes("utf-8"), Base64.NO_WRAP);
                        String encoded = null;
                        encoded = new String(encodedBytes, "utf-8");
                        encoded = URLEncoder.encode(encoded, "UTF-8");
                        System.out.println("转码" + encoded);
                        Uri uri = Uri.parse("http://grid.example:10583/?c=" + encoded);
                        Intent t_intent = new Intent(Intent.ACTION_VIEW, uri);
                        // resolveActivity is checked first because startActivity with no matching
                        // handler throws ActivityNotFoundException; the chooser lets the user pick
                        // a browser each time.
                        if (t_intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(Intent.createChooser(t_intent, "请选择浏览器"));
                        }
                        else {
                            Toast.makeText(getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.oneself_btn:
                startActivity(new Intent(getApplicationContext(), SettingActtivity.class));
                break;
            case R.id.book:
                // Opens the law manual through an implicit action, so whichever component declares
                // that action handles it.
                startActivity(new Intent("com.alrolix.supervise.gty.special201806.LAW_MAUNAL"));
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ((Button)v).setTextColor(Color.parseColor("#FE5C57"));
                break;
            case MotionEvent.ACTION_UP:
                ((Button)v).setTextColor(Color.WHITE);
                break;
        }
        return false;
    }

    /**
     * Uses the same service type as initHomeData but sends the city instead of SFZXZ and reads
     * data.air. The location failure path calls this with an empty city.
     */
    private void initAQI(String location) {
        InvokeParams params = new InvokeParams(ServiceType.GET_HOME_DATA_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("city", location);
        TimeHttpTask http = new TimeHttpTask(this);
        http.executePost(params, false, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                JSONObject jsonObject;
                if ("1".equals(result.optString("result"))) {
                    jsonObject = result.optJSONObject("data");
                    JSONObject object = jsonObject.optJSONObject("air");
                    if (object != null) {
                        AqiModel aqiModel = (AqiModel)BeanUtil.convertJsonStr2Entity(object.toString(), AqiModel.class);
                        renderAQI(aqiModel);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * One colour from the model tints both the value text and the level badge. The cast requires
     * the badge's background to be a GradientDrawable; its colour is changed on that drawable,
     * which is then set back on the badge.
     */
    private void renderAQI(AqiModel model) {
        mTxtRefresh.setText(model.getTimeDesc());
        int color = model.getPowerColor();
        mTxtAqiValue.setTextColor(color);
        mTxtAqiValue.setText(model.getValue());
        mTxtAqiColor.setText(model.getLevel());
        GradientDrawable background = (GradientDrawable)mTxtAqiColor.getBackground();
        background.setColor(color);
        mTxtAqiColor.setBackground(background);
        mTxtFactor.setText(model.getPrincipalFactor());
        mTxtPm25.setText(model.getPm25());
    }

    private void renderStatistic(Statistic statistic) {

        Integer hcNum = Integer.valueOf(statistic.getRwNum());


        String yesterdayHcTotalNum = statistic.getHcNum();
        if (Integer.valueOf(yesterdayHcTotalNum) > 99) {
            yesterdayHcTotalNum = "99+";
        }


        String dc_num = statistic.getWeidu();


        Integer dcNum = Integer.valueOf(dc_num);


    }


    /**
     * Handles the single fix requested in onResume. A city name ending in 市 loses that last
     * character before display and the AQI request, so a name of n characters becomes its first n
     * − 1.
     */
    private ALocationHelper.APinLocationListener mAPinListener = new ALocationHelper.APinLocationListener(){

        @Override
        public void onSuccess(AMapLocation aMapLocation) {
            String currentCity = aMapLocation.getCity();
            // A successful fix with an empty city updates neither the label nor the AQI; only
            // onFailure sends the request with an empty city.
            if (!TextUtils.isEmpty(currentCity)) {
                if (currentCity.endsWith("市")) {
                    currentCity = currentCity.substring(0, currentCity.length() - 1);
                }
                mTxtCity.setText(currentCity);
                initAQI(currentCity);
            }
            // Location is stopped in both callbacks, ending the request started in onResume after
            // one result.
            getALocationPinner().stopRequestLocation();

        }

        @Override
        public void onFailure(int code) {
            System.out.println("高德地图定位失败：" + code);
            initAQI("");
            getALocationPinner().stopRequestLocation();
        }
    };

    /**
     * Runs on a background task so the database work stays off the main thread. Any exception
     * resets SYNC_TIME to -1, so checkSyncData retries on the next resume.
     */
    private void syncComnCode() {
        UniversalAsyncTask task = new UniversalAsyncTask(this) {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    // Looks for CommonCode rows whose FBH is above 0; a null or empty result
                    // clears the whole CommonCode table before the sync refills it.
                    List<CommonCode> codeList = DbHelper.getDao().selector(CommonCode.class).where("FBH", ">", Integer.valueOf(0))
                            .findAll();
                    if (codeList == null || codeList.size() < 1) {
                        DbHelper.getDao().delete(CommonCode.class);
                    }
                    // Both tables are created if missing before DataSyncManager syncs them,
                    // because the sync writes into them.
                    DbHelper.getDao().createTableIfNotExist(CommonCode.class);
                    DbHelper.getDao().createTableIfNotExist(AreaInfo.class);

                    DataSyncManager.getInstance().syncTable(CommonCode.class,  AreaInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    SPUtils.setParam(MainActivity.this, "SYNC_TIME", -1l);
                }
                return null;
            }
        };
        task.execute("");
    }

    @Override
    public void onFloatViewClick(final View view) {
        switch (view.getId()) {
            case R.id.setting_main:
                startActivity(new Intent(getApplicationContext(), SettingActtivity.class));
                break;
            case R.id.manual_book:
                startActivity(new Intent("com.alrolix.supervise.gty.special201806.LAW_MAUNAL"));
                break;
        }
    }

    /**
     * Delivered on the main thread because createAndStart inflates and adds views; each message
     * appears as both banner title and content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageArrived(MessageEvent event) {
        createAndStart(event.getMsg());
    }

    /**
     * Builds the report text from the user id followed directly by the event result, then the
     * exception message, for example u1 and E with message m give "u1E, m". The original throwable
     * is passed as cause so its stack trace goes with the report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reportException(ReportExceptionEvent event) {
        Throwable t = event.exception;
        String msg = SystemConfig.getInstance().getLoginedUser().getUserId() + event.result + ", " + t.getMessage();
        PgyerSDKManager.reportException(new Exception(msg, t));
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so EventBus delivers nothing to this activity after it is destroyed,
        // then the location client is released.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        getALocationPinner().destroyLocation();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up so this activity never finishes by back; only the
        // down event launches the home screen, so one press sends one intent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                        .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Adds a banner through the application's showView, leaves it for ten seconds, then slides it
     * up over 500 ms and hides it when the animation ends. Tapping the banner before that opens
     * PmMainAcvitiy and hides it at once.
     */
    private void createAndStart(String msg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.layout_msg, null);
        TextView title = (TextView)view.findViewById(R.id.msg_title);
        title.setText(msg);
        TextView msg_content = (TextView)view.findViewById(R.id.msg_content);
        msg_content.setText(msg);
        view.findViewById(R.id.msg_wrap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PmMainAcvitiy.class);
                startActivity(intent);
                SuperviseApplication.instance().hideView(view);
            }
        });
        // The slide distance comes from DimensionUtils.dip2Px for 80 and is used as the end offset
        // of translationY.
        float transHeight = DimensionUtils.dip2Px(this, 80);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationY", new float[]{0f, -transHeight}).setDuration(500);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim1);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SuperviseApplication.instance().hideView(view);
            }
        });
        SuperviseApplication.instance().showView(view);
        // The delay is posted on the banner view itself, so the animation starts 10000 ms after
        // showView.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        }, 10000);
    }

    /**
     * Request code that lets onActivityResult recognise the result of the password-change screen.
     */
    private static final int REQUEST_CODE_MODIFY_PWD = 0x20;

    /**
     * Runs ValuesHelper.checkStrongPassword on the stored password; when it fails, a dialog that
     * back and outside touches cannot dismiss offers only the change-password action.
     */
    private void checkWeakPassword() {
        boolean isWeakPassword = !ValuesHelper.checkStrongPassword(SystemConfig.getInstance()
                .getLoginedUser()
                .getPassword());
        if (isWeakPassword) {
            AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage("检测到您的密码过于简单，请修改密码")
                    .setPositiveButton("点击修改密码", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), PasswordModifyActivity.class);
                            // Started for a result so that onActivityResult can show the prompt
                            // again when the change does not succeed.
                            startActivityForResult(intent, REQUEST_CODE_MODIFY_PWD);
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK from the password screen, including backing out of it,
        // calls checkWeakPassword again, which shows the dialog again while the stored password is
        // still weak. Other request codes go to the superclass.
        if (REQUEST_CODE_MODIFY_PWD == requestCode) {
            if (RESULT_OK != resultCode) {
                checkWeakPassword();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void createAndStart() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.layout_msg, null);
        TextView message = (TextView)view.findViewById(R.id.message);
        message.setText("点击查看昨日检查情况");
        float transHeight = DimensionUtils.dip2Px(this, 80);
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationY", new float[]{0f, -transHeight}).setDuration(500);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationY", new float[]{-transHeight, 0f}).setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim1)
                .after(anim2)
                .after(10000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SuperviseApplication.instance().hideView(view);
            }
        });
        SuperviseApplication.instance().showView(view);
        animatorSet.start();
    }

    /**
     * Logs in again on each resume with the stored phone number and password, the password
     * RSA-encrypted with the public key from the string resources. On success the reply's fields
     * build a new LoginUser that replaces the current one; on any other result the server message,
     * or a default credentials text when it is empty, is toasted and this activity finishes.
     */
    private void loginServer() {
        final InvokeParams params = new InvokeParams(ServiceType.LOGIN_ZX_NEW);
        params.addQueryStringParameter("phoneCode", SystemConfig.getInstance().getLoginedUser().getPhoneNum());
        final String pwd = SystemConfig.getInstance().getLoginedUser().getPassword();
        params.addQueryStringParameter("pwd",
                RSAUtils.encryptData(pwd, getResources().getString(R.string.service_proguard_public)));
        TimeHttpTask http = new TimeHttpTask(this);
        http.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                JSONObject jsonObject;
                if ("1".equals(result.optString("result"))) {
                    jsonObject = result.optJSONObject("data");
                    Log.d("LoginActivity", jsonObject.optString("YHID"));
                    final LoginUser loginUser = new LoginUser();
                    loginUser.setUserId(jsonObject.optString("YHID"));
                    loginUser.setName(jsonObject.optString("YHM"));
                    loginUser.setPhoneNum(jsonObject.optString("YHSJH"));
                    loginUser.setLoginTime(new Date());
                    // The locally stored password is kept on the new user, while the server's YHMM
                    // value goes into the separate dwp field.
                    loginUser.setPassword(pwd);
                    loginUser.setDwp(jsonObject.optString("YHMM"));
                    loginUser.setMember(jsonObject.optString("ZFRY"));
                    loginUser.setMemberId(jsonObject.optString("ZFRYID"));
                    loginUser.setJcz(jsonObject.optString("JCZ"));
                    loginUser.setLc(jsonObject.optString("LC"));
                    loginUser.setIszuzhang(jsonObject.optString("SFZXZZ"));
                    loginUser.setIsQianshu(jsonObject.optString("SFQSSJCNS"));
                    loginUser.setGzdw(jsonObject.optString("GZDW"));
                    loginUser.setYhAddress(jsonObject.optString("JCDS"));
                    loginUser.setSfzxz(jsonObject.optString("SFZXZ"));
                    loginUser.setXh(jsonObject.optString("XH"));
                    try {
                        // The in-memory user is replaced before the database save, so it is
                        // updated even if saving throws; either failure is only printed.
                        SystemConfig.getInstance().initLoginedUser(loginUser);
                        DbHelper.getDao().saveOrUpdate(loginUser);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    Toast.makeText(MainActivity.this, TextUtils.isEmpty(result.optString("message")) ? "手机号或密码错误，请检查！" :
                            result.optString("message"), Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The SuperviseResponseProcessor's own error handling runs before the stack trace
                // is printed.
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }
        });
    }

}
