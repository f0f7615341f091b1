/*
 * Runs an on-site inspection form for one record, in a mode chosen by the STATE extra. In one mode
 * it starts a new record with a generated ID and a single location fix. In the others it loads an
 * existing record and its list of linked user entries from the server, with state 95 making the
 * form read-only. CustomViewBinder moves field values between the views and a JSON object, while
 * SingleSelectedListener and updateViewNotEmpty show or hide dependent fields and set their empty
 * messages, so validation follows the current choices. Photos are kept in the mCurEvidences sparse
 * array, compressed on a background thread and shown in an AutoLineFeedLayout whose last child is
 * the add placeholder. Save and submit merge the bound values into mDataJson, add FJXX file names
 * and send any new compressed files in one multipart request.
 */
package com.alrolix.supervise.gty.special201806.mgq;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.TabMainActivity;
import com.alrolix.supervise.gty.special201806.activity.AreaSelectActivity;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.activity.SelectPersonActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.ButtonLabelView;
import com.alrolix.supervise.gty.special201806.view.ILabelView;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * 现场检查页面
 */
public class MgqInspectActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Shows the location status text and, when clickable, starts a manual one-shot location
     * request from onClick; mPinListener makes it clickable again.
     */
    @BindView(R.id.location_address)
    TextView mTxtAddress;
    // 经度
    @BindView(R.id.jd)
    TextView mTxtJd;
    // 纬度
    @BindView(R.id.wd)
    TextView mTxtWd;
    /**
     * Shows the comma-joined recorder names, taken from the logged-in user by default or from
     * SelectPersonActivity.
     */
    @BindView(R.id.task_processor)
    BindableTextView editProcessor;
    @BindView(R.id.region)
    TextView mRegion;
    /**
     * Photo grid. Photos are inserted before the last child, so the placeholder added by
     * initEvidenceItemDimenDelay stays last and each photo's child index matches its position in
     * mCurEvidences.
     */
    @BindView(R.id.evidences_container_xz)
    AutoLineFeedLayout mCzEvidenceContainer;
    @BindView(R.id.YBNYQYGZWCHS)
    PropertyView YBNYQYGZWCHS;
    @BindView(R.id.YJNJHGZHS)
    PropertyView YJNJHGZHS;
    @BindView(R.id.qnsbqx)
    PropertyView qnsbqx;
    @BindView(R.id.qlbzsj)
    PropertyView qlbzsj;
    @BindView(R.id.wwcycchs)
    PropertyView wwcycchs;
    /**
     * ncqqnfs and bnwcyy are shown and required only while yjsfnwcrw or the loaded YJGNJQSFNWC
     * value is "9202".
     */
    @BindView(R.id.ncqqnfs)
    LabelBindableEdit ncqqnfs;
    @BindView(R.id.bnwcyy)
    LabelBindableEdit bnwcyy;
    /**
     * hwgzsfwc controls hwgzwgzyy on its own, and together with hngcsfwc it controls whether
     * yjsfnwcrw is shown; see SingleSelectedListener.
     */
    @BindView(R.id.hwgzsfwc)
    SingleSelectElement hwgzsfwc;

    @BindView(R.id.hwgzwgzyy)
    LabelBindableEdit hwgzwgzyy;
    @BindView(R.id.hngcsfwc)
    SingleSelectElement hngcsfwc;
    @BindView(R.id.hngcwgzyy)
    LabelBindableEdit hngcwgzyy;
    @BindView(R.id.yjsfnwcrw)
    SingleSelectElement yjsfnwcrw;
    @BindView(R.id.sfcxqlbz)
    SingleSelectElement sfcxqlbz;
    @BindView(R.id.ZHS)
    PropertyView zhs;


    /**
     * Rebuilt from scratch by addYlItem each time loadYlList gets a successful response.
     */
    @BindView(R.id.yl_list_container)
    LinearLayout ylContainer;

    @BindView(R.id.hnyysbsfcc)
    SingleSelectElement hnyysbsfcc;


    /**
     * The village field is the only one that save checks; it must be non-empty before SAVE_CZ_MGQ
     * is sent.
     */
    @BindView(R.id.sscz)
    PropertyView sscz;
    @BindView(R.id.ssxz)
    PropertyView ssxz;
    /**
     * Filled with the address from a successful location fix in mPinListener.
     */
    @BindView(R.id.xxdz)
    PropertyView xxdz;


    // 选择录入人
    public static final int SELECTPERSONCODE = 47;
    // 选择所在省市区
    private static final int SELECTAREAINFO = 287;
    private static final int SELECT_AREAINFO_QX = 303;
    // 从相册库加载照片
    private final int REQUEST_IMAGE_PICK = 271;
    // 用户检查页面请求码
    private static final int INSPECT_YL = 319;
    // 表示录入节点是否提交成功了(如果成功，则不再询问是否保存)
    private boolean isDoSubmitted = false;
    // 表示录入节点是否保存成功了(如果成功，则不再询问是否保存)
    private boolean isDoSaved = false;
    // 一行存证列数
    private final int mEvidenceColumnCount = 4;
    // 证据列宽(px)
    private int mColumnWidth = -1;
    // 证据项间距(px)
    private int mEvidenceItemMargin = -1;
    private View mRootView = null;
    /**
     * Server key (XH) of the inspection record. It comes from the intent, or is generated in
     * initIntent for a new record, and is sent as czxh when listing, adding or deleting user
     * entries.
     */
    private String recordID;
    /**
     * Comma-joined names that go with processerId, whose values are sent in the ZFRYID field; both
     * come from the loaded record, the login user or the person picker.
     */
    private String processer;
    // 录入人ID
    private String processerId = "";
    // 当前增加的存证列表
    private SparseArray<Evidence> mCurEvidences = new SparseArray<Evidence>();
    /**
     * Keys the submitted data must contain. submit removes each key that packRecord produced, and
     * any key left over is sent as an empty string.
     */
    private ArrayList<String> mEditField = new ArrayList<String>();
    private String mCurZgfs;
    /**
     * Grid that held the most recently clicked photo view; PicHandleTask appends newly picked
     * photos to it.
     */
    private AutoLineFeedLayout mCurEvidenceContainer;
    /**
     * Filled by isRecordEffective with the binder's combined empty-field message; empty means
     * validation passed.
     */
    private String notEmptyMsg;
    private CustomViewBinder mViewBinder;
    private String sfmc;
    private String dsmc;
    private String qxmc;
    // 详情数据
    private JSONObject mDataJson;
    private MenuItem submitItem;
    private MenuItem saveItem;
    private MenuItem reviseItem;
    private MenuItem confirmItem;
    /**
     * Region ids, taken from the loaded record (SSSF, SSDS) or from the area picker, and written
     * back by packRecord.
     */
    private String provId, cityId;
    private String mDistrict;
    /**
     * Mode from the STATE extra. 79 creates a new record, MENU_ID_SAVE (47) edits a saved one,
     * MENU_ID_SUBMIT (31) revises a submitted one, and 95 shows a read-only detail view; the
     * default is MENU_ID_SAVE.
     */
    private int mCurrentState;
    // 抽查未完成说明
    private String ccwwcsm = "";
    private List<CommonCode> codes;
    private SingleSelectedListener singleSelectedListener;
    /**
     * These menu ids also serve as the state values passed through the STATE and DETAIL_STATE
     * extras, so changing one changes both meanings.
     */
    private final int MENU_ID_SUBMIT = 31;
    private final int MENU_ID_SAVE = 47;
    private final int MENU_ID_REVISE = 63;
    private final int MENU_ID_CONFIRM = 79;
    /**
     * From the DETAIL_STATE extra, default MENU_ID_REVISE. In detail mode it decides which menu
     * items loadNetData reveals and whether photos can be long-pressed.
     */
    private int mDetailState;
    /**
     * Last user-entry list loaded by loadYlList; handleRestrict counts its length.
     */
    private JSONArray yhArr;
    private SuperviseRecord mExistRecord;
    //定位
    private AMapLocation mPinnedLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root proper
        // layout params without attaching it, before setContentView installs it.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_inspect_mgq,
                new LinearLayout(this), false);
        // The binder walks the whole root view, so every bindable field in the layout takes part
        // in fetch, bind and validation.
        mViewBinder = new CustomViewBinder(mRootView);
        setContentView(mRootView);
        initActionBar("现场检查");
        // Binding must follow setContentView, because ButterKnife looks the views up through the
        // activity.
        ButterKnife.bind(this);
        mCurrentState = getIntent().getIntExtra("STATE", MENU_ID_SAVE);
        mDetailState = getIntent().getIntExtra("DETAIL_STATE", MENU_ID_REVISE);
        // Detail mode replaces the title set just above.
        if (mCurrentState == 95) {
            initActionBar("检查详情");
        }
        //初始化布局展示
        initView();
        // 初始化下拉选项
        initSpinner();
        // 布局加载完成后才可获取组件尺寸，延时加载预览视图
        initEvidenceItemDimenDelay();
        // Runs last because it may fill fields, start location or launch requests whose callbacks
        // use views, listeners and spinners set up above.
        initIntent();
    }

    /**
     * Defaults the recorder to the logged-in user's group; getGroupMember also sets processer and
     * processerId as a side effect.
     */
    private void initProcessor() {
        String group = getGroupMember();
        editProcessor.setText(group);
    }

    /**
     * Picks the record ID and the first actions for each mode. Any other STATE value leaves
     * recordID and mDataJson null, so save and submit then do nothing.
     */
    private void initIntent() {
        if (mCurrentState == MENU_ID_SAVE) {
            recordID = getIntent().getStringExtra("XH");
            loadNetData();
            loadYlList();
        } else if (mCurrentState == MENU_ID_SUBMIT) {
            recordID = getIntent().getStringExtra("XH");
            // When revising a submitted record the location block is hidden, so no new fix is
            // taken and packRecord sends no JD/WD unless one exists.
            findViewById(R.id.location_wrapper).setVisibility(View.GONE);
            loadNetData();
            loadYlList();
        } else if (mCurrentState == 79) {
            // New key: a 14-digit yyyyMMddHHmmss timestamp followed by a UUID with its dashes
            // removed (32 hex chars), 46 characters in all.
            recordID = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "");
            // Gives submit a base object holding only XH, since a new record is never loaded from
            // the server.
            mDataJson = new JSONObject();
            try {
                mDataJson.put("XH", recordID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            initProcessor();
            // A scan span of 0 together with stopRequestLocation in mPinListener makes this a
            // single fix.
            getALocationPinner().setScanSpan(0);
            getALocationPinner().startLocation(mPinListener);
        } else if (mCurrentState == 95) {
            recordID = getIntent().getStringExtra("XH");
            loadNetData();
            loadYlList();
        }
    }

    // 初始化视图及点击、选择监听
    private void initView() {
        singleSelectedListener = new SingleSelectedListener();
        hwgzsfwc.setOnItemSelectedListener(singleSelectedListener);
        hngcsfwc.setOnItemSelectedListener(singleSelectedListener);
        hnyysbsfcc.setOnItemSelectedListener(singleSelectedListener);
        yjsfnwcrw.setOnItemSelectedListener(singleSelectedListener);
        sfcxqlbz.setOnItemSelectedListener(singleSelectedListener);
        findViewById(R.id.select_processor).setOnClickListener(this);
        findViewById(R.id.add_yl).setOnClickListener(this);
        mRegion.setOnClickListener(this);
        mTxtAddress.setOnClickListener(this);
        findViewById(R.id.indicator).setOnClickListener(this);
        // Read-only detail hides every entry point for editing (recorder, location, add entry) and
        // shows the ccsm block instead.
        if (mCurrentState == 95) {
            findViewById(R.id.select_processor).setVisibility(View.GONE);
            findViewById(R.id.location_wrapper).setVisibility(View.GONE);
            findViewById(R.id.add_yl).setVisibility(View.GONE);
            findViewById(R.id.ccsm).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载网络数据
     */
    private void loadNetData() {

        // The request is posted 100 ms later on the main thread and reads XH straight from the
        // intent, not from recordID.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InvokeParams invokeParams = new InvokeParams(ServiceType.GET_DETAIL_CZ_MGQ);
                invokeParams.addQueryStringParameter("xh", getIntent().getStringExtra("XH"));
                invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
                HttpTask httpTask = new HttpTask(MgqInspectActivity.this,"正在加载");
                httpTask.executePost(invokeParams, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        String result = response.optString("result");
                        // Only result "1" with a data object updates the screen; any other reply
                        // leaves the form empty and mDataJson unchanged.
                        if ("1".equals(result)) {
                            JSONObject dataObj = response.optJSONObject("data");
                            if (dataObj != null) {
                                mDataJson = dataObj;
                                provId = dataObj.optString("SSSF");
                                cityId = dataObj.optString("SSDS");
                                mDistrict = dataObj.optString("SSQX");
                                try {
                                    // Adds SSQXTEXT, the full region text for the district id,
                                    // before clearJsonNull turns empty or "null" values into "",
                                    // so the binder never shows the literal text "null".
                                    dataObj.put("SSQXTEXT", RegionHelper.getAllRegion(mDistrict));
                                    clearJsonNull(dataObj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                processerId = dataObj.optString("ZFRYID");
                                processer = dataObj.optString("ZFRY");
                                // Visibility is set before binding, because hiding a field in
                                // updateViewNotEmpty clears its value; binding afterwards fills
                                // only the fields that are shown.
                                initLayoutWithData(dataObj);
                                if (mCurrentState == 95) {
                                    String sfyqr = mDataJson.optString("SFYQR");
                                    // In detail mode the menu depends on mDetailState. With
                                    // MENU_ID_SUBMIT, revise and confirm appear only when SFYQR is
                                    // "0"; with MENU_ID_SAVE only revise appears; any other value
                                    // shows neither. The null checks cover a menu that has not
                                    // been created yet.
                                    switch (mDetailState) {
                                        case MENU_ID_SUBMIT:
                                            if ("0".equals(sfyqr)) {
                                                //可以修改、可以确认
                                                if (reviseItem != null) {
                                                    reviseItem.setVisible(true);
                                                }
                                                if (confirmItem != null) {
                                                    confirmItem.setVisible(true);
                                                }
                                            }
                                            break;
                                        case MENU_ID_SAVE:
                                            //可以修改、不可以确认
                                            if (reviseItem != null) {
                                                reviseItem.setVisible(true);
                                            }
                                            break;
                                    }
                                    // Read-only views are bound with false and their hints removed
                                    // by clearHint; editable modes bind with true.
                                    mViewBinder.recursiveBindData(dataObj,false);
                                    clearHint(mRootView);
                                } else {
                                    mViewBinder.recursiveBindData(dataObj, true);
                                }

                                // A record without ZFRYID falls back to the logged-in user as
                                // recorder.
                                if (TextUtils.isEmpty(processerId)) {
                                    initProcessor();
                                }
                                JSONArray fileArray = dataObj.optJSONArray("FJXX");
                                if (fileArray != null && fileArray.length() > 0) {
                                    List<Evidence> tempList = BeanUtil.convertArrayStr2Entitys(fileArray.toString(),
                                            new TypeToken<List<Evidence>>() {}.getType());
                                    // Server photos get imageType 1, so submit never uploads them,
                                    // generateFjxx leaves them out of FJXX, and a long press
                                    // deletes them on the server. They take the next index keys so
                                    // they sort after any photos already present.
                                    for (Evidence evidence : tempList) {
                                        evidence.imageType = 1;
                                        mCurEvidences.put(index++, evidence);
                                    }
                                    loadEvidences(mCurEvidences, mCzEvidenceContainer);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
            }
        }, 100);
    }


    /**
     * 加载存证图片列表
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
        // Waits 400 ms, later than the 300 ms setup in initEvidenceItemDimenDelay, so that the
        // placeholder and mColumnWidth are normally ready before photos are inserted ahead of the
        // placeholder.
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < evidenceList.size(); i++) {
                        addEvidenceItem(eviContainer, evidenceList.valueAt(i));
                    }
                }
            }, 400);
        }
    }


    /**
     * Lists the user entries linked to recordID. It is called after loading, after a delete, and
     * when an entry screen returns RESULT_OK; each successful call replaces yhArr and rebuilds the
     * list.
     */
    private void loadYlList() {
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_LIST_YH_MGQ);
        invokeParams.addQueryStringParameter("czxh", recordID);
        HttpTask httpTask = new HttpTask(this,"正在加载");
        httpTask.executePost(invokeParams, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                String result = response.optString("result");
                if ("1".equals(result)) {
                    yhArr = response.optJSONArray("data");
                    if (yhArr != null) {
                        addYlItem(yhArr);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 根据不同状态，选择焦点录入布局
     */
    private void initLayoutWithData(JSONObject infoObj) {
        // Applies the same dependencies as SingleSelectedListener, but from stored field values.
        // For example, QCHWGCSFQBGZWC "9202" shows hwgzwgzyy and yjsfnwcrw; if neither that value
        // nor QCHNGCSFQBGZWC is "9202", yjsfnwcrw is hidden and its selection reset.
        if (infoObj != null) {
            String qchwgcValue = infoObj.optString("QCHWGCSFQBGZWC");
            String qchngcValue = infoObj.optString("QCHNGCSFQBGZWC");
            updateViewNotEmpty(hwgzwgzyy, "9202".equals(qchwgcValue));
            updateViewNotEmpty(hngcwgzyy, "9202".equals(qchngcValue));
            updateViewNotEmpty(yjsfnwcrw, "9202".equals(qchwgcValue) || "9202".equals(qchngcValue));
            String hnyysbValue = infoObj.optString("HNYYQNSBSFCC");
            updateViewNotEmpty(wwcycchs, "9201".equals(hnyysbValue));
            updateViewNotEmpty(qnsbqx, "9201".equals(hnyysbValue));
            String yjgnjValue = infoObj.optString("YJGNJQSFNWC");
            updateViewNotEmpty(bnwcyy, "9202".equals(yjgnjValue));
            updateViewNotEmpty(ncqqnfs, "9202".equals(yjgnjValue));
            String cnjValue = infoObj.optString("CNJSFCXGQLBZDQK");
            updateViewNotEmpty(qlbzsj, "9201".equals(cnjValue));
        }
    }

    /**
     * 需要等待视图布局后，视图尺寸才会获取，所以延时获得列宽尺寸
     */
    private void initEvidenceItemDimenDelay() {
        // Layout has not run during onCreate, so the grid is measured after a 300 ms delay.
        mCzEvidenceContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 初始化存证相关
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mCzEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
                mCzEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
                // 计算图片显示列宽
                int containerWidth = mCzEvidenceContainer.getMeasuredWidth();
                // A width of 0 means the grid has not been laid out yet, so the full screen width
                // is used instead.
                if (containerWidth == 0) {
                    // Unmeasured
                    containerWidth = DimensionUtils.getScreenWidth(getApplication());
                }
                // Four columns share the width left after three gaps and the padding counted
                // twice. Example: width 1080, margin 30, padding 15 gives (1080 - 90 - 30) / 4 =
                // 240 px.
                mColumnWidth = (containerWidth - (mEvidenceColumnCount - 1) * mEvidenceItemMargin
                        - mCzEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
                // Clears the grid so that exactly one placeholder is there before any photo is
                // inserted.
                mCzEvidenceContainer.removeAllViews();
                addEvidenceItem(mCzEvidenceContainer, null);
            }
        }, 300);
    }

    /**
     * 有数据就加入照片。数据为空则添加占位视图(用于选择照片)
     */
    private void addEvidenceItem(AutoLineFeedLayout eviContainer, Evidence evidence) {
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        imageView.setOnClickListener(this);
        // A null evidence makes the placeholder. In detail mode it stays blank and has its click
        // listener removed, so no photos can be picked there.
        if (evidence == null) {
            //没数据就是占位
            if (mCurrentState != 95) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageResource(R.drawable.icon_photo_add);
            } else {
                imageView.setOnClickListener(null);
            }
            eviContainer.addView(imageView);
        } else {
            //有数据就显示
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnLongClickListener(this);
            // Inserts just before the last child to keep the placeholder at the end. On an empty
            // grid the index is -1, which makes addView append.
            eviContainer.addView(imageView, eviContainer.getChildCount() - 1);
            // 显示图片
            if (evidence.imageType == 0) {
                Glide.with(this.getApplicationContext()).load(evidence.getLocalPath()).into(imageView);
            } else {
                Glide.with(this.getApplicationContext()).load(evidence.getLink()).into(imageView);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Detail mode adds revise and confirm hidden; loadNetData reveals them once the record's
        // state is known.
        if (mCurrentState == 95) {
            menu.add(0, MENU_ID_REVISE, 0, "修改");
            reviseItem = menu.findItem(MENU_ID_REVISE);
            reviseItem.setTitle("修改").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            reviseItem.setVisible(false);
            menu.add(0, MENU_ID_CONFIRM, 0, "确认");
            confirmItem = menu.findItem(MENU_ID_CONFIRM);
            confirmItem.setTitle("确认").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            confirmItem.setVisible(false);
        } else {
            //保存排在前
            if (mCurrentState == 79 || mCurrentState == MENU_ID_SAVE) {
                menu.add(0, MENU_ID_SAVE, 1, "保存");
                saveItem = menu.findItem(MENU_ID_SAVE);
                saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            menu.add(0, MENU_ID_SUBMIT, 2, "提交");
            submitItem = menu.findItem(MENU_ID_SUBMIT);
            submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (MENU_ID_SUBMIT == menuItem.getItemId()) {
            //提交
            if (isRecordEffective()) {
                if (!handleRestrict()) {
                    return true;
                }
                final MessageDialog dialog = new MessageDialog(this, "确认提交数据？");
                dialog.setPositiveButton("确认", new BaseDialog.OnDialogButtonClickListener() {

                    @Override
                    public void onClick(Dialog dialog, View view) {
                        isDoSubmitted = true;
                        submit(true);
                    }
                });
                dialog.show();
            } else {
                // Shows the combined empty-field message collected by isRecordEffective.
                new ScrollMessageDialog(this, notEmptyMsg).show();
            }
            return true;
        } else if (MENU_ID_SAVE == menuItem.getItemId()) {
            //保存
            if (TextUtils.isEmpty(sscz.getText())) {
                new MessageDialog(this, "请填写村庄名称后再保存").show();
            } else {
                submit(false);
            }
            return true;
        } else if (MENU_ID_REVISE == menuItem.getItemId()) {
            //修改
            Intent intent = new Intent(this, MgqInspectActivity.class);
            intent.putExtra("XH", mDataJson.optString("XH"));
            intent.putExtra("STATE", MENU_ID_SUBMIT);
            intent.putExtra("DETAIL_STATE", mDetailState);
            startActivity(intent);
            return true;
        } else if (MENU_ID_CONFIRM == menuItem.getItemId()) {
            //确认
            final MessageDialog dialog = new MessageDialog(this, "是否确认提交");
            dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {

                @Override
                public void onClick(Dialog dialog, View view) {
                    confirm();
                }
            }).setNegativeButton("取消", null).show();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Posts the logged-in user id and the record XH to the affirm service with a 60 s timeout. On
     * result "1" it shows a dialog whose button closes the screen; any other result shows nothing
     * here.
     */
    private void confirm() {
        UploadParams uploadParams = new UploadParams(ServiceType.AFFIRM_DATA_MGQ);
        uploadParams.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        uploadParams.addFormData("xh", mDataJson.optString("XH"));
        HttpTask httpTask = new TimeHttpTask(this,"正在提交...");
        httpTask.setTimeOut(60000);
        httpTask.executePost(uploadParams, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                String result = response.optString("result");
                if ("1".equals(result)) {
                    MessageDialog messageDialog = new MessageDialog(MgqInspectActivity.this, "确认成功");
                    messageDialog.show();
                    messageDialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {

                        @Override
                        public void onClick(Dialog dialog, View view) {
                            finish();
                        }
                    });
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
     * Returns the content of the first local CommonCode row whose DMZBH matches, or "" when the
     * argument is null or the database query throws DbException.
     */
    private String getText(String dmzbh) {
        String result = "";
        if (dmzbh != null) {
            try {
                Selector selector = DbHelper.getDao().selector(CommonCode.class);
                selector.where("DMZBH", "=", dmzbh);
                CommonCode commonCode = (CommonCode) selector.findFirst();
                result = commonCode.getContent();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    // 打包关联详情控件值
    private JSONObject packRecord() {
        JSONObject record = new JSONObject();
        mViewBinder.recursiveFetchJson(record);
        try {
            record.put("ZFRYID", processerId);
            record.put("SSSF", provId);
            record.put("SSDS", cityId);
            record.put("SJLY", "RW");
            record.put("CCWWCSM", ccwwcsm);
            if (!TextUtils.isEmpty(mDistrict)) {
                record.put("SSQX", mDistrict);
            }
            if (mPinnedLocation != null) {
                record.put("JD", "" + mPinnedLocation.getLongitude());//经度
                record.put("WD", "" + mPinnedLocation.getLatitude());//纬度
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * The fixed list of record fields that every save or submit must carry; submit sends each one
     * the form did not produce as "".
     */
    private void resetEditField() {
        mEditField.clear();
        mEditField.add("SSSF");
        mEditField.add("SSDS");
        mEditField.add("SSQX");
        mEditField.add("SSXZ");
        mEditField.add("SSCZ");

        mEditField.add("ZHS");
        mEditField.add("GZQDHS");
        mEditField.add("YBNYQYGZWCHS");
        mEditField.add("YJNJHGZHS");
        mEditField.add("YJNYWCGZHS");
        mEditField.add("GQGSMC");

        mEditField.add("QCHWGCSFQBGZWC");
        mEditField.add("HWGCWGZYY");
        mEditField.add("QCHNGCSFQBGZWC");
        mEditField.add("HNGCWGZYY");
        mEditField.add("HNYYQNSBSFCC");
        mEditField.add("WGZWCDYCCSBDHS");
        mEditField.add("QNSBQX");
        mEditField.add("YJGNJQSFNWC");
        mEditField.add("BNASWCDYY");
        mEditField.add("CNJSBAZBTZC");
        mEditField.add("CNJYXBTZC");
        mEditField.add("CNJSFCXGQLBZDQK");
        mEditField.add("CXGQKJTDSJHSD");
        mEditField.add("QLBZCXDSC");
        mEditField.add("SFYQDFYCXQLBZDQK");
        mEditField.add("BZ");
    }

    /**
     * 提交或保存检查数据，连同未上传的附件
     *
     * @param isSubmit true提交 false保存
     */
    private void submit(final boolean isSubmit) {
        // Returns silently with no record base, so the submit item is never disabled in that case.
        if (mDataJson == null) {
            return;
        }
        resetEditField();
        // Disabled until the request returns, in either callback, so repeated taps cannot start
        // overlapping uploads.
        if (submitItem != null) {
            submitItem.setEnabled(false);
        }
        // This is the same object as mDataJson, so the merged values stay in the activity after
        // the request.
        JSONObject mviewJsonObject = mDataJson;
        JSONObject jsonObject = packRecord();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                // getString turns every value into a string, so nested or numeric values from
                // packRecord are sent as text.
                mviewJsonObject.put(key, jsonObject.getString(key));
                if (mEditField.contains(key)) {
                    mEditField.remove(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Fields missing from the form, such as hidden dependent fields, are blanked so the old
        // stored values do not survive.
        if (mEditField.size() > 0) {
            for (String key : mEditField) {
                try {
                    mviewJsonObject.put(key, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Replaces FJXX with the names of new photos only; server photos already on the record are
        // not listed.
        addFjxx(mviewJsonObject);
        ServiceType reqtype = null;
        String dialogMsg = "正在提交...";
        String successTip = "提交成功";
        // Submit uses SUBMIT_DATA_MGQ, or UPDATE_CZ_MGQ when revising a submitted record; save
        // always uses SAVE_CZ_MGQ.
        if (isSubmit) {
            reqtype = ServiceType.SUBMIT_DATA_MGQ;
            if (mCurrentState == MENU_ID_SUBMIT) {
                reqtype = ServiceType.UPDATE_CZ_MGQ;
            }
        } else {
            reqtype = ServiceType.SAVE_CZ_MGQ;
            dialogMsg = "正在保存...";
            successTip = "保存成功";
        }
        UploadParams uploadParams = new UploadParams(reqtype);
        uploadParams.addHeader("Connection", "close");
        uploadParams.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        uploadParams.addFormData("data", mviewJsonObject.toString());
        // Attaches each new photo's compressed file under its file name, the same NAME
        // generateFjxx writes into FJXX. Missing or non-file paths are skipped without error.
        if (mCurEvidences != null && mCurEvidences.size() > 0) {
            Evidence evidence = null;
            for (int i = 0; i < mCurEvidences.size(); i++) {
                evidence = mCurEvidences.valueAt(i);
                // 非服务端已有的图片才上传压缩文件
                if (evidence.imageType != 1) {
                    String pathStr = evidence.getCompressPath();
                    File uploadFile = new File(pathStr);
                    if (!TextUtils.isEmpty(pathStr) && uploadFile.exists() && uploadFile.isFile()) {
                        uploadParams.addBodyParameter(StringUtils.parseFileName(pathStr), uploadFile,
                                "application/octet-stream");
                    }
                }
            }
        }

        HttpTask httpTask = new TimeHttpTask(this,dialogMsg);
        // Five-minute timeout, because this single request carries every new photo.
        httpTask.setTimeOut(300000);
        final String finalSuccessTip = successTip;
        httpTask.executePost(uploadParams, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                String result = response.optString("result");
                if ("1".equals(result)) {
                    final MessageDialog dialog = new MessageDialog(MgqInspectActivity.this, finalSuccessTip);
                    dialog.show();
                    dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {

                        @Override
                        public void onClick(Dialog dialog, View view) {
                            // After a successful submit while revising, it returns to
                            // TabMainActivity, with CLEAR_TOP and SINGLE_TOP removing the screens
                            // above it. New and saved records simply close.
                            if (mCurrentState == MENU_ID_SUBMIT) {
                                Intent intent = new Intent(getApplicationContext(), TabMainActivity.class);
                                if (mDetailState == MENU_ID_SAVE) {
                                    intent.setClass(getApplicationContext(), TabMainActivity.class);
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                finish();
                            } else if (mCurrentState == MENU_ID_SAVE || mCurrentState == 79) {
                                finish();
                            }
                        }
                    });
                }
                // The compressed copies are deleted only when result is "1", so a retry after any
                // other result still finds the files at getCompressPath and uploads them again.
                if ("1".equals(result) && mCurEvidences != null && mCurEvidences.size() > 0) {
                    Evidence evidence = null;
                    for (int i = 0; i < mCurEvidences.size(); i++) {
                        evidence = mCurEvidences.valueAt(i);
                        if (!TextUtils.isEmpty(evidence.getCompressPath())) {
                            FileUtils.deleteFiles(evidence.getCompressPath());
                        }
                    }
                }
                // Re-enabled for any result, so a failed submit can be tried again.
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
            }
        });
    }

    /**
     * Allows submit when at least three user entries are loaded. Otherwise, including when yhArr
     * is null, it shows an explanation dialog and returns false; the dialog submits only when the
     * text is non-empty. Example: two entries lead to the dialog, and its text is sent as CCWWCSM.
     */
    private boolean handleRestrict() {
        if (yhArr != null && yhArr.length() >= 3) {
            return true;
        }
        final RenameDialog renameDialog = new RenameDialog(this)
                .setTitle("提示")
                .setMessage("抽查未完成3户，请填写情况说明")
                .setMinLines(3);
        renameDialog.setPositiveButton("提交", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                String text = renameDialog.getText();
                if (!TextUtils.isEmpty(text)) {
                    isDoSubmitted = true;
                    ccwwcsm = text;
                    submit(true);
                }
            }
        });
        renameDialog.setNegativeButton("返回", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                renameDialog.dismiss();
            }
        });
        renameDialog.show();
        return false;
    }


    /**
     * 附件信息加入检查Json
     */
    private void addFjxx(JSONObject inspectJson) {
        JSONArray fjxxs = new JSONArray();
        generateFjxx(fjxxs, mCurEvidences, "");
        try {
            inspectJson.put("FJXX", fjxxs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 证据项集成处理
     */
    private void generateFjxx(JSONArray fjArray, SparseArray<Evidence> evidences, String lx) {
        JSONObject tempObj;
        if (evidences != null && evidences.size() > 0) {
            Evidence evidence;
            String fileName;
            for (int i = 0; i < evidences.size(); i++) {
                evidence = evidences.valueAt(i);
                if (evidence.imageType == 1) {
                    continue;
                }
                fileName = StringUtils.parseFileName(evidence.getCompressPath());
                tempObj = new JSONObject();
                try {
                    tempObj.put("LX", lx);
                    tempObj.put("NAME", fileName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fjArray.put(tempObj);
            }
        }
    }

    /**
     * 提示用户是否退出
     *
     * @return 是否进行提示
     */
    private boolean tipForExit() {
        if (!isDoSubmitted && !isDoSaved) {
            final MessageDialog dialog = new MessageDialog(this, "数据未保存或提交，是否确定退出？");
            dialog.show();
            dialog.setPositiveButton("退出", new BaseDialog.OnDialogButtonClickListener() {

                @Override
                public void onClick(Dialog dialog, View view) {
                    finish();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 判定录入内容是否有效(是否存在没有录入的项)
     *
     * @return 是否校验通过
     */
    private boolean isRecordEffective() {
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        notEmptyMsg = mViewBinder.getNotEmptyMsg();
        return TextUtils.isEmpty(notEmptyMsg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 不是保存和提交操作引起的暂停且数据有效则暂存数据
        if (!isDoSubmitted && isRecordEffective() && !isDoSaved) {
            packRecord();
        }
    }


    /**
     * 初始化下拉选择
     */
    protected void initSpinner() {
        try {
            Selector selector = DbHelper.getDao().selector(CommonCode.class);
            selector.where("SFYX", "=", "1");
            selector.and("DMJBH", "=", "COMMON_SF");
            selector.orderBy("ZXPRIORITY");
            codes = selector.findAll();
            //初始化是非下拉框
            initSingleSelectElement(hwgzsfwc, codes, "COMMON_SF");
            initSingleSelectElement(hngcsfwc, codes, "COMMON_SF");
            initSingleSelectElement(hnyysbsfcc, codes, "COMMON_SF");
            initSingleSelectElement(yjsfnwcrw, codes, "COMMON_SF");
            initSingleSelectElement(sfcxqlbz, codes, "COMMON_SF");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // Opens a new user entry tied to this record through CZXH. SFXYQR "1" is added only
            // while revising a submitted record, and the list reloads when the entry screen
            // returns RESULT_OK.
            case R.id.add_yl:
                //新增用户
                intent = new Intent(this, MgqYlInspectActivity.class);
                intent.putExtra("CZXH", recordID);
                intent.putExtra("STATE", 79);
                intent.putExtra("DETAIL_STATE", mDetailState);
                if (mCurrentState == MENU_ID_SUBMIT) {
                    intent.putExtra("SFXYQR", "1");
                }
                startActivityForResult(intent, INSPECT_YL);
                break;
            case R.id.location_address:
                //手动触发定位
                mTxtAddress.setText("定位中...");
                mTxtAddress.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getALocationPinner().setScanSpan(0);
                        getALocationPinner().startLocation(mPinListener);
                    }
                }, 500);
                break;
            case R.id.region:
                // 修改辖区
                intent = new Intent(this, AreaSelectActivity.class);
                startActivityForResult(intent, SELECTAREAINFO);
                break;
            case R.id.select_processor:
                // 进入录入人选择页面
                intent = new Intent(this, SelectPersonActivity.class);
                startActivityForResult(intent, SELECTPERSONCODE);
                break;
            // Photo views go through here. The last child is the placeholder and opens the picker;
            // any other child's index is also its position in mCurEvidences, which previewEvidence
            // uses.
            default:
                // 点击图片进入图片预览或是选择
                ViewParent vParent = view.getParent();
                if (vParent instanceof AutoLineFeedLayout) {
                    // Remembered so that PicHandleTask adds new photos to the grid whose
                    // placeholder was tapped.
                    mCurEvidenceContainer = (AutoLineFeedLayout) vParent;
                    int indexOfChild = mCurEvidenceContainer.indexOfChild(view);
                    if (indexOfChild == mCurEvidenceContainer.getChildCount() - 1) {
                        // 点击最末视图，进入图片选取
                        pickEvidence();
                    } else {
                        // 其余视图进入图片预览
                        previewEvidence(indexOfChild);
                    }
                }
                break;
        }
    }

    /**
     * Clears and rebuilds the list with one row per entry; each row's click handlers capture that
     * entry's JSON object.
     */
    private void addYlItem(JSONArray arr) {
        ylContainer.removeAllViews();
        for (int index = 0; index < arr.length(); index++) {
            JSONObject obj = arr.optJSONObject(index);
            View itemView = LayoutInflater.from(MgqInspectActivity.this).inflate(R.layout.item_yl, null);
            TextView title = itemView.findViewById(R.id.item_yl_title);
            TextView delete = itemView.findViewById(R.id.item_yl_delete);
            TextView copy = itemView.findViewById(R.id.item_yl_copy);
            if (mCurrentState == 95) {
                delete.setVisibility(View.GONE);
                copy.setVisibility(View.GONE);
            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteYl(obj.optString("XH"));
                }
            });
            // The copy action opens the entry screen in MENU_ID_REVISE state for this entry's XH.
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MgqInspectActivity.this, MgqYlInspectActivity.class);
                    intent.putExtra("STATE", MENU_ID_REVISE);
                    intent.putExtra("XH", obj.optString("XH"));
                    if (mCurrentState == MENU_ID_SUBMIT) {
                        intent.putExtra("SFXYQR", "1");
                    }
                    startActivityForResult(intent, INSPECT_YL);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MgqInspectActivity.this, MgqYlInspectActivity.class);
                    intent.putExtra("XH", obj.optString("XH"));
                    // Tapping a row opens it in the same mode as this screen, except that a new
                    // record (79) opens its entries as saved (MENU_ID_SAVE). The recorder is
                    // passed along with it.
                    intent.putExtra("STATE", mCurrentState == 79 ? MENU_ID_SAVE : mCurrentState);
                    intent.putExtra("DETAIL_STATE", mDetailState);
                    intent.putExtra("ZFRY", processer);
                    intent.putExtra("ZFRYID", processerId);
                    if (mCurrentState == MENU_ID_SUBMIT) {
                        intent.putExtra("SFXYQR", "1");
                    }
                    startActivityForResult(intent, INSPECT_YL);
                }
            });
            title.setText("用户：" + obj.optString("HZXM"));
            ylContainer.addView(itemView);
        }

    }

    /**
     * Sends the entry key both inside a data JSON and as a form field, together with the parent
     * czxh. On result "1" it reloads the list and ignores the returned data.
     */
    private void deleteYl(String xh) {
        UploadParams uploadParams = new UploadParams(ServiceType.DELETE_YH_MGQ);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ZFRY", processer);
            jsonObject.put("ZFRYID", processerId);
            jsonObject.put("xh", xh);
            if (mCurrentState == MENU_ID_SUBMIT) {
                jsonObject.put("SFXYQR", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadParams.addFormData("data", jsonObject.toString());
        uploadParams.addFormData("xh", xh);
        uploadParams.addFormData("czxh", recordID);
        uploadParams.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        HttpTask httpTask = new HttpTask(this,"正在加载");
        httpTask.executePost(uploadParams, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                String result = response.optString("result");
                if ("1".equals(result)) {
                    response.optJSONObject("data");
                    loadYlList();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });

    }

    @Override
    public boolean onLongClick(View view) {
        //查看详情不能删除照片
        if (mCurrentState == 95 && mDetailState == MENU_ID_REVISE) {
            return false;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof AutoLineFeedLayout) {
            final int index = ((AutoLineFeedLayout) viewParent).indexOfChild(view);
            final MessageDialog dialog = new MessageDialog(this, "您是否要移除该证据？");
            dialog.setTitle("移除提示");
            dialog.show();
            dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    SparseArray<Evidence> evidences = mCurEvidences;
                    Evidence item = evidences.valueAt(index);
                    if (item != null) {
                        // Local photos lose only their compressed copy and the original stays;
                        // server photos are passed to deletePicFromServer with false.
                        if (item.imageType == 0) {
                            String localPath = item.getCompressPath();
                            if (!TextUtils.isEmpty(localPath)) {
                                FileUtils.deleteFiles(localPath);
                            }
                        } else {
                            // 服务端图片同时从服务端删除
                            deletePicFromServer(item, false);
                        }
                        evidences.removeAt(index);
                        ((AutoLineFeedLayout) viewParent).removeViewAt(index);
                    }
                }
            });
        }
        return true;
    }

    /**
     * 选取存证图片
     */
    private void pickEvidence() {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        intent.putExtra("RESULT_NUM", 10);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    /**
     * 预览存证图片
     */
    private void previewEvidence(int index) {
        // Server photos are previewed from their link and local ones from their compressed copy.
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence evidence = mCurEvidences.valueAt(index);
        if (evidence == null) {
            return;
        }
        if (evidence.imageType == 1) {
            intent.putExtra("image_paths", evidence.getLink());
        } else {
            intent.putExtra("image_paths", evidence.getCompressPath());
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<ZfryXx> zfryList = null;
        switch (requestCode) {
            case SELECTPERSONCODE:
                //录入人选择
                if (resultCode == RESULT_OK) {
                    // Rebuilds both lists from the picker result with a leading comma, then strips
                    // it. Example: persons A (id 7) and B (id 9) give ",A,B" and ",7,9", which
                    // become "A,B" and "7,9".
                    processer = "";
                    processerId = "";
                    zfryList = data.getParcelableArrayListExtra("PERSON_RESULT");
                    for (ZfryXx bean : zfryList) {
                        processer += "," + bean.getXm();
                        processerId += "," + bean.getYhid();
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
            case REQUEST_IMAGE_PICK:
                // 照片选取返回
                if (resultCode == RESULT_OK) {
                    String imagePath = data.getStringExtra("IMAGE_PATH");
                    // IMAGE_PATH holds the picked paths joined by commas.
                    String[] paths = imagePath.split(",");
                    // 单线程顺序处理图片
                    final LinkedBlockingQueue<Runnable> exeQueue = new LinkedBlockingQueue<Runnable>();
                    // One PicHandleTask on a one-thread executor compresses all paths in order.
                    // shutdown lets that queued task finish, and then the thread ends.
                    ThreadPoolExecutor mComExecutor = new ThreadPoolExecutor(1, 1, 0L,
                            TimeUnit.MILLISECONDS, exeQueue);
                    new PicHandleTask().executeOnExecutor(mComExecutor, paths);
                    mComExecutor.shutdown();
                }
                break;
            case SELECTAREAINFO:
                //所在省市区返回
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> addressInfo = (Map<String, Object>) data
                                .getSerializableExtra("addressInfo");
                        // 省市区值之间不加任何分隔符
                        sfmc = addressInfo.get("provName") == null ? ""
                                : addressInfo.get("provName").toString();
                        dsmc = addressInfo.get("cityName") == null ? ""
                                : addressInfo.get("cityName").toString();
                        qxmc = addressInfo.get("districtName") == null ? ""
                                : addressInfo.get("districtName").toString();
                        String xzqymc = "";
                        xzqymc += sfmc; // 省份的值
                        xzqymc += dsmc;
                        xzqymc += qxmc;
                        mRegion.setText(xzqymc);
                        provId = addressInfo.get("provId") == null ? ""
                                : addressInfo.get("provId").toString();
                        cityId = addressInfo.get("cityId") == null ? ""
                                : addressInfo.get("cityId").toString();
                        mDistrict = addressInfo.get("districtId") == null ? ""
                                : addressInfo.get("districtId").toString();
                    }
                }
                break;
            case INSPECT_YL:
                if (resultCode == RESULT_OK) {
                    loadYlList();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses picked images in the background, skipping any whose original path is already
     * among the local photos. The results are added on the main thread in onPostExecute, in path
     * order.
     */
    private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {
        @Override
        protected List<Evidence> doInBackground(String... paths) {
            // 后台压缩图片
            List<Evidence> evilist = new ArrayList<>();
            for (String path : paths) {
                if (!isEvidenceExist(path)) {
                    Evidence evidence = new Evidence();
                    evidence.setEid(UUID.randomUUID().toString());
                    evidence.setName(FileUtils.parseFileName(path));
                    evidence.setLocalPath(path);
                    String timeStr = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                    String targetName = SystemConfig.getInstance().getFileRootPath()
                            + "compress/" + timeStr + "_"
                            + FileUtils.parseFileName(evidence.getLocalPath());
                    // Adds an increasing number until the name is free. Example: if T_a.jpg exists
                    // it tries T_1_a.jpg, then T_2_a.jpg.
                    for (int n = 1; new File(targetName).exists(); n++) {
                        targetName = SystemConfig.getInstance().getFileRootPath()
                                + "compress/" + timeStr + "_" + n + "_"
                                + FileUtils.parseFileName(evidence.getLocalPath());
                    }
                    // The image is scaled to fit within 841 x 841 and written under compress/ with
                    // a yyyyMMddHHmmss_ prefix (and a number, if that path is taken). That
                    // compressed path is what submit uploads and what FJXX names.
                    ImageHelper.scaleImage(evidence.getLocalPath(), 841.0F, 841.0F, targetName);
                    evidence.setCompressPath(targetName);
                    evilist.add(evidence);
                }
            }
            return evilist;
        }

        @Override
        protected void onPostExecute(List<Evidence> evilist) {
            if (evilist != null && evilist.size() > 0) {
                for (Evidence evi : evilist) {
                    // Each new photo takes the next index key, so it sorts after all existing
                    // ones, as its view does in the grid.
                    mCurEvidences.put(index++, evi);
                    addEvidenceItem(mCurEvidenceContainer, evi);
                }
            }
        }
    }


    /**
     * 证据视图是否已经存在展现
     *
     * @param path 证据本地路径
     * @return 视图展现是否存在true存在
     */
    private boolean isEvidenceExist(String path) {
        //本地路径防止重复添加
        if (mCurEvidences != null) {
            for (int i = 0; i < mCurEvidences.size(); i++) {
                Evidence evi = mCurEvidences.valueAt(i);
                if (evi.imageType == 0 && evi.getLocalPath().equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 填充录入人名字符串
     */
    public String getGroupMember() {
        LoginUser loginUser = SystemConfig.getInstance().getLoginedUser();
        processer = loginUser.getMember();
        processerId = loginUser.getMemberId();
        return processer;
    }

    /************ 根据触发更改精准校验的视图状态 Start ***************/
    /**
     * 单选项判定处理视图响应
     */
    private class SingleSelectedListener implements SingleSelectElement.OnItemSelectedListener {
        @Override
        public void onItemSelected(SingleSelectElement ele) {
            String string = ele.getBindValue();
            switch (ele.getId()) {
                case R.id.hwgzsfwc:
                    updateViewNotEmpty(hwgzwgzyy, "9202".equals(string));
                    // yjsfnwcrw is shown when either of the two choices is "9202". It then re-runs
                    // its selection through performOnSelect, because its visibility and selection
                    // may just have been reset.
                    updateViewNotEmpty(yjsfnwcrw, "9202".equals(string) || "9202".equals(hngcsfwc.getBindValue()));
                    yjsfnwcrw.performOnSelect();
                    break;
                case R.id.hngcsfwc:
                    updateViewNotEmpty(hngcwgzyy, "9202".equals(string));
                    updateViewNotEmpty(yjsfnwcrw, "9202".equals(string) || "9202".equals(hwgzsfwc.getBindValue()));
                    yjsfnwcrw.performOnSelect();
                    break;
                case R.id.hnyysbsfcc:
                    updateViewNotEmpty(wwcycchs, "9201".equals(string));
                    updateViewNotEmpty(qnsbqx, "9201".equals(string));
                    break;
                case R.id.yjsfnwcrw:
                    updateViewNotEmpty(bnwcyy, "9202".equals(string));
                    updateViewNotEmpty(ncqqnfs, "9202".equals(string));
                    break;
                case R.id.sfcxqlbz:
                    updateViewNotEmpty(qlbzsj, "9201".equals(string));
                    break;
            }
        }
    }

    /**
     * Running key for mCurEvidences, shared by loadNetData and PicHandleTask. It only grows, so
     * removals leave gaps but never reorder the entries.
     */
    int index = 0;//照片序列号，用于控制照片显示位置

    /**
     * 根据视图类型，采取对应的焦点录入处理
     */
    private void updateViewNotEmpty(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        if (view instanceof ILabelView) {
            ILabelView element = (ILabelView) view;
            String labelText = element.getLabelText();
            if (view instanceof PropertyView) {
                PropertyView pv = (PropertyView) view;
                if (visible && pv.getVisibility() == View.VISIBLE) {
                    pv.setEmptyMsg("请填写" + labelText);
                } else {
                    pv.setEmptyMsg("");
                    pv.setBindValue("");
                }
            } else if (view instanceof SingleSelectElement) {
                SingleSelectElement sse = (SingleSelectElement) view;
                if (visible && sse.getVisibility() == View.VISIBLE) {
                    sse.setEmptyMsg("请选择" + labelText);
                } else {
                    sse.setEmptyMsg("");
                    sse.resetSelection();
                }
            } else if (view instanceof MultiSelectElement) {
                MultiSelectElement mse = (MultiSelectElement) view;
                if (visible && mse.getVisibility() == View.VISIBLE) {
                    mse.setEmptyMsg("请选择" + labelText);
                } else {
                    mse.setEmptyMsg("");
                    mse.resetSelection();
                }
            } else if (view instanceof LabelBindableEdit) {
                LabelBindableEdit lbe = (LabelBindableEdit) view;
                if (visible && lbe.getVisibility() == View.VISIBLE
                        && !"备注".equals(labelText)) {
                    lbe.setEmptyMsg("请填写" + labelText);
                } else {
                    lbe.setEmptyMsg("");
                    lbe.setBindValue("");
                }
            } else if (view instanceof ButtonLabelView) {
                ButtonLabelView blv = (ButtonLabelView) view;
                if (visible && blv.getVisibility() == View.VISIBLE) {
                    blv.setEmptyMsg("请填写" + labelText);
                } else {
                    blv.setEmptyMsg("");
                    blv.setBindValue("");
                }
            }
        } else if (view instanceof BindableEditText) {
            BindableEditText etv = (BindableEditText) view;
            CharSequence hint = etv.getHint();
            if (visible && etv.getVisibility() == View.VISIBLE) {
                etv.setEmptyMsg("请填写" + hint);
            } else {
                etv.setEmptyMsg("");
                etv.setBindValue("");
            }
        }
    }
    /************ 根据触发更改精准校验的视图状态 End ***************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void clearJsonNull(JSONObject json) {
        Iterator<String> keys = json.keys();
        String val = "";
        List<String> needRemoveKey = new ArrayList<String>();
        while (keys.hasNext()) {
            String k = keys.next();
            val = json.optString(k, "");
            if (TextUtils.isEmpty(val)
                    || "null".equalsIgnoreCase(val)) {
                needRemoveKey.add(k);
            }
        }
        for (String s : needRemoveKey) {
            JsonUtils.put(json, s, "");
        }
    }
    //定位
    private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {

        @Override
        public void onSuccess(AMapLocation location) {
            mTxtAddress.setText("点击手动定位");
            mTxtAddress.setClickable(true);
            // A success with a null location keeps the previous fix, fields and running request
            // untouched.
            if (location != null) {
                System.out.println("定位完成");
                mPinnedLocation = location;
                String address = location.getAddress();
                double lon = location.getLongitude();
                double lat = location.getLatitude();
                xxdz.setText(address);
                mTxtJd.setText(String.valueOf(lon));
                mTxtWd.setText(String.valueOf(lat));
                //扫描1次定位后结束定位
                getALocationPinner().stopRequestLocation();
            }
        }

        @Override
        public void onFailure(int failureType) {
            // Any failure type leaves mPinnedLocation as it was, so an earlier fix is still what
            // packRecord sends.
            mTxtAddress.setText("定位失败，点击手动定位");
            mTxtAddress.setClickable(true);
            getALocationPinner().stopRequestLocation();
        }

    };

}
