/*
 * Runs one inspection form. It reads its arguments and the hosting activity's STATE, binds any
 * saved JSON into single-select questions in three problem sections, and shows a section's problem
 * description and photo-evidence grid while at least one of its questions is answered 否. Answers
 * flow from SingleSelectedListener into the colSet sets, which packRecord turns into the SFCZWT
 * flags. Photos flow from the image picker through PicHandleTask into evidenceMap, which
 * generateFjxx lists for upload. A measures list is fetched and deleted over HTTP, edited in
 * VocsZlcsActivity and reloaded on each OK result from that screen.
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
 * 其他行业VOCs检查页面
 */
public class QthyInspectFragment extends BaseVocsFragment implements View.OnClickListener,
        View.OnLongClickListener {
    /**
     * Request codes that onActivityResult tells apart: 2 brings back picked image paths, and 1
     * comes back from VocsZlcsActivity and reloads the measures list on RESULT_OK.
     */
    private static final int REQUEST_IMAGE_PICK = 2;
    private static final int INSPECT_ZLCS=1;
    @BindView(R.id.cpsffhxlbz)
    SingleSelectElement cpsffhxlbz;
    @BindView(R.id.cglx)
    SingleSelectElement cglx;
    @BindView(R.id.cksfmb)
    SingleSelectElement cksfmb;
    @BindView(R.id.rqsfmbsy)
    SingleSelectElement rqsfmbsy;
    @BindView(R.id.wlzysfmb)
    SingleSelectElement wlzysfmb;
    @BindView(R.id.sfayqjxzz)
    SingleSelectElement sfayqjxzz;
    @BindView(R.id.evidences_container_one)
    LinearLayout evidenceContainerOne;
    @BindView(R.id.sbgxsfmxxl)
    SingleSelectElement sbgxsfmxxl;
    @BindView(R.id.yjfqsfxl)
    SingleSelectElement yjfqsfxl;
    @BindView(R.id.schjsfmb)
    SingleSelectElement schjsfmb;
    @BindView(R.id.fqsfsj)
    SingleSelectElement fqsfsj;
    @BindView(R.id.fqwsjhjmc)
    PropertyView fqwsjhjmc;
    @BindView(R.id.sfsywsjhjzbdybz)
    SingleSelectElement sfsywsjhjzbdybz;
    @BindView(R.id.fqsssfmzyq)
    SingleSelectElement fqsssfmzyq;
    @BindView(R.id.fsjsxtsffhgd)
    SingleSelectElement fsjsxtsffhgd;
    @BindView(R.id.fsccsffhgd)
    SingleSelectElement fsccsffhgd;
    @BindView(R.id.shsjcsfdw)
    SingleSelectElement shsjcsfdw;
    @BindView(R.id.evidences_container_two)
    LinearLayout evidenceContainerTwo;
    @BindView(R.id.sfczyzzpfhj)
    SingleSelectElement sfczyzzpfhj;
    @BindView(R.id.zlcs_list_title)
    TextView listTitle;
    @BindView(R.id.add_yzzpf_clcs)
    TextView addYzzpfClcs;
    @BindView(R.id.yzzpf_list_container)
    LinearLayout yzzpfContainer;
    @BindView(R.id.sfjltzjl)
    SingleSelectElement sfjltzjl;
    @BindView(R.id.tzjlsfgf)
    SingleSelectElement tzjlsfgf;
    @BindView(R.id.evidences_container_six)
    LinearLayout evidenceContainerSix;

    /**
     * codes is the full common-code list from SystemConfig, used to fill every select. fqwhsCode
     * caches the active VOCS_FQWHS rows from the local database; initFqsjsssfmzyq loads it on
     * first need and reuses it afterwards.
     */
    private List<CommonCode> codes;
    private List<CommonCode> fqwhsCode;

    // 证据视图
    @BindView(R.id.wtms_one)
    LabelBindableEdit wtmsOne;
    @BindView(R.id.wtms_two)
    LabelBindableEdit wtmsTwo;
    @BindView(R.id.wtms_six)
    LabelBindableEdit wtmsSix;
    @BindView(R.id.evidences_one)
    AutoLineFeedLayout oneEvidences;
    @BindView(R.id.evidences_two)
    AutoLineFeedLayout twoEvidences;
    @BindView(R.id.evidences_six)
    AutoLineFeedLayout sixEvidences;

    // 证据容器参数
    private final int mEvidenceColumnCount = 4;
    /**
     * Both stay -1 until the delayed dimension setup runs. addNameEvidenceItem sizes every tile
     * from mColumnWidth, so evidence tiles are built only after that setup, which is why all tile
     * creation is posted with a delay.
     */
    private int mColumnWidth = -1;
    private int mEvidenceItemMargin = -1;

    // 当前状态
    private int mCurrentState;
    /**
     * Only forwarded as DETAIL_STATE to VocsZlcsActivity. mCurrentState, read from STATE, decides
     * how recordID is found, whether SFXYQR is sent, and which STATE child screens receive.
     */
    private int mDetailState;// 打开详情状态

    private Intent intent;
    private boolean detailView;
    /**
     * Starts as an empty object, so initLayoutWithData, the view binder and the attachment loop
     * always get an object even when no DATA argument was passed.
     */
    private JSONObject mDataJson = new JSONObject();
    private SingleSelectedListener singleSelectedListener;

    /**
     * qyxh comes from the QYXH argument. recordID is the id sent as qyxh to the measures list and
     * delete services and as QYXH to VocsZlcsActivity.
     */
    private String qyxh;
    private String recordID;

    // 自动绑定视图
    private CustomViewBinder mViewBinder;
    /**
     * Latest measures list from the server. It is replaced only when a fetch returns result 1.
     */
    private JSONArray zlcsArr = new JSONArray();

    /**
     * Arguments read later by initIntent: QYXH (string), DATA (saved record as a JSON string) and
     * DETAIL_VIEW (boolean, read-only mode).
     */
    public static QthyInspectFragment newInstance(Bundle args) {
        QthyInspectFragment fragment = new QthyInspectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills qyxh, detailView, mDataJson and recordID from the fragment arguments and the activity
     * intent. Both QYXH and XH are written into mDataJson, so the binder sees the record keys even
     * for a new record.
     */
    private void initIntent() {
        try {
            intent = getActivity().getIntent();
            Bundle bundle = getArguments();
            qyxh = bundle.getString("QYXH");
            String dataJson = bundle.getString("DATA");
            detailView = bundle.getBoolean("DETAIL_VIEW");
            if (!TextUtils.isEmpty(dataJson)) {
                mDataJson = new JSONObject(dataJson);
            }
            mDataJson.put("QYXH", qyxh);
            // States 47, 31, 63 and 95 take the record id from the activity's XH extra and fetch the
            // measures list. State 79 uses QYXH as the record id and fetches nothing; any other
            // state leaves recordID null. mCurrentState must already be set, so this runs after
            // onViewCreated reads STATE.
            if (mCurrentState == 47) {
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            } else if (mCurrentState == 31) {
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            } else if (mCurrentState == 79) {
                recordID = qyxh;
            }else if (mCurrentState==63 || mCurrentState == 95){
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            }
            // With org.json, putting a null value removes the key, so when recordID stays null
            // mDataJson ends up with no XH entry.
            mDataJson.put("XH", recordID);

            // Hides the add-measures button in read-only mode. initLayoutWithData, which runs
            // afterwards, only re-shows it when detailView is false, so the two stay consistent.
            if (detailView) {
                addYzzpfClcs.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A malformed DATA string throws before QYXH, recordID and the detail-view hide are
            // handled, so all of those steps are skipped and mDataJson stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mViewBinder wraps the root view before ButterKnife binds the fields. It later walks this
        // same tree to fill the form from JSON and to collect it back.
        View v = inflater.inflate(R.layout.frag_inspect_qt, container, false);
        mViewBinder = new CustomViewBinder(v);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without extras, STATE defaults to 47 and DETAIL_STATE to 63. STATE must be read here,
        // before initIntent, whose branches depend on it.
        mCurrentState = getActivity().getIntent().getIntExtra("STATE", 47);
        mDetailState = getActivity().getIntent().getIntExtra("DETAIL_STATE", 63);

        // Order matters. initSpinner fills the selects' options, and initView attaches listeners
        // and creates the three evidenceMap entries that the attachment loop below writes into.
        // The delayed dimension setup is queued before any evidence is rendered.
        initSpinner();
        initView();
        initEvidenceItemDimenDelay();

        initIntent();

        // Section visibility and the colSet contents are derived from the saved record before the
        // binder pushes its values into the views.
        initLayoutWithData(mDataJson);

        if (detailView) {// 详情视图，不可编辑，不可添加证据
            // The second argument differs between the read-only detail view (false) and the
            // editable form (true). Its effect lives in CustomViewBinder.
            mViewBinder.recursiveBindData(mDataJson, false);
            clearHint(view);
        } else {
            mViewBinder.recursiveBindData(mDataJson, true);
        }

        // 添加附件信息
        if (mDataJson != null) {
            // Each saved attachment array is turned into Evidence objects marked imageType 1, the
            // server-side kind that generateFjxx skips and that previews and renames use by link.
            // Keys come from the shared index counter, so they stay unique across all three maps.
            // The literal key must equal the matching container's tag, because initView keyed the
            // map by tags.
            JSONArray vocs_qt_vocswl = mDataJson.optJSONArray("VOCS_QT_VOCSWL");
            if (vocs_qt_vocswl != null && vocs_qt_vocswl.length() > 0) {
                List<Evidence> vocs_qt_vocswlEvidenceList = BeanUtil.convertArrayStr2Entitys(
                        vocs_qt_vocswl.toString(), new TypeToken<List<Evidence>>() {}.getType());
                for (Evidence ev : vocs_qt_vocswlEvidenceList) {
                    ev.imageType = 1;
                    evidenceMap.get("VOCS_QT_VOCSWL").put(index++, ev);
                }
                // Renders the saved photos into the first section's grid once its dimension setup
                // has run.
                loadEvidences(evidenceMap.get("VOCS_QT_VOCSWL"), oneEvidences);
            }
            JSONArray vocs_qt_vocwzz = mDataJson.optJSONArray("VOCS_QT_VOCWZZ");
            if (vocs_qt_vocwzz != null && vocs_qt_vocwzz.length() > 0) {
                List<Evidence> vocs_qt_vocwzzEvidenceList = BeanUtil.convertArrayStr2Entitys(
                        vocs_qt_vocwzz.toString(), new TypeToken<List<Evidence>>() {}.getType());
                for (Evidence ev : vocs_qt_vocwzzEvidenceList) {
                    ev.imageType = 1;
                    evidenceMap.get("VOCS_QT_VOCWZZ").put(index++, ev);
                }
                loadEvidences(evidenceMap.get("VOCS_QT_VOCWZZ"), twoEvidences);
            }
            JSONArray vocs_qt_tzjl = mDataJson.optJSONArray("VOCS_QT_TZJL");
            if (vocs_qt_tzjl != null && vocs_qt_tzjl.length() > 0) {
                List<Evidence> vocs_qt_tzjlEvidenceList = BeanUtil.convertArrayStr2Entitys(
                        vocs_qt_tzjl.toString(), new TypeToken<List<Evidence>>() {}.getType());
                for (Evidence ev : vocs_qt_tzjlEvidenceList) {
                    ev.imageType = 1;
                    evidenceMap.get("VOCS_QT_TZJL").put(index++, ev);
                }
                loadEvidences(evidenceMap.get("VOCS_QT_TZJL"), sixEvidences);
            }
        }
    }

    /**
     * 证据信息列表展示
     */
    private void loadEvidences(
            final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) { // postDelayed防止子view准备为0，进而无法添加全部图片
        // The 400 ms delay lets the 300 ms dimension setup run first. That setup computes
        // mColumnWidth and appends the trailing add tile, in front of which every evidence tile is
        // inserted. An empty or null list posts nothing.
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // SparseArray values come back in ascending key order. Keys are handed out by
                    // an increasing counter, so this matches insertion order, and tile positions
                    // line up with valueAt positions.
                    for (int i = 0; i < evidenceList.size(); i++) {// 每个证据
                        Evidence evidence = evidenceList.valueAt(i);
                        addNameEvidenceItem(eviContainer, evidence);
                    }
                }
            }, 400);
        }
    }

    /**
     * Maps each evidence grid's tag to its photos, keyed by the shared index counter. Click,
     * long-click, delete and rename all find a tile's Evidence by the tile's child position, used
     * as a valueAt position.
     */
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();

    /**
     * 验证数据完整性
     */
    private Set<String> colSetOne = new HashSet<>();
    /**
     * Each set holds the field names currently answered 否 in one section: colSetOne for storage
     * and transfer, colSetTwo for unorganized emission, colSetSix for ledger records. A non-empty
     * set keeps that section's description and evidence visible and makes packRecord write 1 for
     * the section's flag.
     */
    private Set<String> colSetTwo = new HashSet<>();
    private Set<String> colSetThree = new HashSet<>();
    private Set<String> colSetFour = new HashSet<>();
    private Set<String> colSetFive = new HashSet<>();
    private Set<String> colSetSix = new HashSet<>();
    /**
     * initLayoutWithData scans these field names in the saved record to rebuild colSetOne,
     * colSetTwo and colSetSix when the form opens.
     */
    private String[] colArrOne =
            {"CPSFFHXLBZ", "CGLXYWLSFPP", "CKLCSFWCFB", "RQBZDSFMB", "SWLZYGCSFFB", "SFAZYQJXWLZZ"};
    private String[] colArrTwo =
            {"SBYGXZJMFDSFMXXL", "YJFQSSGDSFCXKCJXL", "SCHJSFMBJX", "SCHJFQSFSJ",  "SFSYWSJHJZBDYBZ", "FQSJSSXGSFMZYQ","FSJSXTSFFHGD",
                     "WLSGZLZBDYS",  "FSCCCLSSSFFHGD", "XHSJCXFSFDW"};
    private String[] colArrSix = {"SFJLTZJL","TZJLSFGF"};
    /**
     * Problem-description fields that packRecord forces to an empty string. resetEditField
     * rebuilds this list on every call.
     */
    private List<String> mEditField = new ArrayList<>();

    /**
     * Every select shares one SingleSelectedListener, which tells them apart by view id. The three
     * evidenceMap entries are created here, keyed by each grid's XML tag, before any evidence is
     * loaded.
     */
    private void initView() {
        addYzzpfClcs.setOnClickListener(this);

        singleSelectedListener = new SingleSelectedListener();

        // 根据选择结果决定是否需要填写问题描述
        cpsffhxlbz.setOnItemSelectedListener(singleSelectedListener);
        cglx.setOnItemSelectedListener(singleSelectedListener);
        cksfmb.setOnItemSelectedListener(singleSelectedListener);
        rqsfmbsy.setOnItemSelectedListener(singleSelectedListener);
        wlzysfmb.setOnItemSelectedListener(singleSelectedListener);
        sfayqjxzz.setOnItemSelectedListener(singleSelectedListener);

        sbgxsfmxxl.setOnItemSelectedListener(singleSelectedListener);
        yjfqsfxl.setOnItemSelectedListener(singleSelectedListener);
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

        // getTag() must be set in the layout for these three grids. Every later lookup uses the
        // same tag string.
        evidenceMap.put(oneEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(twoEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(sixEvidences.getTag().toString(), new SparseArray<Evidence>());

    }

    /**
     * 填充数据
     * 
     * @param data 如果有数据都要填充进去，如果没数据显示出默认的样子
     */
    private void initLayoutWithData(JSONObject data) {
        // Rebuilds the section state from saved data only. Sections with no 否 answers keep their
        // layout default visibility, and a null record leaves the whole layout at its default.
        if (data != null) {
            // ===============1 初始化证据item
            Map<String, String> commonCodeMap = SystemConfig.getInstance().getCommonCodeMap();
            for (String str : colArrOne) {
                // A stored value counts only when commonCodeMap translates it to exactly 否. For
                // example, a code whose mapped text is 是, or a value missing from the map, leaves
                // the section untouched.
                if (TextUtils.equals(commonCodeMap.get(data.optString(str)), "否")) {
                    wtmsOne.setVisibility(View.VISIBLE);
                    wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                    evidenceContainerOne.setVisibility(View.VISIBLE);
                    colSetOne.add(str);
                }
            }

            for (String str : colArrTwo) {
                if (TextUtils.equals(commonCodeMap.get(data.optString(str)), "否")) {
                    wtmsTwo.setVisibility(View.VISIBLE);
                    wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                    evidenceContainerTwo.setVisibility(View.VISIBLE);
                    colSetTwo.add(str);
                }
            }

            for (String str : colArrSix) {
                if (TextUtils.equals(commonCodeMap.get(data.optString(str)), "否")) {
                    wtmsSix.setVisibility(View.VISIBLE);
                    wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                    evidenceContainerSix.setVisibility(View.VISIBLE);
                    colSetSix.add(str);
                }
            }

            // SCHJFQSFSJ 为 9202 时显示废气未收集环节相关项
            if (TextUtils.equals(data.optString("SCHJFQSFSJ"), "9202")) {
                fqwsjhjmc.setVisibility(View.VISIBLE);
                fqwsjhjmc.setEmptyMsg("废气未收集环节名称");
                sfsywsjhjzbdybz.setVisibility(View.VISIBLE);
                sfsywsjhjzbdybz.setEmptyMsg("请选择是否所有未收集环节涉及的所有VOCs物料在施工状态下VOCs质量占比皆低于10%");
                // Passing 否 keeps option 10128 in fqsssfmzyq's list. Any other value drops it, as
                // the first fill in initSpinner already does.
                initFqsjsssfmzyq("否");
            }else {
                initFqsjsssfmzyq("是");
            }

            // SFCZYZZPFHJ 为 9201 时显示有组织排放列表
            if (TextUtils.equals(data.optString("SFCZYZZPFHJ"), "9201")) {
                listTitle.setVisibility(View.VISIBLE);
                // Only the editable form gets the add button. The list title is shown in both
                // modes.
                if (!detailView) {
                    addYzzpfClcs.setVisibility(View.VISIBLE);
                }
            }

            // For any other SFJLTZJL value, tzjlsfgf keeps its layout default visibility.
            if (TextUtils.equals(data.optString("SFJLTZJL"),"9201")){
                tzjlsfgf.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * VOCS排查是否保存完整性验证
     *
     * @return String 返回空字符串代表无缺少主项字段 反之则返回缺少的内容
     */
    @Override
    public String getNotEmptyMessage() {
        // Only 是 on sfczyzzpfhj makes the measures list mandatory; only the measures addYlItem
        // shows (ZLCSLB "10091") count. Returns "" when nothing is missing.
        if (TextUtils.equals("是", sfczyzzpfhj.getBindData())) {
            if (yzzpfContainer.getChildCount() <= 0) {
                return "请添加有组织排放信息";
            }
        }
        return "";
    }


	/**
	 * VOCS排查是否保存完整性验证 验证错误信息列表
	 *
	 * @return List<String> 返回null代表无缺少主项字段 反之则返回缺少的内容
     */
    @Override
    public List<String> getNotEmptyMessageArray() {
        // Collects the form into a JSON object that is then discarded; only the binder's message
        // text is used afterwards.
        JSONObject packedRecord = new JSONObject();
        mViewBinder.recursiveFetchJson(packedRecord);
        String msg = mViewBinder.getNotEmptyMsg();
        if (!TextUtils.isEmpty(msg)) {
            // The regex splits on each single line feed or carriage return. For example, "a\r\nb"
            // becomes "a", "", "b", and the empty middle entry is kept. The method returns null,
            // not an empty list, when nothing is missing.
            return Arrays.asList(msg.split("\n|\r"));
        }
        return null;
    }

    /**
     * Each call clears the list and re-adds the three description fields, so repeated calls never
     * add duplicates.
     */
    private void resetEditField() {
        mEditField.clear();
        mEditField.add("WTMS_WL");
        mEditField.add("WTMS_SVOCWZZ");
        mEditField.add("WTMS_TZ");
    }

    @Override
    public JSONObject packRecord() {
        // Starts from everything the binder collects, then adds one 0/1 problem flag per section
        // from the colSet sets and normalises the description fields.
        JSONObject result = new JSONObject();
        mViewBinder.recursiveFetchJson(result);
        try {

            // 物料输送是否存在问题，SFCZWT_WL:0-否，1-是
            if (colSetOne.isEmpty()) {
                result.put("SFCZWT_WL", "0");
            } else {
                result.put("SFCZWT_WL", "1");
            }

            // 废气未收集环节 恢复正常选项
            if (colSetTwo.contains("SCHJFQSFSJ")&&!colSetTwo.contains("SFSYWSJHJZBDYBZ")) {
                // When SCHJFQSFSJ is flagged but its follow-up SFSYWSJHJZBDYBZ is not, SCHJFQSFSJ
                // stops counting as a problem. The removal changes colSetTwo itself, so it also
                // holds for later calls and for the listener's emptiness checks.
                colSetTwo.remove("SCHJFQSFSJ");
            }
            // 涉VOCs无组织排放，SFCZWT_SVOCWZZ:0-否，1-是
            if (colSetTwo.isEmpty()) {
                result.put("SFCZWT_SVOCWZZ", "0");
            } else {
                result.put("SFCZWT_SVOCWZZ", "1");
            }

            // 台账记录，SFCZWT_TZ:0-否，1-是
            if (colSetSix.isEmpty()) {
                result.put("SFCZWT_TZ", "0");
            } else {
                result.put("SFCZWT_TZ", "1");
            }

            // 问题描述字段为空时赋值为空字符串
            resetEditField();
            if (mEditField.size() > 0) {
                for (String field : mEditField) {
                    // Both a missing value and the literal text "null" become "", so the saved
                    // record never carries "null" in these fields.
                    if (TextUtils.isEmpty(result.optString(field))
                            || "null".equals(result.optString(field))) {
                        result.put(field, "");
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Map<String, SparseArray<Evidence>> getEvidenceMap() {
        // Returns the live map, so changes made by the caller affect this fragment's evidence.
        return evidenceMap;
    }

    /*
     * 存储附件信息
     */
    @Override
    public JSONArray generateFjxx() {
        // Lists only locally added photos, in the three sections' order. The lookups use string
        // resources, so those strings must equal the grid tags that initView used as keys, or the
        // lookup yields null and the section is skipped.
        JSONArray fjxxArr = new JSONArray();
        if (!evidenceMap.isEmpty()) {
            SparseArray<Evidence> vocs_qt_vocswlEvidenceList = evidenceMap
                    .get(getString(R.string.evidence_qt_one)); // vocs物料证据
            SparseArray<Evidence> vocs_qt_vocwzzEvidenceList = evidenceMap
                    .get(getString(R.string.evidence_qt_two)); // vocs无组织证据
            SparseArray<Evidence> vocs_qt_tzjlEvidenceList = evidenceMap
                    .get(getString(R.string.evidence_qt_six)); // vocs台账记录证据
            generateFjxx(fjxxArr, vocs_qt_vocswlEvidenceList, "VOCS_QT_VOCSWL");
            generateFjxx(fjxxArr, vocs_qt_vocwzzEvidenceList, "VOCS_QT_VOCWZZ");
            generateFjxx(fjxxArr, vocs_qt_tzjlEvidenceList, "VOCS_QT_TZJL");
        }
        return fjxxArr;
    }

    /**
     * Appends one {LX, NAME} object for each local photo. lx names the section the photo belongs
     * to.
     */
    private void generateFjxx(JSONArray fjxx, SparseArray<Evidence> evidenceSparseArray, String lx) {
        if (evidenceSparseArray != null && evidenceSparseArray.size() > 0) {
            for (int i = 0; i < evidenceSparseArray.size(); i++) {
                Evidence evidence = evidenceSparseArray.valueAt(i);
                // 排除已上传的证据
                if (evidence.imageType == 1) {// 类型，0，本地，1，服务器返回的结果
                    continue;
                }
                // NAME is only the file-name part of the compressed copy's path, the file that was
                // produced for upload.
                String fileName = StringUtils
                        .parseFileName(evidence.getCompressPath());
                JSONObject fileJson = new JSONObject();
                try {
                    fileJson.put("LX", lx);// 类型
                    fileJson.put("NAME", fileName);// 名称
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fjxx.put(fileJson);
            }
        }
    }

    private void initSpinner() {
        // Fills each select from the shared common-code list, using the group key given as the
        // third argument.
        this.codes = SystemConfig.getInstance().getCommonCode();
        initSingleSelectElement(cpsffhxlbz,codes, "VOCS_WXZYQ");
        initSingleSelectElement(cglx,codes, "VOCS_SFSJ");
        initSingleSelectElement(cksfmb,codes, "VOCS_SFSJ");
        initSingleSelectElement(rqsfmbsy,codes, "VOCS_SFSJ");
        initSingleSelectElement(wlzysfmb,codes, "VOCS_SFSJ");
        initSingleSelectElement(sfayqjxzz,codes, "VOCS_SFSJ");
        initSingleSelectElement(sbgxsfmxxl,codes, "VOCS_SFSJ");
        initSingleSelectElement(yjfqsfxl,codes, "VOCS_SFSJ");
        initSingleSelectElement(schjsfmb,codes, "VOCS_SFSJ");
        initSingleSelectElement(fqsfsj,codes, "COMMON_SF");

        initSingleSelectElement(sfsywsjhjzbdybz,codes, "VOCS_WXGCL");
        initSingleSelectElement(fsjsxtsffhgd,codes, "VOCS_WJCND");
        initSingleSelectElement(fsccsffhgd,codes, "VOCS_WJCND");
        initSingleSelectElement(shsjcsfdw,codes, "VOCS_SFSJ");

        initSingleSelectElement(sfczyzzpfhj,codes, "COMMON_SF");

        initSingleSelectElement(sfjltzjl,codes, "COMMON_SF");
        initSingleSelectElement(tzjlsfgf,codes, "COMMON_SF");

        // fqsssfmzyq starts without option 10128. Its list is refilled later when fqsfsj changes
        // or when the saved record needs the full list.
        initFqsjsssfmzyq("是");
    }

    /**
     * 初始化废气是否满足要求
     * 
     * @param value 为"是"时不包含代码 10128 的选项
     */
    private void initFqsjsssfmzyq(String value) {
        // A failed query leaves fqwhsCode null, so the next call tries again. A successful, even
        // empty, result is cached for the fragment's lifetime.
        if (fqwhsCode == null) {
            try {
                // 查询环节名称
                fqwhsCode = DbHelper.getDao().selector(CommonCode.class)
                        .where("SFYX", "=", "1").and("DMJBH", "=", "VOCS_FQWHS")
                        .findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        ArrayList<String> arrays = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (fqwhsCode != null && fqwhsCode.size() > 0) {
            for (int i = 0, len = fqwhsCode.size(); i < len; i++) {
                CommonCode cc = fqwhsCode.get(i);
                String code = cc.getCode();
                String content = cc.getContent();

                // For example, with rows 10127 and 10128 and value 是, only 10127 is offered. Any
                // other value, including 否 or an empty selection, offers both.
                if (TextUtils.equals("是", value) && TextUtils.equals(code, "10128")) {
                    continue;
                }

                arrays.add(content);
                ids.add(code);
            }
        }
        // ids and arrays are built in step, so position i of the item values and of the display
        // texts refers to the same code.
        fqsssfmzyq.setItemValues(ids);
        fqsssfmzyq.bindAdapterData(arrays);
    }

    @Override
    public void onClick(View v) {
        // The add button records which list and category the next VocsZlcsActivity session is for,
        // then opens it.
        if (v.getId() == R.id.add_yzzpf_clcs){
            currentContainer=yzzpfContainer;
            currentZlcslb="10091";
            gotoZlcsActivity();
        }else {// 证据添加
            ViewParent viewParent = v.getParent();
            // Clicks from any view not inside an evidence grid are ignored.
            if (viewParent instanceof AutoLineFeedLayout) { // 具体证据添加框
                mCurEvidenceContainer = (AutoLineFeedLayout) viewParent;
                String tag = mCurEvidenceContainer.getTag().toString();
                mCurEvidences = evidenceMap.get(tag);
                int i = mCurEvidenceContainer.indexOfChild(v);

                // The trailing child is always the add tile. For example, with three photos,
                // children 0–2 open a preview and child 3 opens the picker. mCurEvidenceContainer
                // and mCurEvidences stay set for the picker's result.
                if (i == mCurEvidenceContainer.getChildCount() - 1) {
                    // 启动图片选择浏览
                    pickEvidence();
                } else {
                    // 启动图片预览
                    previewEvidence(i);
                }
            }
        }
    }

    private LinearLayout currentContainer;
    private String currentZlcslb;
    /**
     * Opens VocsZlcsActivity for adding a measure to this record. The copied activity intent
     * carries every existing extra along; the keys set here override the ones with the same name.
     */
    private void gotoZlcsActivity() {
        Intent intent=new Intent(getActivity().getIntent());
        intent.setClass(getActivity(), VocsZlcsActivity.class);
        intent.putExtra("QYXH",recordID);
        intent.putExtra("ZLCSLB",currentZlcslb);
        intent.putExtra("STATE",79);
        intent.putExtra("DETAIL_STATE", mDetailState);
        intent.putExtra("HYDM","700000");
        startActivityForResult(intent,INSPECT_ZLCS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns all chosen paths as one comma-separated string.
                    String imagePaths = data.getStringExtra("IMAGE_PATH");
                    String[] imagePathArr = imagePaths.split(",");
                    // 开启线程处理图片
                    LinkedBlockingQueue<Runnable> poolQueue = new LinkedBlockingQueue<>();
                    // A single-thread pool runs this one PicHandleTask off the main thread.
                    // Calling shutdown right after submitting lets the queued task finish and then
                    // ends the thread.
                    ThreadPoolExecutor mExec = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                            poolQueue);
                    new PicHandleTask().executeOnExecutor(mExec, imagePathArr);
                    mExec.shutdown();
                }
                break;
            case INSPECT_ZLCS:
                if (resultCode== Activity.RESULT_OK){
                    loadZlcsList();
                }
                break;
        }
        // Every request code is also passed on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断证据是否已存在
     *
     * @param evi_path 证据路径
     * @return true 存在，false 不存在
     */
    private boolean isEvidenceExist(SparseArray<Evidence> evidences, String evi_path) {
        // Only local photos (imageType 0) with exactly the same original path count as duplicates.
        // Photos from the server never match.
        boolean exist = false;
        for (int i = 0; i < evidences.size(); i++) {
            Evidence evidence = evidences.valueAt(i);
            if (evidence.imageType == 0 && evidence.getLocalPath().equals(evi_path)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * 加载治理措施列表
     */
    private void loadZlcsList(){
        // Fetches the measures list for recordID and rebuilds the list on screen. It is called at
        // start-up for states 47, 31, 63 and 95, after VocsZlcsActivity returns OK, and after each
        // delete.
        InvokeParams params=new InvokeParams(ServiceType.GET_LIST_ZLCS_VOCS);
        params.addQueryStringParameter("qyxh",recordID);
        new HttpTask(getActivity(),"正在加载").executePost(params, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                String result=response.optString("result");
                // Any other result keeps the previous zlcsArr and rows. Errors go to the base
                // processor.
                if ("1".equals(result)){
                   JSONArray list=response.optJSONArray("data");
                   // zlcsArr is replaced only on result 1. Missing data gives null.
                   zlcsArr=list;
                   if (null!=zlcsArr){
                       addYlItem(zlcsArr);
                   }
                }
            }

            @Override
            public void onError(Throwable ex, boolean onCallback) {
                super.onError(ex, onCallback);
            }
        });
    }
    /**
     * Builds one row per measure. Every row is inflated and wired, but only rows whose ZLCSLB is
     * 10091 are added, so getNotEmptyMessage counts only those.
     */
    private void addYlItem(JSONArray yjxArr){
        // Clearing first makes each reload replace the rows instead of appending duplicates.
        yzzpfContainer.removeAllViews();
        for(int i=0;i<yjxArr.length();i++){
            final JSONObject obj=yjxArr.optJSONObject(i);
            View view= LayoutInflater.from(getContext()).inflate(R.layout.item_yl,null);
            TextView title=(TextView)view.findViewById(R.id.item_yl_title);
            TextView delete=(TextView)view.findViewById(R.id.item_yl_delete);
            TextView detail=(TextView)view.findViewById(R.id.item_yl_copy);
            // In the read-only view only the row click remains, and it opens the measure with
            // DETAIL_VIEW true.
            if (detailView){
                delete.setVisibility(View.GONE);
                detail.setVisibility(View.GONE);
            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's XH is read from the JSON entry captured for that row, not from the
                    // current zlcsArr.
                    deleteYl(obj.optString("XH"));
                }
            });
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copy button opens the measure with STATE 63 and its XH. In state 31,
                    // SFXYQR is also sent as 1.
                    Intent intent=new Intent(getContext(),VocsZlcsActivity.class);
                    intent.putExtra("STATE",63);
                    intent.putExtra("XH",obj.optString("XH"));
                    intent.putExtra("HYDM","700000");
                    if (mCurrentState==31){
                        intent.putExtra("SFXYQR","1");
                    }
                    startActivityForResult(intent,INSPECT_ZLCS);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(),VocsZlcsActivity.class);
                    intent.putExtra("XH",obj.optString("XH"));
                    intent.putExtra("DETAIL_VIEW", detailView);
                    // This fragment's own state is passed on, except that 79 is sent as 47.
                    intent.putExtra("STATE", mCurrentState == 79 ? 47 : mCurrentState);
                    intent.putExtra("DETAIL_STATE", mDetailState);
                    intent.putExtra("HYDM","700000");
                    if (mCurrentState==31){
                        intent.putExtra("SFXYQR","1");
                    }
                    startActivityForResult(intent,INSPECT_ZLCS);
                }
            });
            title.setText(obj.optString("ZLGYMC"));
            if ("10091".equals(obj.optString("ZLCSLB"))){
                yzzpfContainer.addView(view);
            }
        }
    }

    /**
     * Deletes one measure by its XH, then reloads the list only when the server reports result 1.
     */
    private void deleteYl(final String id){
        UploadParams params=new UploadParams(ServiceType.DELETE_ZLCS_VOCS);
        // 状态为31时传递 SFXYQR 为1
        JSONObject json=new JSONObject();
        try {
            json.put("xh",id);
            if (mCurrentState==31){
                json.put("SFXYQR","1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The id goes out twice, inside the JSON data field and as a plain form field. In state
        // 31, SFXYQR is sent both ways as well.
        params.addFormData("data",json.toString());
        params.addFormData("xh",id);
        params.addFormData("qyxh",recordID);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        if (mCurrentState==31){
            params.addFormData("SFXYQR","1");
        }
        new HttpTask(getActivity(),"正在加载").executePost(params, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                String result=response.optString("result");
                if ("1".equals(result)){
                    response.optJSONObject("data");
                    loadZlcsList();
                }
            }

            @Override
            public void onError(Throwable ex, boolean onCallback) {
                super.onError(ex, onCallback);
            }
        });
    }
    /**
     * Set by the last click or long-click on an evidence tile. PicHandleTask, deletePics,
     * renamePic and previewEvidence all act on whichever grid this names.
     */
    private AutoLineFeedLayout mCurEvidenceContainer;
    private SparseArray<Evidence> mCurEvidences;

    @Override
    public boolean onLongClick(final View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof AutoLineFeedLayout) { // 具体证据添加框
            mCurEvidenceContainer = (AutoLineFeedLayout) viewParent;
            String tag = mCurEvidenceContainer.getTag().toString();
            mCurEvidences = evidenceMap.get(tag);

            final ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(getActivity());
            mActionSheetDialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePics(view);
                    mActionSheetDialog.dismiss();
                }
            });
            mActionSheetDialog.setRenameListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renamePic(view);
                    mActionSheetDialog.dismiss();
                }
            });
            mActionSheetDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionSheetDialog.dismiss();
                }
            });
            mActionSheetDialog.show();
        }
        // Returning true consumes the long press, so the tile's click handler does not also open a
        // preview.
        return true;
    }

    /**
     * 删除图片
     *
     * @param v 图片容器
     */
    private void deletePics(View v) {
        // The position is captured before the dialog opens and is used unchanged when the user
        // confirms.
        final int index = mCurEvidenceContainer.indexOfChild(v);

        MessageDialog messageDialog = new MessageDialog(getActivity(), "您是否要移除该证据？");
        messageDialog.setTitle("移除提示");
        messageDialog.show();
        messageDialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                // 证据移除
                SparseArray<Evidence> evidenceSparseArray = evidenceMap
                        .get(mCurEvidenceContainer.getTag().toString());
                // Tile position doubles as valueAt position. Keys only grow and the add tile is
                // always last, so photo tile i is the i-th value.
                Evidence evidence = evidenceSparseArray.valueAt(index);
                if (evidence != null) {
                    // 删除文件
                    if (evidence.imageType == 0) {
                        String compressPath = evidence.getCompressPath();
                        if (!TextUtils.isEmpty(compressPath)) {
                            FileUtils.deleteFiles(compressPath);
                        }
                    } else {
                        deletePicFromServer(evidence, false);
                    }
                } else {
                    return;
                }
                // The map entry and the tile are removed at the same position, which keeps the two
                // aligned for later lookups.
                evidenceSparseArray.removeAt(index);
                mCurEvidenceContainer.removeViewAt(index);
            }
        });
    }

    /**
     * 重命名
     */
    private boolean renamePic(View v1) {
        // 扫除焦点。点击的时候不再出现系统键盘
        v1.setFocusable(true);
        v1.setFocusableInTouchMode(true);
        v1.requestFocus();
        // Looks up the photo through the tile's position in the current grid, the same alignment
        // deletePics relies on.
        int index = mCurEvidenceContainer.indexOfChild(v1);
        final Evidence evi = evidenceMap.get(mCurEvidenceContainer.getTag().toString()).valueAt(index);
        final RenameDialog dialog = new RenameDialog(getActivity());
        if (evi != null) {
            final String compressPath = evi.getCompressPath();
            final String localPath = evi.getLocalPath();
            final String link = evi.getLink();
            String localName = FileHelper.parseFileNameNoSuffix(localPath); // 本地文件名字

            // The dialog starts with the current name without its extension: from the link for
            // server photos, from the original local path otherwise.
            dialog.setText(evi.imageType == 1 ? FileHelper.parseFileNameNoSuffix(link) : localName);
            final View v = v1;
            dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog clickedDialog, View button) {
                    String text = dialog.getText();
                    // An empty name closes nothing and changes nothing; the dialog simply ignores
                    // the press.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }

                    if (evi.imageType == 0) {// 本地
                        // The check uses the original file's location. A clash stops the rename
                        // before either file is touched.
                        if (FileHelper.exist(localPath, text)) {
                            new MessageDialog(getActivity(), "同名文件已存在").show();
                            return;
                        }

                        // The original and its compressed copy get the same new base name. If
                        // either rename returns empty, only the renamed file's path is updated.
                        String newLocalPath = FileHelper.renameTo(getActivity(), localPath, text);
                        String newCompressPath = FileHelper.renameTo(getActivity(), compressPath, text);

                        // 重命名失败
                        if (TextUtils.isEmpty(newLocalPath) || TextUtils.isEmpty(newCompressPath)) {
                            // On a partial failure the tile label is not updated and no success
                            // message is shown.
                            if (!TextUtils.isEmpty(newLocalPath)) evi.setLocalPath(newLocalPath);
                            if (!TextUtils.isEmpty(newCompressPath)) evi.setCompressPath(newCompressPath);
                            return;
                        }

                        evi.setLocalPath(newLocalPath);// 添加本地路径
                        evi.setCompressPath(newCompressPath);// 添加压缩路径
                        // 修改ui上边的名字显示
                        // 找到添加的最后一个孩子view
                        int index = mCurEvidenceContainer.indexOfChild(v);
                        // Each tile is a vertical LinearLayout holding the image and then the name
                        // label, so the last child is the label to update.
                        View tmp = mCurEvidenceContainer.getChildAt(index);
                        if (tmp instanceof LinearLayout) {
                            LinearLayout linearLayout = (LinearLayout) tmp;
                            View tmp2 = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                            if (tmp2 instanceof TextView) {
                                ((TextView) tmp2).setText(FileHelper.parseFileNameNoSuffix(newCompressPath));
                            }
                        }
                        new MessageDialog(getActivity(), "重命名成功").show();
                    } else {//服务器照片
                        // 向服务器发起重命名请求
                        renamePicFromServer(v, evi, text);
                    }
                }
            });
            dialog.show();
        }
        return true;
    }

    /*
     * 从服务器重命名照片
     */
    private void renamePicFromServer(View v1, final Evidence evidence, String newName) {
        // 扫除焦点。点击的时候不再出现系统键盘
        v1.setFocusable(true);
        v1.setFocusableInTouchMode(true);
        v1.requestFocus();

        // The server call identifies the photo by its eid and sends only the new base name.
        final String eid = evidence.getEid();
        String link = evidence.getLink();
        // For example, a link ending in "/dir/photo.jpg" gives "photo". The value is only printed.
        final String oldName = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf("."));// 照片原名字

        System.out.println("照片原名字为" + oldName);
        final View v = v1;

        InvokeParams params = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
        params.addQueryStringParameter("xh", eid);
        params.addQueryStringParameter("name", newName);
        new HttpTask(getActivity(), "重命名中...").executePost(params, true, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                String message = response.optString("message");
                // On result 1 the stored link is replaced, so later previews and renames use the
                // new name.
                if (response.optInt("result") == 1) {
                    String newLink = response.optString("newLink");
                    evidence.setLink(newLink);
                    // 修改ui上边的名字显示
                    // 找到添加的最后一个孩子view
                    int index = mCurEvidenceContainer.indexOfChild(v);
                    View tmp = mCurEvidenceContainer.getChildAt(index);
                    if (tmp instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) tmp;
                        View tmp2 = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                        if (tmp2 instanceof TextView) {
                            ((TextView) tmp2).setText(FileHelper.parseFileNameNoSuffix(newLink));
                        }
                    }
                }
                // The server's message is shown for any successful response, including one where
                // result is not 1.
                new MessageDialog(getActivity(), message).show();
                System.out.println("返回结果" + message);
            }

            @Override
            public void onError(Throwable ex, boolean onCallback) {
                super.onError(ex, onCallback);
            }
        });

    }

    /**
     * 选择证据
     */
    private void pickEvidence() {
        // Opens the image browser through an implicit action. RESULT_NUM and bucketName go to that
        // screen unchanged.
        Intent newIntent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        newIntent.putExtra("RESULT_NUM", 10);
        newIntent.putExtra("bucketName", "Camera");
        startActivityForResult(newIntent, REQUEST_IMAGE_PICK);
    }

    /**
     * 预览证据
     * 
     * @param index 证据在当前容器中的位置
     */
    private void previewEvidence(int index) {
        // Opens the image viewer for one photo. For example, tile 2 in a grid shows the third
        // value of mCurEvidences.
        Intent newIntent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        newIntent.putExtra("showType", 2);
        Evidence ev = mCurEvidences.valueAt(index);
        if (ev == null) {
            return;
        }
        // 如果证据类型为从服务器返回的结果传递链接值。imageType ,0，本地，1，服务器返回的结果
        if (ev.imageType == 1) {
            // Server photos are shown from their link, local ones from the compressed copy.
            newIntent.putExtra("image_paths", ev.getLink());
        } else {
            newIntent.putExtra("image_paths", ev.getCompressPath());
        }
        startActivity(newIntent);
    }

    // 证据序号
    private int index = 0;

    /**
     * 异步处理图片，添加到容器中
     */
    private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {
        /**
         * A snapshot taken on the main thread when the task is built. The background duplicate
         * check reads this copy while the UI keeps changing mCurEvidences.
         */
        private final SparseArray<Evidence> existing = mCurEvidences.clone();

        @Override
        protected List<Evidence> doInBackground(String... params) {
            List<Evidence> evidences = new ArrayList<>();
            for (String evi_path : params) {
                // Paths already present as local photos in this grid are skipped, so picking the
                // same image twice adds it once.
                if (isEvidenceExist(existing, evi_path)) {
                    continue;
                }

                Evidence t = new Evidence();
                // 证据id编号
                t.setEid(UUID.randomUUID().toString());
                // 证据名
                t.setName(FileUtils.parseFileName(evi_path));
                t.setLocalPath(evi_path);
                String time = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                // The compressed name joins a timestamp with the source file name. If
                // "<time>_a.jpg" already exists, the loop tries "<time>_1_a.jpg", then
                // "<time>_2_a.jpg", and so on until a free name is found.
                String comPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + time
                        + "_" + FileUtils.parseFileName(t.getLocalPath());
                for (int n = 1; new File(comPath).exists(); n++) {
                    comPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + time + "_" + n + "_" + FileUtils.parseFileName(t.getLocalPath());
                }
                // 长边841的压缩的图片
                ImageHelper.scaleImage(t.getLocalPath(), 841, 841, comPath);
                // The compressed copy's path is stored even though scaling is done by ImageHelper;
                // later uploads, previews and labels all use this path.
                t.setCompressPath(comPath);
                evidences.add(t);
            }
            return evidences;
        }

        @Override
        protected void onPostExecute(List<Evidence> list) {
            // Runs on the main thread. It adds to the grid saved when the picker was opened, so
            // the photos land in the section the user tapped.
            if (list != null && list.size() > 0) {
                for (Evidence evi : list) {
                    // index is shared by all three grids and only increases, so new keys sort
                    // after existing ones and stay unique across sections.
                    mCurEvidences.put(index++, evi);
                    addNameEvidenceItem(mCurEvidenceContainer, evi);
                }
            }
        }
    }

    /**
     * Schedules the same size and add-tile setup for each of the three evidence grids.
     */
    private void initEvidenceItemDimenDelay() {
        initEvidenceItemDimenDelay(oneEvidences);
        initEvidenceItemDimenDelay(twoEvidences);
        initEvidenceItemDimenDelay(sixEvidences);
    }

    // evidenceLayout.post()必须在onCrete()方法以后，否则为零
    private void initEvidenceItemDimenDelay(final AutoLineFeedLayout evidenceLayout) {
        // Runs 300 ms later, after the views are attached. The saved-photo render waits 400 ms so
        // it comes after this.
        evidenceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 初始化每个素材item边长
                mEvidenceItemMargin = DimensionUtils.dip2Px(getContext(), 10);
                evidenceLayout.setHorizontalMargin(mEvidenceItemMargin);
                evidenceLayout.setVerticalMargin(mEvidenceItemMargin);
                int screeenWidth = DimensionUtils.getScreenWidth(getContext());
                // Column width is the screen width, minus three gaps between four columns, minus
                // the left padding counted twice, divided by four. For example, a 1080 px screen
                // with 30 px gaps and 30 px padding gives (1080 − 90 − 60) / 4 = 232 px after
                // integer division.
                mColumnWidth = (screeenWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
                        - evidenceLayout.getPaddingLeft() * 2) / mEvidenceColumnCount;

                // Clearing the grid first guarantees the add tile is its only and therefore last
                // child.
                evidenceLayout.removeAllViews();
                addNameEvidenceItem(evidenceLayout, null);
            }
        }, 300);
    }

    /**
     * Builds one tile of mColumnWidth width. A null Evidence makes the add tile, which is appended
     * at the end; a real photo is inserted just before that last child. Label and image come from
     * the compressed path for local photos and from the link for server photos.
     */
    private void addNameEvidenceItem(AutoLineFeedLayout container, Evidence e) {
        LinearLayout ll = new LinearLayout(getContext());
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(llp);

        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth));

        TextView tv = new TextView(getContext());
        tv.setLayoutParams(
                new LinearLayout.LayoutParams(mColumnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        ll.addView(iv);
        ll.addView(tv);

        ll.setOnClickListener(this);
        // Every tile gets the click handler, but only real photos in the editable form get the
        // long-click menu.
        if (!detailView && e != null) ll.setOnLongClickListener(this);

        if (e == null) {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(R.drawable.icon_photo_add);
            container.addView(ll);
            // In the read-only view the add tile stays in the grid but is hidden and not
            // clickable, so photo positions still line up with the map.
            if (detailView) {// 如果是详情视图，则不受上面影响
                ll.setOnClickListener(null);
                ll.setVisibility(View.GONE);
            }
        } else {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Inserting before the last child keeps the add tile at the end, which onClick relies
            // on to tell picking from previewing.
            container.addView(ll, container.getChildCount() - 1);
            if (e.imageType == 0) {
                tv.setText(FileHelper.parseFileNameNoSuffix(e.getCompressPath()));
                Glide.with(getContext()).load(e.getCompressPath()).into(iv);
            } else {
                tv.setText(FileHelper.parseFileNameNoSuffix(e.getLink()));
                Glide.with(getContext()).load(e.getLink()).into(iv);

            }
        }
    }

    /**
     * Keeps each section's set of 否 answers in step with the selections and shows or clears that
     * section's description and evidence. The section is hidden only when its set becomes empty;
     * its description value is reset then.
     */
    private class SingleSelectedListener implements SingleSelectElement.OnItemSelectedListener {

        @Override
        public void onItemSelected(SingleSelectElement element) {
            int id = element.getId();
            String data = element.getBindData();

            switch (id) {
            // VOCs物料储存与输送
            case R.id.cpsffhxlbz:
            case R.id.cglx:
            case R.id.cksfmb:
            case R.id.rqsfmbsy:
            case R.id.wlzysfmb:
            case R.id.sfayqjxzz:
                // For example, answering 否 on cglx and then 是 keeps section one visible while
                // another field in it is still 否. Only when colSetOne empties is the description
                // cleared and the section hidden.
                if ("否".equals(data)) {
                    colSetOne.add(element.getField());
                    wtmsOne.setVisibility(View.VISIBLE);
                    wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                    evidenceContainerOne.setVisibility(View.VISIBLE);
                } else if ("是".equals(data)) {
                    colSetOne.remove(element.getField());
                    if (colSetOne.size() <= 0) {
                        wtmsOne.setVisibility(View.GONE);
                        wtmsOne.setBindValue("");
                        wtmsOne.setEmptyMsg("");
                        evidenceContainerOne.setVisibility(View.GONE);
                    }
                } else {
                    // A selection that is neither 是 nor 否 removes the field just like 是.
                    colSetOne.remove(element.getField());
                    if (colSetOne.size() <= 0) {
                        wtmsOne.setVisibility(View.GONE);
                        wtmsOne.setEmptyMsg("");
                        wtmsOne.setBindValue("");
                        evidenceContainerOne.setVisibility(View.GONE);
                    }
                }
                break;

            // 废气是否收集
            case R.id.schjsfmb:
            case R.id.fqsfsj:
            case R.id.yjfqsfxl:
            case R.id.sbgxsfmxxl:
                // fqsfsj first refills fqsssfmzyq's options and shows or clears its two follow-up
                // questions. All four cases in this group then fall through and record their own
                // field in colSetTwo.
                if (id == R.id.fqsfsj) {
                    initFqsjsssfmzyq(data);
                    if ("否".equals(data)) {
                        fqwsjhjmc.setVisibility(View.VISIBLE);
                        sfsywsjhjzbdybz.setVisibility(View.VISIBLE);
                        fqwsjhjmc.setEmptyMsg("请填写废气未收集环节名称");
                        sfsywsjhjzbdybz.setEmptyMsg("请选择是否所有未收集环节涉及的所有VOCs物料在施工状态下VOCs质量占比皆低于10%");
                    } else if ("是".equals(data)) {
                        fqwsjhjmc.setBindValue("");
                        fqwsjhjmc.setVisibility(View.GONE);
                        fqwsjhjmc.setEmptyMsg("");
                        // 清空子集选项
                        sfsywsjhjzbdybz.setBindValue("");
                        sfsywsjhjzbdybz.setVisibility(View.GONE);
                        sfsywsjhjzbdybz.setEmptyMsg("");
                    }
                }
                // 继续按无组织排放问题处理

            // 涉VOCs无组织排放
            case R.id.fqsssfmzyq:
            case R.id.sfsywsjhjzbdybz:
            case R.id.fsjsxtsffhgd:
            case R.id.fsccsffhgd:
            case R.id.shsjcsfdw:
                // Reached both directly and by fall-through from the collection group, so
                // answering 否 on any of those questions also opens the unorganized-emission
                // section.
                if ("否".equals(data)) {
                    colSetTwo.add(element.getField());
                    wtmsTwo.setVisibility(View.VISIBLE);
                    wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                    evidenceContainerTwo.setVisibility(View.VISIBLE);
                } else if ("是".equals(data)) {
                    colSetTwo.remove(element.getField());
                    if (colSetTwo.size() <= 0) {
                        wtmsTwo.setVisibility(View.GONE);
                        wtmsTwo.setBindValue("");
                        wtmsTwo.setEmptyMsg("");
                        evidenceContainerTwo.setVisibility(View.GONE);
                    }
                } else {
                    colSetTwo.remove(element.getField());
                    if (colSetTwo.size() <= 0) {
                        wtmsTwo.setVisibility(View.GONE);
                        wtmsTwo.setBindValue("");
                        wtmsTwo.setEmptyMsg("");
                        evidenceContainerTwo.setVisibility(View.GONE);
                    }
                }
                break;

            // 有组织排放监测 是否
            case R.id.sfczyzzpfhj:
                // Only the title and add button toggle. Existing measure rows stay in
                // yzzpfContainer.
                if ("否".equals(data)) {
                    listTitle.setVisibility(View.GONE);
                    addYzzpfClcs.setVisibility(View.GONE);
                } else if ("是".equals(data)) {
                    listTitle.setVisibility(View.VISIBLE);
                    addYzzpfClcs.setVisibility(View.VISIBLE);
                }
                break;
            // 台账记录是否存在问题
            case R.id.sfjltzjl:
                 // Choosing 否 also resets tzjlsfgf and drops its field from colSetSix, so a hidden
                 // question cannot keep the ledger section open.
                 if ("否".equals(data)){
                     tzjlsfgf.setVisibility(View.GONE);
                     // Hiding tzjlsfgf also resets its choice and drops it from colSetSix; the
                     // fall-through then records sfjltzjl itself in colSetSix when the answer is 否.
                     tzjlsfgf.resetSelection();
                     colSetSix.remove(tzjlsfgf.getField());
                 }else if ("是".equals(data)){
                     tzjlsfgf.setVisibility(View.VISIBLE);
                 }
                // 继续按台账记录问题处理
            // 台账记录情况
            case R.id.tzjlsfgf:
                // When entered from sfjltzjl, the field added or removed is sfjltzjl's own. For
                // example, sfjltzjl 否 adds it and opens the section, and a later 是 removes it and
                // hides the section if nothing else is flagged. Other values change nothing here.
                if ("否".equals(data)) {
                    colSetSix.add(element.getField());
                    wtmsSix.setVisibility(View.VISIBLE);
                    wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                    evidenceContainerSix.setVisibility(View.VISIBLE);
                } else if ("是".equals(data)) {
                    colSetSix.remove(element.getField());
                    if (colSetSix.size() <= 0) {
                        wtmsSix.setVisibility(View.GONE);
                        wtmsSix.setBindValue("");
                        wtmsSix.setEmptyMsg("");
                        evidenceContainerSix.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }
    }
}
