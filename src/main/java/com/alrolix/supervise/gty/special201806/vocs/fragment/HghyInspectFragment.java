/*
 * Drives one inspection form with three problem groups: VOCs material storage and transport,
 * fugitive VOCs emission, and ledger records. Each group has yes/no selectors. A "否" answer
 * records the field in that group's set and shows the group's problem description and photo area.
 * The area hides again once the set is empty. Photos live in per-group SparseArrays keyed by a
 * shared counter and are drawn as tiles ahead of a trailing add tile. packRecord, generateFjxx and
 * getEvidenceMap hand the form JSON, problem flags and new attachments to the base class.
 * Organised-emission treatment measures are loaded from the server and edited in VocsZlcsActivity,
 * which reloads the list on return.
 */
package com.alrolix.supervise.gty.special201806.vocs.fragment;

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
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.alrolix.supervise.gty.special201806.vocs.zlcs.VocsZlcsActivity;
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
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * One instance serves both the click and long-click listeners. Clicks arrive from the add-measure
 * button and from every photo tile. Long clicks arrive only from real photo tiles, and only when
 * not in detail view.
 */
public class HghyInspectFragment extends BaseVocsFragment implements View.OnClickListener,View.OnLongClickListener{
    @BindView(R.id.cpsffhxlbz)
    SingleSelectElement cpsffhxlbz;//产品是否符合限量标准要求
    @BindView(R.id.cglx)
    SingleSelectElement cglx;//仓管类型与物料是否匹配
    @BindView(R.id.cksfmb)
    SingleSelectElement cksfmb;//仓库是否密闭
    @BindView(R.id.rqsfmbsy)
    SingleSelectElement sfkzfpjc;//是否开展罐泄漏检测
    @BindView(R.id.wlzysfmb)
    SingleSelectElement wlzysfmb;//物料转运是否密闭
    @BindView(R.id.sfayqjxzz)
    SingleSelectElement sfayqjxzz;//是否按要求进行组装
    @BindView(R.id.sfkzldar)
    SingleSelectElement sfkzldar;//是否开展LDAR工作，
    @BindView(R.id.sfayqkzldar)
    SingleSelectElement sfayqkzldar;//是否按要求开展LDAR工作
    @BindView(R.id.schjsfmb)
    SingleSelectElement schjsfmb;//生产环节是否密闭
    @BindView(R.id.fqsfsj)
    SingleSelectElement fqsfsj;//废气是否收集
    @BindView(R.id.fqsssfmzyq)
    SingleSelectElement fqsssfmzyq;//废气收集设施是否满足要求
    @BindView(R.id.sfsywsjhjzbdybz)
    SingleSelectElement sfsywsjhjzbdybz;//是否所有未收集环节涉及的VOCs物料质量占比皆低于10%
    @BindView(R.id.fsjsxtsffhgd)
    SingleSelectElement fsjsxtsffhgd;//废水及含挥发性TVOC物料是否按要求在规定时间内清理完毕
    @BindView(R.id.fsccsffhgd)
    SingleSelectElement fsccsffhgd;//废水产出所在是否按要求实时不落地
    @BindView(R.id.shsjcsfdw)
    SingleSelectElement shsjcsfdw;//循环水集池是否全部加盖
    @BindView(R.id.sfczyzzpfhj)
    SingleSelectElement sfczyzzpfhj;//是否存在有组织排放环节
    @BindView(R.id.sfjltzjl)
    SingleSelectElement sfjltzjl;//是否建立台账记录
    @BindView(R.id.tzjlsfgf)
    SingleSelectElement tzjlsfgf;//台账记录是否规范

    @BindView(R.id.wtms_one)
    LabelBindableEdit wtmsOne;//VOCS物料问题描述
    @BindView(R.id.wtms_two)
    LabelBindableEdit wtmsTwo;//涉VOCS无组织排放
    @BindView(R.id.wtms_six)
    LabelBindableEdit wtmsSix;//台账记录问题描述

    @BindView(R.id.wmbczhjmc)
    PropertyView wmbczhjmc;//未密闭操作环节名称
    @BindView(R.id.fqwsjhjmc)
    PropertyView fqwsjhjmc;//废气未收集环节名称

    @BindView(R.id.evidences_one)
    AutoLineFeedLayout oneEvidences;//VOCS物料的图片列表
    @BindView(R.id.evidences_two)
    AutoLineFeedLayout twoEvidences;//涉VOCS无组织排放图片列表
    @BindView(R.id.evidences_six)
    AutoLineFeedLayout sixEvidences;//台账记录图片列表
    /**
     * The hosting activity's intent, kept by initIntent so it can read XH for the current state.
     */
    private Intent intent;
    /**
     * recordID is the key sent as qyxh when loading, adding and deleting treatment measures. It is
     * also written to the form JSON as XH. It stays null for states that initIntent does not
     * handle.
     */
    private String recordID,qyxh;
    /**
     * Both come from the activity intent in onViewCreated, with defaults 47 and 63. mCurrentState
     * picks how recordID is found and which extras the measure screens get. mDetailState is only
     * passed through to VocsZlcsActivity.
     */
    private int mCurrentState,mDetailState;
    private SingleSelectedListener singleSelectedListener;
    /**
     * mCurEvidenceContainer and mCurEvidences are the photo group last clicked or long-clicked.
     * The image-pick result, preview, delete and rename all act on this pair. It must therefore be
     * set by onClick or onLongClick before those paths run.
     */
    private AutoLineFeedLayout mCurEvidenceContainer;
    private static final int INSPECT_ZLCS=1;//增加治理措施
    private static final int REQUEST_IMAGE_PICK=2;
    private String currentZlcslb;
    private int currentType;

    @BindView(R.id.evidences_container_one)
    LinearLayout evidenceContainerOne;//VOCS题图片查看
    @BindView(R.id.evidences_container_two)
    LinearLayout evidenceContainerTwo;//涉VOCS无组织排放图片查看
    @BindView(R.id.evidences_container_six)
    LinearLayout evidenceContainerSix;//台账记录图片查看
    /**
     * The SparseArray from evidenceMap for mCurEvidenceContainer's tag. It is the same object as
     * the map entry, so puts and removals here change what getEvidenceMap returns.
     */
    private SparseArray<Evidence> mCurEvidences;
    private LinearLayout currentContainer;
    @BindView(R.id.zlcs_list_title)
    TextView listTitle;
    @BindView(R.id.yzzpf_list_container)
    LinearLayout yzzpfContainer;
    @BindView(R.id.add_yzzpf_clcs)
    TextView addYzzpfClcs;
    private CustomViewBinder mViewBinder;
    private List<CommonCode> codes;
    private List<CommonCode> fqwhsCode;

