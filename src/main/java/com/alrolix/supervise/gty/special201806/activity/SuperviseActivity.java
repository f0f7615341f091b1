/*
 * Drives a form screen that records one on-site check. onCreate inflates the layout, wires the
 * widgets, fills the drop-downs from locally stored CommonCode rows and starts a single location
 * fix; after short delays it binds default values and lays out the photo grid. A CustomViewBinder
 * moves values between the views and JSONObjects in both directions. packRecord turns the fetched
 * JSON plus activity state (start time, chosen region, executor ids, pinned location, intent
 * extras) into a SuperviseRecord. Selection listeners keep the dependent drop-downs and
 * required-field messages in step with the chosen task type and yes/no answers. Picked photos are
 * compressed in the background, kept in mEvidences in thumbnail order, and uploaded with the
 * record by submit, which closes the screen once the server answers with result "1".
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.EnterpriseInfo;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.trace.bd.LocationHelper;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.db.SQLiteDao;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * 现场检查
 */

public class SuperviseActivity extends BaseActivity implements RadioElement.IOnCheckChangeListener,
        AdapterView.OnItemClickListener, View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Request code for AreaSelectActivity. Its result carries the province, city and district
     * names and ids that onActivityResult reads.
     */
    private static final int SELECTAREAINFO = 287;

    private BindableTextView mPwyz;

    /**
     * Menu item ids. onCreateOptionsMenu adds only MENU_ID_SUBMIT, while onOptionsItemSelected
     * dispatches on both ids.
     */
    private final int MENU_ID_SUBMIT = 31;
    private final int MENU_ID_SAVE = 47;
    /**
     * Request code for the image browser that pickEvidence starts; its handler in onActivityResult
     * turns the returned paths into Evidence entries.
     */
    private final int REQUEST_IMAGE_PICK = 271;

    private TextView mEditID;
    private EditText mEditName;
    private EditText mEditAddress;
    /**
     * Shows the joined area names from AreaSelectActivity; tapping it opens the area picker.
     */
    private TextView mRegion;
    private TextView mTxtAddress;      // 点击地址锚点
    private SingleSelectElement mSpinnerTaskType;
    private SingleSelectElement xfsfss;
    private SingleSelectElement mSpinnerEnvironmentType;
    /**
     * Third-level problem types. Shown only when EnvironmentTypeListener finds child codes for the
     * chosen environment type.
     */
    private MultiSelectElement mSpinnerSjType;

    private PopupWindow mNearbyWindow;  // 附近执法记录

    /**
     * Yes/no answer. A bind value of "1" enables the environment type drop-down, and submit then
     * requires at least one photo.
     */
    private RadioElement mSfhjwt;
    private TextView mTxtJd;            // 经度文本
    private TextView mTxtWd;            // 纬度文本
    /**
     * Moves data between the view tree under mRootView and JSONObjects. recursiveFetchJson reads
     * the form, recursiveBindData fills it, and getNotEmptyMsg reports a required field left
     * empty.
     */
    private CustomViewBinder mViewBinder;

    private BindableTextView mHjwtlx;
    private BindableTextView mXxly;

    /**
     * Set once the user submits or saves. While either flag is true, onPause stops packing the
     * form and tipForExit lets the screen close without asking.
     */
    private boolean isDoSubmitted = false;
    private boolean isDoSaved = false;

    /**
     * Record whose Xh, Cjr and Cjsj packRecord copies over the fresh values. It is set by onPause,
     * submit or a restored cache record, so packing again keeps the same id.
     */
    private SuperviseRecord mExistRecord;
    /**
     * Message from the last isRecordEffective call; empty when every required field has a value.
     */
    private String notEmptyMsg;
    /**
     * Submit action, kept so submit can disable it while a post is pending and re-enable it on any
     * reply.
     */
    private MenuItem submitItem;

    /**
     * Record id built in onCreate from a 14-digit timestamp followed by a UUID with its hyphens
     * removed.
     */
    private String recordID;
    /**
     * CommonCode lists keyed by dmjbh. initSpinner stores the two problem-type levels here, and
     * the listeners filter them by fbh later.
     */
    private HashMap<String, List<CommonCode>> commonMap;
    /**
     * Maps each CommonCode code that starts with "54" to its content text.
     */
    private HashMap<String, String> itemAndValues;
    /**
     * Popup of local name matches; the back key closes it before anything else.
     */
    private PopupWindow mDropdownWindow;
    /**
     * Picked photos keyed by the ascending counter index. SparseArray keeps its keys sorted, so
     * valueAt(i) lines up with the i-th thumbnail in mEvidenceContainer, whose last child is the
     * add button.
     */
    private SparseArray<Evidence> mEvidences = null;
    private AutoLineFeedLayout mEvidenceContainer;
    private final int mEvidenceColumnCount = 4;
    /**
     * Square item size in pixels; it stays -1 until initEvidenceItemDimenDelay measures the
     * container.
     */
    private int mColumnWidth = -1;
    private int mEvidenceItemMargin = -1;
    /**
     * Time the screen was opened; packRecord uses it as both the creation time and the start time.
     */
    private Date mSuperviseStart = null;

    private View mRootView = null;
    /**
     * Request code for SelectPersonActivity, whose result lists the chosen executors.
     */
    public static final int SELECTPERSONCODE = 47;
    private BindableTextView editProcessor;
    /**
     * Comma-separated user ids of the executors, kept in step with the names shown in
     * editProcessor. getGroupMember sets it from the login user, and the person picker replaces
     * it.
     */
    private String processerId = "";
    private SingleSelectElement mScztElement;

    private JSONArray memberArray = new JSONArray();

    /**
     * Receives the result of a location request. Both callbacks restore the anchor text and make
     * it tappable again, so the user can retry by hand.
     */
    private LocationHelper.PinLocationListener mPinListener = new LocationHelper.PinLocationListener() {
        @Override
        public void onSuccess(BDLocation location) {
            mTxtAddress.setText("点击手动定位");
            mTxtAddress.setClickable(true);
            if (location != null) {
                System.out.println("定位完成");
                // Kept for packRecord, which writes its latitude and longitude into the record.
                mPinnedLocation = location;
                String address = location.getAddrStr();
                double jd = location.getLongitude();
                double wd = location.getLatitude();

                // Fills the address only while the field is still empty, so text the user typed or
                // a bound record supplied is not overwritten.
                if (!TextUtils.isEmpty(address) && TextUtils.isEmpty(mEditAddress.getText())) {
                    mEditAddress.setText(address);
                }

                // Longitude goes to the jd view and latitude to the wd view, as plain decimal
                // strings.
                mTxtJd.setText(String.valueOf(jd));
                mTxtWd.setText(String.valueOf(wd));

                // 定位完成后停止定位
                getLocationPinner().stopRequestLocation();
            }
        }

        @Override
        public void onFailure(int errorCode) {
            mTxtAddress.setText("定位失败，点击手动定位");
            mTxtAddress.setClickable(true);
            // Stops the request here as well, matching the success path.
            getLocationPinner().stopRequestLocation();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates against a throwaway LinearLayout with attachToRoot false, so the root's layout
        // attributes become LayoutParams without the view being added to that parent.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_supervise_revise, new LinearLayout(this), false);

        // The binder must wrap mRootView before initView, initDelay or any bind or fetch runs.
        mViewBinder = new CustomViewBinder(mRootView);
        setContentView(mRootView);
        initActionBar("现场检查");

        // initView must run before initSpinner, which reads xfsfss.getField(), and before the
        // delayed tasks that use the views it looks up.
        initView();
        initSpinner();
        initEvidenceItemDimenDelay();
        // 记录初始现场检查时间
        mSuperviseStart = new Date();
        // 0 单次定位
        getLocationPinner().setScanSpan(0);
        getLocationPinner().startLocation(mPinListener);
        // The delayed bind runs 100 ms later, after initSpinner below has already filled the
        // drop-downs in this same call.
        initDelay();

        // Example: 14 timestamp digits plus 32 hex digits give a 46-character id. packRecord swaps
        // it for mExistRecord's Xh once such a record exists.
        String prefix = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
        recordID = prefix + UUID.randomUUID().toString().replace("-", "");
    }

    private void initView() {
        // Looks up each form widget once; later code uses these fields instead of searching the
        // view tree again.
        mSfhjwt = (RadioElement) findViewAutoConvert(R.id.is_exist_environment_problem);
        mSfhjwt.setChangeListener(this);
        mSpinnerTaskType = (SingleSelectElement) findViewAutoConvert(R.id.task_type);
        // The task listener is kept in a field so initDelay can call it directly when a task
        // content arrives in the intent.
        taskItemSelectedListener = new TaskItemSelectedListener();
        mSpinnerTaskType.setOnItemSelectedListener(taskItemSelectedListener);
        mSpinnerEnvironmentType = (SingleSelectElement) findViewAutoConvert(R.id.inspect_environment_type);
        mSpinnerEnvironmentType.setOnItemSelectedListener(new EnvironmentTypeListener());
        mSpinnerSjType = (MultiSelectElement) findViewAutoConvert(R.id.inspect_environment_sj_type);
        editProcessor = (BindableTextView) findViewAutoConvert(R.id.task_processor);
        findViewById(R.id.select_processor).setOnClickListener(this);
        mRegion = (TextView) findViewAutoConvert(R.id.region);
        mRegion.setOnClickListener(this);
        mEditID = (TextView) findViewAutoConvert(R.id.wrybh);
        findViewById(R.id.no_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no_code button writes this fixed code string into the ID view.
                mEditID.setText("000000000000000000");
            }
        });

        mTxtAddress = (TextView) findViewAutoConvert(R.id.location_address);
        mTxtAddress.setOnClickListener(this);

        mEditName = (EditText) findViewAutoConvert(R.id.wrymc);
        // mEditListener is detached around every programmatic bind so it sees only user typing;
        // its three callbacks have empty bodies.
        mEditName.addTextChangedListener(mEditListener);
        mEditAddress = (EditText) findViewAutoConvert(R.id.wrydz);

        mTxtJd = (TextView) findViewAutoConvert(R.id.jd);
        mTxtWd = (TextView) findViewAutoConvert(R.id.wd);
        // The indicator becomes visible when a nearby query returns rows, and tapping it opens
        // mNearbyWindow.
        findViewById(R.id.indicator).setOnClickListener(this);

        // 初始化证据容器
        mEvidences = new SparseArray<Evidence>();
        mEvidenceContainer = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container);

        mScztElement = (SingleSelectElement) findViewAutoConvert(R.id.sczt);

        RadioElement sfrdwgrwElement = (RadioElement) findViewAutoConvert(R.id.sfrdwgrw);

        xwgbhView = (PropertyView) findViewAutoConvert(R.id.xwgbh);
        xfbh = (PropertyView) findViewAutoConvert(R.id.xfbh);
        xfsfss = (SingleSelectElement) findViewAutoConvert(R.id.xfsfss);

        // Both RadioElements report to onCheck, which tells them apart by the parent's view id.
        sfrdwgrwElement.setChangeListener(this);


        // Sends the name typed so far to the server and offers the enterprise matches in a popup.
        findViewById(R.id.wry_match).setOnClickListener(this);
    }


    /**
     * Shown and required only when the chosen task value is "5312".
     */
    private PropertyView xfbh;

    /**
     * Shown and required only while the sfrdwgrw answer is yes.
     */
    private PropertyView xwgbhView;

    // 延迟初始化
    private void initDelay() {
        // Posts to the main thread 100 ms later, after onCreate has returned and the drop-downs
        // hold their items.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the login user's member names; getGroupMember also sets processerId to the
                // matching ids.
                String zfry = getGroupMember();
                editProcessor.setText(zfry);
                //创建json
                JSONObject defaultData = new JSONObject();
                // SFCZHJWT starts at "0", so photos stay optional until the user answers yes.
                JsonUtils.put(defaultData, "SFCZHJWT", "0");

                // Each extra may be missing or hold the literal text "null"; both become an empty
                // string so the form shows nothing for it.
                String wrymc = getIntent().getStringExtra("WRYMC");
                if (TextUtils.isEmpty(wrymc) || "null".equalsIgnoreCase(wrymc)) {
                    wrymc = "";
                }
                JsonUtils.put(defaultData, "WRYMC", wrymc);

                String wrybh = getIntent().getStringExtra("WRYBH");
                if (TextUtils.isEmpty(wrybh) || "null".equalsIgnoreCase(wrybh)) {
                    wrybh = "";
                }
                JsonUtils.put(defaultData, "WRYBH", wrybh);
                String wrydz = getIntent().getStringExtra("WRYDZ");
                if (TextUtils.isEmpty(wrydz) || "null".equalsIgnoreCase(wrydz)) {
                    wrydz = "";
                }
                JsonUtils.put(defaultData, "WRYDZ", wrydz);
                String rwnr = getIntent().getStringExtra("RWNR");
                if (TextUtils.isEmpty(rwnr) || "null".equalsIgnoreCase(rwnr)) {
                    rwnr = "";
                }
                JsonUtils.put(defaultData, "RWNR", rwnr);
                mViewBinder.recursiveBindData(defaultData, true);

                // A preset task content locks the task drop-down and calls the listener by hand,
                // so the fields that depend on the task value are refreshed for the bound value.
                if (!TextUtils.isEmpty(rwnr)) {
                    mSpinnerTaskType.setEnabled(false);
                    taskItemSelectedListener.onItemSelected(mSpinnerTaskType);
                }

                // 环境问题类型默认为不可编辑状态
                mSpinnerEnvironmentType.setEnabled(false);
            }
        }, 100);
    }

    private void initEvidenceItemDimenDelay() {
        // Runs 300 ms later so the container has been laid out and getMeasuredWidth returns a real
        // width.
        mEvidenceContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟设置控件间距，因为屏幕事先没经过转换直接设定值可能与实际分辨率计算尺寸有差异
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
                mEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);

                int cw = mEvidenceContainer.getMeasuredWidth();
                // Four columns leave three gaps, and the left padding is counted for both sides.
                // Example: width 1080, margin 30 and padding 30 give (1080 - 90 - 60) / 4 = 232 px
                // per square item.
                mColumnWidth = (cw - mEvidenceItemMargin * 3 - mEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;

                // Adds the add-photo button. It has to stay the last child, because photos are
                // inserted before it and a click on the last child opens the picker.
                addEvidenceItem(null);
            }
        }, 300);
    }

    /**
     * 动态添加一个证据照片项
     *
     * @param e null为照片添加项按钮
     */
    private void addEvidenceItem(Evidence e) {
        // Each item is a square of mColumnWidth. The activity handles clicks on every item and
        // long clicks on photos only, for removal.
        ImageView itemView = new ImageView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth);
        itemView.setLayoutParams(lp);
        itemView.setOnClickListener(this);

        if (e == null) {
            // 容器添加项
            itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemView.setImageResource(R.drawable.icon_photo_add);
            mEvidenceContainer.addView(itemView);
        } else {
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setOnLongClickListener(this);
            // 插入到添加按钮之前
            mEvidenceContainer.addView(itemView, mEvidenceContainer.getChildCount() - 1);

            // 加载图片
            ImageHelper.load(itemView, e.getLocalPath());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the submit action is added, and it is always shown in the action bar.
        menu.add(Menu.NONE, MENU_ID_SUBMIT, 1, "提交");

        // Kept so submit can disable and re-enable it around the upload.
        submitItem = menu.findItem(MENU_ID_SUBMIT);
        submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // Both actions first run isRecordEffective, which also sets notEmptyMsg for the dialog
        // shown when a required field is empty.
        if (MENU_ID_SUBMIT == item.getItemId()) {
            if (isRecordEffective()) {

                // Marks the form as submitted before submit runs; from then on onPause stops
                // packing and the exit prompt is skipped.
                isDoSubmitted = true;

                submit();
            } else {
                MessageDialog dialog = new MessageDialog(this, notEmptyMsg);
                dialog.show();
            }
        } else if (MENU_ID_SAVE == item.getItemId()) {
            if (isRecordEffective()) {
                isDoSaved = true;

                // Save packs the record, copies the region text into SsqxText and prints it.
                SuperviseRecord record = packRecord();
                record.setSsqxText(mRegion.getText().toString());
                System.out.println(record.toString());
            } else {
                MessageDialog dialog = new MessageDialog(this, notEmptyMsg);
                dialog.show();
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Returns the content of the first CommonCode whose DMZBH equals the argument. It returns an
     * empty string when the argument is null or the query throws a DbException.
     */
    private String getText(String illegalType) {
        String content = "";
        try {
            if (illegalType != null) {
                Selector<CommonCode> selector = DbHelper.getDao().selector(CommonCode.class);
                selector.where("DMZBH", "=", illegalType);
                CommonCode first = selector.findFirst();
                content = first.getContent();
            }


        } catch (DbException e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * Set by the location listener; packRecord writes latitude and longitude only when it is not
     * null.
     */
    private BDLocation mPinnedLocation;         // 定位地址
    /**
     * Region ids from AreaSelectActivity. provId and cityId stay null until an area is chosen, and
     * mDistrict replaces Ssqx only when it is non-empty.
     */
    private String cityId;
    private String provId;
    private String mDistrict;

    /**
     * 打包生成现场检查记录
     *
     * @return SuperviseRecord
     */
    private SuperviseRecord packRecord() {
        // Reads every bound view into JSON, then maps that JSON onto SuperviseRecord with
        // BeanUtil; the fields set below overwrite whatever the form supplied.
        JSONObject formData = new JSONObject();
        mViewBinder.recursiveFetchJson(formData);
        SuperviseRecord record = BeanUtil.convertJsonStr2Entity(formData.toString(),
                SuperviseRecord.class);
        record.setXh(recordID);

        // Start is when the screen opened and end is the moment of packing, so each call moves
        // Xgsj and Jssj forward while Cjsj and Kssj stay fixed.
        String dateStrStart = DateUtils.formatDate(mSuperviseStart, "yyyy-MM-dd HH:mm:ss");
        String dateStrEnd = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");

        // The login user is recorded as creator, modifier and actor.
        String yhid = SystemConfig.getInstance().getLoginedUser().getUserId();
        record.setCjr(yhid);
        record.setXgr(yhid);
        record.setActor(yhid);
        record.setCjsj(dateStrStart);
        record.setXgsj(dateStrEnd);

        // 开始时间为进入页面时间，结束时间为当前时间
        record.setKssj(dateStrStart);
        record.setJssj(dateStrEnd);

        // Comma-separated ids from the person picker, or the login defaults set by getGroupMember.
        record.setZfryid(processerId);

        record.setSssf(provId);
        record.setSsds(cityId);

        // Keeps the form's own Ssqx value when no district id has been chosen.
        if (!TextUtils.isEmpty(mDistrict)) {
            record.setSsqx(mDistrict);
        }


        // 省市区名称
        record.setSfmc(sfmc);
        record.setDsmc(dsmc);
        record.setQxmc(qxmc);

        // 设置经纬度
        if (mPinnedLocation != null) {
            //记录经纬度
            record.setLatitude(mPinnedLocation.getLatitude() + "");
            record.setLongitude(mPinnedLocation.getLongitude() + "");
        }

        if (mExistRecord != null) {
            // 如果当前记录在库中存在则仍然使用之前记录ID，以及创建信息
            record.setXh(mExistRecord.getXh());
            record.setCjr(mExistRecord.getCjr());
            record.setCjsj(mExistRecord.getCjsj());
        }
        // Source and task ids come from the intent; getStringExtra yields null when an extra is
        // absent.
        record.setWryxh(getIntent().getStringExtra("WRYXH"));

        // 关联任务表和污染源的id
        record.setRwxh(getIntent().getStringExtra("RWXH"));
        record.toString();
        return record;
    }

    /**
     * 提交现场检查记录
     */
    private void submit() {
        // Photos are required only when the environment problem answer is "1"; otherwise an empty
        // photo list is accepted.
        String isExistWT = mSfhjwt.getBindValue();
        // 判断是否存在环境问题 验证照片上传
        if ("1".equals(isExistWT) && (mEvidences == null || mEvidences.size() < 1)) {
            MessageDialog dialog = new MessageDialog(this, "请上传现场照片");
            dialog.show();
            dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // Stays disabled until the server replies, whether with success or with an error.
            submitItem.setEnabled(false);

            // 打包记录
            SuperviseRecord record = packRecord();
            // Storing the packed record makes any later pack keep this Xh, so a retry posts the
            // same id.
            mExistRecord = record;
            JSONObject submitRecord = BeanUtil.entitys2JsonObj(record);

            // Multipart request: the user id and the record JSON go as form fields, and the photos
            // go as file parts.
            UploadParams params = new UploadParams(ServiceType.SUBMIT_XCJC_ZX_NEW);
            params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
            params.addFormData("data", submitRecord.toString());
            Log.d("upload---", submitRecord.toString());

            // 添加检查证据支持多个
            if (mEvidences.size() > 0) {
                for (int i = 0; i < mEvidences.size(); ++i) {
                    Evidence e = mEvidences.valueAt(i);
                    String compressPath = e.getCompressPath();
                    File file = new File(compressPath);

                    if ((!TextUtils.isEmpty(compressPath)) && file.exists() && file.isFile()) {
                        // 加入FormData
                        String fn = StringUtils.parseFileName(compressPath);
                        params.addBodyParameter(fn, file, "application/octet-stream");
                    }
                }
            }

            HttpTask submitTask = new TimeHttpTask(SuperviseActivity.this, "正在提交...");
            // 60000 ms gives the upload a 60-second limit.
            submitTask.setTimeOut(60000);
            submitTask.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

                @Override
                public void onSuccessTyped(JSONObject response) {
                    // Only result "1" counts as success; the dialog's button then closes the
                    // screen.
                    if ("1".equals(response.optString("result"))) {
                        MessageDialog dialog = new MessageDialog(SuperviseActivity.this, "提交成功");
                        dialog.show();
                        dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, View v) {
                                finish();
                            }
                        });
                    }

                    // 删除压缩文件
                    if ("1".equals(response.optString("result")) && mEvidences != null && mEvidences.size() > 0) {
                        for (int i = 0; i < mEvidences.size(); ++i) {
                            Evidence e = mEvidences.valueAt(i);
                            if (!TextUtils.isEmpty(e.getCompressPath())) {
                                FileUtils.deleteFiles(e.getCompressPath());
                            }
                        }
                    }
                    // Re-enabled on every reply, including a result other than "1", so the user
                    // can try again.
                    submitItem.setEnabled(true);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    ex.printStackTrace();
                    // A failed request also re-enables submit; the record stays in mExistRecord
                    // with its id.
                    submitItem.setEnabled(true);
                }
            });
        }
    }

    /**
     * 获取本地缓存记录
     *
     * @return SuperviseRecord
     */
    private SuperviseRecord findCacheRecord() {
        // Returns today's newest unsubmitted cached record with a non-empty WRYMC. It returns null
        // when the table is missing, nothing matches or the query throws.
        SuperviseRecord record = null;
        try {
            SQLiteDao dao = DbHelper.getDao();
            if (dao.isTableExist(SuperviseRecord.class)) {
                // 将时间转成相应格式字符串
                String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                // orderBy with true sorts Xgsj descending, so findFirst returns the most recently
                // modified match.
                record = dao.selector(SuperviseRecord.class)
                        .where("xgsj", "LIKE", todayStr + "%")
                        .and("wrymc", "!=", "")
                        .and("is_submit", "=", "0")
                        .orderBy("xgsj", true)
                        .findFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return record;
    }

    /**
     * Returns true when it showed the confirm dialog, telling the caller the exit is pending; the
     * dialog's exit button finishes the screen. Returns false once the form was submitted or
     * saved.
     */
    private boolean tipForExit() {
        boolean result = false;

        if (!isDoSubmitted && !isDoSaved) {
            // 提示保存数据
            MessageDialog dialog = new MessageDialog(this, "数据未保存或提交，是否确定退出？");
            dialog.show();
            dialog.setPositiveButton("退出", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    finish();
                }
            });

            result = true;
        }

        return result;
    }

    /**
     * Offers to resume a cached record. Continuing binds it into the form and makes it
     * mExistRecord, so packRecord reuses its id; cancelling deletes its row by Xh.
     */
    private void tipForBindCache() {
        final SuperviseRecord cacheRecord = findCacheRecord();
        // 提示绑定缓存
        if (cacheRecord != null) {
            String msg = "检测到您对[" + cacheRecord.getWrymc() + "]的检查未提交，是否继续检查？";
            MessageDialog dialog = new MessageDialog(this, msg);
            dialog.show();
            dialog.setPositiveButton("继续", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    mExistRecord = cacheRecord;
                    // Detaches the name watcher while the cached record is bound, then attaches it
                    // again.
                    mEditName.removeTextChangedListener(mEditListener);
                    JSONObject recordJson = BeanUtil.entitys2JsonObj(cacheRecord);
                    mViewBinder.recursiveBindData(recordJson, true);
                    mEditName.addTextChangedListener(mEditListener);
                }
            });

            dialog.setNegativeButton("取消", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    try {
                        mExistRecord = cacheRecord;
                        // Deletes by primary key; any failure is printed and the dialog closes as
                        // usual.
                        DbHelper.getDao().deleteById(SuperviseRecord.class, mExistRecord.getXh());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 判断现场检查记录内容（主要是考虑记录是否有效：控件内容有数据并检查是否为空）
     *
     * @return true-有效 false-无效
     */
    private boolean isRecordEffective() {
        // Fetching the form also makes the binder compute its not-empty message; an empty message
        // means every required field has a value.
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        notEmptyMsg = mViewBinder.getNotEmptyMsg();

        return TextUtils.isEmpty(notEmptyMsg);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 提交或保存后不再绑定缓存数据
        if (!isDoSubmitted && isRecordEffective() && !isDoSaved) {
            SuperviseRecord cacheRecord = packRecord();
            mExistRecord = cacheRecord;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        // Back closes the local-match popup first, then the nearby popup, and only then falls
        // through to the default handling. Returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDropdownWindow != null && mDropdownWindow.isShowing()) {
                mDropdownWindow.dismiss();
            } else if (mNearbyWindow != null && mNearbyWindow.isShowing()) {
                mNearbyWindow.dismiss();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Task drop-down texts and their codes at the same index, plus a text-to-code lookup, all
     * filled from RWNR codes.
     */
    private ArrayList<String> taskItems;
    private ArrayList<String> taskValues;
    private HashMap<String, String> taskMap;

    /**
     * Reads the valid CommonCode rows (SFYX "1") in ZXPRIORITY order and sorts them into drop-down
     * lists by dmjbh. Every row is tested against each bucket, so one code can land in more than
     * one list.
     */
    private void initSpinner() {

        try {
            // Created before the query, so later lookups get null lists instead of a null map when
            // loading fails or returns nothing.
            commonMap = new HashMap<>();
            List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class)
                    .where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();

            if (codes != null && codes.size() > 0) {
                List<String> enVironmentItems = new ArrayList<>();
                List<String> enVironmentValues = new ArrayList<>();
                itemAndValues = new HashMap<>();
                taskMap = new HashMap<>();

                ArrayList<String> scztItems = new ArrayList<>();
                ArrayList<String> scztValues = new ArrayList<>();

                taskItems = new ArrayList<>();
                taskValues = new ArrayList<>();

                List<CommonCode> wtlxCommonList = new ArrayList<>();

                List<CommonCode> sjwtlxCommonList = new ArrayList<>();

                ArrayList<String> xfssshItems = new ArrayList<>();
                ArrayList<String> xfssshValues = new ArrayList<>();


                for (int i = 0; i < codes.size(); i++) {
                    CommonCode ce = codes.get(i);
                    String code = ce.getCode();
                    String content = ce.getContent();
                    String dmjbh = ce.getDmjbh();
                    // 环境问题类型
                    if (code.startsWith("54")) {
                        enVironmentItems.add(content);
                        enVironmentValues.add(code);
                        itemAndValues.put(code, content);
                    }
                    // 任务内容
                    if ("RWNR".equals(dmjbh)) {
                        taskItems.add(content);
                        taskValues.add(code);
                        taskMap.put(content, code);
                    }
                    // 生产状态
                    if ("DC_SCZT".equals(dmjbh)) {
                        scztItems.add(content);
                        scztValues.add(code);
                    }
                    //问题类型
                    if ("HJWTLX2018".equals(dmjbh)) {
                        wtlxCommonList.add(ce);
                    }
                    //问题类型
                    if ("HJWTLXSJ2018".equals(dmjbh)) {
                        sjwtlxCommonList.add(ce);
                    }
                    // The bucket for xfsfss is chosen by the dmjbh named in the widget's own
                    // field.
                    if (TextUtils.equals(xfsfss.getField(), dmjbh)) {
                        //信访归属
                        xfssshItems.add(content);
                        xfssshValues.add(code);
                    }
                }

                // Both problem-type levels are kept whole here and filtered by fbh when a parent
                // value is picked.
                commonMap.put("HJWTLX2018", wtlxCommonList);
                commonMap.put("HJWTLXSJ2018", sjwtlxCommonList);

                // Items and values are parallel lists: position i shows taskItems[i] and binds
                // taskValues[i].
                mSpinnerTaskType.setItemValues(taskValues);
                mSpinnerTaskType.bindAdapterData(taskItems);

                mScztElement.setItemValues(scztValues);
                mScztElement.bindAdapterData(scztItems);

                xfsfss.setItemValues(xfssshValues);
                xfsfss.bindAdapterData(xfssshItems);
            }
        } catch (Exception e) {
            // On any exception the trace is printed and the drop-downs keep whatever they had
            // before.
            e.printStackTrace();
        }
    }

    @Override
    public void onCheck(View checkView) {
        // Handles both yes/no groups: the checked button's text is compared with the yes label,
        // and the parent RadioElement's id picks the group.
        RadioElement viewParent = (RadioElement) checkView.getParent();
        String text = ((RadioButton) checkView).getText().toString();
        boolean visible = "是".equals(text);

        switch (viewParent.getId()) {
            case R.id.is_exist_environment_problem:
                // Yes enables the environment type and makes it required through its empty
                // message; no removes the requirement and hides and resets the third-level list.
                // The type selection is reset in both cases.
                mSpinnerEnvironmentType.setEnabled(visible ? true : false);
                mSpinnerEnvironmentType.resetSelection();

                if (visible) {
                    mSpinnerEnvironmentType.setEmptyMsg("请选择问题类型");
                } else {
                    mSpinnerEnvironmentType.setEmptyMsg("");

                    mSpinnerSjType.setVisibility(View.GONE);
                    mSpinnerSjType.setNotEmptyMessage("");
                    mSpinnerSjType.resetSelection();
                }
                break;
            case R.id.sfrdwgrw:
                // Yes shows the small grid number field and makes it required; no hides it,
                // removes the requirement and empties its text so no old value is submitted.
                if (visible) {
                    xwgbhView.setVisibility(View.VISIBLE);
                    xwgbhView.setEmptyMsg("请输入小网格编号");
                } else {
                    xwgbhView.setVisibility(View.GONE);
                    xwgbhView.setEmptyMsg("");
                    xwgbhView.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询当前位置附近的污染源记录
     *
     * @param location 定位数据
     */
    private void queryNearbyRecord(BDLocation location) {
        // Asks the server for pollution source sites near the fix, sending the user id, the
        // longitude as jd and the latitude as wd.
        InvokeParams params = new InvokeParams(ServiceType.QUERY_WRY_SITES_DATA_ZX);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("jd", location.getLongitude() + "");
        params.addQueryStringParameter("wd", location.getLatitude() + "");
        HttpTask task = new TimeHttpTask(this);
        task.executePost(params, false, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                // Result "1" with rows shows the indicator and builds the nearby popup; any other
                // result hides it. A null response changes nothing.
                if (response != null) {
                    if ("1".equals(response.optString("result"))) {
                        JSONArray itemArray = response.optJSONArray("data");
                        if (itemArray != null && itemArray.length() > 0) {
                            findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                            showNearbyRecord(itemArray);
                        } else {
                            findViewById(R.id.indicator).setVisibility(View.GONE);
                        }
                    } else {
                        findViewById(R.id.indicator).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.location_address) {
            // Shows a busy text and blocks further taps, then starts a single fix after 500 ms;
            // mPinListener makes the anchor tappable again.
            mTxtAddress.setText("定位中...");
            mTxtAddress.setClickable(false);
            // 延迟执行定位操作
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLocationPinner().setScanSpan(0);
                    getLocationPinner().startLocation(mPinListener);
                }
            }, 500);
        } else if (v.getId() == R.id.select_processor) {
            // 选择人员
            Intent intent = new Intent(this, SelectPersonActivity.class);
            startActivityForResult(intent, SELECTPERSONCODE);
        } else if (v.getId() == R.id.region) {
            // 选择区域
            Intent intent = new Intent(this, AreaSelectActivity.class);
            startActivityForResult(intent, SELECTAREAINFO);
        } else if (v.getId() == R.id.wry_match) {
            matchEnterpriseRecord(mEditName.getText().toString());
        } else if (v.getId() == R.id.indicator) {
            // The indicator only opens the popup once a nearby query has built it.
            if (mNearbyWindow != null) {
                mNearbyWindow.showAsDropDown(v);
            }
        } else {
            // Any other view is a photo thumbnail or the add button. The last child is the add
            // button; any other index previews the photo at the same position in mEvidences.
            int index = mEvidenceContainer.indexOfChild(v);
            if (index == mEvidenceContainer.getChildCount() - 1) {
                pickEvidence();
            } else {
                previewEvidence(index);
            }
        }
    }

    /**
     * 从手机拍照库选取现场检查证据
     */
    private void pickEvidence() {
        // Opens the app's image browser, passing RESULT_NUM 10 and the Camera bucket. The chosen
        // paths come back comma-separated in IMAGE_PATH.
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        intent.putExtra("RESULT_NUM", 10);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    /**
     * The position is a thumbnail index and matches mEvidences.valueAt. The compressed copy is
     * passed for display, and nothing opens when the entry is null.
     */
    private void previewEvidence(int position) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence e = mEvidences.valueAt(position);
        if (e != null) {
            intent.putExtra("image_paths", e.getCompressPath());
            startActivity(intent);
        }
    }

    /**
     * Next key for mEvidences. It only grows, so keys stay unique and follow the order in which
     * photos finished compressing.
     */
    private int index = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_IMAGE_PICK:
                if (resultCode == RESULT_OK) {
                    String resultPath = data.getStringExtra("IMAGE_PATH");
                    // Example: "a.jpg,b.jpg" yields two paths; a path already present in
                    // mEvidences is skipped.
                    String[] paths = resultPath.split(",");
                    for (String p : paths) {
                        // 判断证据是否已经添加过
                        if (!isEvidenceExist(p)) {
                            final Evidence e = new Evidence();
                            e.setEid(UUID.randomUUID().toString());
                            e.setName(FileUtils.parseFileName(p));
                            e.setLocalPath(p);
                            LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>();
                            // Each photo gets its own single-thread executor. Calling shutdown
                            // right after submission still lets that one queued task run to
                            // completion.
                            ExecutorService exec = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, blockingQueue);

                            // 压缩
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... params) {
                                    String date = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                                    // The copy goes to compress/ under the file root, named as the
                                    // yyyyMMddHHmmss timestamp, an underscore and the original
                                    // file name, and is scaled to fit 841 by 841.
                                    String targetPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + date + "_" + FileUtils.parseFileName(e.getLocalPath());
                                    ImageHelper.scaleImage(e.getLocalPath(), 841.0f, 841.0f, targetPath);
                                    e.setCompressPath(targetPath);
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    // Runs on the main thread. The key and the thumbnail are added
                                    // together, which keeps mEvidences and the container children
                                    // in the same order.
                                    mEvidences.put(index++, e);
                                    addEvidenceItem(e);
                                }
                            }.executeOnExecutor(exec);
                            exec.shutdown();
                        }
                    }
                }

                break;
            case SELECTPERSONCODE:
                if (resultCode == RESULT_OK) {
                    // Example: picking A (id 7) and then B (id 9) builds ",A,B" and ",7,9", and
                    // cutting the leading comma gives "A,B" and "7,9". An empty pick leaves both
                    // empty.
                    String processer = "";
                    processerId = "";
                    ArrayList<ZfryXx> zfryXxs = data.getParcelableArrayListExtra("PERSON_RESULT");

                    for (ZfryXx zfryXx : zfryXxs) {
                        processer += "," + zfryXx.getXm();
                        processerId += "," + zfryXx.getYhid();
                    }
                    if (processer.startsWith(",")) {
                        processer = processer.substring(1);
                    }

                    if (processerId.startsWith(",")) {
                        processerId = processerId.substring(1);
                    }

                    editProcessor.setText(processer);
                }
                break;
            case SELECTAREAINFO:
                // A cancelled picker or missing data leaves the region as it was.
                if (resultCode != RESULT_OK || data == null) {
                    break;
                }

                Map map = (Map) data.getSerializableExtra("addressInfo");


                // Names are joined without separators, so P, C and D show as "PCD"; a missing key
                // becomes an empty string.
                String areaName = "";
                sfmc = map.get("provName") == null ? "" : map.get("provName").toString();
                dsmc = map.get("cityName") == null ? "" : map.get("cityName").toString();
                qxmc = map.get("districtName") == null ? "" : map.get("districtName").toString();

                areaName += sfmc;
                areaName += dsmc;
                areaName += qxmc;

                mRegion.setText(areaName);

                // Ids go into provId, cityId and mDistrict for packRecord, with missing keys
                // turned into empty strings.
                provId = map.get("provId") == null ? "" : map.get("provId").toString();
                cityId = map.get("cityId") == null ? "" : map.get("cityId").toString();
                mDistrict = map.get("districtId") == null ? "" : map.get("districtId").toString();


                break;
            default:
                break;

        }
        // Forwarded to the superclass for every request code after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Province, city and district names from the area picker, written into the record by
     * packRecord.
     */
    private String sfmc;
    private String dsmc;
    private String qxmc;

    /**
     * Compares the path against the local paths of the photos already stored in mEvidences.
     */
    private boolean isEvidenceExist(String path) {
        boolean result = false;

        for (int i = 0; i < mEvidences.size(); ++i) {
            if (mEvidences.valueAt(i).getLocalPath().equals(path)) {
                result = true;
                break;
            }
        }

        return result;
    }

    @Override
    public boolean onLongClick(View v) {
        // The view index doubles as the mEvidences position, since both keep the same order with
        // the add button after the last photo.
        final int index = mEvidenceContainer.indexOfChild(v);
        MessageDialog dialog = new MessageDialog(this, "您是否要移除该证据？");
        dialog.setTitle("移除提示");
        dialog.show();
        dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                // Deletes the compressed copy, then removes the entry and the view at the same
                // index so both stay aligned.
                Evidence evidence = mEvidences.valueAt(index);
                if (evidence != null) {
                    String compressPath = evidence.getCompressPath();
                    if (!TextUtils.isEmpty(compressPath)) {
                        FileUtils.deleteFiles(compressPath);
                    }
                    mEvidences.removeAt(index);
                    mEvidenceContainer.removeViewAt(index);
                }
            }
        });

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the photo count is the add item that follows the last photo.
        if (position == mEvidences.size()) {
            // 添加证据项
            pickEvidence();
        } else {
            previewEvidence(position);
        }
    }

    private void matchLocalRecord(String keyword) {
        // Finds cached records whose WRYMC contains the keyword, newest first, and offers them in
        // a dropdown. Errors are printed and nothing is shown.
        try {
            List<SuperviseRecord> matchRecords = DbHelper.getDao().selector(SuperviseRecord.class)
                    .where("WRYMC", "LIKE", "%" + keyword + "%")
                    .orderBy("XGSJ", true)
                    .findAll();

            tipForLocalRecord(matchRecords);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示本地现场检查记录
     */
    private void tipForLocalRecord(List<SuperviseRecord> matchRecords) {
        // An empty or null list shows nothing. The popup is built once, sized to the name field
        // plus a 10 dp offset, and its content is rebuilt on every call.
        if (matchRecords != null && matchRecords.size() > 0) {
            int offsetX = DimensionUtils.dip2Px(SuperviseActivity.this, 10);
            if (mDropdownWindow == null) {
                mDropdownWindow = new PopupWindow(SuperviseActivity.this);
                mDropdownWindow.setOutsideTouchable(true);
                mDropdownWindow.setWidth(mEditName.getWidth() - mEditName.getPaddingLeft() + offsetX);
                mDropdownWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                Drawable bg = getResources().getDrawable(android.R.drawable.dialog_holo_light_frame);
                mDropdownWindow.setBackgroundDrawable(bg);
            }

            LinearLayout parent = new LinearLayout(this);
            parent.setOrientation(LinearLayout.VERTICAL);
            // The grey background shows through the 1 dp top margins between the white items as
            // divider lines.
            parent.setBackgroundColor(Color.parseColor("#DDDDDD"));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.setLayoutParams(lp);


            int padding = DimensionUtils.dip2Px(this, 10);
            int dividerHeight = DimensionUtils.dip2Px(this, 1);

            int index = 0;
            for (final SuperviseRecord sr : matchRecords) {
                TextView itemView = new TextView(this);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                itemView.setTextColor(Color.parseColor("#666666"));
                itemView.setBackgroundColor(Color.WHITE);
                itemView.setSingleLine();
                itemView.setEllipsize(TextUtils.TruncateAt.END);
                itemView.setPadding(padding, padding, padding, padding);
                LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                
                // The first item gets no margin, so lines appear only between items.
                if(index>0){
                    ilp.topMargin=dividerHeight;
                }

                itemView.setLayoutParams(ilp);

                itemView.setText(sr.getWrymc());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping an item binds the whole cached record into the form with the
                        // name watcher detached.
                        mDropdownWindow.dismiss();
                        mEditName.removeTextChangedListener(mEditListener);
                        JSONObject recordJson = BeanUtil.entitys2JsonObj(sr);
                        mViewBinder.recursiveBindData(recordJson, true);
                        mEditName.addTextChangedListener(mEditListener);
                    }
                });
                parent.addView(itemView);

                index++;
            }

            mDropdownWindow.setContentView(parent);
            // Shifted left by the offset minus the field's padding so the list lines up under the
            // field.
            mDropdownWindow.showAsDropDown(mEditName, mEditName.getPaddingLeft() - offsetX, 0);
        }
    }

    /**
     * 附近现场检查记录
     */
    private void showNearbyRecord(final JSONArray items) {
        // Built only while mNearbyWindow is null, so the rows passed on that first call become its
        // list.
        if (mNearbyWindow == null) {
            mNearbyWindow = new PopupWindow(this);
            mNearbyWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mNearbyWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mNearbyWindow.setOutsideTouchable(true);

            ColorDrawable bg = new ColorDrawable(Color.parseColor("#FFEDED"));
            mNearbyWindow.setBackgroundDrawable(bg);

            // Title on top, close button pinned to the bottom and the list between them. The ids
            // are set so the BELOW and ABOVE rules can refer to them.
            RelativeLayout parent = new RelativeLayout(this);
            ViewGroup.LayoutParams parentLp =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.setLayoutParams(parentLp);

            TextView txtTip = new TextView(this);
            txtTip.setText("当前位置发现执法记录：");
            txtTip.setId(R.id.location_tip_title);
            RelativeLayout.LayoutParams txtLp =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            txtLp.leftMargin = DimensionUtils.dip2Px(this, 10);

            txtTip.setLayoutParams(txtLp);
            parent.addView(txtTip);

            TextView txtClose = new TextView(this);
            txtClose.setText("关闭");
            txtClose.setId(R.id.location_tip_close);
            txtClose.setGravity(Gravity.CENTER);
            txtClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            txtClose.setTextColor(Color.WHITE);
            txtClose.setBackgroundColor(getResources().getColor(R.color.theme_color));
            int padding = DimensionUtils.dip2Px(this, 10);
            txtClose.setPadding(padding, padding, padding, padding);
            RelativeLayout.LayoutParams closeLp =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            closeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            txtClose.setLayoutParams(closeLp);
            parent.addView(txtClose);
            txtClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNearbyWindow.dismiss();
                }
            });

            ListView listView = new ListView(this);
            listView.setId(R.id.location_tip_list);
            listView.setDividerHeight(DimensionUtils.dip2Px(this, 1));
            RelativeLayout.LayoutParams listLp =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            listLp.addRule(RelativeLayout.BELOW, R.id.location_tip_title);
            listLp.addRule(RelativeLayout.ABOVE, R.id.location_tip_close);
            listView.setLayoutParams(listLp);

            // Copies the array into a list so the adapter and the click handler share one
            // indexable source.
            final List<JSONObject> data = new ArrayList<JSONObject>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject json = items.optJSONObject(i);
                data.add(json);
            }

            UniversalAdapter<JSONObject> adapter =
                    new UniversalAdapter<JSONObject>(this, data, R.layout.list_item_nearby) {
                        @Override
                        public void bindViewsData(int position, View convertView, JSONObject itemData) {

                            TextView txtTitle =
                                    (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.title);
                            TextView txtDistance =
                                    (TextView) ViewUtils.findViewAutoConvert(convertView,
                                            R.id.distance);

                            // Each row shows the title and detail strings of its JSON item, or
                            // empty text when a key is absent.
                            txtTitle.setText(itemData.optString("title"));
                            txtDistance.setText(itemData.optString("detail"));
                        }
                    };
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Binds the chosen row's JSON into the form with the name watcher detached,
                    // then closes the popup.
                    mNearbyWindow.dismiss();
                    mEditName.removeTextChangedListener(mEditListener);
                    mViewBinder.recursiveBindData(data.get(position), true);
                    mEditName.addTextChangedListener(mEditListener);
                }
            });

            parent.addView(listView);

            mNearbyWindow.setContentView(parent);
        }
    }

    /**
     * 匹配企业对象现场检查记录
     */
    private void matchEnterpriseRecord(String keyword) {
        try {
            // Posts the keyword as key. On result "1" with a non-empty data array, it parses the
            // array into EnterpriseInfo with a Gson TypeToken for the list type and shows the
            // matches.
            InvokeParams params = new InvokeParams(ServiceType.GET_ENTERPRISE_INFO_ZX_NEW);
            params.addQueryStringParameter("key", keyword);
            HttpTask task = new TimeHttpTask(this);
            task.executePost(params, false, new SuperviseResponseProcessor<JSONObject>() {

                @Override
                public void onSuccessTyped(JSONObject response) {
                    if (response != null) {
                        if ("1".equals(response.optString("result"))) {
                            JSONArray itemArray = response.optJSONArray("data");
                            if (itemArray != null && itemArray.length() > 0) {
                                List<EnterpriseInfo> matchRecords = BeanUtil.convertArrayStr2Entitys(itemArray.toString(),
                                        new TypeToken<List<EnterpriseInfo>>() {
                                        }.getType());

                                tipForEnterpriseInfo(matchRecords);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    ex.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set to null when closed with back, so the next match builds a fresh popup.
     */
    private PopupWindow mEnterDropdownWindow;

    /**
     * 提示企业信息
     *
     * @param matchRecords
     */
    private void tipForEnterpriseInfo(List<EnterpriseInfo> matchRecords) {
        // Each match is a two-line entry showing name and id; tapping one fills only the ID and
        // name fields.
        if (matchRecords != null && matchRecords.size() > 0) {
            int offsetX = DimensionUtils.dip2Px(SuperviseActivity.this, 10);
            if (mEnterDropdownWindow == null) {
                mEnterDropdownWindow = new PopupWindow(SuperviseActivity.this);
                // A focusable popup takes key events, which lets the back key reach the content's
                // key listener below.
                mEnterDropdownWindow.setFocusable(true);
                mEnterDropdownWindow.setOutsideTouchable(true);
                mEnterDropdownWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mEnterDropdownWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                Drawable bg = getResources().getDrawable(android.R.drawable.dialog_holo_light_frame);
                mEnterDropdownWindow.setBackgroundDrawable(bg);
            }

            // Wrapped in a ScrollView so a long list of matches can scroll.
            ScrollView scrollView = new ScrollView(this);
            ViewGroup.LayoutParams scrollLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            scrollView.setLayoutParams(scrollLp);

            LinearLayout parent = new LinearLayout(this);
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setBackgroundColor(Color.parseColor("#DDDDDD"));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.setLayoutParams(lp);

            int padding = DimensionUtils.dip2Px(this, 10);
            int dividerHeight = DimensionUtils.dip2Px(this, 1);

            int index = 0;
            for (final EnterpriseInfo info : matchRecords) {
                LinearLayout itemLayout = new LinearLayout(this);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                if (index > 0) {
                    itemLp.topMargin = dividerHeight;
                }
                itemLayout.setLayoutParams(itemLp);

                TextView itemView = new TextView(this);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                itemView.setTextColor(Color.parseColor("#666666"));
                itemView.setBackgroundColor(Color.WHITE);
                itemView.setSingleLine();
                itemView.setEllipsize(TextUtils.TruncateAt.END);
                itemView.setPadding(padding, padding, padding, padding);
                LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(ilp);

                itemView.setText(info.getWrymc());
                itemLayout.addView(itemView);


                TextView idView = new TextView(this);
                idView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                idView.setTextColor(Color.parseColor("#666666"));
                idView.setBackgroundColor(Color.WHITE);
                idView.setSingleLine();
                idView.setEllipsize(TextUtils.TruncateAt.END);
                idView.setPadding(padding, 0, padding, padding);
                LinearLayout.LayoutParams idlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                idView.setLayoutParams(idlp);
                idView.setText(info.getWryid());

                itemLayout.addView(idView);


                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEnterDropdownWindow.dismiss();
                        mEditName.removeTextChangedListener(mEditListener);

                        // 只带入企业编号和企业名称
                        String wryid = info.getWryid();
                        String wrymc = info.getWrymc();
                        mEditID.setText(wryid);
                        mEditName.setText(wrymc);

                        mEditName.addTextChangedListener(mEditListener);

                    }
                });
                parent.addView(itemLayout);

                index++;
            }

            // The content must be focusable to receive the back key.
            parent.setFocusable(true);
            parent.setFocusableInTouchMode(true);

            parent.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean result = false;
                    // Back dismisses the popup, drops the reference and returns true to consume
                    // the key.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mEnterDropdownWindow.dismiss();
                        mEnterDropdownWindow = null;
                        result = true;
                    }
                    return result;
                }
            });

            scrollView.addView(parent);
            mEnterDropdownWindow.setContentView(scrollView);
            mEnterDropdownWindow.showAsDropDown(mEditName, mEditName.getPaddingLeft() - offsetX, 0);
        }
    }

    /**
     * Returns the map value as text, or defaultValue when the key is missing or null. Whole
     * numbers printed with a point lose it: Double 12.0 prints "12.0", matches intPattern and
     * becomes "12"; 12.5 stays "12.5"; Integer 12 has no point and comes back as "12".
     */
    public String getString(Map map, String key, String defaultValue) {
        Object obj = map.get(key);
        if (obj != null) {
            if (obj instanceof Number && intPattern.matcher(obj.toString()).matches()) {//是double类型也是整数
                defaultValue = String.valueOf(((Number) obj).longValue());
            } else {
                defaultValue = obj.toString();
            }
        }
        return defaultValue;
    }

    /**
     * Matches an optional sign, digits, a point and only zeros after it; text in exponent form
     * does not match.
     */
    private Pattern intPattern = Pattern.compile("^[-\\+]?[\\d]*\\.0*$");

    private TaskItemSelectedListener taskItemSelectedListener;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns the login user's member names and, as a side effect, sets processerId to the
     * matching member ids so the defaults in initDelay agree.
     */
    public String getGroupMember() {
        LoginUser loginedUser = SystemConfig.getInstance().getLoginedUser();
        String groupMember = loginedUser.getMember();
        processerId = loginedUser.getMemberId();
        return groupMember;
    }

    /**
     * Attached to the name field and detached around every programmatic bind.
     */
    private TextWatcher mEditListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher mEditIDListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Runs an enterprise lookup with the full current text after each change.
            matchEnterpriseRecord(s.toString());
        }
    };

    /**
     * 选择任务项目  设置 是否显示
     */
    private class TaskItemSelectedListener implements SingleSelectElement.OnItemSelectedListener {
        @Override
        public void onItemSelected(SingleSelectElement parent) {
            // Value "5312" makes the xfbh and xfsfss fields visible and required; any other value
            // hides them and clears their messages and values. The third-level list is hidden and
            // reset on every change, and then the environment types are filtered again for the new
            // task value.
            int parentId = parent.getId();

            String bindValue = parent.getBindValue();
            switch (parentId) {
                case R.id.task_type:
                    // 任务类型
                    if ("5312".equals(bindValue)) {
                        // 信访办案
                        xfbh.setVisibility(View.VISIBLE);
                        xfbh.setEmptyMsg("请填写信访编号");

                        xfsfss.setVisibility(View.VISIBLE);
                        xfsfss.setEmptyMsg("请选择信访是否属实");
                    } else {
                        xfbh.setVisibility(View.GONE);
                        xfbh.setEmptyMsg("");
                        xfbh.setText("");

                        xfsfss.setVisibility(View.GONE);
                        xfsfss.setEmptyMsg("");
                        xfsfss.resetSelection();
                    }

                    mSpinnerSjType.setVisibility(View.GONE);
                    mSpinnerSjType.setNotEmptyMessage("");
                    mSpinnerSjType.resetSelection();

                    initEnvionmentSpinner(bindValue);

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows only the HJWTLX2018 codes whose fbh equals the task value, e.g. task value A keeps the
     * codes with fbh A. An empty value leaves the drop-down as it was.
     */
    private void initEnvionmentSpinner(String bindvalue) {
        if (TextUtils.isEmpty(bindvalue)) {
            return;
        }

        List<CommonCode> codes = commonMap.get("HJWTLX2018");

        if (codes != null && codes.size() > 0) {
            ArrayList<String> enVironmentItems = new ArrayList<>();
            ArrayList<String> enVironmentValues = new ArrayList<>();
            for (CommonCode code : codes) {
                if (TextUtils.equals(bindvalue, String.valueOf(code.getFbh()))) {
                    enVironmentItems.add(code.getContent());
                    enVironmentValues.add(code.getCode());
                }
            }

            mSpinnerEnvironmentType.setItemValues(enVironmentValues);
            mSpinnerEnvironmentType.bindAdapterData(enVironmentItems);
            // 环境问题类型可编辑
            if ("1".equals(mSfhjwt.getBindValue())) {
                mSpinnerEnvironmentType.setEnabled(true);
            } else {
                mSpinnerEnvironmentType.setEnabled(false);
            }
            mSpinnerEnvironmentType.resetSelection();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the third-level list with the HJWTLXSJ2018 codes whose fbh equals the chosen
     * environment type. With matches the list is shown, required and reset; without matches it is
     * hidden and not required. If the stored code list is empty or null, nothing changes.
     */
    private class EnvironmentTypeListener implements SingleSelectElement.OnItemSelectedListener {
        @Override
        public void onItemSelected(SingleSelectElement parent) {
            String bindValue = parent.getBindValue();
            List<CommonCode> wtlxList = commonMap.get("HJWTLXSJ2018");

            if (wtlxList != null && wtlxList.size() > 0) {
                ArrayList<String> wtlxItem = new ArrayList<>();
                ArrayList<String> wtlxValues = new ArrayList<>();
                for (CommonCode commonCode : wtlxList) {
                    if (TextUtils.equals(bindValue, String.valueOf(commonCode.getFbh()))) {
                        String code = commonCode.getCode();
                        String content = commonCode.getContent();

                        wtlxItem.add(content);
                        wtlxValues.add(code);
                    }
                }

                if (wtlxItem.size() >= 1 && wtlxValues.size() >= 1) {
                    mSpinnerSjType.setVisibility(View.VISIBLE);
                    mSpinnerSjType.setNotEmptyMessage("请选择三级问题类型");
                    mSpinnerSjType.resetSelection();

                    mSpinnerSjType.setItemValues(wtlxValues);
                    mSpinnerSjType.bindAdapterData(wtlxItem);
                } else {
                    mSpinnerSjType.setVisibility(View.GONE);
                    mSpinnerSjType.setNotEmptyMessage("");
                    mSpinnerSjType.resetSelection();
                }
            }

        }
    }
}
