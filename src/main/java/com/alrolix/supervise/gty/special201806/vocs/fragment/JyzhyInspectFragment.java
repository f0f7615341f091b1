/*
 * Runs one inspection form with six yes/no selectors, a numeric QYNXSL field, and three problem
 * sections, each with a description field and a grid of photo evidence. onViewCreated reads the
 * screen state and the argument JSON, binds that JSON into the fields, opens each section whose
 * stored answers are "否", and fills the grids with evidence already on the server. From then on,
 * SingleSelectedListener keeps three field sets (colSetOne, colSetTwo, colSetSix) that decide
 * which sections are shown and which SFCZWT flags packRecord writes. A tap or long-press on a tile
 * records that grid in mCurEvidenceContainer and mCurEvidences, and later picking, previewing,
 * renaming, deleting and PicHandleTask work on that pair. Every grid keeps tile order equal to
 * SparseArray position, with the add tile always last, and deletePics, renamePic and
 * previewEvidence rely on this.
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
import com.alrolix.supervise.gty.special201806.utils.FileHelper;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.alrolix.supervise.gty.special201806.vocs.zlcs.VocsZlcsActivity;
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
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click and long-click listener for every evidence tile it builds; the tile's parent
 * AutoLineFeedLayout tells which section was touched.
 */
