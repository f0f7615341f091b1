/*
 * Drives one VOCs inspection form: it reads the enterprise id, the saved record JSON and a
 * detail-view flag from its arguments, binds that JSON into the form through CustomViewBinder, and
 * returns the edited values through packRecord, getEvidenceMap and generateFjxx. Most of the
 * single-select questions fall into three problem groups (materials, unorganized emission, ledger
 * records), and a 否 answer in a group shows that group's description field and photo strip. Photo
 * evidence lives in evidenceMap, one SparseArray per strip keyed by the strip's tag, with the
 * strip's views kept in the same order and a trailing add tile. Organized-emission measures come
 * from a server list and are edited in VocsZlcsShActivity, whose OK result reloads the list.
 */
package com.alrolix.supervise.gty.special201806.vocs.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog;
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog;
import com.alrolix.supervise.gty.special201806.fragment.BaseVocsFragment;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.FileHelper;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.alrolix.supervise.gty.special201806.vocs.zlcs.VocsZlcsShActivity;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click and long-click listener for the add-measure button and for every evidence tile
 * it builds, so onClick and onLongClick tell the cases apart by view id and by whether the parent
 * is an AutoLineFeedLayout.
 */
public class ShhyInspectFragment extends BaseVocsFragment implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.cglx)
    SingleSelectElement cglx;
    @BindView(R.id.cksfmb)
    SingleSelectElement cksfmb;
    @BindView(R.id.sfkzfpjc)
    SingleSelectElement sfkzfpjc;
    @BindView(R.id.wlzysfmb)
    SingleSelectElement wlzysfmb;
    @BindView(R.id.sfayqjxzz)
    SingleSelectElement sfayqjxzz;
    @BindView(R.id.sfkzldar)
    SingleSelectElement sfkzldar;
    @BindView(R.id.sfayqkzldar)
    SingleSelectElement sfayqkzldar;
    @BindView(R.id.fssfmbss)
    SingleSelectElement fssfmbss;
    @BindView(R.id.fsccsfjg)
    SingleSelectElement fsccsfjg;
    @BindView(R.id.shsjcsfdw)
    SingleSelectElement shsjcsfdw;
    @BindView(R.id.sfczyzzpfhj)
    SingleSelectElement sfczyzzpfhj;
    @BindView(R.id.sfjltzjl)
    SingleSelectElement sfjltzjl;
    @BindView(R.id.tzjlsfgf)
    SingleSelectElement tzjlsfgf;
    @BindView(R.id.add_cg_clcs)
    TextView addCgClcs;
    @BindView(R.id.cg_list_container)
    LinearLayout cgContainer;
    @BindView(R.id.evidences_one)
    AutoLineFeedLayout oneEvidences;        //物料证据容器
    @BindView(R.id.evidences_two)
    AutoLineFeedLayout twoEvidences;        //无组织证据容器
    @BindView(R.id.evidences_six)
    AutoLineFeedLayout sixEvidences;        //台账证据容器

    /**
     * Shown with a required-field message only while at least one group-one question is answered
     * 否; hidden and cleared once none is.
     */
    @BindView(R.id.wtms_one)
    LabelBindableEdit wtmsOne;//物料问题描述
    @BindView(R.id.wtms_two)
    LabelBindableEdit wtmsTwo;//无组织问题描述
    @BindView(R.id.wtms_six)
    LabelBindableEdit wtmsSix;//台账记录问题描述

    @BindView(R.id.evidences_container_one)
    LinearLayout evidenceContainerOne;//物料证据排列
    @BindView(R.id.evidences_container_two)
    LinearLayout evidenceContainerTwo;//无组织证据排列
    @BindView(R.id.evidences_container_six)
    LinearLayout evidenceContainerSix;//台账记录证据排列

    @BindView(R.id.zlcs_list_title)
    TextView listTitle;
    /**
     * Strip the user last tapped or long-pressed; image picking, preview, delete and rename all
     * act on this strip and on mCurEvidences, so onClick or onLongClick must set both first.
     */
    private AutoLineFeedLayout mCurEvidenceContainer;//当前证据容器
    private SparseArray<Evidence> mCurEvidences; // 当前证据表

    private CustomViewBinder mViewBinder;

    private String qyxh;
    /**
     * Starts as an empty object so initIntent can add QYXH and XH even when no DATA argument was
     * passed.
     */
    private JSONObject mDataJson = new JSONObject();
    private String recordID; // 记录ID

    /**
     * Request code for the image browser; request code 1 is used for the measure editor, and
     * onActivityResult tells the two apart.
     */
    private static final int REQUEST_IMAGE_PICK = 2;

    // 针对每一种状态进行判断和相关操作
    private int mCurrentState;
    private int mDetailState;

    private Intent intent;

    /**
     * Set only when the add-measure button is tapped; gotoZlcsActivity sends currentZlcslb as the
     * measure type.
     */
    private LinearLayout currentContainer; // 记录当前点击的布局，以便之后的操作
    private String currentZlcslb;
    /**
     * Read from the DETAIL_VIEW argument; when true, fields are bound read-only, add tiles and add
     * buttons stay hidden, and no long-press menu is attached to evidence tiles.
     */
    private boolean detailView; // 是否为详情页面，不可编辑

    public ShhyInspectFragment() {
    }

    /**
     * Callers pass QYXH, DATA (record JSON as a string) and DETAIL_VIEW in the bundle; initIntent
     * reads them back from getArguments.
     */
    public static ShhyInspectFragment newInstance(Bundle bundle) {
        ShhyInspectFragment fragment = new ShhyInspectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after onViewCreated has read mCurrentState, because the state decides which record
     * id is used and whether the measure list is loaded at once. A JSON error only prints a stack
     * trace, leaving mDataJson as far as it got.
     */
    private void initIntent() {
        try {
            intent = getActivity().getIntent();
            Bundle bundle = getArguments();
            qyxh = bundle.getString("QYXH");
            String str = bundle.getString("DATA");
            detailView = bundle.getBoolean("DETAIL_VIEW");
            // An empty or missing DATA keeps the empty mDataJson, so the form starts blank but
            // still carries QYXH.
            if(!TextUtils.isEmpty(str))
                mDataJson = new JSONObject(str);
            mDataJson.put("QYXH", qyxh);
            // States 47, 31, 63 and 95 take the record id from the activity's XH extra and load the
            // emission list. State 79 uses qyxh itself. Any other state leaves recordID null, and
            // putting null into a JSONObject removes XH.
            if (mCurrentState == 47 || mCurrentState == 31) {
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            } else if (mCurrentState == 79) {
                recordID = qyxh;
            } else if (mCurrentState == 63 || mCurrentState == 95){
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            }
            mDataJson.put("XH", recordID);

            // Hides the add-measure button for read-only views; initLayoutWithData also skips
            // showing it in that case, so the order of the two calls does not matter for this
            // button.
            if(detailView){
                addCgClcs.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // CustomViewBinder is built on the inflated root before ButterKnife binds the fields;
        // recursiveBindData and recursiveFetchJson later walk this same view tree.
        View view = inflater.inflate(R.layout.frag_inspect_sh, container, false);
        mViewBinder = new CustomViewBinder(view);
        ButterKnife.bind(this, view);
        return view;
    }
//处理部分问题描述字段和证据字段
    private final int mEvidenceColumnCount = 4;
    private int mColumnWidth = -1;
    private int mEvidenceItemMargin = -1;
    /**
     * Keyed by each strip's tag; the inner SparseArray keys come from the shared index counter, so
     * keys rise in insertion order and never repeat across the three strips.
     */
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();
// 对录入字段的拆分和解析
    private Set<String> colSetOne = new HashSet<>();
    private Set<String> colSetTwo = new HashSet<>();
    private Set<String> colSetThree = new HashSet<>();
    private Set<String> colSetFour = new HashSet<>();
    private Set<String> colSetFive = new HashSet<>();
    private Set<String> colSetSix = new HashSet<>();

    /**
     * Saved-record field names checked by initLayoutWithData for group one; the code stored under
     * each is turned into a label through the common code map and compared with 否.
     */
    private String[] colArrOne = {"CGLXYWLSFPP", "CKLCSFWCFB","SFKZFPJC","SWLZYGCSFFB","SFAZYQJXWLZZ"};
    private String[] colArrTwo = {"SFKZLDARGZ","SFAZYQKZLDARGZ","FSSFMBSS","FSCCCLSSSFJG","SHSJCXFSFDW"};
    private String[] colArrSix = {"SFJLTZJL","TZJLSFGF"};

    /**
     * Next SparseArray key for any new evidence in any strip; incremented with each put and never
     * reset, which keeps keys and view positions in the same order.
     */
    private int index = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCurrentState = getActivity().getIntent().getIntExtra("STATE", 47);
        mDetailState = getActivity().getIntent().getIntExtra("DETAIL_STATE", 63);
        initSpinner();
        initView();
        // The dimension setup runs 300 ms later, and the saved evidence below is added 400 ms
        // later, so each strip already has its column width and its add tile when the saved photos
        // arrive.
        initEvidenceItemDimenDelay();

        initIntent();

        initLayoutWithData(mDataJson);
        if(detailView) {
            // Fields come back read-only, and clearHint is then run on the whole view.
            mViewBinder.recursiveBindData(mDataJson, false); // 此处参数false为不可编辑状态
            clearHint(view);
        } else {
            mViewBinder.recursiveBindData(mDataJson, true);
        }
        //加载已有证据
        if(mDataJson != null) { //物料证据
            JSONArray wlzj = mDataJson.optJSONArray("VOCS_SH_VOCSWL");
            if(wlzj != null && wlzj.length() > 0) {
                // The JSON array is serialized back to text so BeanUtil can convert it into
                // Evidence objects through the Gson type token.
                List<Evidence> wlzjs = BeanUtil.convertArrayStr2Entitys(wlzj.toString(), new TypeToken<List<Evidence>>(){}.getType());
                for(Evidence evidence : wlzjs) {
                    evidence.imageType = 1;
                    // Throws if initView had not created this group, which is why initView runs
                    // earlier in onViewCreated.
                    evidenceMap.get("VOCS_SH_VOCSWL").put(index ++, evidence);
                }
                loadEvidences( evidenceMap.get("VOCS_SH_VOCSWL"), oneEvidences);
            }
            JSONArray wzzzj = mDataJson.optJSONArray("VOCS_SH_VOCSWZZ");
            if(wzzzj != null && wzzzj.length() > 0) {
                List<Evidence> wlzjs = BeanUtil.convertArrayStr2Entitys(wzzzj.toString(), new TypeToken<List<Evidence>>(){}.getType());
                for(Evidence evidence : wlzjs) {
                    evidence.imageType =1;
                    evidenceMap.get("VOCS_SH_VOCSWZZ").put(index ++, evidence);
                }
                loadEvidences( evidenceMap.get("VOCS_SH_VOCSWZZ"), twoEvidences);
            }
            JSONArray tzzj = mDataJson.optJSONArray("VOCS_SH_TZJL");
            if(tzzj != null && tzzj.length() > 0) {
                List<Evidence> wlzjs = BeanUtil.convertArrayStr2Entitys(tzzj.toString(), new TypeToken<List<Evidence>>(){}.getType());
                for(Evidence evidence : wlzjs) {
                    evidence.imageType =1;
                    evidenceMap.get("VOCS_SH_TZJL").put(index ++, evidence);
                }
                loadEvidences( evidenceMap.get("VOCS_SH_TZJL"), sixEvidences);
            }
        }
    }

    /**
     * Draws the evidence in key order after 400 ms; an empty or null group draws nothing. The
     * delay lets the 300 ms dimension setup clear the strip and add its add tile first, since
     * addNameEvidenceItem inserts each photo before the last child.
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
        if(evidenceList != null && evidenceList.size() > 0) {
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for(int i = 0; i < evidenceList.size(); i ++) {
                        Evidence evidence = evidenceList.valueAt(i);
                        addNameEvidenceItem(eviContainer, evidence);
                    }
                }
            }, 400);
        }
    }
    //初始化证据添加
    private void initView() {

        // All thirteen selects share one listener, which switches on the view id to update the
        // matching problem group.
        addCgClcs.setOnClickListener(this);
        // 初始化单选模块,点击单选模块时改变其他问题字段的值或现实信息
        singleSelectedListener = new SingleSelectedListener();
        cglx.setOnItemSelectedListener(singleSelectedListener);
        cksfmb.setOnItemSelectedListener(singleSelectedListener);
        sfkzfpjc.setOnItemSelectedListener(singleSelectedListener);
        wlzysfmb.setOnItemSelectedListener(singleSelectedListener);
        sfayqjxzz.setOnItemSelectedListener(singleSelectedListener);
        sfkzldar.setOnItemSelectedListener(singleSelectedListener);
        sfayqkzldar.setOnItemSelectedListener(singleSelectedListener);
        fssfmbss.setOnItemSelectedListener(singleSelectedListener);
        fsccsfjg.setOnItemSelectedListener(singleSelectedListener);
        shsjcsfdw.setOnItemSelectedListener(singleSelectedListener);
        sfczyzzpfhj.setOnItemSelectedListener(singleSelectedListener);
        sfjltzjl.setOnItemSelectedListener(singleSelectedListener);
        tzjlsfgf.setOnItemSelectedListener(singleSelectedListener);
        // 初始化证据map
        evidenceMap.put(oneEvidences.getTag().toString(), new SparseArray<Evidence>());//物料证据
        evidenceMap.put(twoEvidences.getTag().toString(), new SparseArray<Evidence>());//无组织证据
        evidenceMap.put(sixEvidences.getTag().toString(), new SparseArray<Evidence>());//台账证据
    }
// 根据输入 设置UI ，填写相应问题描述或进行其他动作 （将穿进来的json字段进行详细分析并分发给不同的组件）
    private void initLayoutWithData(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Maps each stored code to its display label; a field that is missing gives an empty
            // string, whose lookup has no label to match 否, so it does not reveal anything.
            Map<String, String> map = SystemConfig.getInstance().getCommonCodeMap();
            for (String mSrtColArrOne:colArrOne) {
                String str = map.get(jsonObject.optString(mSrtColArrOne));
                if(TextUtils.equals(str, "否")) {
                    wtmsOne.setVisibility(View.VISIBLE);
                    wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                    evidenceContainerOne.setVisibility(View.VISIBLE);
                    colSetOne.add(mSrtColArrOne);
                }
            }
            for (String mSrtColArrTwo:colArrTwo) {
                String str = map.get(jsonObject.optString(mSrtColArrTwo));
                if(TextUtils.equals(str, "否")) {
                    wtmsTwo.setVisibility(View.VISIBLE);
                    wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                    evidenceContainerTwo.setVisibility(View.VISIBLE);
                    colSetTwo.add(mSrtColArrTwo);
                }
            }
            for (String mSrtColArrSix:colArrSix) {
                String str = map.get(jsonObject.optString(mSrtColArrSix));
                if (TextUtils.equals(str, "否")) {
                    wtmsSix.setVisibility(View.VISIBLE);
                    wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                    evidenceContainerSix.setVisibility(View.VISIBLE);
                    colSetSix.add(mSrtColArrSix);
                }
            }
            // The code 9201 in SFCZYZZPFHJ shows the measure list title, and in edit mode the
            // add-measure button as well.
            if (TextUtils.equals(jsonObject.optString("SFCZYZZPFHJ"), "9201")) {
                listTitle.setVisibility(View.VISIBLE);
                if(!detailView) {
                    addCgClcs.setVisibility(View.VISIBLE);
                }
            }
            // The same code under SFJLTZJL shows the follow-up question tzjlsfgf; otherwise it
            // keeps its layout visibility until the user answers.
            if(TextUtils.equals(jsonObject.optString("SFJLTZJL"), "9201")) {
                tzjlsfgf.setVisibility(View.VISIBLE);
            }
            // The code 10070 under SFKZLDARGZ shows the follow-up sfayqkzldar for a loaded record.
            if(TextUtils.equals(jsonObject.optString("SFKZLDARGZ"), "10070")){
                sfayqkzldar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getNotEmptyMessage() {
        if(TextUtils.equals("是", sfczyzzpfhj.getBindData())) {
            // Only the measures addYlItem shows (ZLCSLB "10093") count here.
            if(cgContainer.getChildCount() <= 0)
                return "请添加有组织排放信息";
        }
        return "";
    }

    @Override
    public List<String> getNotEmptyMessageArray(){
        // The fetched JSON is thrown away; the call is made so the binder gathers its
        // missing-field messages for getNotEmptyMsg to report.
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        String msg = mViewBinder.getNotEmptyMsg();
        if(!TextUtils.isEmpty(msg)){
            // Messages are joined by line breaks, so one entry is returned per line; null, not an
            // empty list, means nothing is missing.
            return Arrays.asList(msg.split("\n|\r"));
        }
        return null;
    }

    private List<String> mEditField = new ArrayList<>();

    /**
     * Lists the three problem description fields that packRecord must always send, so a hidden or
     * blank description still goes out as an empty string.
     */
    private void resetEditField(){
        mEditField.clear();
        mEditField.add("WTMS_WL"); // 物料
        mEditField.add("WTMS_SVOCWZZ"); // 无组织
        mEditField.add("WTMS_TZ"); // 台账
    }


    @Override
    public JSONObject packRecord() {
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        // 根据各组问题字段是否为空标记是否存在问题
        try {
            if(colSetOne.isEmpty()){
                json.put("SFCZWT_WL", "0");
            } else {
                json.put("SFCZWT_WL", "1");
            }

            if(colSetTwo.isEmpty()){
                json.put("SFCZWT_SVOCWZZ", "0");
            } else {
                json.put("SFCZWT_SVOCWZZ", "1");
            }

            if(colSetSix.isEmpty()) {
                json.put("SFCZWT_TZ", "0");
            } else {
                json.put("SFCZWT_TZ", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        resetEditField();
        if(mEditField.size() > 0) {
            for(String field : mEditField) {
                try {
                    // A missing key reads as an empty string and a JSON null can read as the text
                    // null; both are written back as an empty string.
                    if (TextUtils.isEmpty(json.optString(field)) || "null".equals(json.optString(field)))
                        json.put(field, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    @Override
    public Map<String, SparseArray<Evidence>> getEvidenceMap() {
        return evidenceMap;
    }

    @Override
    public JSONArray generateFjxx() {
        JSONArray data = new JSONArray();
        if(!evidenceMap.isEmpty()) {
            // These keys are string resources, so a strip is found only when its resource value
            // equals its layout tag; a group not found is null and the helper skips it.
            SparseArray<Evidence> oneEvidences = evidenceMap.get(getString(R.string.evidence_shhy_one));
            SparseArray<Evidence> twoEvidences = evidenceMap.get(getString(R.string.evidence_shhy_two));
            SparseArray<Evidence> sixEvidences = evidenceMap.get(getString(R.string.evidence_shhy_six));

            generateFjxx(data, oneEvidences, "VOCS_SH_VOCSWL");
            generateFjxx(data, twoEvidences, "VOCS_SH_VOCSWZZ");
            generateFjxx(data, sixEvidences, "VOCS_SH_TZJL");
        }
        return data;
    }

    /**
     * Appends one {LX, NAME} object per local evidence in key order; NAME is the file name of the
     * compressed copy, which is the file expected to be uploaded.
     */
    private void generateFjxx(JSONArray data, SparseArray<Evidence> evidences, String lx) {
        if(evidences != null && evidences.size() > 0) {
            Evidence evidence;
            for(int i = 0; i < evidences.size(); i ++) {
                evidence = evidences.valueAt(i);
                if(evidence.imageType != 1) {
                    String name = StringUtils.parseFileName(evidence.getCompressPath());
                    JSONObject item = new JSONObject();
                    try {
                        item.put("LX", lx);
                        item.put("NAME", name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    data.put(item);
                }
            }
        }
    }

    private List<CommonCode> codes;

    /**
     * Loads the common code list once and fills each select from its code group: the ten problem
     * questions use VOCS_SFSJ, the last three use COMMON_SF.
     */
    private void initSpinner() {
        codes = SystemConfig.getInstance().getCommonCode();
        initSingleSelectElement(cglx,codes,"VOCS_SFSJ");
        initSingleSelectElement(cksfmb,codes,"VOCS_SFSJ");
        initSingleSelectElement(sfkzfpjc,codes,"VOCS_SFSJ");
        initSingleSelectElement(wlzysfmb,codes,"VOCS_SFSJ");
        initSingleSelectElement(sfayqjxzz,codes,"VOCS_SFSJ");
        initSingleSelectElement(sfkzldar,codes,"VOCS_SFSJ");
        initSingleSelectElement(sfayqkzldar,codes,"VOCS_SFSJ");
        initSingleSelectElement(fssfmbss,codes,"VOCS_SFSJ");
        initSingleSelectElement(fsccsfjg,codes,"VOCS_SFSJ");
        initSingleSelectElement(shsjcsfdw,codes,"VOCS_SFSJ");
        initSingleSelectElement(sfczyzzpfhj,codes,"COMMON_SF");
        initSingleSelectElement(sfjltzjl,codes,"COMMON_SF");
        initSingleSelectElement(tzjlsfgf,codes,"COMMON_SF");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.add_cg_clcs) { // 添加有组织排放信息

            currentContainer = cgContainer; // 记录上下文容器
            currentZlcslb = "10093";
            gotoZlcsActivity();
            return;
        }
        ViewParent viewParent = v.getParent();
        if (viewParent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) v.getParent();
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            int curIndex = mCurEvidenceContainer.indexOfChild(v);
            if (curIndex == mCurEvidenceContainer.getChildCount() - 1) {
                pickEvidence();
            } else {
                previewEvidence(curIndex);
            }
        }
    }

    private void gotoZlcsActivity(){
        // Starts from a copy of the host activity's intent so its other extras carry over, then
        // overrides the ones the editor needs; result code OK under request 1 reloads the list.
        Intent intent = new Intent(getActivity().getIntent());
        intent.setClass(getActivity(), VocsZlcsShActivity.class);
        intent.putExtra("QYXH", recordID);
        intent.putExtra("ZLCSLB", currentZlcslb);
        intent.putExtra("STATE", 79);
        intent.putExtra("DETAIL_STATE", mDetailState);
        intent.putExtra("HYDM", "100000");
        if(mCurrentState == 31)
            intent.putExtra("SFXYQR", "1");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a picked image set, the browser returns the paths in IMAGE_PATH joined by commas,
        // and each path is compressed off the main thread.
        switch (requestCode) {
            case REQUEST_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    String files = data.getStringExtra("IMAGE_PATH");
                    String[] fileNames = files.split(",");

                    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
                    // A one-thread pool runs the single compression task; shutdown right after
                    // submit still lets the queued task finish and then ends the thread.
                    ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, workQueue);
                    // Built on the main thread here, so its snapshot of mCurEvidences reflects the
                    // strip that was tapped to open the picker.
                    PicHandleTask task = new PicHandleTask();
                    task.executeOnExecutor(threadPool, fileNames);
                    threadPool.shutdown();
                }
                break;
            case 1: //进入组织排放详情页，然后进行回调
                if(resultCode == Activity.RESULT_OK) {
                    loadZlcsList();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports whether a local photo (imageType 0) in the group already has this original path, so
     * picking the same file twice adds it only once; server photos are never matched.
     */
    private boolean isEvidenceExist(SparseArray<Evidence> evidences, String localPath) {
        Evidence evidence;
        for (int i = 0; i < evidences.size(); i++) {
            evidence = evidences.valueAt(i);
            if (evidence.imageType == 0 && evidence.getLocalPath().equals(localPath))
                return true;
        }
        return false;
    }

    private JSONArray zlcsArr = new JSONArray();
    /**
     * Asks the server for the measures linked to recordID; on result 1 the returned rows replace
     * the list views, and on any other result the current list stays as it is.
     */
    private void loadZlcsList(){
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_ZLCS_VOCS);//由企业序号这个标识找到企业，再由这个信息现实有组织排放关联信息
        params.addQueryStringParameter("qyxh", recordID);
        HttpTask listTask = new HttpTask(getActivity(), "正在加载");
        listTask.executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                if ("1".equals(jsonObject.optString("result"))) {
                    JSONArray arr = jsonObject.optJSONArray("data");
                    // This is assigned even when data is missing.
                    zlcsArr = arr;
                    if(arr != null) {
                        addYlItem(arr);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }

    private void addYlItem(JSONArray arr) { //加载有组织排放单子信息界面将所有组织排放的信息紧凑有序的排列出并备用
        // Clearing first lets each reload, after an add, copy, edit or delete, replace the list
        // instead of adding to it.
        cgContainer.removeAllViews();
        for(int i = 0; i < arr.length(); i++) {
            final JSONObject obj = arr.optJSONObject(i);
            // Each row captures its own JSON object in final locals, so the delete, copy and open
            // handlers act on that row's XH.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_yl, null);
            final TextView title = (TextView) view.findViewById(R.id.item_yl_title);
            TextView delete = (TextView) view.findViewById(R.id.item_yl_delete);
            TextView copy = (TextView) view.findViewById(R.id.item_yl_copy);

            if(detailView) {
                delete.setVisibility(View.GONE);
                copy.setVisibility(View.GONE);
            }

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteYl(obj.optString("XH"));
                }
            });
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copy opens the editor with STATE 63 and the row's XH; a later OK result
                    // comes back under request 1 and reloads the list.
                    Intent intent = new Intent(getContext(), VocsZlcsShActivity.class);
                    intent.putExtra("STATE", 63);
                    intent.putExtra("XH", obj.optString("XH"));
                    intent.putExtra("HYDM", "100000");
                    if(mCurrentState == 31)
                        intent.putExtra("SFXYQR", "1");
                    startActivityForResult(intent, 1);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VocsZlcsShActivity.class);
                    intent.putExtra("XH", obj.optString("XH"));
                    intent.putExtra("DETAIL_VIEW", detailView);
                    // State 79 is passed on as 47; every other state is passed unchanged, together
                    // with the detail flag so the editor matches this screen's mode.
                    intent.putExtra("STATE", mCurrentState == 79 ? 47 : mCurrentState);
                    intent.putExtra("DETAIL_STATE", mDetailState);
                    intent.putExtra("HYDM", "100000");
                    if(mCurrentState == 31)
                        intent.putExtra("SFXYQR", "1");
                    startActivityForResult(intent, 1);
                }
            });
            title.setText(obj.optString("ZLGYMC"));

            // Only measures of type 10093 are shown; rows of any other type are built but never
            // added, so they stay out of the list and out of getNotEmptyMessage's count.
            switch (obj.optString("ZLCSLB")) {
                case "10093" : cgContainer.addView(view);break; // 有组织

            }
        }
    }

    private void deleteYl(String xh) {
        // The row id is sent both inside the data JSON and as a plain form field, along with the
        // enterprise id and the logged-in user id; on result 1 the list is fetched again to drop
        // the row.
        UploadParams params = new UploadParams(ServiceType.DELETE_ZLCS_VOCS);
        JSONObject json = new JSONObject();
        try {
            json.put("xh",xh);
            if(mCurrentState == 31)
                json.put("SFXYQR", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addFormData("data", json.toString());
        params.addFormData("xh", xh);
        params.addFormData("qyxh", recordID);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        if(mCurrentState == 31)
            params.addFormData("SFXYQR", "1");
        HttpTask deleteTask = new HttpTask(getActivity(), "正在加载");
        deleteTask.executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                if ("1".equals(jsonObject.optString("result"))) {
                    jsonObject.optJSONObject("data");

                    loadZlcsList();

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }

    @Override
    public boolean onLongClick(final View v) {
        ViewParent viewParent = v.getParent();
        if (viewParent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) v.getParent();
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            final ActionSheetDialog actionDialog = new ActionSheetDialog(getActivity());
            actionDialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deletePics(v);
                    actionDialog.dismiss();
                }
            });
            actionDialog.setRenameListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShhyInspectFragment.this.renamePic(v);
                    actionDialog.dismiss();
                }
            });
            actionDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionDialog.dismiss();
                }
            });
            actionDialog.show();
        }
        return true;
    }

    private void deletePics(final View v) {
        // The position is taken before the dialog opens; it is valid for the SparseArray because
        // views and keys are kept in the same order, with the add tile after the last photo.
        final int index = mCurEvidenceContainer.indexOfChild(v);

        final MessageDialog dialog = new MessageDialog(getActivity(), "您是否要移除该证据？");
        dialog.setTitle("移除提示");
        dialog.show();
        dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                SparseArray<Evidence> mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
                // A local photo (imageType 0) has its compressed copy deleted from disk; a server
                // photo is removed through deletePicFromServer instead. Either way the entry and
                // its tile are removed at the same position so the two stay in step.
                Evidence evidence = mCurEvidences.valueAt(index);
                if(evidence != null) {
                    if(evidence.imageType == 0) {
                        String localPath = evidence.getCompressPath();
                        if (!TextUtils.isEmpty(localPath)) {
                            FileUtils.deleteFiles(localPath);
                        }
                    } else {
                        deletePicFromServer(evidence, false);
                    }

                    mCurEvidences.removeAt(index);
                    mCurEvidenceContainer.removeViewAt(index);
                }
            }
        });
    }

