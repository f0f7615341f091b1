/*
 * Shows one inspection record as a read-only form and lets the user either reopen it for revision
 * or confirm it, depending on the launch STATE and the record's SFYQR flag. onCreate binds the
 * widgets and fills the dropdowns from locally stored CommonCode rows. It then schedules the
 * photo-grid sizing at 300 ms and the detail request at 100 ms. The detail response drives the
 * rest: it sets which menu items show, binds the JSON into the views through CustomViewBinder, and
 * hides field groups for the record's SJZGLX value using viewMap. It also fills three photo grids,
 * whose SparseArrays live in evidenceMap keyed by each container's tag. A tap previews a photo,
 * and a long press offers to remove it unless the state is STATE_YJC.
 */
package com.alrolix.supervise.gty.special201806.slw;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.databinding.ActivityInspectSlwBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlwInspectDetailActivity extends BaseActivity implements RadioElement.IOnCheckChangeListener, AdapterView.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * Launch states are read from the "STATE" intent extra. STATE_DQR and STATE_YTH decide which
     * menu items the detail response reveals. STATE_YJC is the default, and in that state a long
     * press on a photo does nothing.
     */
    public static final int STATE_DQR = 31;
    public static final int STATE_YJC = 63;
    public static final int STATE_YTH = 47;
    public static final int SELECTPERSONCODE = 47;

    /**
     * Number of photo columns per grid row, used as the divisor in the column-width formula of
     * initEvidenceItemDimenDelay.
     */
    private final int mEvidenceColumnCount = 4;
    private String dsmc;
    private ActivityInspectSlwBinding binding;
    private String qxmc;
    private BindableTextView mHjwtlx;
    private BindableTextView mXxly;
    private BindableTextView mPwyz;
    /**
     * Maps an SJZGLX code string to the view IDs that must be hidden and reset when the record has
     * that code; it is filled by initGoneViewData and read by updateViewVisible.
     */
    private Map<String, List<Integer>> viewMap;
    private ArrayList<String> taskItems;
    private ArrayList<String> taskValues;
    private HashMap<String, String> taskMap;
    private MenuItem confirmItem;
    private MenuItem reviseItem;
    private MenuItem submitItem;
    private TextView mRegion;
    private String provId;
    private String cityId;
    private String mDistrict;
    /**
     * The detail record from the last successful response. The revise and confirm actions later
     * read its XH value, so those actions assume the response has already arrived.
     */
    private JSONObject mDataJson;
    private CustomViewBinder mViewBinder;
    private String notEmptyMsg;
    private String recordID;

    private SingleSelectElement mSpinnerTaskType;
    private SingleSelectElement mSjzglx;
    private MultiSelectElement mQyzgqk;
    private PropertyView mDfsblx;
    private SingleSelectElement mQyzt;
    private SingleSelectElement mYsjcbg;
    private SingleSelectElement mHbsxqq;
    private SingleSelectElement mHbssws;
    private SingleSelectElement mHbsszcyx;
    private SingleSelectElement mSfczhjwr;
    private SingleSelectElement mBqhqyjz;
    private SingleSelectElement mSfzgwc;
    private SingleSelectElement mSfyrkwj;
    private SingleSelectElement mSfczhjwt;
    private SingleSelectElement mSfyqthd;
    private SingleSelectElement mSfzs;
    private LinearLayout subContainer;
    private SingleSelectElement mScztElement;
    private SingleSelectElement xfsfss;
    private String processerId = "";

    private SuperviseRecord mExistRecord;
    private AutoLineFeedLayout mEvidenceContainer;
    private AutoLineFeedLayout mEvidenceContainerSchd;
    private AutoLineFeedLayout mEvidenceContainerXz;
    private AutoLineFeedLayout mCurEvidenceContainer;
    /**
     * Stays -1 until the delayed measurement runs. ViewGroup.LayoutParams reads -1 as
     * MATCH_PARENT, so an image added before then would not get the column size. Online photos are
     * added at least 500 ms after onCreate (100 ms before the request plus 400 ms after the
     * response), which is later than the 300 ms measurement.
     */
    private int mColumnWidth = -1;
    private int mEvidenceItemMargin = -1;
    /**
     * The photo array of the container that was last tapped or long-pressed. onClick and
     * onLongClick set it before previewEvidence or deletePics index into it.
     */
    private SparseArray<Evidence> mEvidences;
    private int mCurrentState;
    private HashMap<String, List<CommonCode>> commonMap;
    /**
     * Active code rows loaded once by initSpinner and reused by initLayoutWithData once the
     * record's SJZGLX is known.
     */
    private List<CommonCode> codes;
    private HashMap<String, String> itemAndValues;
    private String sfmc;
    private View mRootView = null;
    private JSONArray memberArray = new JSONArray();
    private PropertyView xwgbhView;
    private BindableTextView editProcessor;
    /**
     * One SparseArray of photos per grid, keyed by the container's tag string. The load path looks
     * arrays up by the evidence_yqy, evidence_schd and evidence_xz string resources, so the
     * container tags must equal those strings.
     */
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();

    /**
     * 标识照片的顺序
     */
    int index = 0;

    /**
     * Item IDs that onCreateOptionsMenu registers and onOptionsItemSelected compares against.
     */
    private final int MENU_ID_REVISE = 0x2f;
    private final int MENU_ID_CONFIRM = 0x3f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInspectSlwBinding.inflate(getLayoutInflater());
        mRootView = binding.getRoot();
        // The inflated layout's root must be a ScrollView, because CustomViewBinder is built on it
        // and later binds the whole record recursively through it.
        ScrollView scrollView = (ScrollView) mRootView;
        mViewBinder = new CustomViewBinder(scrollView);
        Intent intent = getIntent();
        // A missing extra falls back to STATE_YJC, which reveals no menu items and blocks photo
        // removal.
        mCurrentState = intent.getIntExtra("STATE", STATE_YJC);
        setContentView(mRootView);
        initActionBar("详细信息");
        // Order matters here: initView must find the widgets before initSpinner fills them and
        // before the sizing runnables post to the containers. loadNetData comes last because its
        // callback uses all of them.
        initView();
        initSpinner();
        initEvidenceItemDimenDelay();//初始化证据布局之间的间距
        loadNetData();
    }

    private void initView() {
        mSjzglx = (SingleSelectElement) findViewAutoConvert(R.id.sjzglx);
        mDfsblx = (PropertyView) findViewAutoConvert(R.id.dfsblx);
        mQyzt = (SingleSelectElement) findViewAutoConvert(R.id.qyzt);
        mQyzgqk = (MultiSelectElement) findViewAutoConvert(R.id.yqyzgqk);
        mYsjcbg = (SingleSelectElement) findViewAutoConvert(R.id.sfyysjc);
        mHbsxqq = (SingleSelectElement) findViewAutoConvert(R.id.zxyyzk);
        mHbssws = (SingleSelectElement) findViewAutoConvert(R.id.hbssws);
        mHbsszcyx = (SingleSelectElement) findViewAutoConvert(R.id.hbsszcyx);
        mSfczhjwr = (SingleSelectElement) findViewAutoConvert(R.id.sfczhjwr);
        mBqhqyjz = (SingleSelectElement) findViewAutoConvert(R.id.bqhqyjz);
        mSfzgwc = (SingleSelectElement) findViewAutoConvert(R.id.iszgwc);
        mSfyrkwj = (SingleSelectElement) findViewAutoConvert(R.id.isyrkwj);
        mSfczhjwt = (SingleSelectElement) findViewAutoConvert(R.id.sfczhjwt);
        mSfyqthd = (SingleSelectElement) findViewAutoConvert(R.id.sfyqthd);
        mSfzs = (SingleSelectElement) findViewAutoConvert(R.id.sfzs);
        // This screen only displays a record, so the processor picker, the no-code option and the
        // location row are hidden.
        findViewById(R.id.select_processor).setVisibility(View.GONE);
        findViewById(R.id.no_code).setVisibility(View.GONE);
        findViewById(R.id.location_wrapper).setVisibility(View.GONE);
        subContainer = (LinearLayout) findViewAutoConvert(R.id.sub_container);
        mRegion = (TextView) findViewAutoConvert(R.id.region);
        mEvidenceContainer = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container);
        mEvidenceContainerSchd = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container_schd);
        mEvidenceContainerXz = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container_xz);
        //图片数组初始化
        evidenceMap.put(mEvidenceContainer.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(mEvidenceContainerSchd.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(mEvidenceContainerXz.getTag().toString(), new SparseArray<Evidence>());
        initGoneViewData();                                     //根据状态控制控件显隐
    }

    /**
     * Builds, for each handled SJZGLX code, the list of IDs to hide. An ID may belong to a direct
     * child of subContainer or to a child inside a LinearLayout tagged "label_wrapper". Any code
     * that has no entry makes updateViewVisible return without changing visibility.
     */
    private void initGoneViewData() {
        viewMap = new HashMap<>();
        viewMap.put("6101", new ArrayList<Integer>());
        viewMap.put("6102", new ArrayList<Integer>());
        viewMap.put("6103", new ArrayList<Integer>());
        viewMap.put("6105", new ArrayList<Integer>());
        viewMap.put("6106", new ArrayList<Integer>());
        viewMap.put("6107", new ArrayList<Integer>());

        viewMap.get("6101").add(R.id.isyrkwj);
        viewMap.get("6101").add(R.id.sfyysjc);
        viewMap.get("6101").add(R.id.zxyyzk);
        viewMap.get("6101").add(R.id.hbssws);
        viewMap.get("6101").add(R.id.hbsszcyx);
        viewMap.get("6101").add(R.id.sfzs);
        viewMap.get("6101").add(R.id.bqhqymc);
        viewMap.get("6101").add(R.id.bqhqydz);
        viewMap.get("6101").add(R.id.bqhgyymc);
        viewMap.get("6101").add(R.id.bqhqyjz);
        viewMap.get("6101").add(R.id.evidences_container_xz);

        viewMap.get("6102").add(R.id.zxyyzk);
        viewMap.get("6102").add(R.id.hbssws);
        viewMap.get("6102").add(R.id.hbsszcyx);
        viewMap.get("6102").add(R.id.sfyqthd);
        viewMap.get("6102").add(R.id.bqhqymc);
        viewMap.get("6102").add(R.id.bqhqydz);
        viewMap.get("6102").add(R.id.bqhgyymc);
        viewMap.get("6102").add(R.id.bqhqyjz);
        viewMap.get("6102").add(R.id.evidences_container_xz);

        viewMap.get("6103").add(R.id.isyrkwj);
        viewMap.get("6103").add(R.id.sfyysjc);
        viewMap.get("6103").add(R.id.zxyyzk);
        viewMap.get("6103").add(R.id.hbssws);
        viewMap.get("6103").add(R.id.hbsszcyx);
        viewMap.get("6103").add(R.id.sfzs);
        viewMap.get("6103").add(R.id.evidences_container_xz);

        viewMap.get("6105").add(R.id.iszgwc);
        viewMap.get("6105").add(R.id.isyrkwj);
        viewMap.get("6105").add(R.id.sfyysjc);
        viewMap.get("6105").add(R.id.zxyyzk);
        viewMap.get("6105").add(R.id.hbssws);
        viewMap.get("6105").add(R.id.sfczhjwt);
        viewMap.get("6105").add(R.id.hbsszcyx);
        viewMap.get("6105").add(R.id.evidences_container);
        viewMap.get("6105").add(R.id.sfyqthd);
        viewMap.get("6105").add(R.id.sfzs);
        viewMap.get("6105").add(R.id.sfczhjwr);
        viewMap.get("6105").add(R.id.schdms);
        viewMap.get("6105").add(R.id.bqhqymc);
        viewMap.get("6105").add(R.id.bqhqydz);
        viewMap.get("6105").add(R.id.bqhgyymc);
        viewMap.get("6105").add(R.id.bqhqyjz);
        viewMap.get("6105").add(R.id.evidences_container_schd);

        viewMap.get("6106").add(R.id.iszgwc);
        viewMap.get("6106").add(R.id.isyrkwj);
        viewMap.get("6106").add(R.id.sfyysjc);
        viewMap.get("6106").add(R.id.zxyyzk);
        viewMap.get("6106").add(R.id.hbssws);
        viewMap.get("6106").add(R.id.sfczhjwt);
        viewMap.get("6106").add(R.id.hbsszcyx);
        viewMap.get("6106").add(R.id.evidences_container);
        viewMap.get("6106").add(R.id.sfyqthd);
        viewMap.get("6106").add(R.id.sfzs);
        viewMap.get("6106").add(R.id.sfczhjwr);
        viewMap.get("6106").add(R.id.schdms);
        viewMap.get("6106").add(R.id.bqhqymc);
        viewMap.get("6106").add(R.id.bqhqydz);
        viewMap.get("6106").add(R.id.bqhgyymc);
        viewMap.get("6106").add(R.id.bqhqyjz);
        viewMap.get("6106").add(R.id.evidences_container_schd);

        viewMap.get("6107").add(R.id.yqyzgqk);
        viewMap.get("6107").add(R.id.iszgwc);
        viewMap.get("6107").add(R.id.isyrkwj);
        viewMap.get("6107").add(R.id.sfyysjc);
        viewMap.get("6107").add(R.id.evidences_container);
        viewMap.get("6107").add(R.id.sfyqthd);
        viewMap.get("6107").add(R.id.sfzs);
        viewMap.get("6107").add(R.id.sfczhjwr);
        viewMap.get("6107").add(R.id.schdms);
        viewMap.get("6107").add(R.id.bqhqymc);
        viewMap.get("6107").add(R.id.bqhqydz);
        viewMap.get("6107").add(R.id.bqhgyymc);
        viewMap.get("6107").add(R.id.bqhqyjz);
        viewMap.get("6107").add(R.id.evidences_container_schd);

    }

    /**
     * 初始化网络数据
     */
    private void loadNetData() {
        // The Handler is created on the main thread in onCreate, so the request starts on the UI
        // thread 100 ms later, after the first layout pass has been scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_SLW);
                // The record key comes from the "XH" extra, and the user ID comes from the
                // logged-in user in SystemConfig.
                params.addQueryStringParameter("xh", getIntent().getStringExtra("XH"));
                params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
                HttpTask httpTask = new HttpTask(SlwInspectDetailActivity.this, "正在加载");
                httpTask.executePost(params, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject data) {
                        String result = data.optString("result");
                        // Only a result of "1" fills the screen; any other result leaves the form
                        // empty and the menu items hidden.
                        if ("1".equals(result)) {
                            JSONObject record = data.optJSONObject("data");
                            mDataJson = record;
                            // The province, city and district IDs are kept, and the district is
                            // expanded into the SSQXTEXT display text below.
                            provId = mDataJson.optString("SSSF");
                            cityId = mDataJson.optString("SSDS");
                            mDistrict = mDataJson.optString("SSQX");
                            String sfyqr = mDataJson.optString("SFYQR");
                            // The callback uses reviseItem and confirmItem, which
                            // onCreateOptionsMenu creates. In STATE_DQR both appear only when
                            // SFYQR is "0".
                            switch (mCurrentState) {
                                case STATE_DQR:
                                    if ("0".equals(sfyqr)) {
                                        reviseItem.setVisible(true);
                                        confirmItem.setVisible(true);
                                    }
                                    break;
                                // STATE_YTH shows only the revise item regardless of SFYQR.
                                case STATE_YTH:
                                    reviseItem.setVisible(true);
                                    break;
                            }

                            try {
                                // SSQXTEXT is added and JSON nulls are cleared before binding, so
                                // the binder sees the region text and no null values.
                                record.put("SSQXTEXT", RegionHelper.getAllRegion(mDistrict));
                                clearJsonNull(record);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The dependent dropdown options and field visibility are set up from
                            // SJZGLX first, and only then are all values bound. Binding is done
                            // with false as the second argument, and the type-selector field is
                            // then disabled so the record type cannot be changed here.
                            initLayoutWithData(record);
                            mViewBinder.recursiveBindData(record, false);
                            mDfsblx.setEnabled(false);
                            clearHint(mRootView);
                            setSelectable();
                            if (record != null) {
                                //添加各种图片
                                JSONObject fjxx = record.optJSONObject("FJXX");
                                if (fjxx != null) {
                                    JSONArray yqyArray = fjxx.optJSONArray("YQY");
                                    JSONArray schdArray = fjxx.optJSONArray("SCHD");
                                    JSONArray xzArray = fjxx.optJSONArray("XZ");
                                    if (yqyArray != null) {
                                        List<Evidence> evidences = BeanUtil.convertArrayStr2Entitys(yqyArray.toString(), new TypeToken<List<Evidence>>() {
                                        }.getType());
                                        for (Evidence evidence : evidences) {
                                            // The index field is one counter shared by all three
                                            // arrays, so keys never repeat across grids. For
                                            // example, 3 YQY photos get keys 0–2 and the next 2
                                            // SCHD photos get keys 3–4. Each grid still iterates
                                            // its own array in key order.
                                            evidenceMap.get(getString(R.string.evidence_yqy)).put(index++, evidence);
                                        }
                                        // Only keys 0 to size-1 matter for display, because
                                        // loadEvidences and previewEvidence walk the array by
                                        // position with valueAt, not by key.
                                        loadEvidences(evidenceMap.get(getString(R.string.evidence_yqy)), mEvidenceContainer);
                                    }
                                    if (schdArray != null) {
                                        List<Evidence> evidences = BeanUtil.convertArrayStr2Entitys(schdArray.toString(), new TypeToken<List<Evidence>>() {
                                        }.getType());
                                        for (Evidence evidence : evidences) {
                                            evidenceMap.get(getString(R.string.evidence_schd)).put(index++, evidence);
                                        }
                                        loadEvidences(evidenceMap.get(getString(R.string.evidence_schd)), mEvidenceContainerSchd);
                                    }
                                    if (xzArray != null) {
                                        List<Evidence> evidences = BeanUtil.convertArrayStr2Entitys(xzArray.toString(), new TypeToken<List<Evidence>>() {
                                        }.getType());
                                        for (Evidence evidence : evidences) {
                                            evidenceMap.get(getString(R.string.evidence_xz)).put(index++, evidence);
                                        }
                                        loadEvidences(evidenceMap.get(getString(R.string.evidence_xz)), mEvidenceContainerXz);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable exception, boolean isOnCallback) {
                        super.onError(exception, isOnCallback);
                    }
                });
            }
        }, 100);
    }

    private void setSelectable() {
        binding.wrymc.setTextIsSelectable(true);
        binding.wrybh.setTextIsSelectable(true);
        binding.wrydz.setTextIsSelectable(true);
        binding.ssxz.setTextIsSelectable(true);
        binding.region.setTextIsSelectable(true);
        binding.region.setEnabled(true);
        mRegion.setOnClickListener(null);

        binding.jd.setTextIsSelectable(true);
        binding.wd.setTextIsSelectable(true);


    }

    //显示证据条目图片
    private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
        // A null or empty array adds nothing. Otherwise the images are appended 400 ms later, in
        // ascending key order, so that child position i in the container matches valueAt(i).
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < evidenceList.size(); i++) {
                        Evidence evidence = evidenceList.valueAt(i);
                        addEvidenceItemOnline(eviContainer, evidence);
                    }
                }
            }, 400L);
        }
    }

    /**
     * 根据控件接收的select值，加载页面布局
     */
    private void initLayoutWithData(JSONObject record) {
        // An empty SJZGLX skips both the dependent option loading and the visibility pass, so
        // every field keeps its inflated visibility.
        String sjzglx = record.optString("SJZGLX");
        if (!TextUtils.isEmpty(sjzglx)) {
            // The SJZGLX value is passed as the extra argument when loading the QYZT and YQYZGQK
            // options, which makes their choices depend on the record's type.
            initSingleSelectElement(mQyzt, codes, "SLW_QYZT", sjzglx);
            initMultiSelectElement(mQyzgqk, codes, "SLW_YQYZGQK", sjzglx);

            updateViewVisible(sjzglx);
        }
    }

    /**
     * 延时300毫秒后，动态计算证据布局的边距
     */
    private void initEvidenceItemDimenDelay() {
        // All three runnables write the same mEvidenceItemMargin and mColumnWidth fields, so
        // whichever runs last sets the image size for every grid. Example: a width of 1000 px, a
        // 10 dp margin that becomes 30 px, and a left padding of 15 px give (1000 − 30·3 − 15·2) /
        // 4 = 880 / 4 = 220 px per column.
        mEvidenceContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
                mEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
                int width = mEvidenceContainer.getMeasuredWidth();
                // Subtracting the left padding twice treats the padding as symmetric. The three
                // gaps between four columns are removed before dividing by the column count.
                mColumnWidth = (width - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - mEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
            }
        }, 300);

        mEvidenceContainerSchd.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mEvidenceContainerSchd.setHorizontalMargin(mEvidenceItemMargin);
                mEvidenceContainerSchd.setVerticalMargin(mEvidenceItemMargin);
                int width = mEvidenceContainerSchd.getMeasuredWidth();
                mColumnWidth = (width - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - mEvidenceContainerSchd.getPaddingLeft() * 2) / mEvidenceColumnCount;
            }
        }, 300);
        mEvidenceContainerXz.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mEvidenceContainerXz.setHorizontalMargin(mEvidenceItemMargin);
                mEvidenceContainerXz.setVerticalMargin(mEvidenceItemMargin);
                int width = mEvidenceContainerXz.getMeasuredWidth();
                mColumnWidth = (width - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - mEvidenceContainerXz.getPaddingLeft() * 2) / mEvidenceColumnCount;
            }
        }, 300);
    }

    /**
     * 添加证据图片条目
     *
     * @param evidence 证据类
     */
    private void addEvidenceItem(AutoLineFeedLayout evidenceContainer, Evidence evidence) {
        // A null evidence appends the add-photo placeholder, scaled to fit, with no long-press
        // handler. Otherwise the image is appended at the end, cropped to the square cell, and
        // loaded from the evidence's local path.
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        imageView.setOnClickListener(this);
        if (evidence == null) {
            /*添加照片*/
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.icon_photo_add);
            evidenceContainer.addView(imageView);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnLongClickListener(this);
            evidenceContainer.addView(imageView, evidenceContainer.getChildCount());
            ImageHelper.load(imageView, evidence.getLocalPath());
        }
    }

    /**
     * Server photos are loaded from their link rather than a local path. A null evidence adds
     * nothing, because a view created for it is never attached.
     */
    private void addEvidenceItemOnline(AutoLineFeedLayout evidenceContainer, Evidence evidence) {

        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        imageView.setOnClickListener(this);
        if (evidence != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnLongClickListener(this);
            evidenceContainer.addView(imageView, evidenceContainer.getChildCount());
            ImageHelper.load(imageView, evidence.getLink());
        }

    }


    /**
     * Only the item IDs are used to tell the two actions apart in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items stay hidden until the detail response decides.
        menu.add(0, MENU_ID_REVISE, 0, "修改");
        reviseItem = menu.findItem(MENU_ID_REVISE);
        reviseItem.setTitle("修改").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        reviseItem.setVisible(false);

        menu.add(0, MENU_ID_CONFIRM, 0, "确认");
        confirmItem = menu.findItem(MENU_ID_CONFIRM);
        confirmItem.setTitle("确认").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        confirmItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (MENU_ID_REVISE == item.getItemId()) {
            // The revision screen gets the same XH, opens in STATE_DQR, and receives this screen's
            // state as DETAIL_STATE.
            Intent intent = new Intent(this, SlwInspectActivity.class);
            intent.putExtra("XH", mDataJson.optString("XH"));
            intent.putExtra("STATE", STATE_DQR);
            intent.putExtra("DETAIL_STATE", mCurrentState);
            startActivity(intent);
            return true;
        } else if (MENU_ID_CONFIRM == item.getItemId()) {
            // 确定
            MessageDialog messageDialog = new MessageDialog(this, "是否确认提交");
            messageDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    submit();
                }
            }).setNegativeButton("取消", null).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 确认提交
     */
    private void submit() {
        // The confirm request sends the user ID and XH as form data. It runs through TimeHttpTask
        // with a 60-second timeout.
        UploadParams params = new UploadParams(ServiceType.AFFIRM_DATA_SLW);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("xh", mDataJson.optString("XH"));
        final HttpTask httpTask = new TimeHttpTask(this, "正在提交...");
        httpTask.setTimeOut(60 * 1000);
        httpTask.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject data) {
                String result = data.optString("result");
                // Only a result of "1" shows the success dialog, and pressing its button finishes
                // this screen; any other result shows nothing here.
                if ("1".equals(result)) {
                    final MessageDialog messageDialog = new MessageDialog(SlwInspectDetailActivity.this, "提交成功");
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
            public void onError(Throwable exception, boolean isOnCallback) {
                super.onError(exception, isOnCallback);
                // After the response processor's own error handling, the stack trace is also
                // printed.
                exception.printStackTrace();
            }
        });

    }

    /**
     * 初始化化所有下拉框item数据
     */
    protected void initSpinner() {
        try {
            // Only rows with SFYX = 1 are loaded, ordered by ZXPRIORITY, so the options follow
            // that priority. Any failure is only logged and leaves the dropdowns unfilled, with
            // codes still null.
            codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
            initSingleSelectElement(mSjzglx, codes, "SLW_SJZGLX");
            initSingleSelectElement(mHbsxqq, codes, "SLW_SFWZ");
            initSingleSelectElement(mHbssws, codes, "SLW_SFWZ");
            initSingleSelectElement(mHbsszcyx, codes, "SLW_SFWZ");
            initSingleSelectElement(mSfczhjwr, codes, "SLW_SCHDSFCZHJWR");
            initSingleSelectElement(mBqhqyjz, codes, "SLW_BQHXJQYJZ");
            // These yes/no fields pass "SF" as the extra argument, while the three fields above
            // use SLW_SFWZ without it.
            initSingleSelectElement(mSfzgwc, codes, "SLW_SFWZ", "SF");
            initSingleSelectElement(mSfyrkwj, codes, "SLW_SFWZ", "SF");
            initSingleSelectElement(mSfczhjwt, codes, "SLW_SFWZ", "SF");
            initSingleSelectElement(mSfyqthd, codes, "SLW_SFWZ", "SF");
            initSingleSelectElement(mSfzs, codes, "SLW_SFWZ", "SF");
            initSingleSelectElement(mYsjcbg, codes, "SLW_SFWZ", "SF");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheck(View v) {
        RadioElement radio = (RadioElement) v.getParent();
        String selectValue = ((RadioButton) v).getText().toString();
        if ("是".equals(selectValue)) {

        }
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Only images placed directly in a photo grid react to taps. The tapped child's position
        // is used as the position in that grid's array.
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            previewEvidence(mCurEvidenceContainer.indexOfChild(v));

        }
    }

    private void previewEvidence(int index) {
        // The preview is started through an implicit action string built from the package name,
        // with showType 2 and the photo's server link.
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806" + ".IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence evidence = mEvidences.valueAt(index);
        // A null value at that position means nothing is previewed.
        if (evidence == null) {
            return;
        }
        intent.putExtra("image_paths", evidence.getLink());
        startActivity(intent);
    }

    /**
     * 根据不同的整治类型，隐藏应该隐藏的布局
     */
    private void updateViewVisible(String sjzglx) {
        // Each direct child of subContainer is reset and hidden when its ID is listed, and shown
        // otherwise. For example, with "6103" the zxyyzk row is cleared and hidden.
        int childCount = subContainer.getChildCount();
        List<Integer> integers = viewMap.get(sjzglx);
        if (integers == null) return;
        for (int i = 0; i < childCount; i++) {
            View childAt = subContainer.getChildAt(i);
            if (integers.contains(childAt.getId())) {
                resetChildView(childAt);
                childAt.setVisibility(View.GONE);
            } else {
                childAt.setVisibility(View.VISIBLE);
            }
            // Wrappers tagged "label_wrapper" are checked again by their inner children. The
            // result of that check overrides the visibility set just above.
            if (childAt instanceof LinearLayout && childAt.getTag() != null) {
                if (TextUtils.equals(childAt.getTag().toString(), "label_wrapper")) {
                    updateChildViewVisible((LinearLayout) childAt, integers);
                }
            }
        }
    }

    /**
     * One listed inner child is enough to hide the whole wrapper. Every listed inner child is
     * reset, even though the wrapper is hidden as a whole.
     */
    private void updateChildViewVisible(LinearLayout childAt, List<Integer> integers) {
        LinearLayout childView = childAt;
        int count = childView.getChildCount();
        boolean goneThis = false;
        for (int j = 0; j < count; j++) {
            View childChildAt = childView.getChildAt(j);
            if (integers.contains(childChildAt.getId())) {
                goneThis = true;
                resetChildView(childChildAt);
            }
        }
        if (goneThis) childView.setVisibility(View.GONE);
        else childView.setVisibility(View.VISIBLE);
    }

    /**
     * Hidden fields are cleared so that no stale value stays in a field the current type does not
     * use.
     */
    private void resetChildView(View childView) {
        if (childView instanceof RadioElement) {
            RadioElement element = (RadioElement) childView;
            element.clearCheck();
        } else if (childView instanceof PropertyView) {
            PropertyView articleAblePropertyView = (PropertyView) childView;
            articleAblePropertyView.setBindValue(null);
        } else if (childView instanceof SingleSelectElement) {
            SingleSelectElement singleSelectElement = (SingleSelectElement) childView;
            singleSelectElement.resetSelection();
        } else if (childView instanceof MultiSelectElement) {
            MultiSelectElement multiSelectElement = (MultiSelectElement) childView;
            multiSelectElement.resetSelection();
        } else if (childView instanceof AutoLineFeedLayout) {
            // A reset photo grid is left holding only the add-photo placeholder, and its array in
            // evidenceMap is emptied, so views and data stay in step.
            AutoLineFeedLayout evidenceContainer = (AutoLineFeedLayout) childView;
            evidenceContainer.removeAllViews();
            addEvidenceItem(evidenceContainer, null);
            evidenceMap.get(childView.getTag().toString()).clear();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View v) {
        // 63 equals STATE_YJC. Returning false leaves the long press unconsumed, so no removal
        // dialog appears.
        if (mCurrentState == 63) {
            return false;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            deletePics(v);
        }
        return true;
    }

    /**
     * 长按删除图片
     *
     * @param view
     */
    private void deletePics(View view) {
        // The child position is captured when the long press happens. The same position is later
        // used for both removeAt and removeViewAt, which keeps the grid's views and its array
        // aligned.
        final int index = mCurEvidenceContainer.indexOfChild(view);
        MessageDialog messageDialog = new MessageDialog(this, "您是否要移除该证据？");
        messageDialog.setTitle("移除提示");
        messageDialog.show();
        messageDialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                // The lookup uses mEvidences and mCurEvidenceContainer as they are when the button
                // is pressed, which are the values set by the last tap or long press.
                Evidence evidence = mEvidences.valueAt(index);
                if (evidence != null) {
                    evidence.getCompressPath();
                    mEvidences.removeAt(index);
                    mCurEvidenceContainer.removeViewAt(index);
                    deletePicFromServer(evidence);
                }
            }
        });

    }
}