public class JyzhyInspectFragment extends BaseVocsFragment implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.sfjltzjl)
    SingleSelectElement sfjltzjl;

    @BindView(R.id.qynxsl)
    PropertyView qynxsl;

    @BindView(R.id.tzjlsfgf)
    SingleSelectElement tzjlsfgf;

    @BindView(R.id.sfazhsxjyq)
    SingleSelectElement sfazhsxjyq;

    @BindView(R.id.hsxjyqxlsfmzyq)
    SingleSelectElement hsxjyqxlsfmzyq;

    @BindView(R.id.jyzcysfmb)
    SingleSelectElement jyzcysfmb;

    @BindView(R.id.sfazyqhssb)
    SingleSelectElement sfazyqhssb;

    /**
     * Common-code list from SystemConfig; initSpinner hands the same list to all six selectors.
     */
    private List<CommonCode> codes;

    /**
     * One shared instance for all six selectors; onItemSelected tells them apart by view id.
     */
    private SingleSelectedListener singleSelectedListener;

    @BindView(R.id.wtms_one)
    LabelBindableEdit wtmsOne;
    @BindView(R.id.evidences_container_one)
    LinearLayout evidenceContainerOne;

    @BindView(R.id.wtms_two)
    LabelBindableEdit wtmsTwo;
    @BindView(R.id.evidences_container_two)
    LinearLayout evidenceContainerTwo;

    @BindView(R.id.wtms_six)
    LabelBindableEdit wtmsSix;
    @BindView(R.id.evidences_container_six)
    LinearLayout evidenceContainerSix;

    @BindView(R.id.evidences_one)
    AutoLineFeedLayout oneEvidences;
    @BindView(R.id.evidences_two)
    AutoLineFeedLayout twoEvidences;
    @BindView(R.id.evidences_six)
    AutoLineFeedLayout sixEvidences;

    /**
     * Request codes that let onActivityResult tell a photo pick apart from a return from
     * VocsZlcsActivity.
     */
    private static final int REQUEST_IMAGE_PICK = 2;

    private static final int INSPECT_ZLCS = 1;

    /**
     * Hosting activity's intent, captured in initIntent, from which XH is read.
     */
    private Intent intent;

    /**
     * Key from the "QYXH" argument; it is written into mDataJson and becomes recordID in state 79.
     */
    private String qyxh;

    private String recordID;

    /**
     * Read from the activity's "STATE" extra, default 47, in onViewCreated before initIntent
     * branches on it.
     */
    private int mCurrentState;

    /**
     * Read-only mode from the "DETAIL_VIEW" argument: the add tile is hidden, long-press is off
     * and hints are cleared.
     */
    private boolean detailView;

    /**
     * Read from "DETAIL_STATE" with default 63 and only forwarded to VocsZlcsActivity.
     */
    private int mDetailState;

    private int currentType;

    private String currentZlcslb;

    private LinearLayout currentContainer;

    //证据显示容器中每行显示item数目
    private final int mEvidenceColumnCount = 4;

    //证据显示子项宽度
    private int mColumnWidth = -1;

    //证据显示item之间的间距
    private int mEvidenceItemMargin = -1;

    //证据容器，包含三大项
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();

    //记录检查的json数据
    private JSONObject mDataJson = new JSONObject();

    /**
     * Built over the inflated root; it writes mDataJson into the bound fields and reads them back
     * in packRecord and getNotEmptyMessageArray.
     */
    private CustomViewBinder mViewBinder;

    //当前上下文显示证据的容器
    private AutoLineFeedLayout mCurEvidenceContainer;

    //当前上下文操作的证据容器
    private SparseArray<Evidence> mCurEvidences;

    /**
     * The bundle must carry "QYXH", may carry "DATA" as JSON text, and may carry "DETAIL_VIEW";
     * initIntent reads all three.
     */
    public static JyzhyInspectFragment newInstance(Bundle bundle) {
        JyzhyInspectFragment fragment = new JyzhyInspectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs mCurrentState to be set first, so onViewCreated reads STATE before calling this.
     */
    private void initIntent() {
        try {
            intent = getActivity().getIntent();
            Bundle bundle = getArguments();
            qyxh = bundle.getString("QYXH");
            String jsonRecord = bundle.getString("DATA");
            detailView = bundle.getBoolean("DETAIL_VIEW");
            // Without DATA the JSON stays the empty object made at field init, and QYXH and XH are
            // still written into it.
            if (!TextUtils.isEmpty(jsonRecord)) {
                mDataJson = new JSONObject(jsonRecord);
            }
            mDataJson.put("QYXH", qyxh);
            // States 47, 31, 63 and 95 all take XH from the activity intent; any other state
            // leaves recordID unchanged.
            if (mCurrentState == 47) {
                recordID = intent.getStringExtra("XH");
            } else if (mCurrentState == 31) {
                recordID = intent.getStringExtra("XH");
            } else if (mCurrentState == 79) {
                // In state 79 the record is keyed by the enterprise key itself.
                recordID = qyxh;
            } else if (mCurrentState == 63 || mCurrentState == 95) {
                recordID = intent.getStringExtra("XH");
            }
            // Runs whichever branch matched, so the bound data always carries the same XH the
            // fragment uses.
            mDataJson.put("XH", recordID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_inspect_jyz, container, false);
        // The binder wraps the whole inflated tree, so every bound field inside it takes part in
        // recursiveBindData and recursiveFetchJson.
        mViewBinder = new CustomViewBinder(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The defaults apply when the launching intent has no such extras.
        mCurrentState = getActivity().getIntent().getIntExtra("STATE", 47);
        mDetailState = getActivity().getIntent().getIntExtra("DETAIL_STATE", 63);
        // Order matters: selectors get their codes before data is bound into them, and initView
        // creates the three evidence arrays that the loops below fill.
        initSpinner();
        initView();
        // Posts the grid setup 300 ms ahead; the 400 ms delay in loadEvidences lets the add tile
        // and column width exist before photo tiles arrive.
        initEvidenceItemDimenDelay();
        initIntent();
        //根据采证或详情数据，动态显示或者隐藏某些项
        initLayoutWithData(mDataJson);
        // Detail mode binds with false and then clears hints; edit mode binds with true.
        if (detailView) {
            mViewBinder.recursiveBindData(mDataJson, false);
            clearHint(view);
        } else {
            mViewBinder.recursiveBindData(mDataJson, true);
        }

        if (mDataJson != null) {
            // The JSON keys below are also used as evidenceMap keys, so they must equal the tags
            // of the three grids as stored in initView.
            JSONArray evidenceArray_one = mDataJson.optJSONArray("VOCS_JYZ_VOCWZZ");
            if (evidenceArray_one != null && evidenceArray_one.length() > 0) {
                // Gson parses the array text into Evidence objects through the TypeToken's generic
                // type.
                List<Evidence> oneEvidenceList = BeanUtil.convertArrayStr2Entitys(evidenceArray_one.toString(), new TypeToken<List<Evidence>>() {
                }.getType());
                for (Evidence evidence : oneEvidenceList) {
                    // Marks entries as server-side: generateFjxx skips them, previews and labels
                    // use their link, and rename and delete go through the server.
                    evidence.imageType = 1;
                    // Keys come from the shared index counter, so each section's keys keep rising
                    // and photos added later sort after these.
                    evidenceMap.get("VOCS_JYZ_VOCWZZ").put(index++, evidence);
                }
                loadEvidences(evidenceMap.get("VOCS_JYZ_VOCWZZ"), oneEvidences);
            }

            JSONArray evidenceArray_two = mDataJson.optJSONArray("VOCS_JYZ_YQHSJKSB");
            if (evidenceArray_two != null && evidenceArray_two.length() > 0) {
                List<Evidence> twoEvidenceList = BeanUtil.convertArrayStr2Entitys(evidenceArray_two.toString(), new TypeToken<List<Evidence>>() {
                }.getType());
                for (Evidence evidence : twoEvidenceList) {
                    evidence.imageType = 1;
                    evidenceMap.get("VOCS_JYZ_YQHSJKSB").put(index++, evidence);
                }
                loadEvidences(evidenceMap.get("VOCS_JYZ_YQHSJKSB"), twoEvidences);
            }

            JSONArray evidenceArray_six = mDataJson.optJSONArray("VOCS_JYZ_TZJL");
            if (evidenceArray_six != null && evidenceArray_six.length() > 0) {
                List<Evidence> sixEvidenceList = BeanUtil.convertArrayStr2Entitys(evidenceArray_six.toString(), new TypeToken<List<Evidence>>() {
                }.getType());
                for (Evidence evidence : sixEvidenceList) {
                    evidence.imageType = 1;
                    evidenceMap.get("VOCS_JYZ_TZJL").put(index++, evidence);
                }
                loadEvidences(evidenceMap.get("VOCS_JYZ_TZJL"), sixEvidences);
            }
        }
    }

    /**
     * Null or empty input posts nothing. Otherwise tiles are added 400 ms later, after the 300 ms
     * grid setup has added the add tile that new items are inserted before.
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
        if (evidenceList == null || evidenceList.size() <= 0) {
            return;
        }
        eviContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // valueAt walks in ascending key order, so tile positions end up equal to array
                // positions.
                for (int i = 0; i < evidenceList.size(); i++) {
                    Evidence evidence = evidenceList.valueAt(i);
                    addNameEvidenceItem(eviContainer, evidence);
                }
            }
        }, 400);
    }

    private void initView() {
        // Only these six selectors report changes; the QYNXSL property is read directly in
        // packRecord.
        singleSelectedListener = new SingleSelectedListener();
        sfazhsxjyq.setOnItemSelectedListener(singleSelectedListener);
        hsxjyqxlsfmzyq.setOnItemSelectedListener(singleSelectedListener);
        jyzcysfmb.setOnItemSelectedListener(singleSelectedListener);
        sfazyqhssb.setOnItemSelectedListener(singleSelectedListener);
        sfjltzjl.setOnItemSelectedListener(singleSelectedListener);
        tzjlsfgf.setOnItemSelectedListener(singleSelectedListener);

        // Each grid's tag becomes its key, so a tapped tile's parent tag finds its array in
        // onClick and onLongClick.
        evidenceMap.put(oneEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(twoEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(sixEvidences.getTag().toString(), new SparseArray<Evidence>());
    }

    /**
     * Each set holds the fields of one section now answered "否"; a non-empty set keeps that
     * section's description and evidence shown and makes packRecord write "1".
     */
    private Set<String> colSetOne = new HashSet<>();
    private Set<String> colSetTwo = new HashSet<>();
    private Set<String> colSetThree = new HashSet<>();
    private Set<String> colSetFour = new HashSet<>();
    private Set<String> colSetFive = new HashSet<>();
    private Set<String> colSetSix = new HashSet<>();

    /**
     * Field names per section that initLayoutWithData checks in saved data; colArrSix feeds
     * colSetSix.
     */
    private String[] colArrOne = new String[]{"SFAZHSXJYQ", "HSXJYQXLSFMZYQ", "JYZCYJDSFWQMB"};
    private String[] colArrTwo = new String[]{"SFAZYQHSZDJKSB"};
    private String[] colArrSix = new String[]{"SFJLTZJL", "TZJLSFGF"};

    //根据已有数据，显示选择为"否"的项对应的问题描述和证据区域
    private void initLayoutWithData(JSONObject data) {
        // Each stored code is looked up in the common-code map and its label compared with "否".
        // For example, if HSXJYQXLSFMZYQ maps to "否", section one opens and colSetOne holds that
        // field; a code with no entry maps to null and opens nothing.
        if (data != null) {
            Map<String, String> commonMap = SystemConfig.getInstance().getCommonCodeMap();
            for (String col : colArrOne) {
                if (TextUtils.equals(commonMap.get(data.optString(col)), "否")) {
                    wtmsOne.setVisibility(View.VISIBLE);
                    evidenceContainerOne.setVisibility(View.VISIBLE);
                    colSetOne.add(col);
                }
            }
            for (String col : colArrTwo) {
                if (TextUtils.equals(commonMap.get(data.optString(col)), "否")) {
                    wtmsTwo.setVisibility(View.VISIBLE);
                    evidenceContainerTwo.setVisibility(View.VISIBLE);
                    colSetTwo.add(col);
                }
            }
            for (String col : colArrSix) {
                if (TextUtils.equals(commonMap.get(data.optString(col)), "否")) {
                    wtmsSix.setVisibility(View.VISIBLE);
                    evidenceContainerSix.setVisibility(View.VISIBLE);
                    colSetSix.add(col);
                }
            }

            // Compares the raw stored value, not its label, to decide whether tzjlsfgf is shown.
            if (TextUtils.equals(data.optString("SFJLTZJL"), "9201")) {
                tzjlsfgf.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public List<String> getNotEmptyMessageArray() {
        // The fetched JSON is thrown away; only the binder's message read after the fetch is used.
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        String errorMsg = mViewBinder.getNotEmptyMsg();
        if (!TextUtils.isEmpty(errorMsg)) {
            // Each line of the message becomes one entry, for example "A\nB" gives ["A", "B"].
            return Arrays.asList(errorMsg.split("\n|\r"));
        }
        // Returns null, not an empty list, when nothing is missing.
        return null;
    }

    /**
     * Fields that packRecord forces to "" when missing, so the record always contains them.
     */
    private List<String> mEditField = new ArrayList<>();

    private void resetEditField() {
        // Clearing first keeps repeated packRecord calls from adding the same names again.
        mEditField.clear();
        //问题描述
        mEditField.add("WTMS_SVOCYZZ");
        mEditField.add("WTMS_SVOCWZZ");
        mEditField.add("WTMS_TZ");
        mEditField.add("QYNXSL");
    }

    @Override
    public JSONObject packRecord() {
        // Builds a fresh record from the current field values rather than from mDataJson.
        JSONObject record = new JSONObject();
        mViewBinder.recursiveFetchJson(record);
        try {
            // Section one is flagged "1" while any of its fields is answered "否".
            if (colSetOne.isEmpty()) {
                record.put("SFCZWT_SVOCWZZ", "0");
            } else {
                record.put("SFCZWT_SVOCWZZ", "1");
            }

            // A "否" on SFAZYQHSZDJKSB does not count when QYNXSL is 5000 or less. For example,
            // 4800 with no other "否" in the section gives SFCZWT_SVOCYZZ "0", while 5200 keeps it
            // at "1". The answer itself stays in colSetTwo, so a later save counts it again.
            Set<String> problemsTwo = new HashSet<>(colSetTwo);
            // An empty QYNXSL skips parsing, so the "否" still counts.
            if (problemsTwo.contains("SFAZYQHSZDJKSB")) {
                if (TextUtils.isEmpty(qynxsl.getText()) == false) {
                    if (Float.valueOf(qynxsl.getText().toString()) <= 5000) {
                        problemsTwo.remove("SFAZYQHSZDJKSB");
                    }
                }
            }
            if (problemsTwo.isEmpty()) {
                record.put("SFCZWT_SVOCYZZ", "0");
            } else {
                record.put("SFCZWT_SVOCYZZ", "1");
            }

            // Section six reads colSetSix directly, which can also hold SFJLTZJL because of the
            // fall-through in SingleSelectedListener.
            if (colSetSix.isEmpty()) {
                record.put("SFCZWT_TZ", "0");
            } else {
                record.put("SFCZWT_TZ", "1");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if a flag put failed above, so the edit fields are still normalized.
        resetEditField();
        if (mEditField.size() > 0) {
            for (String field : mEditField) {
                try {
                    // optString returns "" for a missing key; a stored "null" text is also
                    // replaced, for example QYNXSL "null" becomes "".
                    if (TextUtils.isEmpty(record.optString(field)) || "null".equals(record.optString(field))) {
                        record.put(field, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return record;
    }

    @Override
    public Map<String, SparseArray<Evidence>> getEvidenceMap() {
        // Returns the live map itself, so callers see evidence added or removed afterwards.
        return evidenceMap;
    }

    @Override
    public JSONArray generateFjxx() {
        JSONArray array = new JSONArray();
        if (!evidenceMap.isEmpty()) {
            // These lookups use string resources as keys, so they must match the same grid tags as
            // the literal keys in onViewCreated.
            SparseArray<Evidence> oneEvidenceList = evidenceMap.get(getString(R.string.evidence_jyz_one));
            SparseArray<Evidence> twoEvidenceList = evidenceMap.get(getString(R.string.evidence_jyz_two));
            SparseArray<Evidence> sixEvidenceList = evidenceMap.get(getString(R.string.evidence_jyz_six));

            //第一块区域附件
            generateFjxx(array, oneEvidenceList, "VOCS_JYZ_VOCWZZ");

            //第二块区域附件
            generateFjxx(array, twoEvidenceList, "VOCS_JYZ_YQHSJKSB");

            //第三块区域附件
            generateFjxx(array, sixEvidenceList, "VOCS_JYZ_TZJL");
        }
        return array;
    }

    /**
     * Appends one {LX, NAME} object per new local photo to the given array; a null or empty
     * SparseArray adds nothing.
     */
    private void generateFjxx(JSONArray array, SparseArray<Evidence> evidences, String type) {
        //处理一块区域
        if (evidences != null && evidences.size() > 0) {
            for (int i = 0; i < evidences.size(); i++) {
                Evidence evidence = evidences.valueAt(i);
                // Server entries (imageType 1) are left out, so only photos added in this session
                // are listed.
                if (evidence.imageType != 1) {
                    // NAME is the file name of the compressed copy that PicHandleTask wrote.
                    String name = StringUtils.parseFileName(evidence.getCompressPath());
                    JSONObject object = new JSONObject();
                    try {
                        object.put("LX", type);
                        object.put("NAME", name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(object);
                }
            }
        }
    }

    /**
     * Both local lists are the same list; only the code group differs, "VOCS_SFYQ" for sfazyqhssb
     * and "COMMON_SF" for the rest.
     */
    private void initSpinner() {
        codes = SystemConfig.getInstance().getCommonCode();
        List<CommonCode> voOrNoCodeSpinnerItems = codes;
        List<CommonCode> commonCodeSpinnerItems = codes;
        initSingleSelectElement(sfazhsxjyq, voOrNoCodeSpinnerItems, "COMMON_SF");
        initSingleSelectElement(hsxjyqxlsfmzyq, commonCodeSpinnerItems, "COMMON_SF");
        initSingleSelectElement(jyzcysfmb, commonCodeSpinnerItems, "COMMON_SF");
        initSingleSelectElement(sfazyqhssb, commonCodeSpinnerItems, "VOCS_SFYQ");
        initSingleSelectElement(sfjltzjl, commonCodeSpinnerItems, "COMMON_SF");
        initSingleSelectElement(tzjlsfgf, commonCodeSpinnerItems, "COMMON_SF");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        ViewParent viewParent = v.getParent();
        // Stores the tapped grid and its array in shared fields, which pickEvidence's result and
        // previewEvidence then use.
        if (viewParent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) viewParent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());

            int evidenceIndex = mCurEvidenceContainer.indexOfChild(v);
            // The add tile is always the last child. With three photos, childCount is 4: index 3
            // opens the picker and indexes 0 to 2 preview valueAt at that index.
            if (evidenceIndex == mCurEvidenceContainer.getChildCount() - 1) {
                pickEvidence();
            } else {
                previewEvidence(evidenceIndex);
            }
        }

    }

    private void gotoZlcsActivity() {
        // Copies the activity's intent so its extras carry over, then overrides the ones the next
        // screen reads.
        Intent intent = new Intent(getActivity().getIntent());
        intent.setClass(getActivity(), VocsZlcsActivity.class);
        intent.putExtra("QYXH", recordID);
        intent.putExtra("ZLCSLB", currentZlcslb);
        intent.putExtra("STATE", 79);
        intent.putExtra("DETAIL_STATE", mDetailState);
        intent.putExtra("HYDM", "600000");
        startActivityForResult(intent, INSPECT_ZLCS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INSPECT_ZLCS) {

        } else if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                // Paths come back as one comma-separated string, for example "/x/a.jpg,/x/b.jpg"
                // gives two paths.
                String pathStr = data.getStringExtra("IMAGE_PATH");
                String[] paths = pathStr.split(",");
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                // A one-thread executor runs the single task; shutdown right after still lets that
                // queued task finish.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
                new PicHandleTask().executeOnExecutor(executor, paths);
                executor.shutdown();
            }
        }
        // The superclass sees every result, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only local entries (imageType 0) are compared by local path, so a server entry never counts
     * as a duplicate.
     */
    private boolean isEvidenceExist(SparseArray<Evidence> evidences, String localPath) {
        for (int i = 0; i < evidences.size(); i++) {
            Evidence evidence = evidences.valueAt(i);
            if (evidence.imageType == 0 && evidence.getLocalPath().equals(localPath)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onLongClick(final View v) {
        ViewParent viewParent = v.getParent();
        if (viewParent instanceof AutoLineFeedLayout) {
            // Sets the same shared grid and array as onClick, which deletePics and renamePic read
            // later.
            mCurEvidenceContainer = (AutoLineFeedLayout) viewParent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
            actionSheetDialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deletePics(v);
                    actionSheetDialog.dismiss();
                }
            });
            actionSheetDialog.setRenameListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    renamePic(v);
                    actionSheetDialog.dismiss();
                }
            });
            actionSheetDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionSheetDialog.dismiss();
                }
            });
            actionSheetDialog.show();
        }
        // Returns true in every case, so the press is always consumed and no click follows.
        return true;
    }

    private void deletePics(final View v) {
        // The position is taken before the dialog opens, and the confirm callback uses it for both
        // the array and the view.
        final int childIndex = mCurEvidenceContainer.indexOfChild(v);
        final MessageDialog dialog = new MessageDialog(getActivity(), "您是否要移除该证据？");
        dialog.setTitle("移除提示");
        dialog.show();
        dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                SparseArray<Evidence> evidenceSparseArray = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
                // Position in the array equals position in the grid because tiles are inserted in
                // key order before the add tile.
                Evidence evidence = evidenceSparseArray.valueAt(childIndex);
                if (evidence != null) {
                    // A local photo loses only its compressed copy; the picked original is left on
                    // disk.
                    if (evidence.imageType == 0) {
                        String compressPath = evidence.getCompressPath();
                        if (!TextUtils.isEmpty(compressPath)) {
                            FileUtils.deleteFiles(compressPath);
                        }
                    } else {
                        deletePicFromServer(evidence, false);
                    }
                    // Removing at the same index from both keeps the array and the tiles aligned.
                    evidenceSparseArray.removeAt(childIndex);
                    mCurEvidenceContainer.removeViewAt(childIndex);
                }
            }
        });
    }

    //重命名照片
    private boolean renamePic(final View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        // Uses the same position-to-array mapping as deletePics to find the evidence for this
        // tile.
        int childIndex = mCurEvidenceContainer.indexOfChild(v);
        String containerTag = mCurEvidenceContainer.getTag().toString();
        SparseArray<Evidence> evidenceSparseArray = evidenceMap.get(containerTag);
        final Evidence evidence = evidenceSparseArray.valueAt(childIndex);
        final RenameDialog renameDialog = new RenameDialog(getActivity());
        if (evidence != null) {
            // These three paths are captured once, when the dialog opens, and the confirm callback
            // uses these copies.
            final String originalPicPath = evidence.getCompressPath();//压缩图片路径
            final String newPicPath = evidence.getLocalPath();//本地图片路径
            final String link = evidence.getLink();//图片在服务器的链接地址
            String newFileNameNosuffix = FileHelper.parseFileNameNoSuffix(newPicPath);
            //如果照片是在第一次采集在本地重命名，则截取本地路径的照片名字
            //否则照片是从服务器获取的，则截取服务器链接中的名字
            renameDialog.setText(evidence.imageType == 1 ? FileHelper.parseFileNameNoSuffix(link) : newFileNameNosuffix);
            renameDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    String newFileName = renameDialog.getText();

                    // An empty name closes nothing and changes nothing.
                    if (!TextUtils.isEmpty(newFileName)) {
                        if (evidence.imageType == 0)//如果照片是在第一次采集在本地重命名
                        {
                            //在本地重命名
                            boolean fileExist = FileHelper.exist(newPicPath, newFileName);
                            // An existing file with the new name stops the rename before any file
                            // is moved.
                            if (fileExist) {
                                new MessageDialog(getActivity(), "同名文件已存在").show();
                                return;
                            }
                            // Both the picked file and its compressed copy are renamed to the same
                            // base name.
                            String newFilePath = FileHelper.renameTo(getActivity(), newPicPath, newFileName);
                            String newCompressFilePath = FileHelper.renameTo(getActivity(), originalPicPath, newFileName);

                            // A renamed file keeps its new path in the evidence; the label changes
                            // only when both the original and the compressed file were renamed.
                            if (!TextUtils.isEmpty(newFilePath) && !TextUtils.isEmpty(newCompressFilePath)) {
                                evidence.setLocalPath(newFilePath);
                                evidence.setCompressPath(newCompressFilePath);
                                //重命名到界面显示
                                int childIndex = mCurEvidenceContainer.indexOfChild(v);
                                View child = mCurEvidenceContainer.getChildAt(childIndex);
                                if (child instanceof LinearLayout) {
                                    LinearLayout itemRoot = (LinearLayout) child;
                                    // The label is the tile's last child, since
                                    // addNameEvidenceItem adds the ImageView first and the
                                    // TextView second.
                                    View textView = itemRoot.getChildAt(itemRoot.getChildCount() - 1);
                                    if (textView instanceof TextView) {
                                        ((TextView) textView).setText(FileHelper.parseFileNameNoSuffix(newCompressFilePath));
                                    }
                                }
                                new MessageDialog(getActivity(), "重命名成功").show();
                            } else {
                                // On partial success, whichever path did change is still stored,
                                // but the label stays and no message is shown.
                                if (!TextUtils.isEmpty(newFilePath)) evidence.setLocalPath(newFilePath);
                                if (!TextUtils.isEmpty(newCompressFilePath)) evidence.setCompressPath(newCompressFilePath);
                            }
                        } else//如果照片是从服务器获取的
                        {
                            // Server photos are renamed through the service, and the label changes
                            // only if it succeeds.
                            renamePicFromServer(v, evidence, newFileName);
                        }
                    }
                }
            });
            renameDialog.show();
        }
        return true;
    }

    //重命名服务器照片
    private void renamePicFromServer(final View v, final Evidence evidence, final String newFileName) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        String xh = evidence.getEid();
        String link = evidence.getLink();
        // Cuts the name between the last "/" and the last ".", for example ".../dir/pic01.jpg"
        // gives "pic01"; it is only printed.
        String ocname = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf("."));
        System.out.println("照片原名字为" + ocname);
        InvokeParams invokeParams = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
        invokeParams.addQueryStringParameter("xh", xh);
        invokeParams.addQueryStringParameter("name", newFileName);
        new HttpTask(getActivity(), "重命名中...").executePost(invokeParams, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                String message = response.optString("message");

                int result = response.optInt("result");
                // Only result 1 changes the link and label; the server's message is shown whatever
                // the result.
                if (result == 1) {
                    String newLink = response.optString("newLink");
                    evidence.setLink(newLink);
                    //重命名到界面显示
                    int childIndex = mCurEvidenceContainer.indexOfChild(v);
                    View child = mCurEvidenceContainer.getChildAt(childIndex);
                    if (child instanceof LinearLayout) {
                        LinearLayout itemRoot = (LinearLayout) child;
                        View textView = itemRoot.getChildAt(itemRoot.getChildCount() - 1);
                        if (textView instanceof TextView) {
                            ((TextView) textView).setText(FileHelper.parseFileNameNoSuffix(newLink));
                        }
                    }
                }
                MessageDialog messageDialog = new MessageDialog(getActivity(), message);
                messageDialog.show();
                System.out.println("返回结果" + message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    //取证
    private void pickEvidence() {
        //插入相册照片
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        // The browser is asked for at most 10 images from the "Camera" bucket; they return to
        // onActivityResult under REQUEST_IMAGE_PICK.
        int picNum = 10;
        intent.putExtra("RESULT_NUM", picNum);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    //预览证据
    private void previewEvidence(int evidenceIndex) {
        // showType 2 is passed as is; server photos are shown by link and local ones by compressed
        // path.
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence evidence = mCurEvidences.valueAt(evidenceIndex);
        // A missing entry at that position opens nothing.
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

    private void initEvidenceItemDimenDelay() {
        // Each grid gets its own delayed setup, and all three write the same shared margin and
        // width fields.
        initEvidenceItemDimenDelay(oneEvidences);
        initEvidenceItemDimenDelay(twoEvidences);
        initEvidenceItemDimenDelay(sixEvidences);
    }

    private void initEvidenceItemDimenDelay(final AutoLineFeedLayout evidenceLayout) {
        // Runs 300 ms later on the UI thread, clears the grid and adds only the add tile, so it
        // must finish before loadEvidences inserts photos.
        evidenceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getContext(), 10);
                evidenceLayout.setHorizontalMargin(mEvidenceItemMargin);
                evidenceLayout.setVerticalMargin(mEvidenceItemMargin);

                int width = DimensionUtils.getScreenWidth(getContext());

                // Four columns share the screen width minus three gaps and twice the left padding.
                // For example, width 1080 px with a 30 px margin and 24 px padding gives (1080 -
                // 90 - 48) / 4 = 235 px after integer division.
                mColumnWidth = (width - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - evidenceLayout.getPaddingLeft() * 2) / mEvidenceColumnCount;
                evidenceLayout.removeAllViews();
                addNameEvidenceItem(evidenceLayout, null);
            }
        }, 300);
    }

    /**
     * Key counter shared by onViewCreated and PicHandleTask; it only grows, so keys stay unique
     * and rising across all three grids.
     */
    private int index = 0;

    /**
     * A null evidence makes the add tile, appended at the end; any other evidence makes a photo
     * tile inserted just before the last child, with a square image mColumnWidth wide and an 11 sp
     * name label.
     */
    private void addNameEvidenceItem(AutoLineFeedLayout evidenceLayout, Evidence evidence) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth);
        imageView.setLayoutParams(params);
        TextView nameText = new TextView(getContext());
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(mColumnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        nameText.setLayoutParams(nameParams);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        linearLayout.addView(imageView);
        linearLayout.addView(nameText);
        linearLayout.setOnClickListener(this);
        // Only photo tiles in edit mode get long-press; the add tile never does.
        if (!detailView && evidence != null) linearLayout.setOnLongClickListener(this);
        if (evidence == null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.icon_photo_add);
            evidenceLayout.addView(linearLayout);
            // In detail mode the add tile stays as the last child but is hidden and not clickable,
            // so index checks in onClick still hold.
            if (detailView) {
                linearLayout.setOnClickListener(null);

                linearLayout.setVisibility(View.GONE);
            }
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Inserting before the last child keeps the add tile last; it relies on the grid setup
            // having added that tile first.
            evidenceLayout.addView(linearLayout, evidenceLayout.getChildCount() - 1);
            //如果是本地新添加的照片，显示压缩后的图片
            if (evidence.imageType == 0) {
                nameText.setText(FileHelper.parseFileNameNoSuffix(evidence.getCompressPath()));
                Glide.with(getContext()).load(evidence.getCompressPath()).into(imageView);
            } else {
                nameText.setText(FileHelper.parseFileNameNoSuffix(evidence.getLink()));
                Glide.with(getContext()).load(evidence.getLink()).into(imageView);
            }
        }
    }

    @Override
    public String getNotEmptyMessage() {
        return "";
    }

    /**
     * Shows or hides each section as answers change and keeps the colSet sets in line with the
     * current "否" answers.
     */
    private class SingleSelectedListener implements SingleSelectElement.OnItemSelectedListener {
        @Override
        public void onItemSelected(SingleSelectElement view) {
            int viewId = view.getId();
            // Only "否" and "是" change anything; any other bound value leaves sets and visibility
            // as they were.
            final String selectedValue = view.getBindData();
            switch (viewId) {
                case R.id.sfazhsxjyq:
                case R.id.hsxjyqxlsfmzyq:
                case R.id.jyzcysfmb:
                    if ("否".equals(selectedValue)) {
                        colSetOne.add(view.getField());
                        wtmsOne.setVisibility(View.VISIBLE);
                        evidenceContainerOne.setVisibility(View.VISIBLE);
                    } else if ("是".equals(selectedValue)) {
                        colSetOne.remove(view.getField());
                        // A section closes and its description is cleared only when its last "否"
                        // is gone.
                        if (colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setBindValue("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.sfazyqhssb:
                    if ("否".equals(selectedValue)) {
                        colSetTwo.add(view.getField());
                        wtmsTwo.setVisibility(View.VISIBLE);
                        evidenceContainerTwo.setVisibility(View.VISIBLE);
                    } else if ("是".equals(selectedValue)) {
                        colSetTwo.remove(view.getField());
                        if (colSetTwo.size() <= 0) {
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    }
                    break;

                case R.id.sfjltzjl:
                    if (viewId == R.id.sfjltzjl) {
                        if ("否".equals(selectedValue)) {
                            // "否" on sfjltzjl hides tzjlsfgf, resets it and drops its field from
                            // section six.
                            tzjlsfgf.setVisibility(View.GONE);
                            tzjlsfgf.resetSelection();
                            colSetSix.remove(tzjlsfgf.getField());
                        } else if ("是".equals(selectedValue)) {
                            tzjlsfgf.setVisibility(View.VISIBLE);
                        }
                    }

                // The sfjltzjl case has no break, so it also runs this block with sfjltzjl's own
                // field: "否" adds it to colSetSix and opens section six, and "是" removes it.
                case R.id.tzjlsfgf:
                    if ("否".equals(selectedValue)) {
                        colSetSix.add(view.getField());
                        wtmsSix.setVisibility(View.VISIBLE);
                        evidenceContainerSix.setVisibility(View.VISIBLE);
                    } else if ("是".equals(selectedValue)) {
                        colSetSix.remove(view.getField());
                        if (colSetSix.size() <= 0) {
                            wtmsSix.setVisibility(View.GONE);
                            wtmsSix.setBindValue("");
                            evidenceContainerSix.setVisibility(View.GONE);
                        }
                    }
                    break;

                // Any other selector id changes nothing.
                default:
                    if ("否".equals(selectedValue)) {
                    } else if ("是".equals(selectedValue)) {

                    }
            }
        }
    }

    /**
     * Compresses the picked images off the main thread, then appends them to the grid and array
     * that were current when it finishes.
     */
    private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {
        /**
         * The clone is made when the task is built on the main thread, so the background loop
         * reads a snapshot and not the live array.
         */
        private final SparseArray<Evidence> existing = mCurEvidences.clone();

        @Override
        protected List<Evidence> doInBackground(String... strings) {
            List<Evidence> evidences = new ArrayList<>();
            for (String pathStr : strings) {
                // Paths already present as local evidence in this grid are skipped.
                boolean evidenceExist = isEvidenceExist(existing, pathStr);
                if (!evidenceExist) {
                    Evidence evidence = new Evidence();
                    evidence.setEid(UUID.randomUUID().toString());
                    evidence.setName(FileUtils.parseFileName(pathStr));
                    evidence.setLocalPath(pathStr);
                    String timeFlag = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                    // The compressed name is the timestamp, "_" and the original name, under the
                    // "compress/" folder of the file root.
                    String compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + timeFlag + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                    // On a clash a counter is inserted, <time>_a.jpg then <time>_1_a.jpg, then
                    // <time>_2_a.jpg, until the name is free.
                    for (int n = 1; new File(compressPath).exists(); n++) {
                        compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + timeFlag + "_" + n + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                    }
                    // ImageHelper.scaleImage is given an 841 by 841 bound and writes its output to
                    // compressPath.
                    ImageHelper.scaleImage(evidence.getLocalPath(), 841.0F, 841.0F, compressPath);
                    evidence.setCompressPath(compressPath);
                    evidences.add(evidence);
                }
            }
            return evidences;
        }

        @Override
        protected void onPostExecute(List<Evidence> evidences) {
            // Each new photo gets the next key and a tile, in the order the paths were given.
            if (evidences != null && evidences.size() > 0) {
                for (Evidence evidence : evidences) {
                    mCurEvidences.put(index++, evidence);
                    addNameEvidenceItem(mCurEvidenceContainer, evidence);
                }
            }
        }
    }

}
