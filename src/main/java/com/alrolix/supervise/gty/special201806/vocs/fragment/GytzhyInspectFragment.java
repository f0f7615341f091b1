/*
 * Drives an inspection form with three groups of yes/no selectors: any answer of 否 in a group
 * reveals that group's problem description and photo grid, and the group's set of such fields
 * becomes a 0/1 flag in packRecord. Photos are picked in another activity, scaled on a background
 * thread and kept in per-grid SparseArrays keyed by one shared counter, in the same order as their
 * tiles. A list of treatment records is fetched from the server, edited in VocsZlcsActivity and
 * reloaded whenever that activity returns OK. onViewCreated reads the state extras before
 * initIntent uses them, and builds the grids before restoring saved photos.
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

public class GytzhyInspectFragment extends BaseVocsFragment implements
        View.OnClickListener, View.OnLongClickListener {
    /**
     * Request code for the image picker; request code 1, used as a literal, belongs to the
     * treatment-record activity, so the two must stay distinct in onActivityResult.
     */
    private static final int REQUEST_IMAGE_PICK = 2;
    @BindView(R.id.cpsffhxlbz)
    SingleSelectElement cpsffhxlbz;
    @BindView(R.id.rqsfmbsy)
    SingleSelectElement sfkzfpjc;
    @BindView(R.id.wlzysfmb)
    SingleSelectElement wlzysfmb;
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
    @BindView(R.id.sfczyzzpfhj)
    SingleSelectElement sfczyzzpfhj;
    @BindView(R.id.zlcs_list_title)
    TextView listTitle;
    @BindView(R.id.add_yzzpf_clcs)
    TextView addYzzpfClcs;
    @BindView(R.id.sfjltzjl)
    SingleSelectElement sfjltzjl;
    @BindView(R.id.tzjlsfgf)
    SingleSelectElement tzjlsfgf;
    @BindView(R.id.evidences_one)
    AutoLineFeedLayout oneEvidences;
    @BindView(R.id.evidences_two)
    AutoLineFeedLayout twoEvidences;
    @BindView(R.id.evidences_six)
    AutoLineFeedLayout sixEvidences;
    @BindView(R.id.wtms_one)
    LabelBindableEdit wtmsOne;
    @BindView(R.id.wtms_two)
    LabelBindableEdit wtmsTwo;
    @BindView(R.id.wtms_six)
    LabelBindableEdit wtmsSix;
    @BindView(R.id.evidences_container_one)
    LinearLayout evidenceContainerOne;
    @BindView(R.id.evidences_container_two)
    LinearLayout evidenceContainerTwo;
    @BindView(R.id.evidences_container_six)
    LinearLayout evidenceContainerSix;
    @BindView(R.id.yzzpf_list_container)
    LinearLayout yzzpfContainer;
    private Intent intent;
    /**
     * Read from the activity's STATE extra (47 when absent) in onViewCreated; it chooses the
     * record-id source in initIntent and the extras sent when opening treatment records.
     */
    private int mCurrentState;
    /**
     * DETAIL_STATE extra, 63 when absent; it is only forwarded to VocsZlcsActivity.
     */
    private int mDetailState;
    private CustomViewBinder mViewBinder;
    private List<CommonCode> codes;
    /**
     * Filled from the local database on the first initFqsjsssfmzyq call and queried again on later
     * calls while it is still null.
     */
    private List<CommonCode> fqwhsCode;
    private SingleSelectedListener singleSelectedListener;
    /**
     * ZLCSLB value sent to VocsZlcsActivity; set to 10091 before each add, the same category
     * addYlItem displays.
     */
    private String currentZlcslb;
    private String qyxh;
    /**
     * Sent as qyxh when listing and deleting treatment records and as QYXH when adding one; it
     * stays null for states initIntent does not handle.
     */
    private String recordID;
    private LinearLayout currentContainer;
    /**
     * True hides the add button, the edit and copy controls on treatment rows, the add-photo tile
     * and the long-click menu on photos.
     */
    private boolean detailView;
    /**
     * Grid and array chosen by the most recent tile click or long click; the delete and rename
     * dialogs and PicHandleTask act on whatever these hold when they run.
     */
    private AutoLineFeedLayout mCurEvidenceContainer;
    private SparseArray<Evidence> mCurEvidences;
    private final int mEvidenceColumnCount = 4;
    /**
     * Side length of each photo tile in pixels; it stays -1 until the delayed measurement in
     * initEvidenceItemDimenDelay runs.
     */
    private int mColumnWidth = -1;
    private int mEvidenceItemMargin = -1;
    /**
     * One SparseArray per photo grid, keyed by the grid's view tag; the literal keys in
     * onViewCreated and the string resources in generateFjxx only find an entry when they equal
     * those tags.
     */
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();

    private int currentType;
    private JSONObject mDataJson = new JSONObject();
    /**
     * Field names currently answered 否, one set per question group; an empty set hides that
     * group's description and photos and yields flag 0 in packRecord.
     */
    private Set<String> colSetOne = new HashSet<>();
    private Set<String> colSetTwo = new HashSet<>();
    private Set<String> colSetThree = new HashSet<>();
    private Set<String> colSetFour = new HashSet<>();
    private Set<String> colSetFive = new HashSet<>();
    private Set<String> colSetSix = new HashSet<>();
    /**
     * Saved fields checked per group when restoring visibility in initLayoutWithData.
     */
    private String[] colArrOne = {"CPSFFHXLBZ", "RQBZDSFMB", "SWLZYGCSFFB"};
    private String[] colArrTwo = {"SCHJFQSFSJ", "SFSYWSJHJZBDYBZ", "WLSGZLZBDYS", "FQSJSSXGSFMZYQ", "FSJSXTSFFHGD", "FSCCCLSSSFFHGD"};
    private String[] colArrSix = {"SFJLTZJL", "TZJLSFGF"};

    /**
     * The bundle supplies QYXH, DATA and DETAIL_VIEW for initIntent, which reads the arguments
     * without a null check, so a fragment created without this bundle cannot start.
     */
    public static GytzhyInspectFragment newInstance(Bundle data) {
        GytzhyInspectFragment fragment = new GytzhyInspectFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * DATA becomes mDataJson, and QYXH and XH are written into it so binding and packing carry
     * them. When recordID is null, org.json's put removes XH instead of storing a value. Only JSON
     * errors are caught here.
     */
    private void initIntent() {
        try {
            intent = getActivity().getIntent();
            Bundle arguments = getArguments();
            qyxh = arguments.getString("QYXH");
            String data = arguments.getString("DATA");
            detailView = arguments.getBoolean("DETAIL_VIEW");
            if (!TextUtils.isEmpty(data)) {
                mDataJson = new JSONObject(data);
            }
            mDataJson.put("QYXH", qyxh);

            // States 47, 31, 63 and 95 take the record id from the activity's XH extra and load the
            // treatment list. State 79 uses QYXH as the record id and loads nothing. Any other
            // state leaves recordID null.
            if (mCurrentState == 47) {
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            } else if (mCurrentState == 31) {
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            } else if (mCurrentState == 79) {
                recordID = qyxh;
            } else if (mCurrentState == 63 || mCurrentState == 95) {
                recordID = intent.getStringExtra("XH");
                loadZlcsList();
            }
            mDataJson.put("XH", recordID);

            if (detailView) {
                addYzzpfClcs.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_inspect_gytz, container, false);
        mViewBinder = new CustomViewBinder(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The state extras must be read before initIntent, whose branches depend on mCurrentState.
        mCurrentState = getActivity().getIntent().getIntExtra("STATE", 47);
        mDetailState = getActivity().getIntent().getIntExtra("DETAIL_STATE", 63);
        initSpinner();
        // initView creates the three evidence arrays; the restore loops below look them up by key
        // and would get null if this ran later.
        initView();
        // Schedules grid measurement at 300 ms; restored photos are posted at 400 ms, so each grid
        // is cleared and given its add tile before they arrive.
        initEvidenceItemDimenDelay();
        initIntent();
        // Visibility and group sets are restored from the saved codes before the binder fills the
        // views; detail mode binds with false and then clears hints.
        initLayoutWithData(mDataJson);
        if (detailView) {
            mViewBinder.recursiveBindData(mDataJson, false);
            clearHint(view);
        } else {
            mViewBinder.recursiveBindData(mDataJson, true);
        }

        if (mDataJson != null) {
            JSONArray aItems;
            aItems = mDataJson.optJSONArray("VOCS_GYTZ_VOCSWL");
            if (aItems != null && aItems.length() > 0) {
                // Saved photos are marked imageType 1: they are previewed and labelled from their
                // link, renamed or deleted through the server, and left out of generateFjxx. Each
                // takes the next value of the shared index counter, so keys only grow and follow
                // tile order.
                List<Evidence> evidences = BeanUtil.convertArrayStr2Entitys(aItems.toString(), new TypeToken<List<Evidence>>() {
                }.getType());
                for (Evidence evidence : evidences) {
                    evidence.imageType = 1;
                    evidenceMap.get("VOCS_GYTZ_VOCSWL").put(index++, evidence);
                }

                final SparseArray<Evidence> evidenceList = evidenceMap.get("VOCS_GYTZ_VOCSWL");
                loadEvidences(evidenceList, oneEvidences);
            }

            aItems = mDataJson.optJSONArray("VOCS_GYTZ_VOCWZZ");
            if (aItems != null && aItems.length() > 0) {
                List<Evidence> evidences = BeanUtil.convertArrayStr2Entitys(aItems.toString(), new TypeToken<List<Evidence>>() {
                }.getType());
                for (Evidence evidence : evidences) {
                    evidence.imageType = 1;
                    evidenceMap.get("VOCS_GYTZ_VOCWZZ").put(index++, evidence);
                }

                final SparseArray<Evidence> evidenceList = evidenceMap.get("VOCS_GYTZ_VOCWZZ");
                loadEvidences(evidenceList, twoEvidences);
            }

            aItems = mDataJson.optJSONArray("VOCS_GYTZ_TZJL");
            if (aItems != null && aItems.length() > 0) {
                List<Evidence> evidences = BeanUtil.convertArrayStr2Entitys(aItems.toString(), new TypeToken<List<Evidence>>() {
                }.getType());
                for (Evidence evidence : evidences) {
                    evidence.imageType = 1;
                    evidenceMap.get("VOCS_GYTZ_TZJL").put(index++, evidence);
                }

                final SparseArray<Evidence> evidenceList = evidenceMap.get("VOCS_GYTZ_TZJL");
                loadEvidences(evidenceList, sixEvidences);
            }
        }

    }

    /**
     * Posts tile creation 400 ms later, after the 300 ms measurement runnable has reset the grid
     * to its add tile; each photo tile is then inserted before that tile in key order. A null or
     * empty array posts nothing.
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList,
                               final AutoLineFeedLayout eviContainer) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Evidence evidence;
                    for (int i = 0; i < evidenceList.size(); i++) {
                        evidence = evidenceList.valueAt(i);
                        addNameEvidenceItem(eviContainer, evidence);
                    }

                }
            }, 400);
        }
    }

    private void initView() {
        addYzzpfClcs.setOnClickListener(this);
        singleSelectedListener = new SingleSelectedListener();
        cpsffhxlbz.setOnItemSelectedListener(singleSelectedListener);
        sfkzfpjc.setOnItemSelectedListener(singleSelectedListener);
        wlzysfmb.setOnItemSelectedListener(singleSelectedListener);
        fqsfsj.setOnItemSelectedListener(singleSelectedListener);
        sfsywsjhjzbdybz.setOnItemSelectedListener(singleSelectedListener);
        fqsssfmzyq.setOnItemSelectedListener(singleSelectedListener);
        fsjsxtsffhgd.setOnItemSelectedListener(singleSelectedListener);
        fsccsffhgd.setOnItemSelectedListener(singleSelectedListener);

        sfczyzzpfhj.setOnItemSelectedListener(singleSelectedListener);
        sfjltzjl.setOnItemSelectedListener(singleSelectedListener);
        tzjlsfgf.setOnItemSelectedListener(singleSelectedListener);

        // Each array is keyed by its grid's tag, which onClick, onLongClick, deletePics and
        // renamePic read back to find the array for a tapped tile.
        evidenceMap.put(oneEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(twoEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(sixEvidences.getTag().toString(), new SparseArray<Evidence>());
    }

    /**
     * Each group field's raw code is mapped through the common-code table to its display text, and
     * a match with 否 opens that group and records the field. Example: if CPSFFHXLBZ holds a code
     * whose text is 否, wtmsOne and its photos show and colSetOne gains CPSFFHXLBZ. A code missing
     * from the table maps to null and leaves the group hidden.
     */
    private void initLayoutWithData(JSONObject data) {
        if (data != null) {
            Map<String, String> dbCodes = SystemConfig.getInstance().getCommonCodeMap();
            for (String item : colArrOne) {
                if (TextUtils.equals(dbCodes.get(data.optString(item)), "否")) {
                    wtmsOne.setVisibility(View.VISIBLE);
                    wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                    evidenceContainerOne.setVisibility(View.VISIBLE);
                    colSetOne.add(item);
                }
            }
            for (String item : colArrTwo) {
                if (TextUtils.equals(dbCodes.get(data.optString(item)), "否")) {
                    wtmsTwo.setVisibility(View.VISIBLE);
                    wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                    evidenceContainerTwo.setVisibility(View.VISIBLE);
                    colSetTwo.add(item);
                }
            }
            for (String item : colArrSix) {
                if (TextUtils.equals(dbCodes.get(data.optString(item)), "否")) {
                    wtmsSix.setVisibility(View.VISIBLE);
                    wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                    evidenceContainerSix.setVisibility(View.VISIBLE);
                    colSetSix.add(item);
                }
            }
            // The raw code 9202 in SCHJFQSFSJ shows fqwsjhjmc and sfsywsjhjzbdybz and keeps every
            // option in fqsssfmzyq; any other value removes code 10128 from it.
            if (TextUtils.equals(data.optString("SCHJFQSFSJ"), "9202")) {//未收集环节
                fqwsjhjmc.setVisibility(View.VISIBLE);
                fqwsjhjmc.setEmptyMsg("废气未收集环节名称");
                sfsywsjhjzbdybz.setVisibility(View.VISIBLE);
                sfsywsjhjzbdybz.setEmptyMsg("请选择是否所有未收集环节涉及的所有VOCs物料在施工状态下VOCs质量占比皆低于10%");
                initFqsjsssfmzyq("否");
            } else {
                initFqsjsssfmzyq("是");
            }
            // The raw code 9201 shows the treatment-list title, and outside detail mode also the
            // add button.
            if (TextUtils.equals(data.optString("SFCZYZZPFHJ"), "9201")) {
                listTitle.setVisibility(View.VISIBLE);
                if (!detailView)
                    addYzzpfClcs.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(data.optString("SFJLTZJL"), "9201")) {
                tzjlsfgf.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getNotEmptyMessage() {
        // 是 requires at least one treatment record. A failed or null list load counts as none.
        // Only the rows addYlItem displays (ZLCSLB "10091") count here.
        if (TextUtils.equals("是", sfczyzzpfhj.getBindData()) && yzzpfContainer.getChildCount() <= 0) {
            return "请添加有组织排放信息";
        }
        return "";
    }

    /**
     * Fetches into a throwaway object, then splits the binder's message on each newline or
     * carriage return, so "a\r\nb" yields a, an empty string and b. Returns null, not an empty
     * list, when the message is empty.
     */
    @Override
    public List<String> getNotEmptyMessageArray() {
        JSONObject checkObj = new JSONObject();
        mViewBinder.recursiveFetchJson(checkObj);
        String checkMsg = mViewBinder.getNotEmptyMsg();
        if (!TextUtils.isEmpty(checkMsg)) {
            String[] msgs = checkMsg.split("\n|\r");
            return Arrays.asList(msgs);
        }
        return null;
    }

    private List<String> mEditField = new ArrayList<>();

    /**
     * 重置为空时需要置为空字符串的字段
     */
    private void resetEditField() {
        // Rebuilt on each call, so the list does not grow across packs.
        mEditField.clear();
        mEditField.add("WTMS_WL");
        mEditField.add("WTMS_SVOCWZZ");
        mEditField.add("WTMS_TZ");
    }

    /**
     * Collects every bound field, then adds one flag per group: 1 when its set holds any field
     * answered 否, otherwise 0.
     */
    @Override
    public JSONObject packRecord() {
        JSONObject data = new JSONObject();
        mViewBinder.recursiveFetchJson(data);
        try {
            if (colSetOne.isEmpty()) {
                data.put("SFCZWT_WL", "0");
            } else {
                data.put("SFCZWT_WL", "1");
            }

            // SCHJFQSFSJ counts only together with SFSYWSJHJZBDYBZ. Example: {SCHJFQSFSJ} loses it
            // and gives SFCZWT_SVOCWZZ 0, while {SCHJFQSFSJ, SFSYWSJHJZBDYBZ} keeps both and gives
            // 1. The removal persists in colSetTwo after this call.
            if (colSetTwo.contains("SCHJFQSFSJ") && !colSetTwo.contains("SFSYWSJHJZBDYBZ")) {
                colSetTwo.remove("SCHJFQSFSJ");
            }
            if (colSetTwo.isEmpty()) {
                data.put("SFCZWT_SVOCWZZ", "0");
            } else {
                data.put("SFCZWT_SVOCWZZ", "1");
            }

            if (colSetSix.isEmpty()) {
                data.put("SFCZWT_TZ", "0");
            } else {
                data.put("SFCZWT_TZ", "1");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //重置表单数据为空的字段为空字符串
        resetEditField();
        // Each listed description that is missing, empty or the text null, which is how org.json's
        // optString reads back a JSON null, is written as an empty string so the key is always
        // present.
        if (mEditField.size() > 0) {
            for (String field : mEditField) {
                if (TextUtils.isEmpty(data.optString(field)) || "null".equals(data.optString(field))) {
                    try {
                        data.put(field, "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return data;
    }

    @Override
    public Map<String, SparseArray<Evidence>> getEvidenceMap() {
        return evidenceMap;
    }

    /**
     * Lists attachments per grid in the fixed order one, two, six, each under its own LX value; a
     * grid with no entries adds nothing.
     */
    @Override
    public JSONArray generateFjxx() {
        JSONArray resultArr = new JSONArray();
        if (!evidenceMap.isEmpty()) {
            SparseArray<Evidence> oneE = evidenceMap.get(getString(R.string.evidence_gytz_one));
            SparseArray<Evidence> twoE = evidenceMap.get(getString(R.string.evidence_gytz_two));
            SparseArray<Evidence> sixE = evidenceMap.get(getString(R.string.evidence_gytz_six));
            generateFjxx(resultArr, oneE, "VOCS_GYTZ_VOCSWL");
            generateFjxx(resultArr, twoE, "VOCS_GYTZ_VOCWZZ");
            generateFjxx(resultArr, sixE, "VOCS_GYTZ_TZJL");
        }

        return resultArr;
    }

    /**
     * Only entries whose imageType is not 1, that is photos picked on the device, are listed, each
     * with NAME set to the file name of its compressed copy. Example: one new photo in the first
     * grid gives {LX: VOCS_GYTZ_VOCSWL, NAME: its compressed file name}. An object is appended
     * even if filling it throws a JSON error.
     */
    private void generateFjxx(JSONArray resultArr, SparseArray<Evidence> dataa, String fjlx) {
        if (dataa != null && dataa.size() > 0) {
            JSONObject obj;
            Evidence evidence;
            for (int i = 0; i < dataa.size(); i++) {
                evidence = dataa.valueAt(i);
                if (evidence.imageType != 1) {
                    String name = StringUtils.parseFileName(evidence.getCompressPath());
                    obj = new JSONObject();
                    try {
                        obj.put("LX", fjlx);
                        obj.put("NAME", name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    resultArr.put(obj);
                }
            }
        }
    }

    /**
     * Binds each selector to a code group from the common-code list; fqsssfmzyq is filled
     * separately and starts with code 10128 removed.
     */
    private void initSpinner() {
        codes = SystemConfig.getInstance().getCommonCode();
        initSingleSelectElement(cpsffhxlbz, codes, "VOCS_WXZYQ");
        initSingleSelectElement(sfkzfpjc, codes, "VOCS_SFSJ");
        initSingleSelectElement(wlzysfmb, codes, "VOCS_SFSJ");
        initSingleSelectElement(fqsfsj, codes, "COMMON_SF");
        initSingleSelectElement(sfsywsjhjzbdybz, codes, "VOCS_WXGCL");
        initSingleSelectElement(fsjsxtsffhgd, codes, "VOCS_WJCND");
        initSingleSelectElement(fsccsffhgd, codes, "VOCS_WJCND");
        initSingleSelectElement(sfczyzzpfhj, codes, "COMMON_SF");
        initSingleSelectElement(sfjltzjl, codes, "COMMON_SF");
        initSingleSelectElement(tzjlsfgf, codes, "COMMON_SF");
        initFqsjsssfmzyq("是");
    }

    /**
     * Rebuilds fqsssfmzyq's options from the cached VOCS_FQWHS codes with SFYX 1, adding codes and
     * labels in pairs so their positions stay aligned. Example: argument 是 drops code 10128, while
     * 否, an empty string or null keeps it. An empty or missing cache leaves the selector with no
     * options.
     */
    private void initFqsjsssfmzyq(String sfmyq) {
        if (fqwhsCode == null) {
            try {
                fqwhsCode = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1")
                        .and("DMJBH", "=", "VOCS_FQWHS").findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        List<String> dms = new ArrayList<>();
        ArrayList<String> mcs = new ArrayList<>();
        if (fqwhsCode != null && fqwhsCode.size() > 0) {
            for (int i = 0; i < fqwhsCode.size(); i++) {
                CommonCode code = fqwhsCode.get(i);
                String dm = code.getCode();
                String mc = code.getContent();
                if (!(TextUtils.equals("是", sfmyq) && TextUtils.equals(dm, "10128"))) {
                    dms.add(dm);
                    mcs.add(mc);
                }
            }
        }
        fqsssfmzyq.setItemValues(dms);
        fqsssfmzyq.bindAdapterData(mcs);
    }

    /**
     * Tiles route through their parent grid, which becomes the current grid for later picks. The
     * add tile is always the last child, so with three photos and the add tile, index 3 opens the
     * picker and index 1 previews the second photo. Clicks from views outside a grid do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.add_yzzpf_clcs) {
            ViewParent p = v.getParent();
            if (p instanceof AutoLineFeedLayout) {
                mCurEvidenceContainer = (AutoLineFeedLayout) p;
                mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
                int clickIdx = mCurEvidenceContainer.indexOfChild(v);
                //点击的是“添加”
                if (clickIdx == mCurEvidenceContainer.getChildCount() - 1) {
                    pickEvidence();
                } else {
                    previewEvidence(clickIdx);
                }
            }
        } else {
            // Adding a record always uses category 10091 and the treatment-list container.
            currentContainer = yzzpfContainer;
            currentZlcslb = "10091";
            gotoZlcsActivity();
        }
    }

    /**
     * Copies the host activity's intent with its extras, then overrides the target: recordID goes
     * as QYXH, STATE is 79 and HYDM is 300000. Request code 1 makes a successful return reload the
     * list.
     */
    private void gotoZlcsActivity() {
        Intent intent = new Intent(getActivity().getIntent());
        intent.setClass(getActivity(), VocsZlcsActivity.class);
        intent.putExtra("QYXH", recordID);
        intent.putExtra("ZLCSLB", currentZlcslb);
        intent.putExtra("STATE", 79);
        intent.putExtra("DETAIL_STATE", mDetailState);
        intent.putExtra("HYDM", "300000");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    loadZlcsList();
                }
                break;
            case REQUEST_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // IMAGE_PATH holds comma-separated paths, so "a.jpg,b.jpg" yields two paths.
                    String pathL = data.getStringExtra("IMAGE_PATH");
                    String[] paths = pathL.split(",");
                    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                    // A one-thread executor runs the task; shutdown lets the queued task finish
                    // and then releases the thread.
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
                    new PicHandleTask().executeOnExecutor(threadPoolExecutor, paths);
                    threadPoolExecutor.shutdown();
                }
                break;
            default:
                break;
        }

        // The base class sees every result after this fragment has handled its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared key source for all three arrays, advanced on the main thread for each restored or
     * added photo; since keys only rise, valueAt order is insertion order and matches tile order.
     */
    private int index = 0;

    /**
     * 判断该证据是否已存在
     */
    private boolean isEvidenceExist(SparseArray<Evidence> evidences, String localPath) {
        // Duplicates are checked only against local photos, by original path. This runs on the
        // background thread, so it reads the task's copy of mCurEvidences, not the array itself.
        for (int i = 0; i < evidences.size(); i++) {
            Evidence evidence = evidences.valueAt(i);
            if (evidence.imageType == 0 && evidence.getLocalPath().equals(localPath))
                return true;
        }
        return false;
    }

    private JSONArray zlcsArr = new JSONArray();
    /**
     * Fetches the records for recordID and redraws the list on result 1; any other result or an
     * error leaves the existing rows in place.
     */
    private void loadZlcsList() {
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_ZLCS_VOCS);
        params.addQueryStringParameter("qyxh", recordID);
        HttpTask task = new HttpTask(getActivity(), "正在加载");
        task.executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                String rst = result.optString("result");
                if ("1".equals(rst)) {
                    JSONArray arr = result.optJSONArray("data");
                    // This is assigned even when data is missing.
                    zlcsArr = arr;
                    if (arr != null) {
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
     * Clears and rebuilds the list from the response. Every row is inflated and wired, but only
     * rows with ZLCSLB 10091 are attached. Each listener holds its own row's JSON, so the XH it
     * sends matches the tapped row.
     */
    private void addYlItem(JSONArray arr) {
        yzzpfContainer.removeAllViews();
        for (int i = 0; i < arr.length(); i++) {
            final JSONObject obj = arr.optJSONObject(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_yl, null);
            TextView title = (TextView) itemView.findViewById(R.id.item_yl_title);
            TextView delete = (TextView) itemView.findViewById(R.id.item_yl_delete);
            TextView copy = (TextView) itemView.findViewById(R.id.item_yl_copy);
            if (detailView) {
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
                    Intent intent = new Intent(getContext(), VocsZlcsActivity.class);
                    // A copy opens the record with STATE 63; every launch here uses request code
                    // 1, so an OK return reloads the list.
                    intent.putExtra("STATE", 63);
                    intent.putExtra("XH", obj.optString("XH"));
                    intent.putExtra("HYDM", "300000");
                    if (mCurrentState == 31) {
                        intent.putExtra("SFXYQR", "1");
                    }
                    startActivityForResult(intent, 1);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VocsZlcsActivity.class);
                    intent.putExtra("XH", obj.optString("XH"));
                    intent.putExtra("DETAIL_VIEW", detailView);
                    // A record listed under state 79 opens as state 47, and other states pass
                    // through. State 31 also sends SFXYQR 1, as the copy and delete requests do.
                    intent.putExtra("STATE", mCurrentState == 79 ? 47 : mCurrentState);
                    intent.putExtra("DETAIL_STATE", mDetailState);
                    intent.putExtra("HYDM", "300000");
                    if (mCurrentState == 31) {
                        intent.putExtra("SFXYQR", "1");
                    }
                    startActivityForResult(intent, 1);
                }
            });
            title.setText(obj.optString("ZLGYMC"));
            if ("10091".equals(obj.optString("ZLCSLB"))) {
                yzzpfContainer.addView(itemView);
            }

        }

    }

    /**
     * Sends xh both inside the data JSON and as its own form field, with qyxh and the logged-in
     * user's id; result 1 reloads the list, and anything else leaves it unchanged.
     */
    private void deleteYl(final String xh) {
        final UploadParams params = new UploadParams(ServiceType.DELETE_ZLCS_VOCS);
        JSONObject data = new JSONObject();
        try {
            data.put("xh", xh);
            if (mCurrentState == 31) {
                data.put("SFXYQR", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addFormData("data", data.toString());
        params.addFormData("xh", xh);
        params.addFormData("qyxh", recordID);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        if (mCurrentState == 31) {
            params.addFormData("SFXYQR", "1");
        }
        HttpTask task = new HttpTask(getActivity(), "正在加载");
        task.executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                String rst = result.optString("result");
                if ("1".equals(rst)) {
                    result.optJSONObject("data");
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
     * Only photo tiles outside detail mode get this listener. It sets the current grid and array
     * for the dialog actions and returns true, so the long press is consumed and no click follows.
     */
    @Override
    public boolean onLongClick(final View v) {
        ViewParent p = v.getParent();
        if (p instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) p;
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
        return true;
    }

    /**
     * 移除证据
     */
    private void deletePics(View v) {
        // The position is taken now, before the dialog shows; removing the array entry and the
        // view at the same index relies on entries and tiles sharing order, with the add tile
        // after them.
        final int index = mCurEvidenceContainer.indexOfChild(v);

        final MessageDialog messageDialog = new MessageDialog(getActivity(), "您是否要移除该证据？");
        messageDialog.setTitle("移除提示");
        messageDialog.show();
        messageDialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                SparseArray<Evidence> evidences = evidenceMap.get(mCurEvidenceContainer.getTag()
                        .toString());
                Evidence evidence = evidences.valueAt(index);
                if (evidence != null) {
                    // A local photo loses only its compressed copy, and the picked original stays
                    // on disk; a server photo is passed to deletePicFromServer with false.
                    if (evidence.imageType == 0) {
                        String compressPath = evidence.getCompressPath();
                        if (!TextUtils.isEmpty(compressPath)) {
                            FileUtils.deleteFiles(compressPath);
                        }
                    } else {
                        deletePicFromServer(evidence, false);
                    }
                    evidences.removeAt(index);
                    mCurEvidenceContainer.removeViewAt(index);
                }
            }
        });
    }

    /**
     * Finds the photo by tile position and pre-fills the dialog with its name without extension,
     * taken from the link for server photos and from the original path for local ones. An empty
     * entry does nothing. Always returns true.
     */
    private boolean renamePic(final View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        int index = mCurEvidenceContainer.indexOfChild(v);
        final Evidence evidence = evidenceMap.get(mCurEvidenceContainer.getTag().toString())
                .valueAt(index);
        final RenameDialog renameDialog = new RenameDialog(getActivity());
        if (evidence != null) {
            final String compressPath = evidence.getCompressPath();
            final String localPath = evidence.getLocalPath();
            final String link = evidence.getLink();
            String localName = FileHelper.parseFileNameNoSuffix(localPath);
            renameDialog.setText(evidence.imageType == 1 ? FileHelper.parseFileNameNoSuffix(link)
                    : localName);
            renameDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    String text = renameDialog.getText();
                    if (!TextUtils.isEmpty(text)) {
                        if (evidence.imageType == 0) {
                            // A local rename is refused when the target name already exists. Both
                            // the original and the compressed file are renamed; a renamed file
                            // keeps its new path in the model, and the label changes only if both
                            // succeed.
                            if (FileHelper.exist(localPath, text)) {
                                new MessageDialog(getActivity(), "同名文件已存在").show();
                                return;
                            }
                            String newLocalPath = FileHelper.renameTo(getActivity(), localPath,
                                    text);
                            String newCompressPath = FileHelper.renameTo(getActivity(), compressPath, text);
                            if (!TextUtils.isEmpty(newLocalPath) && !TextUtils.isEmpty
                                    (newCompressPath)) {
                                evidence.setLocalPath(newLocalPath);
                                evidence.setCompressPath(newCompressPath);

                                // The label is the tile's last child, the TextView added after the
                                // image in addNameEvidenceItem.
                                int index = mCurEvidenceContainer.indexOfChild(v);
                                View renameV = mCurEvidenceContainer.getChildAt(index);
                                if (renameV instanceof LinearLayout) {
                                    LinearLayout renameF = (LinearLayout) renameV;
                                    View txtV = renameF.getChildAt(renameF.getChildCount() - 1);
                                    if (txtV instanceof TextView) {
                                        ((TextView) txtV).setText(FileHelper
                                                .parseFileNameNoSuffix(newCompressPath));
                                    }
                                }
                                new MessageDialog(getActivity(), "重命名成功").show();
                            } else {
                                if (!TextUtils.isEmpty(newLocalPath)) evidence.setLocalPath(newLocalPath);
                                if (!TextUtils.isEmpty(newCompressPath)) evidence.setCompressPath(newCompressPath);
                            }
                        } else {
                            renamePicFromServer(v, evidence, text);
                        }
                    }


                }
            });
            renameDialog.show();
        }
        return true;
    }

    /**
     * Sends the photo's eid as xh with the new name. On result 1 the link becomes newLink and the
     * tile label follows it; the server's message is shown whatever the result.
     */
    private void renamePicFromServer(final View v, final Evidence evidence, String newName) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();

        String eid = evidence.getEid();
        String link = evidence.getLink();
        // Takes the text between the last slash and the last dot, so a link ending in /x/IMG_1.jpg
        // gives IMG_1; it is only printed.
        String name = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf("."));
        System.out.println("照片原名字为" + name);

        InvokeParams params = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
        params.addQueryStringParameter("xh", eid);
        params.addQueryStringParameter("name", newName);
        HttpTask task = new HttpTask(getActivity(), "重命名中...");
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                super.onError(arg0, arg1);
            }

            @Override
            public void onSuccessTyped(JSONObject resultObj) {
                String msg = resultObj.optString("message");
                int rst = resultObj.optInt("result");
                if (rst == 1) {
                    String newLink = resultObj.optString("newLink");
                    evidence.setLink(newLink);

                    int index = mCurEvidenceContainer.indexOfChild(v);
                    View renameV = mCurEvidenceContainer.getChildAt(index);
                    if (renameV instanceof LinearLayout) {
                        LinearLayout renameF = (LinearLayout) renameV;
                        View txtV = renameF.getChildAt(renameF.getChildCount() - 1);
                        if (txtV instanceof TextView) {
                            ((TextView) txtV)
                                    .setText(FileHelper.parseFileNameNoSuffix(newLink));
                        }
                    }
                }
                new MessageDialog(getActivity(), msg).show();
                System.out.println("返回结果" + msg);
            }
        });
    }

    /**
     * Opens the image browser by action name with RESULT_NUM 10 and bucketName Camera; the chosen
     * paths return to onActivityResult under REQUEST_IMAGE_PICK.
     */
    private void pickEvidence() {
        Intent pickIntent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        pickIntent.putExtra("RESULT_NUM", 10);
        pickIntent.putExtra("bucketName", "Camera");
        startActivityForResult(pickIntent, REQUEST_IMAGE_PICK);
    }

    /**
     * Server photos are shown from their link and local ones from their compressed copy; showType
     * 2 is passed through as given.
     */
    private void previewEvidence(int index) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence evidence = mCurEvidences.valueAt(index);
        if (evidence == null)
            return;
        if (evidence.imageType == 1) {
            intent.putExtra("image_paths", evidence.getLink());
        } else {
            intent.putExtra("image_paths", evidence.getCompressPath());
        }
        startActivity(intent);
    }

    /**
     * 处理选取的图片为缩略图
     */
    private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {
        /**
         * Cloned on the main thread when the task is created, so the background duplicate check
         * reads a snapshot rather than the live array.
         */
        private final SparseArray<Evidence> existing = mCurEvidences.clone();

        @Override
        protected List<Evidence> doInBackground(String... params) {
            List<Evidence> evidences = new ArrayList<>();
            for (String path : params) {
                // A path already held as a local photo in this grid is skipped, so picking the
                // same file again does not add a second tile.
                if (!isEvidenceExist(existing, path)) {
                    Evidence evidence = new Evidence();
                    evidence.setEid(UUID.randomUUID().toString());
                    evidence.setName(FileUtils.parseFileName(path));
                    evidence.setLocalPath(path);
                    // The file name is prefixed with a second-resolution timestamp, for example
                    // <root>compress/yyyyMMddHHmmss_IMG_1.jpg. If that path is taken, a number and
                    // "_" go before the file name.
                    String date = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                    String compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/"
                            + date + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                    for (int n = 1; new File(compressPath).exists(); n++) {
                        compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + date + "_" + n + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                    }
                    // Passes 841 as both size bounds to ImageHelper.scaleImage and records the
                    // target path as the compressed copy.
                    ImageHelper.scaleImage(evidence.getLocalPath(), 841f, 841f, compressPath);
                    evidence.setCompressPath(compressPath);
                    evidences.add(evidence);
                }
            }
            return evidences;
        }

        @Override
        protected void onPostExecute(List<Evidence> result) {
            // Runs on the main thread: each new photo takes the next key and is inserted before
            // the add tile of the grid that is current at that moment.
            if (result != null && result.size() > 0) {
                for (Evidence evidence : result) {
                    mCurEvidences.put(index++, evidence);
                    addNameEvidenceItem(mCurEvidenceContainer, evidence);
                }
            }
        }
    }

    /**
     * 延迟加载取得证据容器项的宽度
     */
    private void initEvidenceItemDimenDelay() {
        initEvidenceItemDimenDelay(oneEvidences);
        initEvidenceItemDimenDelay(twoEvidences);
        initEvidenceItemDimenDelay(sixEvidences);
    }

    /**
     * Runs 300 ms later: sets a 10 dp gap, derives the tile width from the screen width and resets
     * the grid to a single add tile. Example: a 1080 px screen at 3x density gives a 30 px gap;
     * with 24 px left padding the width is (1080 - 90 - 48) / 4 = 235 px after integer division.
     * All three grids write the same shared fields.
     */
    private void initEvidenceItemDimenDelay(final AutoLineFeedLayout evidenceLayout) {
        evidenceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getActivity(), 10);
                evidenceLayout.setHorizontalMargin(mEvidenceItemMargin);
                evidenceLayout.setVerticalMargin(mEvidenceItemMargin);
                int containerWidth = DimensionUtils.getScreenWidth(getContext());
                mColumnWidth = (containerWidth - mEvidenceItemMargin * 3
                        - evidenceLayout.getPaddingLeft() * 2) / mEvidenceColumnCount;
                evidenceLayout.removeAllViews();
                addNameEvidenceItem(evidenceLayout, null);
            }
        }, 300);
    }

    /**
     * Builds a vertical tile holding a square image and an 11 sp label. A null evidence makes the
     * add tile, appended last and, in detail mode, hidden with no click listener. A photo tile is
     * inserted before the last child; in an empty grid that index is -1, which appends.
     */
    private void addNameEvidenceItem(AutoLineFeedLayout eviCroup, Evidence evidence) {
        LinearLayout item = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(-2, -2);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(layoutParam);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth));
        TextView txtImageName = new TextView(getContext());
        txtImageName.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, -2));
        txtImageName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        item.addView(imageView);
        item.addView(txtImageName);
        item.setOnClickListener(this);
        if (!detailView && evidence != null) item.setOnLongClickListener(this);
        if (evidence == null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.icon_photo_add);
            eviCroup.addView(item);
            if (detailView) {
                item.setOnClickListener(null);
                item.setVisibility(View.GONE);
            }
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            eviCroup.addView(item, eviCroup.getChildCount() - 1);
            // imageType 0 marks a photo picked on the device, loaded and labelled from its
            // compressed copy; any other type uses its link.
            if (evidence.imageType == 0) {
                txtImageName.setText(FileHelper.parseFileNameNoSuffix(evidence.getCompressPath()));
                Glide.with(getContext()).load(evidence.getCompressPath()).into(imageView);
            } else {
                txtImageName.setText(FileHelper.parseFileNameNoSuffix(evidence.getLink()));
                Glide.with(getContext()).load(evidence.getLink()).into(imageView);
            }
        }
    }

    /**
     * Keeps each group's set, description and photo grid in step with the selections; answers are
     * compared as display text, not codes.
     */
    private class SingleSelectedListener implements SingleSelectElement.OnItemSelectedListener {
        @Override
        public void onItemSelected(SingleSelectElement v) {
            int id = v.getId();
            String text = v.getBindData();
            switch (id) {
                case R.id.cpsffhxlbz:
                case R.id.rqsfmbsy:
                case R.id.wlzysfmb:
                    // Any answer other than 否, including an empty selection, removes the field,
                    // and the group hides and clears its description only when no field remains.
                    // Example: two fields at 否 and one turned to 是 leaves the group open.
                    if ("否".equals(text)) {
                        colSetOne.add(v.getField());
                        wtmsOne.setVisibility(View.VISIBLE);
                        wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                        evidenceContainerOne.setVisibility(View.VISIBLE);
                    } else if ("是".equals(text)) {
                        colSetOne.remove(v.getField());
                        if (colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setBindValue("");
                            wtmsOne.setEmptyMsg("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    } else {
                        colSetOne.remove(v.getField());
                        if (colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setBindValue("");
                            wtmsOne.setEmptyMsg("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.fqsfsj:
                    // Options are rebuilt first, so code 10128 is offered only when the answer is
                    // not 是; the case then falls through, so fqsfsj itself counts in the second
                    // group.
                    initFqsjsssfmzyq(text);
                    if ("否".equals(text)) {
                        fqwsjhjmc.setVisibility(View.VISIBLE);
                        sfsywsjhjzbdybz.setVisibility(View.VISIBLE);
                        fqwsjhjmc.setEmptyMsg("请填写废气未收集环节名称");
                        sfsywsjhjzbdybz.setEmptyMsg("请选择是否所有未收集环节涉及的所有VOCs物料在施工状态下VOCs质量占比皆低于10%");
                    } else if ("是".equals(text)) {
                        fqwsjhjmc.setBindValue("");
                        fqwsjhjmc.setVisibility(View.GONE);
                        fqwsjhjmc.setEmptyMsg("");
                        sfsywsjhjzbdybz.setBindValue("");
                        sfsywsjhjzbdybz.setVisibility(View.GONE);
                        sfsywsjhjzbdybz.setEmptyMsg("");
                    }
                    // 继续按无组织排放问题处理
                case R.id.sfsywsjhjzbdybz:
                case R.id.fqsssfmzyq:
                case R.id.fsjsxtsffhgd:
                case R.id.fsccsffhgd:
                    if ("否".equals(text)) {
                        colSetTwo.add(v.getField());
                        wtmsTwo.setVisibility(View.VISIBLE);
                        wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                        evidenceContainerTwo.setVisibility(View.VISIBLE);
                    } else if ("是".equals(text)) {
                        colSetTwo.remove(v.getField());
                        if (colSetTwo.size() <= 0) {
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            wtmsTwo.setEmptyMsg("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    } else {
                        colSetTwo.remove(v.getField());
                        if (colSetTwo.size() <= 0) {
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            wtmsTwo.setEmptyMsg("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Only toggles the list title and add button; no group set changes.
                case R.id.sfczyzzpfhj:
                    if ("否".equals(text)) {
                        listTitle.setVisibility(View.GONE);
                        addYzzpfClcs.setVisibility(View.GONE);
                    } else if ("是".equals(text)) {
                        listTitle.setVisibility(View.VISIBLE);
                        addYzzpfClcs.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.sfjltzjl:
                    // Turning sfjltzjl to 否 resets tzjlsfgf and removes its field, then falls
                    // through and adds sfjltzjl's own field, so the group stays open with one
                    // field.
                    if ("否".equals(text)) {
                        tzjlsfgf.setVisibility(View.GONE);
                        tzjlsfgf.resetSelection();
                        colSetSix.remove(tzjlsfgf.getField());
                    } else if ("是".equals(text)) {
                        tzjlsfgf.setVisibility(View.VISIBLE);
                    }
                    // 继续按台账记录问题处理
                case R.id.tzjlsfgf:
                    // Unlike the other groups, an empty selection here leaves the set and views
                    // unchanged.
                    if ("否".equals(text)) {
                        colSetSix.add(v.getField());
                        wtmsSix.setVisibility(View.VISIBLE);
                        wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                        evidenceContainerSix.setVisibility(View.VISIBLE);
                    } else if ("是".equals(text)) {
                        colSetSix.remove(v.getField());
                        if (colSetSix.size() <= 0) {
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

}
