/*
 * Shows one inspection record in a detail form. On start it fetches the record by the XH extra,
 * binds its fields into the form, shows only the fields that match the record's chosen codes, and
 * lays out photo thumbnails in three grids. The viewMap table links each code to the view ids to
 * keep; updateViewVisible walks a container against it, making listed fields required and
 * resetting the others, so data is bound only after it has run. Startup relies on timed posts:
 * grid sizing at 300 ms, the request at 100 ms, and thumbnails 400 ms after the response. The menu
 * offers edit, which hands off to ZwrInspectActivity, and confirm, which posts a confirmation and
 * closes on success; which items appear depends on the STATE extra.
 */
package com.alrolix.supervise.gty.special201806.zwr;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.databinding.ActivityInspectZwrBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.ILabelView;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click and long-click listener for the thumbnails it creates; both handlers find
 * the photo group from the thumbnail's parent container.
 */
public class ZwrInspectDetailActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private final int MENU_ID_SUBMIT = 31; // 提交


    private final int REQUEST_IMAGE_PICK = 0x10F;
    private boolean isDoSubmitted = false;
    private boolean isDoSaved = false;
    /**
     * Container and evidence array of the last tapped or long-pressed thumbnail. They are set in
     * onClick and onLongClick, and read later by previewEvidence and by the removal dialog's
     * callback, so they must be set before either of those runs.
     */
    private AutoLineFeedLayout mCurEvidenceContainer;
    private SparseArray<Evidence> mCurEvidences;

    /**
     * Value of the STATE extra, 63 when the extra is absent. 31 and 47 decide which menu items
     * appear after loading, and 63 turns off long-press removal.
     */
    private int mCurrentState;

    /**
     * Thumbnails per row in every grid; it is the divisor in the column width formula.
     */
    private final int mEvidenceColumnCount = 4;

    private PopupWindow mEnterDropdownWindow;

    private BDLocation mPinnedLocation;

    @BindView(R.id.location_address)
    TextView mTxtAddress;

    @BindView(R.id.module_zxxm)
    LinearLayout zxxmContainer;

    @BindView(R.id.module_qjxm)
    LinearLayout qjxmContainer;

    @BindView(R.id.module_qyxz)
    LinearLayout qyxzContainer;

    @BindView(R.id.sub_container)
    LinearLayout subContainer;


    @BindView(R.id.wrymc)
    EditText mEditName;

    @BindView(R.id.sfwczg)
    SingleSelectElement mSfwczg;

    @BindView(R.id.sfys)
    SingleSelectElement mSfys;

    @BindView(R.id.wrybh)
    TextView mEditID;

    @BindView(R.id.qx)
    TextView mQxRegion;

    @BindView(R.id.ssxz)
    EditText mEditAddress;

    @BindView(R.id.sfwsdyxfs)
    SingleSelectElement sfwsdyxfs;

    @BindView(R.id.qjxmxz)
    SingleSelectElement mQjxmxz;

    @BindView(R.id.zxxmxz)
    SingleSelectElement mZxxmxz;

    @BindView(R.id.zgfs)
    SingleSelectElement mZgfs;

    @BindView(R.id.dfzgfs)
    SingleSelectElement dfzgfs;

    @BindView(R.id.qyxz)
    SingleSelectElement mQyxz;

    @BindView(R.id.sjgzxm)
    MultiSelectElement mSjgzxm;

    @BindView(R.id.sfytsyz)
    SingleSelectElement mSfyz;

    @BindView(R.id.sjgzsfws)
    SingleSelectElement mSjgzsfws;

    @BindView(R.id.xzszd)
    PropertyView mXzszd;

    @BindView(R.id.region)
    TextView mRegion;

    @BindView(R.id.yjwcsjy)
    BindableTextView yjwcsjy;

    @BindView(R.id.yjwcsjn)
    BindableTextView yjwcsjn;

    @BindView(R.id.jhwcsjy)
    BindableTextView jhwcsjy;


    @BindView(R.id.jhwcsjn)
    BindableTextView jhwcsjn;

    @BindView(R.id.hylb)
    PropertyView hylb;

    @BindView(R.id.zxxmmc)
    PropertyView mZxxmmc;

    @BindView(R.id.zxxmhylb)
    PropertyView mZxxmhylx;

    @BindView(R.id.czcl_wrapper)
    LinearLayout mCzclWrapper;

    @BindView(R.id.evidences_container)
    AutoLineFeedLayout mCzEvidenceContainer;

    @BindView(R.id.evidences_container_xz)
    AutoLineFeedLayout mEvidenceContainerXz;

    @BindView(R.id.evidences_container_pzsx)
    AutoLineFeedLayout mEvidenceContainerPzsx;

    @BindView(R.id.task_processor)
    BindableTextView editProcessor;

    @BindView(R.id.bz)
    LabelBindableEdit mBz;

    public final static int SELECTPERSONCODE = 47;

    private final static int SELECTAREAINFO = 287;

    private final static int SELECT_AREAINFO_QX = 303;
    @BindView(R.id.jd)
    TextView mTxtJd;
    @BindView(R.id.wd)
    TextView mTxtWd;

    /**
     * Both start at -1 and are filled by the delayed runnables in initEvidenceItemDimenDelay. A -1
     * width passed to LayoutParams is the MATCH_PARENT constant.
     */
    private int mColumnWidth = -1, mEvidenceItemMargin = -1;

    /**
     * Binds JSON fields to views found under the root scroll view; recursiveBindData fills the
     * form from the loaded record.
     */
    private CustomViewBinder mViewBinder;
    private View mRootView = null;
    private ActivityInspectZwrBinding binding;
    private String processerId = "", cityId, mDistrict;
    private String provId;
    private String sfmc;
    private String dsmc;
    private String qxmc;
    private List<CommonCode> codes;
    /**
     * Evidence for each photo group, keyed by the grid's tag string. The three entries are created
     * in initView. Their keys must equal the evidence_* string resources used when attachments
     * load, or those lookups return null.
     */
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();

    private List<Integer> emptyView = null;
    /**
     * Maps a selected code to the ids of the child views that stay visible for it. It is filled
     * once in initVisibleViewData, but updateViewVisible rewrites the 6903 and 6904 entries when
     * it meets 10280.
     */
    private Map<String, List<Integer>> viewMap;
    private SuperviseRecord mExistRecord;
    private ArrayList<String> mEditField = new ArrayList<String>();
    private String notEmptyMsg;
    /**
     * Running key shared by all three evidence arrays, so keys never repeat across groups and each
     * array's keys rise in load order.
     */
    int index = 0;
    /**
     * Last loaded record; the revise and confirm actions read its XH.
     */
    private JSONObject mDataJson;
    /**
     * Order matters here. ButterKnife must bind before initView and initSpinner touch the bound
     * fields, and the maps built in initView must exist before the response callback uses them.
     * The cast requires the layout root to be a ScrollView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInspectZwrBinding.inflate(getLayoutInflater());
        mRootView = binding.getRoot();
        mViewBinder = new CustomViewBinder((ScrollView) mRootView);
        setContentView(mRootView);
        initActionBar("详细信息");
        ButterKnife.bind(this);
        mCurrentState = this.getIntent().getIntExtra("STATE", 63);  // 查看明细的状态

        initView();
        initSpinner();
        initEvidenceItemDimenDelay();
        loadNetData();
    }

    private void initView() {
        // These six views stay hidden on this screen whatever record is loaded.
        findViewById(R.id.select_processor).setVisibility(View.GONE);
        findViewById(R.id.no_code).setVisibility(View.GONE);
        findViewById(R.id.location_wrapper).setVisibility(View.GONE);
        findViewById(R.id.hylx_match).setVisibility(View.GONE);
        findViewById(R.id.qjhylx_match).setVisibility(View.GONE);
        findViewById(R.id.zxhylx_match).setVisibility(View.GONE);

        // Each grid's tag is its key in evidenceMap; onClick, onLongClick and resetChildView look
        // the array up by the same tag.
        evidenceMap.put(mCzEvidenceContainer.getTag().toString(), new SparseArray<>());
        evidenceMap.put(mEvidenceContainerXz.getTag().toString(), new SparseArray<>());
        evidenceMap.put(mEvidenceContainerPzsx.getTag().toString(), new SparseArray<>());
        initVisibleViewData();
    }

    /**
     * Builds the table used by updateViewVisible. A code with an empty list, such as 6705 or 7201,
     * hides every plain child of the container it is applied to. A code missing from the map
     * leaves the container untouched.
     */
    private void initVisibleViewData() {
        viewMap = new HashMap<>();
        viewMap.put("6701", new ArrayList<Integer>());
        viewMap.put("6702", new ArrayList<Integer>());
        viewMap.put("6703", new ArrayList<Integer>());
        viewMap.put("6704", new ArrayList<Integer>());
        viewMap.put("6705", new ArrayList<Integer>());
        viewMap.put("10280", new ArrayList<Integer>());
        viewMap.put("6901", new ArrayList<Integer>());
        viewMap.put("6902", new ArrayList<Integer>());
        viewMap.put("6903", new ArrayList<Integer>());
        viewMap.put("6904", new ArrayList<Integer>());
        viewMap.put("7101", new ArrayList<Integer>());
        viewMap.put("7102", new ArrayList<Integer>());
        viewMap.put("7103", new ArrayList<Integer>());
        viewMap.put("7104", new ArrayList<Integer>());
        viewMap.get("6701").add(R.id.qyxz);
        viewMap.get("6701").add(R.id.qjxmxz);
        viewMap.get("6701").add(R.id.qjxmmc);
        viewMap.get("6701").add(R.id.qjxmhylb_wrapper);
        viewMap.get("6702").add(R.id.qyxz);
        viewMap.get("6702").add(R.id.zxxmxz);
        viewMap.get("6702").add(R.id.zxxmmc);
        viewMap.get("6702").add(R.id.zxxmhylb_wrapper);
        viewMap.get("6704").add(R.id.qyxz);
        viewMap.get("6703").add(R.id.sjgzxm);
        viewMap.get("6703").add(R.id.sjgznr);
        viewMap.get("6703").add(R.id.jzsscgqk);
        viewMap.get("6703").add(R.id.zlhwryqk);
        viewMap.get("6703").add(R.id.sfys);
        viewMap.get("6703").add(R.id.sjgzsfws);
        viewMap.get("6703").add(R.id.ssptyxjwrpfqk);
        viewMap.get("6703").add(R.id.evidences_container_pzsx);

        // 企业承诺
        viewMap.get("10280").add(R.id.qyxz);
        viewMap.get("10280").add(R.id.qycn);
        viewMap.get("10280").add(R.id.gzyjhcn);
        viewMap.get("10280").add(R.id.sfwsdyxfs);
        viewMap.get("10280").add(R.id.cnzhfams);


        viewMap.get("6901").add(R.id.wfssyx);
        viewMap.get("6901").add(R.id.wrwpfqk);
        viewMap.get("6902").add(R.id.qdqk);
        viewMap.get("6902").add(R.id.wrwpfqk);
        viewMap.get("6903").add(R.id.gysscqqk);
        viewMap.get("6903").add(R.id.cfjzwcqqk);
        viewMap.get("6903").add(R.id.ylcpqyccqk);
        viewMap.get("6904").add(R.id.gysscqqk);
        viewMap.get("6904").add(R.id.cfjzwcqqk);
        viewMap.get("6904").add(R.id.ylcpqyccqk);
        viewMap.get("7101").add(R.id.yy);
        viewMap.get("7101").add(R.id.gzjz);

        viewMap.get("7102").add(R.id.yy);
        viewMap.get("7102").add(R.id.gzjz);
        viewMap.get("7102").add(R.id.xzszd);
        viewMap.get("7102").add(R.id.gyymc);
        viewMap.get("7103").add(R.id.jsjz);
        viewMap.get("7103").add(R.id.xzszd);
        viewMap.get("7103").add(R.id.gyymc);
        viewMap.get("7104").add(R.id.qjyyzk);
        viewMap.get("7104").add(R.id.xzszd);
        viewMap.get("7104").add(R.id.gyymc);
        // These three entries are added after the others but follow the same rule; 7201 keeps an
        // empty list.
        viewMap.put("7201", new ArrayList<Integer>());
        viewMap.put("7202", new ArrayList<Integer>());
        viewMap.put("7203", new ArrayList<Integer>());
        viewMap.get("7202").add(R.id.zxjsjz);
        viewMap.get("7203").add(R.id.zxyyzk);
    }

    /**
     * Waits 100 ms, then posts XH and the user id to the detail service. All later work happens in
     * the success callback; onError only defers to the superclass handler.
     */
    private void loadNetData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_ZWR);
                params.addQueryStringParameter("xh", ZwrInspectDetailActivity.this.getIntent().getStringExtra("XH"));
                params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());    //  用户的ID
                new HttpTask(ZwrInspectDetailActivity.this, "正在加载").executePost(params, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        // Any result other than "1" leaves the form unbound and both menu items
                        // hidden.
                        if ("1".equals(response.optString("result"))) {
                            JSONObject data = response.optJSONObject("data");
                            HeavyPollutantViewResolver.Companion.adapterVersionDifferent(ZwrInspectDetailActivity.this, data);
                            // Stored before any menu item can become visible, so the revise and
                            // confirm handlers always find it set.
                            mDataJson = data;
                            provId = data.optString("SSSF");
                            cityId = data.optString("SSDS");
                            mDistrict = data.optString("SSQX");
                            String sfyqr = data.optString("SFYQR");
                            // State 31 shows edit and confirm only while SFYQR is "0". State 47
                            // shows edit alone. Any other state, including the default 63, shows
                            // neither.
                            switch (mCurrentState){
                                case 31:
                                    if ("0".equals(sfyqr)) {
                                        reviseItem.setVisible(true);
                                        confirmItem.setVisible(true);
                                    }
                                    break;
                                case 47:
                                    reviseItem.setVisible(true);
                                    break;
                            }
                            try {
                                // A JSONException from these puts is printed and ignored; layout
                                // and binding still run afterwards.
                                data.put("SSDSTEXT", RegionHelper.getAllRegion(cityId));
                                data.put("SSQXTEXT", RegionHelper.getSingleRegion(mDistrict));
                                clearJsonNull(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Visibility must be set before binding. updateViewVisible resets the
                            // value of each child it walks, so binding first would have the bound
                            // values cleared.
                            initLayoutWithData(data);
                            mViewBinder.recursiveBindData(data, false);
                            clearHint(mRootView);
                            setSelectable();
                            if (data != null) {
                                // FJXX holds three optional attachment arrays. Each array that is
                                // present is parsed into Evidence objects, stored under its group
                                // key with the shared counter, and then drawn into its grid.
                                JSONObject fjxxObject = data.optJSONObject("FJXX");
                                if (fjxxObject != null) {
                                    JSONArray zzcljscl = fjxxObject.optJSONArray("ZZCL");
                                    JSONArray xczp = fjxxObject.optJSONArray("XCZP");
                                    JSONArray pzsxjyscl = fjxxObject.optJSONArray("PZSXJYSCL");
                                    if (zzcljscl != null) {
                                        // The TypeToken keeps the list's element type for Gson,
                                        // which the cast below relies on. Example: two ZZCL items
                                        // get keys 0 and 1, so three XCZP items that follow get
                                        // keys 2, 3 and 4, and valueAt(0) in that group returns
                                        // the item with key 2.
                                        List<?> els = BeanUtil.convertArrayStr2Entitys(zzcljscl.toString(), new TypeToken<List<Evidence>>() {
                                        }.getType());
                                        for (Object e : els) {
                                            evidenceMap.get(getString(R.string.evidence_zzcl)).put(index++, (Evidence) e);
                                        }
                                        loadEvidences(evidenceMap.get(getString(R.string.evidence_zzcl)), mCzEvidenceContainer);
                                    }
                                    if (xczp != null) {
                                        List<?> els = BeanUtil.convertArrayStr2Entitys(xczp.toString(), new TypeToken<List<Evidence>>() {
                                        }.getType());
                                        for (Object e : els) {
                                            evidenceMap.get(getString(R.string.evidence_xcjc)).put(index++, (Evidence) e);
                                        }
                                        loadEvidences(evidenceMap.get(getString(R.string.evidence_xcjc)), mEvidenceContainerXz);
                                    }
                                    if (pzsxjyscl != null) {
                                        List<?> els = BeanUtil.convertArrayStr2Entitys(pzsxjyscl.toString(), new TypeToken<List<Evidence>>() {
                                        }.getType());
                                        for (Object e : els) {
                                            evidenceMap.get(getString(R.string.evidence_pzsx)).put(index++, (Evidence) e);
                                        }
                                        loadEvidences(evidenceMap.get(getString(R.string.evidence_pzsx)), mEvidenceContainerPzsx);
                                    }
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
     * Lets the name, number, address, region and coordinate text be selected, and removes any
     * click handler from the region view. It runs after binding, so the bound text is already in
     * place.
     */
    private void setSelectable() {
        binding.wrymc.setTextIsSelectable(true);
        binding.wrybh.setTextIsSelectable(true);
        binding.ssxz.setTextIsSelectable(true);
        binding.region.setTextIsSelectable(true);
        binding.region.setEnabled(true);
        mRegion.setOnClickListener(null);
        binding.jd.setTextIsSelectable(true);
        binding.wd.setTextIsSelectable(true);
    }

    /**
     * Adds one thumbnail per array entry, in position order, 400 ms later. The response itself
     * comes at least 100 ms after onCreate, so this runs after the 300 ms sizing runnables and the
     * thumbnails get the measured width. A null or empty array adds nothing.
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < evidenceList.size(); i++) {
                        final Evidence evidence = evidenceList.valueAt(i);
                        addEvidenceItemOnline(eviContainer, evidence);
                    }
                }
            }, 400);
        }
    }

    /**
     * Appends a thumbnail for a server-held evidence and loads its link into the view with Glide;
     * a null evidence adds nothing. Unlike addEvidenceItem it appends at the end, so child
     * positions match array positions only when the grid started empty.
     */
    private void addEvidenceItemOnline(AutoLineFeedLayout mEvidenceContainer, Evidence evidence) {
        ImageView view = new ImageView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));

        view.setOnClickListener(this);
        if (evidence != null) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnLongClickListener(this);
            mEvidenceContainer.addView(view, mEvidenceContainer.getChildCount());
            Glide.with(getApplicationContext()).load(evidence.getLink()).into(view);
        }
    }

    /**
     * Applies the record's codes to the layout. ZGFS is handled first, so a ZGFS of 10280 rewrites
     * the 6903 and 6904 lists before QYXZ, QJXMXZ and ZXXMXZ are applied. A blank or
     * whitespace-only code skips its container.
     */
    private void initLayoutWithData(JSONObject data) {
        String sfytsdzgfsyz = data.optString("SFYTSDZGFSYZ");
        // mCzclWrapper is shown only when the code equals 6802; the empty check does not change
        // that outcome.
        if (!TextUtils.isEmpty(sfytsdzgfsyz)
                && "6802".equals(sfytsdzgfsyz)) {
            mCzclWrapper.setVisibility(View.VISIBLE);
        }

        String zgfs = data.optString("ZGFS");
        if (!TextUtils.isEmpty(zgfs) && !TextUtils.isEmpty(zgfs.trim())) {
            subContainer.setVisibility(View.VISIBLE);
            updateViewVisible(subContainer, zgfs);
        }

        String qyxz = data.optString("QYXZ");
        if (!TextUtils.isEmpty(qyxz) && !TextUtils.isEmpty(qyxz.trim())) {
            // A QYXZ value also makes subContainer visible, while the code itself is applied
            // inside qyxzContainer.
            subContainer.setVisibility(View.VISIBLE);
            updateViewVisible(qyxzContainer, qyxz);
        }

        String qjxmxz = data.optString("QJXMXZ");
        if (!TextUtils.isEmpty(qjxmxz) && !TextUtils.isEmpty(qjxmxz.trim())) {
            updateViewVisible(qjxmContainer, qjxmxz);
        }

        String zxxmxz = data.optString("ZXXMXZ");
        if (!TextUtils.isEmpty(zxxmxz) && !TextUtils.isEmpty(zxxmxz.trim())) {
            updateViewVisible(zxxmContainer, zxxmxz);
        }
        String sjgzxm = data.optString("SJGZXM");
        if (!TextUtils.isEmpty(sjgzxm) && !TextUtils.isEmpty(sjgzxm.trim())) {
            // This is a substring test, so 7006 is found anywhere in the string, including inside
            // a longer value.
            if (sjgzxm.contains("7006")) {
                mBz.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sizes thumbnails once each grid has been measured, 300 ms after onCreate, and then empties
     * each grid. Width = (measured width − 3 margins − left padding taken twice) / 4. Example: a
     * width of 1080 px, a margin of 30 px at 3x density and no padding give (1080 − 90) / 4 = 247
     * px. All three runnables write the same two fields, so whichever runs last sets the size for
     * every grid.
     */
    private void initEvidenceItemDimenDelay() {
        mCzEvidenceContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mCzEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
                mCzEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
                int w = mCzEvidenceContainer.getMeasuredWidth();
                mColumnWidth = (w - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
                        - mCzEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
                mCzEvidenceContainer.removeAllViews();
            }
        }, 300);
        mEvidenceContainerXz.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mEvidenceContainerXz.setHorizontalMargin(mEvidenceItemMargin);
                mEvidenceContainerXz.setVerticalMargin(mEvidenceItemMargin);
                int w = mEvidenceContainerXz.getMeasuredWidth();
                mColumnWidth = (w - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
                        - mEvidenceContainerXz.getPaddingLeft() * 2) / mEvidenceColumnCount;
                mEvidenceContainerXz.removeAllViews();
            }
        }, 300);
        mEvidenceContainerPzsx.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mEvidenceContainerPzsx.setHorizontalMargin(mEvidenceItemMargin);
                mEvidenceContainerPzsx.setVerticalMargin(mEvidenceItemMargin);
                int w = mEvidenceContainerPzsx.getMeasuredWidth();
                // Only this grid falls back to the screen width when its measured width is 0,
                // which happens, for example, while it is GONE.
                if (w == 0)
                    w = DimensionUtils.getScreenWidth(getApplication());
                mColumnWidth = (w - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
                        - mEvidenceContainerPzsx.getPaddingLeft() * 2) / mEvidenceColumnCount;
                mEvidenceContainerPzsx.removeAllViews();
            }
        }, 300);
    }

    /**
     * Builds one grid cell. A null evidence becomes the add-photo placeholder and is appended at
     * the end. Any other evidence is inserted just before the last child and loaded from its local
     * path. That insert position assumes the placeholder is the last child; in an empty grid
     * getChildCount() - 1 is -1, which addView treats as an append.
     */
    private void addEvidenceItem(AutoLineFeedLayout mEvidenceContainer, Evidence evidence) {
        ImageView view = new ImageView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        view.setOnClickListener(this);
        if (evidence == null) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setImageResource(R.drawable.icon_photo_add);
            mEvidenceContainer.addView(view);
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnLongClickListener(this);
            mEvidenceContainer.addView(view, mEvidenceContainer.getChildCount() - 1);
            ImageHelper.load(view, evidence.getLocalPath());
        }
    }
    private final int MENU_ID_REVISE = 47;  // 修改
    private final int MENU_ID_CONFIRM =63 ;  // 确认

    private MenuItem reviseItem;
    private MenuItem confirmItem;
    private MenuItem submitItem;
    /**
     * Both items are added hidden and kept in fields, so the load callback can show them according
     * to the state. Returning true makes the menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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

        // Opens the editor for the same record in revise mode and passes the detail state on; this
        // activity is not finished, so it stays on the back stack.
        if (MENU_ID_REVISE == item.getItemId()) {
            Intent intent=new Intent(this,ZwrInspectActivity.class);
            intent.putExtra("XH",mDataJson.optString("XH"));
            intent.putExtra("STATE", ZwrInspectActivity.STATE_REVISE);
            intent.putExtra("DETAIL_STATE", mCurrentState);

            startActivity(intent);
            return true;

        }
        if (MENU_ID_CONFIRM == item.getItemId()) {
            // The user is asked first; only the positive button calls submit, and the negative
            // button is given no listener.
            MessageDialog dialog = new MessageDialog(this, "是否确认提交");

            dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {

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
        // Posts yhid and xh to the confirmation service with a 60 second timeout. Only a result of
        // "1" shows the success dialog, whose button finishes this activity; any other result does
        // nothing further here.
        UploadParams params = new UploadParams(ServiceType.AFFIRM_DATA_ZWR);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("xh", mDataJson.optString("XH"));
        HttpTask http = new TimeHttpTask(ZwrInspectDetailActivity.this, "正在提交...");
        http.setTimeOut(60 * 1000);
        http.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                if ("1".equals(response.optString("result"))) {
                    MessageDialog dialog = new MessageDialog(ZwrInspectDetailActivity.this, "确认成功");
                    dialog.show();
                    dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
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
     * Loads the active code table (SFYX = 1, ordered by ZXPRIORITY) once and gives each select
     * element the codes of its category. A single try covers every call, so an exception at any
     * step is printed and the elements after it stay uninitialised.
     */
    protected void initSpinner() {

        try {
            codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
            // 整改方式
            initSingleSelectElement(mZgfs, codes, "ZWR_ZGFS", "RW");
            // mZgfs and dfzgfs use the same category and the same extra argument.
            initSingleSelectElement(dfzgfs, codes, "ZWR_ZGFS", "RW");
            // 企业性质
            initSingleSelectElement(mQyxz, codes, "ZWR_QYXZ");
            initSingleSelectElement(mQjxmxz, codes, "ZWR_QJXMXZ");
            initSingleSelectElement(mZxxmxz, codes, "ZWR_ZXXMXZ");
            initSingleSelectElement(mSfyz, codes, "ZWR_SF");
            initSingleSelectElement(mSfys, codes, "ZWR_YSWCQK");

            initSingleSelectElement(mSjgzsfws, codes, "ZWR_SF");

            // 是否完成整改
            initSingleSelectElement(mSfwczg, codes, "ZWR_SF");
            initSingleSelectElement(sfwsdyxfs, codes, "ZWR_SF");

            initMultiSelectElement(mSjgzxm, codes, "ZWR_SJGZXM", null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Only thumbnails reach the inner branch, because they are the views whose parent is an
     * AutoLineFeedLayout. The child's position in the grid is also used as its position in the
     * group's SparseArray, so the two must stay aligned.
     */
    @Override
    public void onClick(View v) {
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) { //图像列表的容器
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            previewEvidence(mCurEvidenceContainer.indexOfChild(v));
        }
    }

    /**
     * In state 63 the press is not consumed and nothing is removed. Otherwise the group is looked
     * up as in onClick and removal is offered.
     */
    @Override
    public boolean onLongClick(View v) {
        if (mCurrentState == 63)
            return false;
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) { //图像列表的容器
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            deletePics(v);
        }
        return true;
    }

    /**
     * The position is read when the dialog opens and used when the user confirms. On confirm it
     * removes the entry at that position from the array and the view at the same position, then
     * passes the evidence to deletePicFromServer. A null entry leaves both untouched.
     */
    private void deletePics(final View v) {
        final int index = mCurEvidenceContainer.indexOfChild(v);

        MessageDialog dialog = new MessageDialog(this, "您是否要移除该照片？");
        dialog.setTitle("移除提示");
        dialog.show();
        dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {

                Evidence evidence = mCurEvidences.valueAt(index);
                if (evidence != null) {
                    evidence.getCompressPath();
                    mCurEvidences.removeAt(index);
                    mCurEvidenceContainer.removeViewAt(index);

                    deletePicFromServer(evidence);
                }
            }
        });
    }

    /**
     * Starts the image viewer through its action string with showType 2 and the evidence link; a
     * null entry starts nothing.
     */
    private void previewEvidence(int index) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence evidence = mCurEvidences.valueAt(index);
        if (evidence == null) return;
        intent.putExtra("image_paths", evidence.getLink());
        startActivity(intent);
    }

    /**
     * Walks the container's children against the list for code zxlx. Listed ids become visible and
     * required, unlisted ones hidden and optional, and every plain child is reset in both cases.
     * Wrappers tagged label_wrapper are walked again with the same code instead of being matched
     * themselves. Example: with 6704 only a child whose id is qyxz stays visible.
     */
    private void updateViewVisible(ViewGroup container, String zxlx) {
        // Code 10280 narrows the 6903 and 6904 lists to qdqk alone, and the change stays in
        // viewMap for every later call.
        if (TextUtils.equals(zxlx, "10280")) {
            viewMap.get("6903").clear();
            viewMap.get("6903").add(R.id.qdqk);

            viewMap.get("6904").clear();
            viewMap.get("6904").add(R.id.qdqk);
        }
        int childCount = container.getChildCount();
        List<Integer> visibleViewIds = viewMap.get(zxlx);
        // An unknown code returns here and leaves the container as it was.
        if (visibleViewIds == null) return;
        for (int i = 0; i < childCount; i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof LinearLayout
                    && childView.getTag() != null && TextUtils.equals(childView.getTag().toString(), "label_wrapper")) {
                updateViewVisible((LinearLayout) childView, zxlx);
            } else {
                if (visibleViewIds.contains(childView.getId())) {
                    childView.setVisibility(View.VISIBLE);
                    updateViewNotEmpty(childView, true);
                    // A visible child has its value cleared as well, which is why the caller binds
                    // data only after this walk.
                    resetChildView(childView);
                } else {
                    resetChildView(childView);
                    updateViewNotEmpty(childView, false);
                    // 非必填项
                    childView.setVisibility(View.GONE);
                }
                // 特殊处理证据容器
                if (childView instanceof LinearLayout
                        && childView.getTag() != null && TextUtils.equals(childView.getTag().toString(), "evidence_wrapper")) {
                    // An evidence wrapper is first matched by its own id; updateChildViewVisible
                    // then sets its final visibility from whether any of its children are listed.
                    updateChildViewVisible((LinearLayout) childView, visibleViewIds);
                }

            }
        }
    }

    /**
     * Sets the message used when a field is left empty: 请选择 or 请填写 plus the label for a required
     * field, and an empty string for an optional one. Example: a select labelled 企业性质 gets
     * 请选择企业性质. Views of any other type are left alone.
     */
    private void updateViewNotEmpty(View v, boolean enabled) {
        if (v instanceof ILabelView) {
            String label = ((ILabelView) v).getLabelText();
            if (v instanceof RadioElement) {
                if (enabled) {
                    ((RadioElement) v).setEmptyMsg("请选择" + label);
                } else {
                    ((RadioElement) v).setEmptyMsg("");
                }
            } else if (v instanceof PropertyView) {
                if (enabled) {
                    ((PropertyView) v).setEmptyMsg("请填写" + label);
                } else {
                    ((PropertyView) v).setEmptyMsg("");
                }
            } else if (v instanceof SingleSelectElement) {
                if (enabled) {
                    ((SingleSelectElement) v).setEmptyMsg("请选择" + label);
                } else {
                    ((SingleSelectElement) v).setEmptyMsg("");
                }
            } else if (v instanceof MultiSelectElement) {
                if (enabled) {
                    ((MultiSelectElement) v).setEmptyMsg("请选择" + label);
                } else {
                    ((MultiSelectElement) v).setEmptyMsg("");
                }
            } else if (v instanceof LabelBindableEdit) {
                if (enabled) {
                    ((LabelBindableEdit) v).setEmptyMsg("请填写" + label);
                } else {
                    ((LabelBindableEdit) v).setEmptyMsg("");
                }
            }
        } else if (v instanceof BindableEditText) {
            // A plain edit text has no label, so its hint supplies the text of the message.
            BindableEditText et = ((BindableEditText) v);
            CharSequence hint = et.getHint();
            if (enabled) {
                et.setEmptyMsg("请填写" + hint);
            } else {
                et.setEmptyMsg("");
            }
        } else if (v instanceof RelativeLayout
                && v.getTag() != null && TextUtils.equals(v.getTag().toString(), "match_wrapper")) {
            // A match_wrapper passes the setting on to its first child.
            updateViewNotEmpty(((RelativeLayout) v).getChildAt(0), enabled);
        }
    }
    /**
     * Unlike updateViewVisible, listed children are only made required here, not reset; unlisted
     * ones are reset and made optional. The wrapper is shown when at least one of its children is
     * listed, and hidden otherwise.
     */
    private void updateChildViewVisible(LinearLayout container, List<Integer> visibleViewIds) {
        int childCount = container.getChildCount();
        boolean isVisible = false;
        for (int i = 0; i < childCount; i++) {
            View v = container.getChildAt(i);
            if (visibleViewIds.contains(v.getId())) {
                updateViewNotEmpty(v, true);
                isVisible = true;
            } else {
                resetChildView(v);
                updateViewNotEmpty(v, false);
            }
        }
        if (isVisible) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Clears a view's value according to its type; views of other types are left as they are.
     */
    private void resetChildView(View v) {
        if (v instanceof RadioElement) {
            ((RadioElement) v).clearCheck();
        } else if (v instanceof PropertyView) {
            ((PropertyView) v).setBindValue(null);
        } else if (v instanceof LabelBindableEdit) {
            ((LabelBindableEdit) v).setBindValue(null);
        } else if (v instanceof SingleSelectElement) {
            ((SingleSelectElement) v).resetSelection();
        } else if (v instanceof MultiSelectElement) {
            ((MultiSelectElement) v).resetSelection();
        } else if (v instanceof AutoLineFeedLayout) {
            ((AutoLineFeedLayout) v).removeAllViews();
            // A cleared grid keeps only the add-photo placeholder. Its evidence array is then
            // emptied, which requires the grid's tag to be a key registered in initView.
            addEvidenceItem((AutoLineFeedLayout) v, null);
            evidenceMap.get(v.getTag().toString()).clear();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

}