//重命名
    private boolean renamePic(final View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        int index = mCurEvidenceContainer.indexOfChild(v);
        // Finds the evidence by the tile's position; a server photo is prefilled with the name
        // from its link, a local one with the name of its original file, both without the
        // extension.
        final Evidence evidence = evidenceMap.get(mCurEvidenceContainer.getTag().toString()).valueAt(index);
        final RenameDialog renameDialog = new RenameDialog(getActivity());
        if(evidence != null) {
            final String compressPath = evidence.getCompressPath();
            final String localPath = evidence.getLocalPath();
            String link = evidence.getLink();

            final String name = FileHelper.parseFileNameNoSuffix(localPath);
            renameDialog.setText(evidence.imageType == 1?FileHelper.parseFileNameNoSuffix(link) :name);
            renameDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    String newName = renameDialog.getText();
                    if (!TextUtils.isEmpty(newName)) {
                        // Local photos are renamed on disk: if FileHelper.exist reports the new
                        // name already next to the original, a message shows and nothing is
                        // renamed. Both the original file and the compressed copy are renamed to
                        // the new name.
                        if (evidence.imageType == 0) {
                            if (FileHelper.exist(localPath, newName)) {
                                new MessageDialog(getActivity(), "同名文件已存在").show();
                                return;
                            }

                            String newLocalPath = FileHelper.renameTo(getActivity(), localPath, newName);
                            String newCompressPath = FileHelper.renameTo(getActivity(), compressPath, newName);

                            // A renamed file keeps its new path in the evidence; the label changes
                            // only when both the original and the compressed rename return a path.
                            if (!TextUtils.isEmpty(newLocalPath) && !TextUtils.isEmpty(newCompressPath)) {
                                evidence.setLocalPath(newLocalPath);
                                evidence.setCompressPath(newCompressPath);

                                // The label is the last child of the tile, so it is found by
                                // position and set from the new compressed path without its
                                // extension.
                                int index = mCurEvidenceContainer.indexOfChild(v);
                                View itemView = mCurEvidenceContainer.getChildAt(index);
                                if (itemView instanceof LinearLayout) {
                                    LinearLayout linearLayout = (LinearLayout) itemView;
                                    View nameView = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                                    if (nameView instanceof TextView) {
                                        TextView textView = (TextView) nameView;
                                        textView.setText(FileHelper.parseFileNameNoSuffix(newCompressPath));
                                    }
                                }
                                new MessageDialog(getActivity(), "重命名成功").show();
                            } else {
                                if (!TextUtils.isEmpty(newLocalPath)) evidence.setLocalPath(newLocalPath);
                                if (!TextUtils.isEmpty(newCompressPath)) evidence.setCompressPath(newCompressPath);
                            }
                        } else {
                            // Server photos are renamed through the server instead; an empty new
                            // name is ignored for both kinds.
                            renamePicFromServer(v, evidence, newName);
                        }
                    }
                }
            });
            renameDialog.show();
        }
        return true;
    }

    private void renamePicFromServer(final View v, final Evidence evidence, String newName) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        // The server identifies the photo by its XH, stored as the evidence's eid; picName only
        // goes to the console, taken between the last slash and the last dot, so .../abc.jpg gives
        // abc.
        String xh = evidence.getEid();//后台需要的是图片的XH
        String link = evidence.getLink();
        String picName = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf("."));
        System.out.println("照片原名字为"+picName);
        InvokeParams params = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
        params.addQueryStringParameter("xh", xh);
        params.addQueryStringParameter("name", newName);
        HttpTask renameTask = new HttpTask(getActivity(), "重命名中...");
        renameTask.executePost(params, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                String message = jsonObject.optString("message");
                // Only result 1 updates the stored link and the tile label, using the newLink the
                // server returns; the server's message is shown for any response that reaches this
                // callback.
                if (jsonObject.optInt("result") == 1) {
                    String newLink = jsonObject.optString("newLink");
                    evidence.setLink(newLink);

                    int index = mCurEvidenceContainer.indexOfChild(v);
                    View itemView = mCurEvidenceContainer.getChildAt(index);
                    if (itemView instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) itemView;
                        View nameView = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                        if (nameView instanceof TextView) {
                            TextView textView = (TextView) nameView;
                            textView.setText(FileHelper.parseFileNameNoSuffix(newLink));
                        }
                    }
                }
                new MessageDialog(getActivity(), message).show();
                System.out.println("返回结果"+ message);
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                super.onError(ex, b);
            }
        });
    }

    private void pickEvidence() {
        // Opens the image browser by its app-specific action, passing a RESULT_NUM of 10 and the
        // Camera bucket; the chosen paths come back under REQUEST_IMAGE_PICK.
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        intent.putExtra("RESULT_NUM", 10);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    private void previewEvidence(int index) {
        // Shows one image: the server link for a saved photo, the compressed local file for a new
        // one; a missing entry at that position opens nothing.
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence evidence = mCurEvidences.valueAt(index);
        if (evidence == null) return;
        if (evidence.imageType == 1) {
            intent.putExtra("image_paths", evidence.getLink());
        } else {
            intent.putExtra("image_paths", evidence.getCompressPath());
        }
        startActivity(intent);
    }

    private void initEvidenceItemDimenDelay() {
        initEvidenceItemDimenDelay(oneEvidences);
        initEvidenceItemDimenDelay(twoEvidences);
        initEvidenceItemDimenDelay(sixEvidences);
    }

    /**
     * Deferred by 300 ms, then sets 10 dp margins and the tile width, clears the strip and adds
     * the add tile. Width = (screen width - 3 margins - 2 × left padding) / 4; e.g. a 1080 px
     * screen, 30 px margin and 15 px padding give (1080 - 90 - 30) / 4 = 240 px.
     */
    private void initEvidenceItemDimenDelay(final AutoLineFeedLayout evidenceLayout) {
        evidenceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getContext(), 10);
                evidenceLayout.setHorizontalMargin(mEvidenceItemMargin);
                evidenceLayout.setVerticalMargin(mEvidenceItemMargin);
                int screenWidth = DimensionUtils.getScreenWidth(getContext());
                mColumnWidth = (screenWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
                        - evidenceLayout.getPaddingLeft() * 2) / mEvidenceColumnCount;
                evidenceLayout.removeAllViews();
                addNameEvidenceItem(evidenceLayout, null);
            }
        }, 300);
    }

    private void addNameEvidenceItem(AutoLineFeedLayout evidenceLayout, Evidence evidence) {
        // Each tile is a vertical LinearLayout holding a square image mColumnWidth wide and an 11
        // sp label under it; rename looks for the label as the tile's last child.
        LinearLayout item = new LinearLayout(getContext());
        ViewGroup.LayoutParams itemLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(itemLp);

        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth);
        imageView.setLayoutParams(lp);

        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textViewLp);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        item.addView(imageView);
        item.addView(textView);

        item.setOnClickListener(this);
        // Photos get the long-press menu only in edit mode; the add tile never does.
        if (!detailView && evidence != null) item.setOnLongClickListener(this);
        // A null evidence builds the add tile, appended last; in detail mode it is hidden and
        // loses its click, so no picker can be opened.
        if(evidence == null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.icon_photo_add);
            evidenceLayout.addView(item);

            if(detailView) {
                item.setOnClickListener(null);
                item.setVisibility(View.GONE);
            }
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Photos go just before the last child, so the add tile stays last, matching onClick's
            // rule that only the last child opens the picker.
            evidenceLayout.addView(item, evidenceLayout.getChildCount()-1);
            // Local photos show and are named from the compressed copy; server photos from their
            // link.
            if(evidence.imageType == 0) {
                textView.setText(FileHelper.parseFileNameNoSuffix(evidence.getCompressPath()));
                Glide.with(getContext()).load(evidence.getCompressPath()).into(imageView);
            } else {
                textView.setText(FileHelper.parseFileNameNoSuffix(evidence.getLink()));
                Glide.with(getContext()).load(evidence.getLink()).into(imageView);
            }
        }
    }

    private SingleSelectedListener singleSelectedListener;
    private class SingleSelectedListener implements SingleSelectElement.OnItemSelectedListener {

        @Override
        public void onItemSelected(SingleSelectElement v) {
            int id = v.getId();
            switch (id) {
                case R.id.cglx:
                case R.id.cksfmb:
                case R.id.sfkzfpjc:
                case R.id.wlzysfmb:
                case R.id.sfayqjxzz:
                    String jkpffk =v.getBindData(); //获取控件值
                    if("否".equals(jkpffk)) {
                        colSetOne.add(v.getField());
                        wtmsOne.setVisibility(View.VISIBLE);
                        wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                        evidenceContainerOne.setVisibility(View.VISIBLE);
                    } else if("是".equals(jkpffk)){
                        colSetOne.remove(v.getField());
                        if(colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setBindValue("");
                            wtmsOne.setEmptyMsg("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    } else {
                        colSetOne.remove(v.getField());
                        if(colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setEmptyMsg("");
                            wtmsOne.setBindValue("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.sfkzldar:
                    // Answering 否, or clearing the answer, hides and resets the follow-up
                    // sfayqkzldar; only 是 shows it. With no break, control then falls into the
                    // group-two block, so this question's own answer also counts toward colSetTwo.
                    if(id == R.id.sfkzldar){
                        if ("否".equals(v.getBindData())) {
                            sfayqkzldar.setVisibility(View.GONE);
                            sfayqkzldar.resetSelection();
                        } else if ("是".equals(v.getBindData())) {
                            sfayqkzldar.setVisibility(View.VISIBLE);
                        } else {
                            sfayqkzldar.setVisibility(View.GONE);
                            sfayqkzldar.resetSelection();
                        }
                    }
                case R.id.sfayqkzldar:
                case R.id.fssfmbss:
                case R.id.fsccsfjg:
                case R.id.shsjcsfdw:
                    jkpffk =v.getBindData(); //获取控件值
                    if("否".equals(jkpffk)) {
                        colSetTwo.add(v.getField());
                        wtmsTwo.setVisibility(View.VISIBLE);
                        wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                        evidenceContainerTwo.setVisibility(View.VISIBLE);
                    } else if("是".equals(jkpffk)){
                        colSetTwo.remove(v.getField());
                        if(colSetTwo.size() <= 0) {
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            wtmsTwo.setEmptyMsg("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    } else {
                        colSetTwo.remove(v.getField());
                        if(colSetTwo.size() <= 0) {
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            wtmsTwo.setEmptyMsg("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Only 否 and 是 change the measure list title and add button; any other value
                // leaves them as they are.
                case R.id.sfczyzzpfhj :
                    if("否".equals(v.getBindData())){
                        listTitle.setVisibility(View.GONE);
                        addCgClcs.setVisibility(View.GONE);
                    } else if("是".equals(v.getBindData())){
                        listTitle.setVisibility(View.VISIBLE);
                        addCgClcs.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.sfjltzjl:
                    // 否 hides and resets the follow-up tzjlsfgf and drops its field from
                    // colSetSix; 是 shows it. With no break, control falls into the block below, so
                    // this question's own 否 adds it to colSetSix and its 是 removes it.
                    if(id == R.id.sfjltzjl) {
                        if ("否".equals(v.getBindData())) {
                            tzjlsfgf.setVisibility(View.GONE);
                            tzjlsfgf.resetSelection();
                            colSetSix.remove(tzjlsfgf.getField());
                        } else if ("是".equals(v.getBindData())) {
                            tzjlsfgf.setVisibility(View.VISIBLE);
                        }
                    }
                case R.id.tzjlsfgf:
                    // Unlike the other groups, an answer that is neither 否 nor 是 leaves colSetSix
                    // and the ledger box unchanged.
                    if("否".equals(v.getBindData())){
                        colSetSix.add(v.getField());
                        wtmsSix.setVisibility(View.VISIBLE);
                        wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                        evidenceContainerSix.setVisibility(View.VISIBLE);
                    } else if("是".equals(v.getBindData())){
                        colSetSix.remove(v.getField());
                        if(colSetSix.size() <= 0) {
                            wtmsSix.setVisibility(View.GONE);
                            wtmsSix.setBindValue("");
                            wtmsSix.setEmptyMsg("");
                            evidenceContainerSix.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {
        /**
         * The snapshot is taken on the main thread when the task is built, so the background
         * duplicate check reads a copy and not the live group.
         */
        private final SparseArray<Evidence> existing = mCurEvidences.clone();

        @Override
        protected List<Evidence> doInBackground(String... params) {
            List<Evidence> evidences = new ArrayList<>();
            for (int i = 0; i < params.length; i++) {
                if (isEvidenceExist(existing, params[i])) {
                    continue;
                }
                Evidence evidence = new Evidence();
                evidence.setEid(UUID.randomUUID().toString());
                evidence.setName(FileUtils.parseFileName(params[i]));
                evidence.setLocalPath(params[i]);

                //进行图片压缩
                String date = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                // The compressed name starts with the current time in seconds and the original
                // file name; if that file already exists, a counter is added, <time>_1_<name>,
                // then <time>_2_<name>, until a free name is found.
                String filePath = SystemConfig.getInstance().getFileRootPath()
                        + "compress/" + date + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                for (int n = 1; new File(filePath).exists(); n++) {
                    filePath = SystemConfig.getInstance().getFileRootPath() + "compress/" + date + "_" + n + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                }
                // Scales the picked image with limits of 841 by 841 into the chosen path; the
                // evidence then points to that copy for display and upload.
                ImageHelper.scaleImage(evidence.getLocalPath(), 841, 841, filePath);
                evidence.setCompressPath(filePath);
                evidences.add(evidence);
            }
            return evidences;
        }

        @Override
        protected void onPostExecute(List<Evidence> result) {
            // Runs on the main thread, giving each new evidence the next index key and adding its
            // tile before the add tile, which keeps keys and views in the same order.
            if (result != null && result.size() > 0) {
                for (Evidence evidence : result) {
                    mCurEvidences.put(index ++, evidence);
                    addNameEvidenceItem(mCurEvidenceContainer, evidence);
                }
            }
        }
    }

}