    private final int mEvidenceColumnCount = 4;//四列
    private int mColumnWidth = -1, mEvidenceItemMargin = -1;//图片列宽与间距
    /**
     * Keys are the container tags, which initView sets up. Each value's order by key matches the
     * order of the photo tiles in its container, so a child index works as a valueAt index.
     */
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();//图片对象保存
    private boolean detailView;//是否为点击查看历史记录进入
    private JSONObject mDataJson = new JSONObject();//数据Json
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Standard factory. The bundle is read later by initIntent for QYXH, DATA and DETAIL_VIEW.
     */
    public static HghyInspectFragment newInstance(Bundle bundle){
            HghyInspectFragment hghyInspectFragment=new HghyInspectFragment();
        hghyInspectFragment.setArguments(bundle);
        return hghyInspectFragment;
    }
    /**
     * Each set holds the field names currently answered "否" in its group. A non-empty set keeps
     * the group's description and photos visible, and packRecord turns it into a problem flag.
     * colSetThree, colSetFour and colSetFive are declared here but only sets one, two and six are
     * read.
     */
    private Set<String> colSetOne = new HashSet<>();
    private Set<String> colSetTwo = new HashSet<>();
    private Set<String> colSetThree = new HashSet<>();
    private Set<String> colSetFour = new HashSet<>();
    private Set<String> colSetFive = new HashSet<>();
    private Set<String> colSetSix = new HashSet<>();
    /**
     * Columns that initLayoutWithData checks in saved data for each group. Any of them mapping to
     * "否" opens that group's problem area.
     */
    private String[] colArrOne = new String[]{"CPSFFHXLBZ", "CGLXYWLSFPP", "CKLCSFWCFB", "RQBZDSFMB", "SWLZYGCSFFB", "SFAZYQJXWLZZ"};
    private String[] colArrTwo = new String[]{"SFKZLDARGZ", "SFAZYQKZLDARGZ", "SCHJSFMBJX", "SCHJFQSFSJ", "SFSYWSJHJZBDYBZ", "FQSJSSXGSFMZYQ", "FSJSXTSFFHGD", "FSCCCLSSSFFHGD", "XHSJCXFSFDW"};
    private String[] colArrSix = new String[]{"SFJLTZJL", "TZJLSFGF"};
    /**
     * A running key for every evidence put, whether restored or newly picked, across all three
     * groups. It only grows, so keys stay unique within this fragment and each new photo sorts
     * after older ones.
     */
    private int index = 0;
    /**
     * Must run after onViewCreated has read mCurrentState, since recordID and the measure list
     * depend on it. It also seeds mDataJson with QYXH and XH so the bind in onViewCreated fills
     * them.
     */
    private void initIntent(){
        try {
            intent = getActivity().getIntent();
            Bundle bundle=getArguments();
            qyxh = bundle.getString("QYXH");
            String strDara=bundle.getString("DATA");
            detailView=bundle.getBoolean("DETAIL_VIEW");
            // With no DATA string, mDataJson keeps its empty field value. A malformed string
            // throws JSONException and skips every later step, including recordID.
            if(!TextUtils.isEmpty(strDara)) {
                mDataJson = new JSONObject(strDara);
            }
            mDataJson.put("QYXH",qyxh);
            // States 47, 31, 63 and 95 take the record key from the activity's XH extra and fetch
            // the existing measures right away. State 79 uses the company key instead and fetches
            // nothing here.
            if(mCurrentState==47){
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            }
            else if(mCurrentState==31){
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            }else if(mCurrentState==79){
                recordID = qyxh;
            }else if(mCurrentState==63 || mCurrentState == 95){
                recordID=intent.getStringExtra("XH");
                loadZlcsList();
            }

            mDataJson.put("XH",recordID);
            // In detail view the add-measure button is hidden. initLayoutWithData also refuses to
            // show it again in detail view.
            if(detailView){
                addYzzpfClcs.setVisibility(View.GONE);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binder and ButterKnife both wrap the same inflated root. The binder later fills and
        // reads form fields recursively from it.
        View root = inflater.inflate(R.layout.frag_inspect_hg,container, false);
        mViewBinder = new CustomViewBinder(root);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here, not in initIntent, because initIntent branches on mCurrentState.
        mCurrentState = getActivity().getIntent().getIntExtra("STATE",47);
        mDetailState = getActivity().getIntent().getIntExtra("DETAIL_STATE",63);
        // Order matters. initSpinner fills selector options before initView attaches listeners.
        // initView creates the evidenceMap arrays that the photo loading below writes into.
        // initLayoutWithData must see the final mDataJson.
        initSpinner();
        initView();
        // The dimension step is posted 300 ms ahead. It clears each photo container and adds the
        // add tile, and it sets mColumnWidth, which tile creation uses.
        initEvidenceItemDimenDelay();
        initIntent();
        initLayoutWithData(mDataJson);
        // The binder gets false in detail view and true when collecting. Only detail view also
        // calls clearHint on the root.
        if (detailView) {//查看
            mViewBinder.recursiveBindData(mDataJson,false);
            clearHint(view);
        } else {//采集
            mViewBinder.recursiveBindData(mDataJson,true);
        }

        // 加载图片
        if (mDataJson != null) {
            // Saved photos come as JSON arrays under the group keys. They are marked imageType 1,
            // so they count as server images. Server images are shown by link, never sent again as
            // attachments, and deleted or renamed through the server.
            JSONArray evi_vocswl = mDataJson.optJSONArray("VOCS_HG_VOCSWL");
            if (evi_vocswl != null && evi_vocswl.length() > 0) {
                List<Evidence> eviList = BeanUtil.convertArrayStr2Entitys(evi_vocswl.toString(), (new TypeToken<List<Evidence>>() {
                }).getType());
                for (Evidence e : eviList) {
                    e.imageType = 1;
                    // The literal key only finds the array initView created if this container's
                    // tag is exactly this string. A missing entry makes get return null here.
                    evidenceMap.get("VOCS_HG_VOCSWL").put(index++, e);
                }
                // Restored tiles are posted with a 400 ms delay, later than the 300 ms dimension
                // step. This way they are inserted before the add tile, which already exists, and
                // use the computed column width.
                loadEvidences(evidenceMap.get("VOCS_HG_VOCSWL"), oneEvidences);
            }
            JSONArray evi_vodwzzpf = mDataJson.optJSONArray("VOCS_HG_VOCWZZ");
            if (evi_vodwzzpf != null && evi_vodwzzpf.length() > 0) {
                List<Evidence> eviList = BeanUtil.convertArrayStr2Entitys(evi_vodwzzpf.toString(), (new TypeToken<List<Evidence>>() {
                }).getType());
                for (Evidence e : eviList) {
                    e.imageType = 1;
                    evidenceMap.get("VOCS_HG_VOCWZZ").put(index++, e);
                }
                loadEvidences(evidenceMap.get("VOCS_HG_VOCWZZ"), twoEvidences);
            }
            JSONArray evi_tzjl = mDataJson.optJSONArray("VOCS_HG_TZJL");
            if (evi_tzjl != null && evi_tzjl.length() > 0) {
                List<Evidence> eviList = BeanUtil.convertArrayStr2Entitys(evi_tzjl.toString(), (new TypeToken<List<Evidence>>() {
                }).getType());
                for (Evidence e : eviList) {
                    e.imageType = 1;
                    evidenceMap.get("VOCS_HG_TZJL").put(index++, e);
                }
                loadEvidences(evidenceMap.get("VOCS_HG_TZJL"), sixEvidences);
            }
        }
    }

    /**
     * Every selector shares one listener, which tells them apart by view id. The three photo
     * containers each get an empty array under their tag.
     */
    private void initView() {
        addYzzpfClcs.setOnClickListener(this);
        singleSelectedListener = new SingleSelectedListener();
        cpsffhxlbz.setOnItemSelectedListener(singleSelectedListener);
        cglx.setOnItemSelectedListener(singleSelectedListener);
        cksfmb.setOnItemSelectedListener(singleSelectedListener);
        sfkzfpjc.setOnItemSelectedListener(singleSelectedListener);
        wlzysfmb.setOnItemSelectedListener(singleSelectedListener);
        sfayqjxzz.setOnItemSelectedListener(singleSelectedListener);
        sfkzldar.setOnItemSelectedListener(singleSelectedListener);
        sfayqkzldar.setOnItemSelectedListener(singleSelectedListener);
        schjsfmb.setOnItemSelectedListener(singleSelectedListener);
        fqsfsj.setOnItemSelectedListener(singleSelectedListener);
        fqsssfmzyq.setOnItemSelectedListener(singleSelectedListener);
        sfsywsjhjzbdybz.setOnItemSelectedListener(singleSelectedListener);
        fsjsxtsffhgd.setOnItemSelectedListener(singleSelectedListener);
        fsccsffhgd.setOnItemSelectedListener(singleSelectedListener);
        shsjcsfdw.setOnItemSelectedListener(singleSelectedListener);
        sfczyzzpfhj.setOnItemSelectedListener(singleSelectedListener);
        sfjltzjl.setOnItemSelectedListener(singleSelectedListener);
        tzjlsfgf.setOnItemSelectedListener(singleSelectedListener);
        // The tag string is the key that onClick, onLongClick and the delete and rename paths use
        // to find a container's photos.
        evidenceMap.put(oneEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(twoEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(sixEvidences.getTag().toString(), new SparseArray<Evidence>());
    }

    // 根据已有数据显示问题描述、图片区及关联项
    private void initLayoutWithData(JSONObject json) {
        if (json != null) {
            // Saved values are codes. The common-code map turns each one into its display text,
            // and only display text equal to "否" counts as a problem.
            Map<String, String> commonCodeMap = SystemConfig.getInstance().getCommonCodeMap();
            for (String col : colArrOne) {
                // For example, if CKLCSFWCFB maps to "否" while the other group-one columns do not,
                // then wtmsOne and evidenceContainerOne are shown and colSetOne becomes
                // {CKLCSFWCFB}.
                if (TextUtils.equals(commonCodeMap.get(json.optString(col)), "否")) {
                    wtmsOne.setVisibility(View.VISIBLE);
                    wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                    evidenceContainerOne.setVisibility(View.VISIBLE);
                    colSetOne.add(col);
                }
            }
            for (String col : colArrTwo) {
                if (TextUtils.equals(commonCodeMap.get(json.optString(col)), "否")) {
                    wtmsTwo.setVisibility(View.VISIBLE);
                    wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                    evidenceContainerTwo.setVisibility(View.VISIBLE);
                    colSetTwo.add(col);
                }
            }
            for (String col : colArrSix) {
                if (TextUtils.equals(commonCodeMap.get(json.optString(col)), "否")) {
                    wtmsSix.setVisibility(View.VISIBLE);
                    wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                    evidenceContainerSix.setVisibility(View.VISIBLE);
                    colSetSix.add(col);
                }
            }
            // These dependent fields check the raw stored code rather than its display text. Each
            // one is revealed only when its parent holds the listed code.
            if (TextUtils.equals(json.optString("SFKZLDARGZ"), "10070")) {
                sfayqkzldar.setVisibility(View.VISIBLE);
            }
            // Which exhaust-facility options are offered follows this field. The 10128 option is
            // dropped whenever "是" is passed in, and any other saved code also reaches that
            // branch.
            if (TextUtils.equals(json.optString("SCHJFQSFSJ"), "9202")) {
                fqwsjhjmc.setVisibility(View.VISIBLE);
                fqwsjhjmc.setEmptyMsg("废气未收集环节名称");
                sfsywsjhjzbdybz.setVisibility(View.VISIBLE);
                sfsywsjhjzbdybz.setEmptyMsg("请选择是否所有未收集环节涉及的所有VOCs物料在施工状态下VOCs质量占比皆低于10%");
                initFqsjsssfmzyq("否");
            } else {
                initFqsjsssfmzyq("是");
            }
            // Not shown in detail view, which matches initIntent hiding it there.
            if (TextUtils.equals(json.optString("SFCZYZZPFHJ"), "9201") && !detailView) {
                addYzzpfClcs.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(json.optString("SFJLTZJL"), "9201")) {
                tzjlsfgf.setVisibility(View.VISIBLE);
            }
            if ("9202".equals(json.optString("SCHJSFMBJX"))) {
                wmbczhjmc.setVisibility(View.VISIBLE);
                wmbczhjmc.setEmptyMsg("请填写未采用密闭设备或未在密闭空间内操作的环节名称");
            }
        }
    }

    @Override
    public String getNotEmptyMessage() {
        // This compares the display text "是", not a code. Only the measures addYlItem shows
        // (ZLCSLB "10091") count.
        if(TextUtils.equals("是",sfczyzzpfhj.getBindData())){
            if(yzzpfContainer.getChildCount()<=0){
                return "请添加有组织排放信息";
            }
        }
        return "";
    }

    @Override
    public List<String> getNotEmptyMessageArray() {
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        String allNullItem = mViewBinder.getNotEmptyMsg();
        if(!TextUtils.isEmpty(allNullItem)){
            return Arrays.asList(allNullItem.split("\n|\r"));
        }
        return null;
    }

    private List<String> mEditField = new ArrayList<>();
    /**
     * Lists the free-text fields that packRecord must always send. It is rebuilt on each call, so
     * repeated packs start from the same list.
     */
    private void resetEditField() {
        mEditField.clear();
        mEditField.add("WTMS_WL");
        mEditField.add("WTMS_SVOCWZZ");
        mEditField.add("WTMS_TZ");
        mEditField.add("WMBCZHJMC");
        mEditField.add("FQWSJHJMC");
    }

    /**
     * Does nothing for a null or empty array. Each tile is added in valueAt order, which is key
     * order, so tiles line up with the array positions.
     */
    private void loadEvidences(SparseArray<Evidence> evidenceList, AutoLineFeedLayout eviContainer) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < evidenceList.size(); i++) {
                        Evidence e = evidenceList.valueAt(i);
                        addNameEvidenceItem(eviContainer, e);
                    }
                }
            }, 400);
        }
    }

    @Override
    public JSONObject packRecord() {
        // Starts from every bound field the binder fetches, then adds one problem flag per group:
        // "1" when that group's set is non-empty, else "0".
        JSONObject rootJson = new JSONObject();
        mViewBinder.recursiveFetchJson(rootJson);
        try {
            if(colSetOne.isEmpty())rootJson.put("SFCZWT_WL","0");
            else rootJson.put("SFCZWT_WL","1");

            // An uncollected-exhaust answer counts as a problem only when the under-10% question
            // is also flagged. For example, colSetTwo = {SCHJFQSFSJ} loses that entry, becomes
            // empty, and SFCZWT_SVOCWZZ is "0". The removal changes the set itself, so it also
            // holds for later packs.
            if(colSetTwo.contains("SCHJFQSFSJ") && !colSetTwo.contains("SFSYWSJHJZBDYBZ"))colSetTwo.remove("SCHJFQSFSJ");
            if(colSetTwo.isEmpty())rootJson.put("SFCZWT_SVOCWZZ","0");
            else rootJson.put("SFCZWT_SVOCWZZ","1");

            if(colSetSix.isEmpty())rootJson.put("SFCZWT_TZ","0");
            else rootJson.put("SFCZWT_TZ","1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 未取值或值为"null"的字段统一传空串
        resetEditField();
        if(mEditField.size()>0){
            for(String field : mEditField){
                try {
                    // optString gives "" for a missing key, and the literal "null" is also
                    // replaced. Each listed field therefore always goes out as a string.
                    if(TextUtils.isEmpty(rootJson.optString(field)) || "null".equals(rootJson.optString(field)))rootJson.put(field,"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return rootJson;
    }

    @Override
    public Map<String, SparseArray<Evidence>> getEvidenceMap() {
        return evidenceMap;
    }

    @Override
    public JSONArray generateFjxx() {
        // Collects only photos added on this device, one object per photo with its group key as
        // LX. The map is read by the string resources, which must match the container tags.
        JSONArray fjxxArr = new JSONArray();
        if(!evidenceMap.isEmpty()) {
            SparseArray<Evidence> eviOne = evidenceMap.get(getString(R.string.evidence_hghy_one));
            SparseArray<Evidence> eviTwo = evidenceMap.get(getString(R.string.evidence_hghy_two));
            SparseArray<Evidence> eviSix = evidenceMap.get(getString(R.string.evidence_hghy_six));
            generateFjxx(fjxxArr, eviOne, "VOCS_HG_VOCSWL");
            generateFjxx(fjxxArr, eviTwo, "VOCS_HG_VOCWZZ");
            generateFjxx(fjxxArr, eviSix, "VOCS_HG_TZJL");
        }
        return fjxxArr;
    }

    /**
     * Server images, imageType 1, are skipped because they already exist remotely. NAME is the
     * compressed copy's file name, which is the file the upload side uses.
     */
    private void generateFjxx(JSONArray fjxxArr, SparseArray<Evidence> eviArr, String lx) {
        if(eviArr != null && eviArr.size()>0){
            for (int i = 0; i < eviArr.size(); i++) {
                Evidence e = eviArr.valueAt(i);
                if(e.imageType != 1) {
                    String name = StringUtils.parseFileName(e.getCompressPath()); // 文件名，含后缀
                    JSONObject fjJson = new JSONObject();
                    try {
                        fjJson.put("LX", lx);
                        fjJson.put("NAME", name);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    fjxxArr.put(fjJson);
                }
            }
        }
    }

    private void initSpinner() {
        // Each selector is bound to a code category from SystemConfig. The exhaust-facility
        // selector is handled on its own, starting from the "是" filter.
        codes = SystemConfig.getInstance().getCommonCode();
        initSingleSelectElement(cpsffhxlbz, codes,"VOCS_WXZYQ");
        initSingleSelectElement(cglx,codes,"VOCS_SFSJ");
        initSingleSelectElement(cksfmb,codes,"COMMON_SF");
        initSingleSelectElement(sfkzfpjc,codes,"VOCS_SFSJ");
        initSingleSelectElement(wlzysfmb,codes,"VOCS_SFSJ");
        initSingleSelectElement(sfayqjxzz,codes,"VOCS_SFSJ");
        initSingleSelectElement(sfkzldar,codes,"VOCS_SFSJ");
        initSingleSelectElement(sfayqkzldar,codes,"COMMON_SF");
        initSingleSelectElement(schjsfmb,codes,"COMMON_SF");
        initSingleSelectElement(fqsfsj,codes,"COMMON_SF");
        initSingleSelectElement(sfsywsjhjzbdybz,codes,"VOCS_WXGCL");
        initSingleSelectElement(fsjsxtsffhgd,codes,"VOCS_WJCND");
        initSingleSelectElement(fsccsffhgd,codes,"VOCS_WJCND");
        initSingleSelectElement(shsjcsfdw,codes,"VOCS_SFSJ");
        initSingleSelectElement(sfczyzzpfhj,codes,"COMMON_SF");
        initSingleSelectElement(sfjltzjl,codes,"COMMON_SF");
        initSingleSelectElement(tzjlsfgf,codes,"COMMON_SF");
        initFqsjsssfmzyq("是");
    }
    //根据废气是否收集过滤“废气收集设施是否满足要求”的选项
    private void initFqsjsssfmzyq(String item) {
        // The code list is read from the database once and cached. If the query throws, the cache
        // stays null, the options come out empty, and the next call tries again.
        if(fqwhsCode == null){
            try {
                fqwhsCode = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").and("DMJBH", "=", "VOCS_FQWHS").findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        ArrayList<String> itemNames = new ArrayList<>();
        ArrayList<String> itemValues = new ArrayList<>();
        if(fqwhsCode != null && fqwhsCode.size()>0){
            for(int i=0;i<fqwhsCode.size();i++){
                CommonCode code = fqwhsCode.get(i);
                String codeValue = code.getCode();
                String codeName = code.getContent();
                // Option 10128 is offered only when the exhaust-collection answer is not "是".
                // Every other active code in the category is always listed.
                if(TextUtils.equals("是",item) && TextUtils.equals(codeValue,"10128")){
                    continue;
                }
                itemNames.add(codeName);
                itemValues.add(codeValue);
            }
        }
        // Values and names are filled in the same loop, so a position in one list matches the same
        // position in the other.
        fqsssfmzyq.setItemValues(itemValues);
        fqsssfmzyq.bindAdapterData(itemNames);
    }

    /**
     * Reacts to each selection by showing or hiding dependent inputs and updating the group sets.
     * Several cases fall through on purpose, so a field can run its own block and then the shared
     * group block.
     */
    private class SingleSelectedListener implements SingleSelectElement.OnItemSelectedListener {
        @Override
        public void onItemSelected(SingleSelectElement singleSelectElement) {
            int id = singleSelectElement.getId();
            String item =  singleSelectElement.getBindData();
            switch (id){
                case R.id.cpsffhxlbz:
                case R.id.cglx:
                case R.id.cksfmb:
                case R.id.rqsfmbsy:
                case R.id.sfkzfpjc:
                case R.id.wlzysfmb:
                case R.id.sfayqjxzz://VOCS物料问题描述
                    // Any answer other than "否" removes the field. This includes a cleared
                    // selection. The description text is wiped only when no group-one field is
                    // still "否".
                    if ("否".equals(item)) {
                        colSetOne.add(singleSelectElement.getField());
                        wtmsOne.setVisibility(View.VISIBLE);
                        wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                        evidenceContainerOne.setVisibility(View.VISIBLE);
                    } else if("是".equals(item)){
                        colSetOne.remove(singleSelectElement.getField());
                        if (colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setBindValue("");
                            wtmsOne.setEmptyMsg("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    }else{
                        colSetOne.remove(singleSelectElement.getField());
                        if (colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setEmptyMsg("");
                            wtmsOne.setBindValue("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Has no break. Each guarded block below runs only for its own id. Selections of
                // sfkzldar, sfayqkzldar, schjsfmb and fqsfsj all end in the group-two block, so
                // their "否" answers count as fugitive-emission problems.
                case R.id.sfkzldar:
                    if(id == R.id.sfkzldar){
                        if("否".equals(item)){
                            sfayqkzldar.setVisibility(View.GONE);
                            // A hidden follow-up question is reset, so a stale answer is not
                            // submitted with the form.
                            sfayqkzldar.resetSelection();
                        }else if("是".equals(item)){
                            sfayqkzldar.setVisibility(View.VISIBLE);
                        }else{
                            sfayqkzldar.setVisibility(View.GONE);
                            sfayqkzldar.resetSelection();
                        }
                    }
                case R.id.sfayqkzldar:
                case R.id.schjsfmb:
                    if(id == R.id.schjsfmb){
                        if("否".equals(item)){
                            wmbczhjmc.setVisibility(View.VISIBLE);
                            wmbczhjmc.setEmptyMsg("请填写未采用密闭设备或未在密闭空间内操作的环节名称");
                        }else if("是".equals(item)){
                            wmbczhjmc.setBindValue("");
                            wmbczhjmc.setVisibility(View.GONE);
                            wmbczhjmc.setEmptyMsg("");
                        }
                    }
                case R.id.fqsfsj://废气未收集环节名称
                    if(id == R.id.fqsfsj){
                        // Filters the exhaust-facility options before anything else, so switching
                        // to "是" removes the 10128 choice at once.
                        initFqsjsssfmzyq(item);
                        if("否".equals(item)){
                            fqwsjhjmc.setVisibility(View.VISIBLE);
                            sfsywsjhjzbdybz.setVisibility(View.VISIBLE);
                            fqwsjhjmc.setEmptyMsg("请填写废气未收集环节名称");
                            sfsywsjhjzbdybz.setEmptyMsg("请选择是否所有未收集环节涉及的所有VOCs物料在施工状态下VOCs质量占比皆低于10%");
                        }else if("是".equals(item)){
                            fqwsjhjmc.setBindValue("");
                            fqwsjhjmc.setVisibility(View.GONE);
                            fqwsjhjmc.setEmptyMsg("");
                            sfsywsjhjzbdybz.setBindValue("");
                            sfsywsjhjzbdybz.setVisibility(View.GONE);
                            sfsywsjhjzbdybz.setEmptyMsg("");
                        }
                    }
                // The shared group-two logic. Adding on "否" and removing on any other value works
                // the same as in group one.
                case R.id.fqsssfmzyq:
                case R.id.sfsywsjhjzbdybz:
                case R.id.fsjsxtsffhgd:
                case R.id.fsccsffhgd:
                case R.id.shsjcsfdw://涉VOCS无组织排放
                    if ("否".equals(item)) {
                        colSetTwo.add(singleSelectElement.getField());
                        wtmsTwo.setVisibility(View.VISIBLE);
                        wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                        evidenceContainerTwo.setVisibility(View.VISIBLE);
                    } else if("是".equals(item)){
                        colSetTwo.remove(singleSelectElement.getField());
                        if(colSetTwo.size() <= 0){
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            wtmsTwo.setEmptyMsg("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    }else{
                        colSetTwo.remove(singleSelectElement.getField());
                        if(colSetTwo.size() <= 0){
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            wtmsTwo.setEmptyMsg("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Answering "否" hides the list title and the add button but leaves any measure
                // rows already listed.
                case R.id.sfczyzzpfhj:
                    if (id == R.id.sfczyzzpfhj) {
                        if ("否".equals(item)) {
                            listTitle.setVisibility(View.GONE);
                            addYzzpfClcs.setVisibility(View.GONE);
                        } else if("是".equals(item)) {
                            listTitle.setVisibility(View.VISIBLE);
                            addYzzpfClcs.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Falls through to the ledger block. A "否" here first drops tzjlsfgf from
                // colSetSix, because that question is hidden and reset, and then adds this field.
                // Other values do not change colSetSix in the ledger block.
                case R.id.sfjltzjl:
                    if (id == R.id.sfjltzjl) {
                        if ("否".equals(item)) {
                            tzjlsfgf.setVisibility(View.GONE);
                            tzjlsfgf.resetSelection();
                            colSetSix.remove(tzjlsfgf.getField());
                        } else if("是".equals(item)){
                            tzjlsfgf.setVisibility(View.VISIBLE);
                        }
                    }
                case R.id.tzjlsfgf://台账记录问题描述
                    if("否".equals(item)){
                        colSetSix.add(singleSelectElement.getField());
                        wtmsSix.setVisibility(View.VISIBLE);
                        wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                        evidenceContainerSix.setVisibility(View.VISIBLE);
                    }else if("是".equals(item)){
                        colSetSix.remove(singleSelectElement.getField());
                        if(colSetSix.size()<=0){
                            wtmsSix.setVisibility(View.GONE);
                            wtmsSix.setEmptyMsg("");
                            wtmsSix.setBindValue("");
                            evidenceContainerSix.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The add button fixes the measure category at 10091. addYlItem shows only that category.
        if(v.getId() == R.id.add_yzzpf_clcs){
            currentContainer = yzzpfContainer;
            currentZlcslb="10091";
            gotoZlcsActivity();
        }else{
            // Photo tiles are direct children of an AutoLineFeedLayout. Clicking one also selects
            // that group as current for the pick result or preview.
            ViewParent parent = v.getParent();
            if (parent instanceof AutoLineFeedLayout) {
                mCurEvidenceContainer = (AutoLineFeedLayout) parent;
                mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
                int index = mCurEvidenceContainer.indexOfChild(v);
                // The add tile is always the last child, so a click on it opens the picker. Any
                // other position is both a view index and a valueAt index into the group's array.
                if (index == (mCurEvidenceContainer.getChildCount() - 1)) {
                    pickEvidence();
                } else {
                    previewEvidence(index);
                }
            }
        }
    }
    private void gotoZlcsActivity() {
        // Copies the host intent's extras and then overrides the target, record key, state 79 and
        // detail state. This is the state initIntent treats as new measure entry.
        Intent intent = new Intent(getActivity().getIntent());
        intent.setClass(getActivity(), VocsZlcsActivity.class);
        intent.putExtra("QYXH",recordID);
        intent.putExtra("ZLCSLB",currentZlcslb);
        intent.putExtra("STATE",79);
        intent.putExtra("DETAIL_STATE",mDetailState);
        intent.putExtra("HYDM","200000");
        startActivityForResult(intent, INSPECT_ZLCS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any OK return from a measure screen refetches the whole list,
        // which covers adding, editing and copying.
        if (requestCode == INSPECT_ZLCS) {
            if (resultCode == -1) {
                loadZlcsList();
            }
        }
        else if(requestCode==REQUEST_IMAGE_PICK) {
            if (resultCode == -1) {
                // The picker returns one comma-separated string of paths.
                String mPhotoPath = data.getStringExtra("IMAGE_PATH");
                String[] mPaths=mPhotoPath.split(",");
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
                // A single-thread executor runs the compression off the UI thread. shutdown only
                // stops new work, so the queued task still runs to the end.
                final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0,
                        TimeUnit.MILLISECONDS, queue);
                PicHandleTask task=new PicHandleTask();
                task.executeOnExecutor(executor,mPaths);
                executor.shutdown();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses the picked files in the background, then adds them to the current group on the UI
     * thread.
     */
    private class PicHandleTask extends AsyncTask<String,Void,List<Evidence>>{
        /**
         * The clone is taken when the task is created on the UI thread. The background duplicate
         * check then reads a snapshot instead of the live array.
         */
        private final SparseArray<Evidence> existing = mCurEvidences.clone();

        @Override
        protected List<Evidence> doInBackground(String... params) {
            List<Evidence> eviList=new ArrayList<>();
            for(int i=0;i<params.length;i++){
                String filePath=params[i];
                // A picked path is skipped if a local photo already uses it. Picking the same file
                // twice adds it once.
                if(!isEvidenceExist(existing, filePath)){
                    Evidence e=new Evidence();
                    String eid= UUID.randomUUID().toString();
                    String srcPath=filePath;
                    String destPath;
                    e.setEid(eid);
                    e.setName(FileUtils.parseFileName(filePath));
                    e.setLocalPath(srcPath);
                    // Compressed copies go to compress/ under the root path, named
                    // timestamp_originalName. If that exists, a counter is added: a second
                    // photo.jpg in the same second becomes timestamp_1_photo.jpg, then
                    // timestamp_2_photo.jpg.
                    String fymd= DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                    destPath= SystemConfig.getInstance().getFileRootPath()+"compress/" + fymd+"_"+FileUtils.parseFileName(e.getLocalPath());
                    for (int n = 1; new File(destPath).exists(); n++) {
                        destPath = SystemConfig.getInstance().getFileRootPath()+"compress/" + fymd+"_" + n + "_" + FileUtils.parseFileName(e.getLocalPath());
                    }
                    // The copy is scaled with a limit of 841 by 841. The evidence keeps both the
                    // original path, used for duplicate checks and renames, and the compressed
                    // path, used for display and upload.
                    ImageHelper.scaleImage(e.getLocalPath(),841,841,destPath);
                    e.setCompressPath(destPath);
                        eviList.add(e);
                }
            }
            return eviList;
        }
        @Override
        protected void onPostExecute(List<Evidence> eviList) {
           if(eviList!=null && eviList.size()>0){
               for(Evidence e:eviList){
                   // Keys come from the shared counter, so new photos sort after existing ones.
                   // Each tile goes just before the add tile, which keeps views and array
                   // positions aligned.
                   mCurEvidences.put(index++,e);
                   addNameEvidenceItem(mCurEvidenceContainer,e);
               }
           }
        }
    }

    /**
     * Only local photos, imageType 0, are compared, by their original path. A server image never
     * matches.
     */
    private boolean isEvidenceExist(SparseArray<Evidence> evidences, String filePath) {
        for(int i=0;i<evidences.size();i++){
            Evidence e = evidences.valueAt(i);
            if(e.imageType == 0){
                if(e.getLocalPath().equals(filePath))return true;
            }
        }
        return false;
    }
    /**
     * Holds the last measure list the server returned, or null if the response had no data array.
     */
    private JSONArray zlcsArr=new JSONArray();
    /**
     * Posts the record key and, when the response's result is "1", rebuilds the list rows from
     * data. Any other result leaves the rows as they were.
     */
    private void loadZlcsList() {
        InvokeParams param = new InvokeParams(ServiceType.GET_LIST_ZLCS_VOCS);
        param.addQueryStringParameter("qyxh", recordID);
        HttpTask task = new HttpTask(getActivity(), "正在加载");
        task.executePost(param, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                if("1".equals(result.optString("result"))){
                    JSONArray arr = result.optJSONArray("data");
                    zlcsArr = arr;
                    if(arr != null){
                        addYlItem(arr);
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
     * Clears and rebuilds every row on each call. A row is inflated for each entry, but only
     * category 10091 entries are added to the container.
     */
    private void addYlItem(JSONArray arr) {
        yzzpfContainer.removeAllViews();
        for(int i=0;i<arr.length();i++) {
            final JSONObject obj=arr.optJSONObject(i);
            View yl_item = LayoutInflater.from(getContext()).inflate(R.layout.item_yl,null);
            TextView yl_item_title = (TextView) yl_item.findViewById(R.id.item_yl_title);
            TextView item_yl_delete= (TextView) yl_item.findViewById(R.id.item_yl_delete);
            TextView item_yl_copy=(TextView) yl_item.findViewById(R.id.item_yl_copy);
            // In detail view only viewing stays possible, so delete and copy are hidden.
            if(detailView){
                item_yl_delete.setVisibility(View.GONE);
                item_yl_copy.setVisibility(View.GONE);
            }
            item_yl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteYl(obj.optString("XH"));
                }
            });
            // Copy opens the measure screen in state 63 with the entry's XH. SFXYQR "1" is added
            // only in state 31. The result reloads the list through INSPECT_ZLCS.
            item_yl_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getContext(),VocsZlcsActivity.class);
                    intent.putExtra("STATE",63);
                    intent.putExtra("XH",obj.optString("XH"));
                    intent.putExtra("HYDM","200000");
                    if(mCurrentState == 31)intent.putExtra("SFXYQR", "1");
                    startActivityForResult(intent,INSPECT_ZLCS);
                }
            });
            yl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(),VocsZlcsActivity.class);
                    intent.putExtra("XH",obj.optString("XH"));
                    intent.putExtra("DETAIL_VIEW",detailView);
                    // State 79 is mapped to 47 for the opened screen. Every other state is passed
                    // through unchanged.
                    intent.putExtra("STATE",((mCurrentState == 79)? 47 : mCurrentState));
                    intent.putExtra("DETAIL_STATE",mDetailState);
                    intent.putExtra("HYDM","200000");
                    if(mCurrentState == 31)intent.putExtra("SFXYQR", "1");
                    startActivityForResult(intent,INSPECT_ZLCS);
                }
            });

            yl_item_title.setText(obj.optString("ZLGYMC"));
            if("10091".equals(obj.optString("ZLCSLB"))){
                yzzpfContainer.addView(yl_item);
            }


        }

    }

    /**
     * Sends the measure key both inside the JSON data field and as separate form fields, with the
     * record key and the logged-in user. Success with result "1" refetches the list.
     */
    private void deleteYl(String xh) {
        UploadParams params = new UploadParams(ServiceType.DELETE_ZLCS_VOCS);
        JSONObject json = new JSONObject();
        try {
            json.put("xh", xh);
            if(mCurrentState == 31)json.put("SFXYQR", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addFormData("data", json.toString());
        params.addFormData("xh",xh);
        params.addFormData("qyxh",recordID);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        if(mCurrentState == 31)params.addFormData("SFXYQR", "1");
        HttpTask task = new HttpTask(getActivity(), "正在加载");
        task.executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                if("1".equals(result.optString("result"))){
                    JSONObject data = result.optJSONObject("data");
                    loadZlcsList();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Opens the image browser by its action. Paths come back in onActivityResult under
     * REQUEST_IMAGE_PICK.
     */
    private void pickEvidence() {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        intent.putExtra("RESULT_NUM", 10);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    /**
     * index is a child position, which equals the array position. Server images preview by link,
     * local ones by their compressed file.
     */
    private void previewEvidence(int index) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence evi = mCurEvidences.valueAt(index);
        if (evi == null) return;
        if(evi.imageType == 1)intent.putExtra("image_paths",evi.getLink());
        else intent.putExtra("image_paths", evi.getCompressPath());
        startActivity(intent);
    }
    private void initEvidenceItemDimenDelay() {
        initEvidenceItemDimenDelay(oneEvidences);
        initEvidenceItemDimenDelay(twoEvidences);
        initEvidenceItemDimenDelay(sixEvidences);
    }

    /**
     * Runs after a 300 ms delay, when the context and screen size are available. It resets the
     * container to just the add tile.
     */
    private void initEvidenceItemDimenDelay(final AutoLineFeedLayout evidenceLayout) {
        evidenceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getContext(), 10);
                evidenceLayout.setHorizontalMargin(mEvidenceItemMargin);
                evidenceLayout.setVerticalMargin(mEvidenceItemMargin);
                int screenWidth = DimensionUtils.getScreenWidth(getContext());
                // Divides the screen width, minus the three gaps and both side paddings, by four
                // columns. For example, 1080 px with a 30 px margin and 30 px padding gives (1080
                // − 90 − 60) / 4 = 232 px, after integer division.
                mColumnWidth = (screenWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - evidenceLayout.getPaddingLeft() * 2) / mEvidenceColumnCount;
                evidenceLayout.removeAllViews();
                addNameEvidenceItem(evidenceLayout, null);
            }
        }, 300);
    }

    /**
     * With null it builds the add tile. Otherwise it builds a square photo tile of mColumnWidth
     * with the file name under it.
     */
    private void addNameEvidenceItem(AutoLineFeedLayout autoLineFeedLayout, Evidence e) {
        LinearLayout llContent = new LinearLayout(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llContent.setOrientation(LinearLayout.VERTICAL);
        llContent.setLayoutParams(lp);

        ImageView ivPic = new ImageView(getContext());
        ivPic.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth));

        TextView tvName = new TextView(getContext());
        tvName.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        llContent.addView(ivPic);
        llContent.addView(tvName);

        llContent.setOnClickListener(this);
        // Only real photos outside detail view accept long clicks, so neither the add tile nor
        // viewed records can be deleted or renamed.
        if (!detailView && e != null) llContent.setOnLongClickListener(this);

        // The add tile is appended, so it stays last. In detail view it is hidden and given no
        // click listener, so no picking is possible.
        if (e == null) {
            ivPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivPic.setImageResource(R.drawable.icon_photo_add);
            autoLineFeedLayout.addView(llContent);
            if(detailView){
                llContent.setOnClickListener(null);
                llContent.setVisibility(View.GONE);
            }
        } else {
            ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Inserted just before the add tile. If the container has no children yet, the index
            // is -1, which ViewGroup.addView treats as appending.
            autoLineFeedLayout.addView(llContent, autoLineFeedLayout.getChildCount() - 1);
            // Local photos show the compressed file and its name. Server photos show the link and
            // the name taken from it.
            if(e.imageType == 0) {
                tvName.setText(FileHelper.parseFileNameNoSuffix(e.getCompressPath()));
                Glide.with(getContext()).load(e.getCompressPath()).into(ivPic);
            } else {
                tvName.setText(FileHelper.parseFileNameNoSuffix(e.getLink()));
                Glide.with(getContext()).load(e.getLink()).into(ivPic);
            }
        }
    }

    @Override
    public boolean onLongClick(final View v) {
        // Sets the current group from the pressed tile's parent before the action sheet opens. The
        // delete and rename handlers rely on it.
        final ViewParent parent = v.getParent();
            if (parent instanceof AutoLineFeedLayout) {
                mCurEvidenceContainer = (AutoLineFeedLayout) parent;
                mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());

                final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
                actionSheetDialog.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        deletePics(v);
                        actionSheetDialog.dismiss();
                    }
                });
                actionSheetDialog.setRenameListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                       renamePic(v);
                        actionSheetDialog.dismiss();
                    }
                });
                actionSheetDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        actionSheetDialog.dismiss();
                    }
                });
                actionSheetDialog.show();
            }
            // Always consumes the long press, so a normal click does not follow.
            return true;
    }

    private void deletePics(final View v) {
        // The position is read when the dialog opens. It is both the child index and the array
        // index used on confirm.
        final int index = mCurEvidenceContainer.indexOfChild(v);
        MessageDialog removeCompanyDialog = new MessageDialog(getActivity(),
                "您是否要移除该证据？");
        removeCompanyDialog.setTitle("移除提示");
        removeCompanyDialog.show();
        removeCompanyDialog.setPositiveButton("移除",new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                SparseArray<Evidence> evidenceArray=evidenceMap.get(mCurEvidenceContainer.getTag().toString());
                Evidence e=evidenceArray.valueAt(index);
                if(e!=null){
                    // A local photo's compressed copy is deleted from disk. A server photo is
                    // passed to deletePicFromServer with false.
                    if(e.imageType==0) {
                        String compressPath=e.getCompressPath();
                        if(!TextUtils.isEmpty(compressPath))
                            FileUtils.deleteFiles(compressPath);
                    } else {
                        deletePicFromServer(e,false);
                    }
                    // The array entry and the tile are removed at the same position, which keeps
                    // the two aligned for later clicks.
                    evidenceArray.removeAt(index);
                    mCurEvidenceContainer.removeViewAt(index);
                }
            }
        });
    }
    private boolean renamePic(final View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        // Finds the evidence by the tile's child position, the same mapping as in onClick.
        int index=mCurEvidenceContainer.indexOfChild(v);
        SparseArray<Evidence> evidenceArray=evidenceMap.get(mCurEvidenceContainer.getTag().toString());
        final Evidence e=evidenceArray.valueAt(index);
        final RenameDialog renameDialog=new RenameDialog(getActivity());
        if(e!=null){
            final String compressPath=e.getCompressPath();
            final String filePath = e.getLocalPath();
            boolean isServer = e.imageType == 1;
            String fileName = e.getLink();
            String fileNameTrue = FileHelper.parseFileNameNoSuffix(filePath);
            // Prefills the dialog with the current name without its suffix. Server photos take it
            // from the link, local ones from the original file path.
            renameDialog.setText(isServer?FileHelper.parseFileNameNoSuffix(fileName):fileNameTrue);
            renameDialog.setPositiveButton("确定",new BaseDialog.OnDialogButtonClickListener(){
                @Override
                public void onClick(Dialog dialog, View button) {
                    String newFileName=renameDialog.getText();
                    // An empty new name closes the dialog with no change.
                    if(!TextUtils.isEmpty(newFileName)){
                        if (e.imageType == 0) {
                            // A local rename renames both the original file and the compressed
                            // copy to the new name. A renamed file keeps its new path in the
                            // evidence; the label updates only when both renames return a path.
                            if (FileHelper.exist(filePath, newFileName)) {
                                MessageDialog messageDialog = new MessageDialog(getActivity(), "同名文件已存在");
                                messageDialog.show();
                                return;
                            }
                            String newPath = FileHelper.renameTo(getActivity(), filePath, newFileName);
                            String newCompPath = FileHelper.renameTo(getActivity(), compressPath, newFileName);
                            if (!TextUtils.isEmpty(newPath) && !TextUtils.isEmpty(newCompPath)) {
                                e.setLocalPath(newPath);
                                e.setCompressPath(newCompPath);
                                int index = mCurEvidenceContainer.indexOfChild(v);
                                View view=mCurEvidenceContainer.getChildAt(index);
                                if(view instanceof LinearLayout){
                                    LinearLayout llContent=(LinearLayout)view;
                                    View tvNameView = llContent.getChildAt(llContent.getChildCount()-1);
                                    if(tvNameView instanceof TextView){
                                        TextView tvName=(TextView)tvNameView;
                                        tvName.setText(FileHelper.parseFileNameNoSuffix(newCompPath));
                                    }
                                }
                                MessageDialog messageDialog = new MessageDialog(getActivity(), "重命名成功");
                                messageDialog.show();
                            } else {
                                if (!TextUtils.isEmpty(newPath)) e.setLocalPath(newPath);
                                if (!TextUtils.isEmpty(newCompPath)) e.setCompressPath(newCompPath);
                            }
                        } else {
                            renamePicFromServer(v,e,newFileName);
                        }
                    }
                }
            });
            renameDialog.show();
        }
        return true;
    }

    /**
     * Renames a server photo by its eid, then updates the link and the tile label from the newLink
     * the server returns.
     */
    private void renamePicFromServer(final View v, final Evidence e, String newName) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        String eid = e.getEid();
        String link = e.getLink();
        int i1 = link.lastIndexOf("/");
        int i2 = link.lastIndexOf(".");
        // Expects the link to have a dot after its last slash. For example, a/b/photo1.jpg gives
        // photo1.
        String oldName = link.substring(i1 + 1, i2);
        System.out.println("照片原名字为" + oldName);
        InvokeParams invokeParams = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
        invokeParams.addQueryStringParameter("xh", eid);
        invokeParams.addQueryStringParameter("name", newName);

        HttpTask task = new HttpTask(getActivity(), "重命名中...");
        task.executePost(invokeParams, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onSuccessTyped(JSONObject result) {
                String message = result.optString("message");
                int resultInt = result.optInt("result");
                // Only result 1 changes the evidence and the label. The server message is still
                // shown in every response.
                if (resultInt == 1) {
                    String newLink = result.optString("newLink");
                    e.setLink(newLink);
                    int index=mCurEvidenceContainer.indexOfChild(v);
                    View view=mCurEvidenceContainer.getChildAt(index);
                    if(view instanceof LinearLayout){
                        LinearLayout llContent=(LinearLayout)view;
                        View tvNameView = llContent.getChildAt(llContent.getChildCount()-1);
                        if(tvNameView instanceof TextView){
                            TextView tvName=(TextView)tvNameView;
                            tvName.setText(FileHelper.parseFileNameNoSuffix(newLink));
                        }
                    }
                }
                MessageDialog messageDialog = new MessageDialog(getActivity(), message);
                messageDialog.show();
                System.out.println("返回结果"+message);
            }
        });
    }
}
