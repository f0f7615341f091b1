/*
 * Shows and edits one VOCs inspection record: yes/no selectors, three problem descriptions with
 * picture evidence groups, and a server-loaded list of emission measures. onViewCreated binds the
 * views, fills the selectors from common codes, reads the arguments and the host activity's
 * intent, then binds the record JSON and queues the saved evidence tiles with delays so the add
 * tile and the column width exist first. Each "否" answer is tracked per group in colSetOne,
 * colSetTwo and colSetSix. These sets decide whether each description and evidence area is shown,
 * and packRecord turns them into the SFCZWT flags. Pictures live in evidenceMap under each
 * layout's tag, keyed by one shared counter so their order matches the tile order; new pictures
 * are compressed on a background task, and server pictures are renamed or deleted through
 * requests. The measure list is loaded by recordID and loaded again after the measure activity
 * returns OK or after a delete.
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
import com.alrolix.supervise.gty.special201806.vocs.zlcs.VocsZlcsCykActivity;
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
 * Fragment that holds the inspection form and acts as the click and long-click listener for every
 * evidence tile it builds; it overrides its base's record packing, evidence and validation
 * methods.
 */
public class CykhyInspectFragment extends BaseVocsFragment implements View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the picker result (2) from
     * the measure activity result (1) by these values.
     */
    private static final int REQUEST_IMAGE_PICK = 2;
    private static final int INSPECT_ZLCS = 1;
    // 组织排放措施列表
    @BindView(R.id.cg_list_container)
    LinearLayout cgContainer;
    @BindView(R.id.add_cg_clcs)
    TextView addCgClcs;
    @BindView(R.id.cglx)
    SingleSelectElement cglx;
    @BindView(R.id.cksfmb)
    SingleSelectElement cksfmb;
    @BindView(R.id.sfkzfpjc)
    SingleSelectElement sfkzfpjc;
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
    @BindView(R.id.sfjltzjl)
    SingleSelectElement sfjltzjl;
    @BindView(R.id.tzjlsfgf)
    SingleSelectElement tzjlsfgf;
    @BindView(R.id.wtms_one)
    LabelBindableEdit wtmsOne;
    @BindView(R.id.wtms_two)
    LabelBindableEdit wtmsTwo;
    @BindView(R.id.wtms_six)
    LabelBindableEdit wtmsSix;
    @BindView(R.id.zlcs_list_title)
    TextView listTitle;
    @BindView(R.id.evidences_one)
    AutoLineFeedLayout oneEvidences;
    @BindView(R.id.evidences_two)
    AutoLineFeedLayout twoEvidences;
    @BindView(R.id.evidences_six)
    AutoLineFeedLayout sixEvidences;
    @BindView(R.id.sfczyzzpfhj)
    SingleSelectElement sfczyzzpfhj;
    @BindView(R.id.evidences_container_one)
    LinearLayout evidenceContainerOne;
    @BindView(R.id.evidences_container_two)
    LinearLayout evidenceContainerTwo;
    @BindView(R.id.evidences_container_six)
    LinearLayout evidenceContainerSix;
    /**
     * Number of evidence tiles per row, used by the column width formula in
     * initEvidenceItemDimenDelay.
     */
    private final int mEvidenceColumnCount = 4;
    /**
     * Tile spacing in pixels, set to 10 dp by the delayed sizing runnable; it stays -1 until that
     * runs.
     */
    private int mEvidenceItemMargin = -1;
    private List<CommonCode> codes;
    /**
     * Evidence group touched last, set by onClick or onLongClick on a tile; the picker result,
     * deletion, rename and PicHandleTask all act on whichever group was touched most recently.
     */
    private AutoLineFeedLayout mCurEvidenceContainer;
    private SparseArray<Evidence> mCurEvidences;
    /**
     * Maps each evidence layout's tag to its pictures. Keys come from the shared index counter and
     * only grow, so valueAt(i) is the i-th picture tile in that layout, which deletePics,
     * renamePic and previewEvidence rely on.
     */
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();
    /**
     * STATE and DETAIL_STATE from the host activity, read in onViewCreated before initIntent
     * branches on them; they default to 47 and 63.
     */
    private int mCurrentState;
    private int mDetailState;
    private String qyxh;
    /**
     * Record data from the DATA argument, or an empty object; initIntent adds QYXH and XH to it
     * before it is bound to the views.
     */
    private JSONObject mDataJson = new JSONObject();
    /**
     * True in read-only mode: the add-measure button, the add-picture tile and the row delete and
     * edit buttons are hidden, and picture tiles get no long-click.
     */
    private boolean detailView;
    private CustomViewBinder mViewBinder;
    private SingleSelectedListener singleSelectedListener;
    private int currentType;
    private LinearLayout currentContainer;
    /**
     * Field names of the selectors in each group that are currently answered "否". A group's
     * description and evidence area stay visible while its set is not empty.
     */
    private Set<String> colSetOne = new HashSet<>();
    private Set<String> colSetTwo = new HashSet<>();
    private Set<String> colSetThree = new HashSet<>();
    private Set<String> colSetFour = new HashSet<>();
    private Set<String> colSetFive = new HashSet<>();
    private Set<String> colSetSix = new HashSet<>();
    /**
     * JSON keys checked on load for each group; each array pairs with colSetOne, colSetTwo or
     * colSetSix in initLayoutWithData.
     */
    private String[] colArrOne = {"CGLXYWLSFPP", "CKLCSFWCFB", "SFKZFPJC", "SFAZYQJXWLZZ"};
    private String[] colArrTwo = {"SFKZLDARGZ", "SFAZYQKZLDARGZ", "FSSFMBSS", "FSCCCLSSSFJG"};
    private String[] colArrSix = {"SFJLTZJL", "TZJLSFGF"};
    /**
     * Tile width in pixels, computed after a delay; a tile built while it is still -1 gets width
     * -1, which Android reads as MATCH_PARENT.
     */
    private int mColumnWidth = -1;
    /**
     * Key counter shared by all three evidence groups, by pictures loaded from the record and by
     * pictures picked later, so keys never repeat across groups.
     */
    private int index = 0;
    /**
     * Description fields that packRecord sets to an empty string when blank; resetEditField
     * refills it on each call.
     */
    private List<String> mEditField = new ArrayList<>();
    /**
     * Record id sent as qyxh when loading or deleting measures and as QYXH to the measure
     * activity; initIntent sets it according to the state.
     */
    private String recordID;
    /**
     * Measure category passed as ZLCSLB when adding a measure; onClick sets it to 10093, the same
     * category addYlItem shows.
     */
    private String currentZlcslb;
    private JSONArray zlcsArr = new JSONArray();
    private Intent intent;

    public CykhyInspectFragment() {
    }

    /**
     * The bundle carries what initIntent reads later: QYXH, DATA (the record as JSON text) and
     * DETAIL_VIEW.
     */
    public static CykhyInspectFragment newInstance(Bundle bundle) {
        CykhyInspectFragment inspectFragment = new CykhyInspectFragment();
        inspectFragment.setArguments(bundle);
        return inspectFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // 获取相关的参数
    private void initIntent() {
        try {
            // Runs after mCurrentState is read and after ButterKnife has bound the views, since it
            // uses both; a missing or empty DATA string leaves mDataJson as the empty object.
            intent = getActivity().getIntent();
            Bundle bundle = getArguments();
            qyxh = bundle.getString("QYXH");
            String data = bundle.getString("DATA");
            detailView = bundle.getBoolean("DETAIL_VIEW");
            if (!TextUtils.isEmpty(data)) {
                mDataJson = new JSONObject(data);
            }
            // QYXH is written into the record object even when DATA was empty.
            mDataJson.put("QYXH", qyxh);
            // States 47, 31, 63 and 95 use the activity's "XH" extra as the record id and load the
            // ZLCS list. State 79 uses QYXH as the id and loads nothing. Any other state leaves
            // recordID null.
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
            // XH comes from recordID, which stays null for unlisted states; org.json's put with a
            // null value removes the key instead of storing it.
            mDataJson.put("XH", recordID);
            // In detail view the add-measure button is hidden here, and initLayoutWithData, which
            // runs next, shows it only when not in detail view.
            if (detailView) {
                addCgClcs.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_inspect_cyk, container, false);
        mViewBinder = new CustomViewBinder(rootView);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Call order matters: initView creates the three SparseArrays that the loop below fills, and
     * initIntent builds mDataJson before initLayoutWithData and the binding read it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCurrentState = getActivity().getIntent().getIntExtra("STATE", 47);
        mDetailState = getActivity().getIntent().getIntExtra("DETAIL_STATE", 63);
        initSpinner();
        initView();
        // Posts the 300 ms sizing runnables that clear each evidence layout and add its add tile;
        // the saved pictures below are posted at 400 ms, so they land after that tile and are not
        // wiped by its removeAllViews.
        initEvidenceItemDimenDelay();
        initIntent();
        initLayoutWithData(mDataJson);
        // Detail view binds with false and clears hints across the whole root view; edit mode
        // binds with true.
        if (detailView) {
            mViewBinder.recursiveBindData(mDataJson, false);
            clearHint(view);
        } else {
            mViewBinder.recursiveBindData(mDataJson, true);
        }
        if (mDataJson != null) {
            // Pictures already saved with the record arrive as three arrays; each is parsed into
            // Evidence objects marked imageType 1, which generateFjxx skips and which rename and
            // delete send to the server. These keys must equal the layout tags that initView used
            // to create the maps.
            JSONArray oneArray = mDataJson.optJSONArray("VOCS_CYK_VOCSWL");
            if (oneArray != null && oneArray.length() > 0) {
                List<Evidence> eviList = BeanUtil.convertArrayStr2Entitys(oneArray.toString(), new TypeToken<List<Evidence>>() {
                }.getType());
                for (Evidence evidence : eviList) {
                    evidence.imageType = 1;
                    evidenceMap.get("VOCS_CYK_VOCSWL").put(index++, evidence);
                }
                loadEvidences(evidenceMap.get("VOCS_CYK_VOCSWL"), oneEvidences);
            }
            JSONArray twoArray = mDataJson.optJSONArray("VOCS_CYK_VOCWZZ");
            if (twoArray != null && twoArray.length() > 0) {
                List<Evidence> eviList = BeanUtil.convertArrayStr2Entitys(twoArray.toString(), new TypeToken<List<Evidence>>() {
                }.getType());
                for (Evidence evidence : eviList) {
                    evidence.imageType = 1;
                    evidenceMap.get("VOCS_CYK_VOCWZZ").put(index++, evidence);
                }
                loadEvidences(evidenceMap.get("VOCS_CYK_VOCWZZ"), twoEvidences);
            }
            JSONArray sixArray = mDataJson.optJSONArray("VOCS_CYK_TZJL");
            if (sixArray != null && sixArray.length() > 0) {
                List<Evidence> eviList = BeanUtil.convertArrayStr2Entitys(sixArray.toString(), new TypeToken<List<Evidence>>() {
                }.getType());
                for (Evidence evidence : eviList) {
                    evidence.imageType = 1;
                    evidenceMap.get("VOCS_CYK_TZJL").put(index++, evidence);
                }
                loadEvidences(evidenceMap.get("VOCS_CYK_TZJL"), sixEvidences);
            }
        }
    }


    /**
     * Adds one tile per stored picture in key order, 400 ms later, after the sizing runnable has
     * set mColumnWidth and placed the add tile; a null or empty list adds nothing.
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < evidenceList.size(); i++) {
                        Evidence evidence = evidenceList.valueAt(i);
                        addNameEvidenceItem(eviContainer, evidence);
                    }
                }
            }, 400);

        }

    }

    /**
     * One listener instance serves all eleven selectors and tells them apart by view id.
     */
    private void initView() {
        addCgClcs.setOnClickListener(this);
        singleSelectedListener = new SingleSelectedListener();
        cglx.setOnItemSelectedListener(singleSelectedListener);
        cksfmb.setOnItemSelectedListener(singleSelectedListener);
        sfkzfpjc.setOnItemSelectedListener(singleSelectedListener);
        sfayqjxzz.setOnItemSelectedListener(singleSelectedListener);
        sfkzldar.setOnItemSelectedListener(singleSelectedListener);
        sfayqkzldar.setOnItemSelectedListener(singleSelectedListener);
        fssfmbss.setOnItemSelectedListener(singleSelectedListener);
        fsccsfjg.setOnItemSelectedListener(singleSelectedListener);
        sfczyzzpfhj.setOnItemSelectedListener(singleSelectedListener);
        sfjltzjl.setOnItemSelectedListener(singleSelectedListener);
        tzjlsfgf.setOnItemSelectedListener(singleSelectedListener);
        // 初始化三个证据的map
        evidenceMap.put(oneEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(twoEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(sixEvidences.getTag().toString(), new SparseArray<Evidence>());
    }

    /**
     * Rebuilds the visibility state from saved answers: each stored code is mapped to its label
     * through the common code map, and a "否" label shows that group's description and evidence
     * area and adds the key to its set. For example, CKLCSFWCFB holding a code whose label is "否"
     * shows wtmsOne and evidenceContainerOne and puts CKLCSFWCFB into colSetOne.
     */
    private void initLayoutWithData(JSONObject dataJson) {
        if (dataJson != null) {
            Map<String, String> codeMap = SystemConfig.getInstance().getCommonCodeMap();
            // 对第一栏的几项进行判断，是否显示描述编辑框
            for (String attr : colArrOne) {
                String val = dataJson.optString(attr);
                if (TextUtils.equals(codeMap.get(val), "否")) {
                    wtmsOne.setVisibility(View.VISIBLE);
                    wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                    evidenceContainerOne.setVisibility(View.VISIBLE);
                    colSetOne.add(attr);
                }
            }

            for (String attr : colArrTwo) {
                String val = dataJson.optString(attr);
                if (TextUtils.equals(codeMap.get(val), "否")) {
                    wtmsTwo.setVisibility(View.VISIBLE);
                    wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                    evidenceContainerTwo.setVisibility(View.VISIBLE);
                    colSetTwo.add(attr);
                }
            }

            for (String attr : colArrSix) {
                String val = dataJson.optString(attr);
                if (TextUtils.equals(codeMap.get(val), "否")) {
                    wtmsSix.setVisibility(View.VISIBLE);
                    wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                    evidenceContainerSix.setVisibility(View.VISIBLE);
                    colSetSix.add(attr);
                }
            }
            // These checks compare raw code values, not labels: 10070 in SFKZLDARGZ shows its
            // follow-up selector, and 9201 in SFCZYZZPFHJ or SFJLTZJL shows the measure list or
            // the ledger follow-up.
            if (TextUtils.equals(dataJson.optString("SFKZLDARGZ"), "10070")) {
                sfayqkzldar.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(dataJson.optString("SFCZYZZPFHJ"), "9201")) {
                listTitle.setVisibility(View.VISIBLE);
                if (!detailView) {
                    addCgClcs.setVisibility(View.VISIBLE);
                }
            }
            if (TextUtils.equals(dataJson.optString("SFJLTZJL"), "9201")) {
                tzjlsfgf.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns an empty string when the form passes; the only rule is that a "是" answer on
     * sfczyzzpfhj needs at least one measure row on screen.
     */
    @Override
    public String getNotEmptyMessage() {

        if (TextUtils.equals("是", sfczyzzpfhj.getBindData())) {
            // The check uses the shown list, which addYlItem fills only with entries whose
            // ZLCSLB is "10093".
            if (cgContainer.getChildCount() <= 0) {
                return "请添加有组织排放信息";
            }
        }

        return "";
    }

    /**
     * Fetches the form into a scratch object only so the binder collects its empty-field messages.
     * It returns null, not an empty list, when there are none; otherwise it returns one element
     * per piece split on \n or \r.
     */
    @Override
    public List<String> getNotEmptyMessageArray() {
        JSONObject object = new JSONObject();
        mViewBinder.recursiveFetchJson(object);
        String validMsg = mViewBinder.getNotEmptyMsg();
        List<String> messages = null;
        if (!TextUtils.isEmpty(validMsg)) {
            messages = Arrays.asList(validMsg.split("\n|\r"));
        }

        return messages;
    }

    /**
     * Clears the list first so repeated packRecord calls do not add the three names again.
     */
    private void resetEditField() {
        mEditField.clear();
        mEditField.add("WTMS_WL");
        mEditField.add("WTMS_SVOCWZZ");
        mEditField.add("WTMS_TZ");
    }


    /**
     * Builds the record to save from the bound views, then adds one flag per group: "1" when its
     * set holds any "否" answer, "0" otherwise. For example, colSetTwo holding only FSSFMBSS gives
     * SFCZWT_SVOCWZZ = "1".
     */
    @Override
    public JSONObject packRecord() {
        JSONObject object = new JSONObject();
        mViewBinder.recursiveFetchJson(object);
        try {
            if (colSetOne.isEmpty()) {
                object.put("SFCZWT_WL", "0");
            } else {
                object.put("SFCZWT_WL", "1");
            }
            if (colSetTwo.isEmpty()) {
                object.put("SFCZWT_SVOCWZZ", "0");
            } else {
                object.put("SFCZWT_SVOCWZZ", "1");
            }
            if (colSetSix.isEmpty()) {
                object.put("SFCZWT_TZ", "0");
            } else {
                object.put("SFCZWT_TZ", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 编辑框字段空时，以空字符串传回服务器，不设空时会传null回去
        resetEditField();
        if (mEditField.size() > 0) {
            for (String field : mEditField) {
                try {
                    String value = object.optString(field);
                    // optString gives "" for a missing key and the text "null" for a JSON null
                    // value; both cases end up stored as "".
                    if (TextUtils.isEmpty(value) || "null".equals(object.optString(field))) {
                        object.put(field, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }


    /**
     * Returns the live map, not a copy, so callers see and change the same SparseArrays the tiles
     * use.
     */
    @Override
    public Map<String, SparseArray<Evidence>> getEvidenceMap() {
        return evidenceMap;
    }

    /**
     * Lists only pictures added in this session (imageType other than 1) as {LX, NAME} entries,
     * where NAME is the compressed file name; the string resources used as keys must equal the
     * layout tags that initView stored.
     */
    @Override

    public JSONArray generateFjxx() {
        JSONArray container = new JSONArray();
        if (!evidenceMap.isEmpty()) {
            String one = getString(R.string.evidence_cyk_one);
            String two = getString(R.string.evidence_cyk_two);
            String six = getString(R.string.evidence_cyk_six);
            SparseArray<Evidence> oneList = evidenceMap.get(one);
            SparseArray<Evidence> twoList = evidenceMap.get(two);
            SparseArray<Evidence> sixList = evidenceMap.get(six);

            generateFjxx(container, oneList, "VOCS_CYK_VOCSWL");
            generateFjxx(container, twoList, "VOCS_CYK_VOCWZZ");
            generateFjxx(container, sixList, "VOCS_CYK_TZJL");
        }
        return container;
    }

    /**
     * Appends in key order, which is also tile order; a null or empty group adds nothing.
     */
    private void generateFjxx(JSONArray container, SparseArray<Evidence> evidenceList, String typeName) {
        if (evidenceList != null && evidenceList.size() > 0) {
            for (int j = 0; j < evidenceList.size(); j++) {
                Evidence evidence = evidenceList.valueAt(j);
                if (evidence.imageType != 1) {
                    String name = StringUtils.parseFileName(evidence.getCompressPath());
                    JSONObject temp = new JSONObject();
                    try {
                        temp.put("LX", typeName);
                        temp.put("NAME", name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    container.put(temp);
                }
            }
        }
    }

    /**
     * Fills each selector from the common code list under a code type: sfkzldar, fssfmbss and
     * fsccsfjg use VOCS_SFSJ, and the other eight use COMMON_SF.
     */
    private void initSpinner() {
        codes = SystemConfig.getInstance().getCommonCode();
        initSingleSelectElement(cglx, codes, "COMMON_SF");
        initSingleSelectElement(cksfmb, codes, "COMMON_SF");
        initSingleSelectElement(sfkzfpjc, codes, "COMMON_SF");
        initSingleSelectElement(sfayqjxzz, codes, "COMMON_SF");
        initSingleSelectElement(sfkzldar, codes, "VOCS_SFSJ");
        initSingleSelectElement(sfayqkzldar, codes, "COMMON_SF");
        initSingleSelectElement(fssfmbss, codes, "VOCS_SFSJ");
        initSingleSelectElement(fsccsfjg, codes, "VOCS_SFSJ");
        initSingleSelectElement(sfjltzjl, codes, "COMMON_SF");
        initSingleSelectElement(sfczyzzpfhj, codes, "COMMON_SF");
        initSingleSelectElement(tzjlsfgf, codes, "COMMON_SF");
    }

    /**
     * 单选框的监听器，通常是为隐藏或者显示某个组件
     */
    private class SingleSelectedListener implements SingleSelectElement.OnItemSelectedListener {

        /**
         * The value is the selected label. A "否" answer adds the selector's field to its group set
         * and shows the group's description and evidence area. A "是" answer removes the field and,
         * once the set is empty, hides that area and clears the description. Any other value
         * leaves the set as it is.
         */
        @Override
        public void onItemSelected(SingleSelectElement element) {
            int id = element.getId();
            String value = element.getBindData();
            switch (id) {
                // 证据一的几项单选框
                case R.id.cglx:
                case R.id.cksfmb:
                case R.id.wlzysfmb:
                case R.id.sfkzfpjc:
                case R.id.sfayqjxzz:
                    if ("否".equals(value)) {
                        colSetOne.add(element.getField());
                        wtmsOne.setVisibility(View.VISIBLE);
                        evidenceContainerOne.setVisibility(View.VISIBLE);
                    } else if ("是".equals(value)) {
                        colSetOne.remove(element.getField());
                        if (colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setBindValue("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    }
                    break;
                // 证据二的几项单选框
                case R.id.sfkzldar:
                    // Besides the group-two handling it falls into, sfkzldar controls its
                    // follow-up: only "是" shows sfayqkzldar, while "否" or any other value hides it
                    // and clears its choice.
                    if (id == R.id.sfkzldar) {
                        if ("否".equals(value)) {
                            sfayqkzldar.setVisibility(View.GONE);
                            sfayqkzldar.resetSelection();
                        } else if("是".equals(value)){
                            sfayqkzldar.setVisibility(View.VISIBLE);
                        }else {
                            sfayqkzldar.setVisibility(View.GONE);
                            sfayqkzldar.resetSelection();
                        }
                    }
                    // 继续按证据二处理
                case R.id.shsjcsfdw:
                case R.id.sfayqkzldar:
                case R.id.fssfmbss:
                case R.id.fsccsfjg:
                    if ("否".equals(value)) {
                        colSetTwo.add(element.getField());
                        wtmsTwo.setVisibility(View.VISIBLE);
                        evidenceContainerTwo.setVisibility(View.VISIBLE);
                    } else if ("是".equals(value)) {
                        colSetTwo.remove(element.getField());
                        if (colSetTwo.size() <= 0) {
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    }
                    break;
                // 证据六
                case R.id.sfjltzjl:
                    // Trace for sfjltzjl = "否": tzjlsfgf is hidden, reset and its field dropped
                    // from colSetSix, then the fall-through adds sfjltzjl's own field, so the
                    // ledger description and evidence stay visible. For "是", tzjlsfgf is shown and
                    // the fall-through then removes sfjltzjl's field.
                    if (id == R.id.sfjltzjl) {
                        if ("否".equals(value)) {
                            tzjlsfgf.setVisibility(View.GONE);
                            tzjlsfgf.resetSelection();
                            colSetSix.remove(tzjlsfgf.getField());
                        } else if ("是".equals(value)) {
                            tzjlsfgf.setVisibility(View.VISIBLE);
                        }
                    }
                    // 继续按证据六处理
                case R.id.tzjlsfgf:
                    if ("否".equals(value)) {
                        colSetSix.add(element.getField());
                        wtmsSix.setVisibility(View.VISIBLE);
                        evidenceContainerSix.setVisibility(View.VISIBLE);
                    } else if ("是".equals(value)) {
                        colSetSix.remove(element.getField());
                        if (colSetSix.size() <= 0) {
                            wtmsSix.setVisibility(View.GONE);
                            wtmsSix.setBindValue("");
                            evidenceContainerSix.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Only shows or hides the list title and the add button; the measure rows
                // themselves stay in cgContainer.
                case R.id.sfczyzzpfhj:
                    if ("否".equals(value)) {
                        listTitle.setVisibility(View.GONE);
                        addCgClcs.setVisibility(View.GONE);
                    } else if ("是".equals(value)) {
                        listTitle.setVisibility(View.VISIBLE);
                        addCgClcs.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The add-measure button opens the measure activity in category 10093; any other click comes
     * from an evidence tile, and the tag of its parent layout selects the group.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_cg_clcs) {
            currentContainer = cgContainer;
            currentZlcslb = "10093";
            gotoZlcsActivity();

            return;
        }


        ViewParent parent = view.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            int pos = mCurEvidenceContainer.indexOfChild(view);

            // addNameEvidenceItem keeps the add tile last, so the last position means pick a new
            // picture, and any earlier position is a picture whose position equals its valueAt
            // index.
            if (pos == (mCurEvidenceContainer.getChildCount() - 1)) {
                // 点击最后一项，进入选择图片界面
                pickEvidence();
            } else {
                // 点击其他item时，预览图片
                previewEvidence(pos);
            }
        }
    }

    /**
     * Starts from a copy of the host activity's intent so its extras carry over, then overrides
     * the ones the measure activity gets here: recordID as QYXH, the category, state 79 and the
     * detail state.
     */
    private void gotoZlcsActivity() {
        Intent intent = new Intent(getActivity().getIntent());
        intent.setClass(getActivity(), VocsZlcsCykActivity.class);
        intent.putExtra("QYXH", recordID);
        intent.putExtra("ZLCSLB", currentZlcslb);
        intent.putExtra("STATE", 79);
        intent.putExtra("DETAIL_STATE", mDetailState);
        intent.putExtra("HYDM", "500000");
        startActivityForResult(intent, INSPECT_ZLCS);
    }

    /**
     * A RESULT_OK from the measure activity reloads the list after an add, an edit or a row view.
     * A picker result carries comma-separated paths, which PicHandleTask handles on a one-thread
     * executor; calling shutdown right after submitting still lets the queued task run before the
     * thread ends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case INSPECT_ZLCS:
                if (Activity.RESULT_OK == resultCode) {
                    loadZlcsList();
                }
                break;
            case REQUEST_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    String imagePathStr = data.getStringExtra("IMAGE_PATH");

                    String[] strArr = imagePathStr.split(",");

                    // 图片的处理
                    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
                    new PicHandleTask().executeOnExecutor(executor, strArr);
                    executor.shutdown();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Linear scan over the group; server pictures (imageType 1) never match, whatever their path.
     */
    private boolean isEvidenceExist(SparseArray<Evidence> evidences, String path) {
        for (int i = 0; i < evidences.size(); i++) {
            Evidence evidence = evidences.valueAt(i);
            if (evidence.imageType == 0 && evidence.getLocalPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载组织排放措施列表
     */
    private void loadZlcsList() {
        // Posts recordID as qyxh; only a result of "1" updates zlcsArr and rebuilds the rows, and
        // any other result keeps the rows already shown.
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_LIST_ZLCS_VOCS);
        invokeParams.addQueryStringParameter("qyxh", recordID);

        HttpTask task = new HttpTask(getActivity(), "正在加载");
        task.executePost(invokeParams, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                String result = response.optString("result");
                if ("1".equals(result)) {
                    JSONArray data = response.optJSONArray("data");
                    // zlcsArr is replaced even when "data" is missing.
                    zlcsArr = data;
                    if (data != null) {
                        addYlItem(data);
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
     * 动态加载组织排放措施
     *
     * @param data
     */
    private void addYlItem(JSONArray data) {

        // Rows are rebuilt from scratch on each load, so a reload after an add, an edit or a
        // delete never duplicates them.
        cgContainer.removeAllViews();

        for (int i = 0; i < data.length(); i++) {

            // Each row's listeners capture that row's own JSON entry, so delete and open use its
            // XH.
            final JSONObject obj = data.optJSONObject(i);

            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_yl, null);
            TextView name = (TextView) v.findViewById(R.id.item_yl_title);
            TextView delete = (TextView) v.findViewById(R.id.item_yl_delete);
            TextView edit = (TextView) v.findViewById(R.id.item_yl_copy);

            if (detailView) {
                delete.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
            }

            // 删除排放措施列表
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteYl(obj.optString("XH"));
                }
            });


            // The copy button opens the measure for editing in state 63; state 31 also sends
            // SFXYQR = 1, as deleteYl does.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VocsZlcsCykActivity.class);
                    intent.putExtra("STATE", 63);
                    intent.putExtra("XH", obj.optString("XH"));
                    intent.putExtra("HYDM", "500000");
                    if (mCurrentState == 31) {
                        intent.putExtra("SFXYQR", "1");
                    }
                    startActivityForResult(intent, INSPECT_ZLCS);
                }
            });

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VocsZlcsCykActivity.class);
                    intent.putExtra("XH", obj.optString("XH"));
                    intent.putExtra("DETAIL_VIEW", detailView);
                    // Row taps open the measure with this fragment's state, except that 79 is sent
                    // as 47; DETAIL_VIEW passes the read-only mode along.
                    intent.putExtra("STATE", mCurrentState == 79 ? 47 : mCurrentState);
                    intent.putExtra("DETAIL_STATE", mDetailState);
                    intent.putExtra("HYDM", "500000");
                    if (mCurrentState == 31) {
                        intent.putExtra("SFXYQR", "1");
                    }
                    startActivityForResult(intent, INSPECT_ZLCS);
                }
            });

            name.setText(obj.optString("ZLGYMC"));

            // Entries of other categories are inflated and given listeners but dropped here.
            if ("10093".equals(obj.optString("ZLCSLB"))) {
                cgContainer.addView(v);
            }


        }
    }

    /**
     * 删除排放措施列表
     *
     * @param xh
     */
    private void deleteYl(String xh) {
        // Sends xh both inside the JSON data field and as its own form field, together with qyxh
        // from recordID and the logged-in user's id; a "1" result reloads the list, which removes
        // the row.
        UploadParams invokeParams = new UploadParams(ServiceType.DELETE_ZLCS_VOCS);
        JSONObject params = new JSONObject();

        try {
            params.put("xh", xh);
            if (mCurrentState == 31) {
                params.put("SFXYQR", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        invokeParams.addFormData("data", params.toString());
        invokeParams.addFormData("xh", xh);
        invokeParams.addFormData("qyxh", recordID);
        invokeParams.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        if (mCurrentState == 31) {
            invokeParams.addFormData("SFXYQR", "1");
        }

        HttpTask task = new HttpTask(getActivity(), "正在加载");
        task.executePost(invokeParams, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                String result = response.optString("result");
                if ("1".equals(result)) {
                    JSONObject data = response.optJSONObject("data");
                    loadZlcsList();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public boolean onLongClick(final View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
            actionSheetDialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePics(view);
                    actionSheetDialog.dismiss();
                }
            });
            actionSheetDialog.setRenameListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renamePic(view);
                    actionSheetDialog.dismiss();
                }
            });
            actionSheetDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionSheetDialog.dismiss();
                }
            });
            actionSheetDialog.show();
        }
        return true;
    }


    private void deletePics(View view) {
        // The position is taken when the dialog opens and is used both as the valueAt index and as
        // the child index, which match because pictures and tiles are kept in the same order. A
        // local picture loses its compressed file, and the original picked file is left in place.
        final int index = mCurEvidenceContainer.indexOfChild(view);
        MessageDialog md = new MessageDialog(getActivity(), "您是否要移除该证据？");
        md.setTitle("移除提示");
        md.show();
        md.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                SparseArray<Evidence> evidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
                Evidence evidence = evidences.valueAt(index);

                if (evidence != null) {
                    if (evidence.imageType == 0) {
                        String path = evidence.getCompressPath();
                        if (!TextUtils.isEmpty(path)) {
                            FileUtils.deleteFiles(path);
                        }
                    } else {
                        // 图片来自服务器时，从服务器删除图片
                        deletePicFromServer(evidence, false);
                    }
                    // Removing the entry and the view at the same position keeps the two in step
                    // for all later positions.
                    evidences.removeAt(index);
                    mCurEvidenceContainer.removeViewAt(index);
                }
            }
        });
    }

    /**
     * The dialog starts with the current name without its extension, taken from the original local
     * path for picked pictures or from the link for server pictures. An empty new name does
     * nothing, and the method returns true in every case.
     */
    private boolean renamePic(final View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        int index = mCurEvidenceContainer.indexOfChild(v);
        final Evidence evidence = evidenceMap.get(mCurEvidenceContainer.getTag().toString()).valueAt(index);
        final RenameDialog renameDialog = new RenameDialog(getActivity());
        if (evidence != null) {

            final String path = evidence.getCompressPath();
            String localPath = evidence.getLocalPath();
            final String link = evidence.getLink();
            String name = FileHelper.parseFileNameNoSuffix(localPath);
            if (evidence.imageType == 1) {
                name = FileHelper.parseFileNameNoSuffix(link);
            }
            renameDialog.setText(name);
            final String finalLocalPath = localPath;
            renameDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    String newName = renameDialog.getText();
                    if (!TextUtils.isEmpty(newName)) {
                        if (evidence.imageType == 0) {
                            // A local picture has both its original and its compressed file
                            // renamed to the same new name. A renamed file keeps its new path in
                            // the evidence; the label changes only if both renames return a path.
                            if (FileHelper.exist(finalLocalPath, newName)) {
                                new MessageDialog(getActivity(), "同名文件已存在").show();
                            } else {
                                String localPath1 = FileHelper.renameTo(getActivity(), finalLocalPath, newName);
                                String compPath1 = FileHelper.renameTo(getActivity(), path, newName);
                                if (!TextUtils.isEmpty(localPath1) && !TextUtils.isEmpty(compPath1)) {
                                    evidence.setLocalPath(localPath1);
                                    evidence.setCompressPath(compPath1);
                                    int pos = mCurEvidenceContainer.indexOfChild(v);
                                    View child = mCurEvidenceContainer.getChildAt(pos);
                                    if (child instanceof LinearLayout) {
                                        LinearLayout container = (LinearLayout) child;
                                        int childCount = container.getChildCount();
                                        View tv = container.getChildAt(childCount - 1);
                                        if (tv instanceof TextView) {
                                            ((TextView) tv).setText(FileHelper.parseFileNameNoSuffix(compPath1));
                                        }
                                    }
                                    new MessageDialog(getActivity(), "重命名成功").show();
                                } else {
                                    if (!TextUtils.isEmpty(localPath1)) evidence.setLocalPath(localPath1);
                                    if (!TextUtils.isEmpty(compPath1)) evidence.setCompressPath(compPath1);
                                }
                            }
                        } else {
                            // 图片来自服务器，在服务器上重命名该图片
                            renamePicFromServer(v, evidence, newName);
                        }
                    }
                }
            });
            renameDialog.show();
        }
        return true;
    }

    /**
     * 从服务器重命名图片
     *
     * @param v
     * @param evidence
     * @param newName
     */
    private void renamePicFromServer(final View v, final Evidence evidence, String newName) {
        // Asks the server to rename the picture by its eid. On result 1 the evidence takes the
        // returned newLink and the tile's last child shows its name. The server message is shown
        // for any successful response, including one whose result is not 1.
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        String xh = evidence.getEid();
        String oldLink = evidence.getLink();
        String oldName = oldLink.substring(oldLink.lastIndexOf("/") + 1, oldLink.lastIndexOf("."));
        System.out.println("照片原名字为" + oldName);
        InvokeParams invokeParams = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
        invokeParams.addQueryStringParameter("xh", xh);
        invokeParams.addQueryStringParameter("name", newName);

        HttpTask task = new HttpTask(getActivity(), "重命名中...");
        task.executePost(invokeParams, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                String message = response.optString("message");
                int result = response.optInt("result");
                if (result == 1) {
                    String link = response.optString("newLink");
                    evidence.setLink(link);
                    int pos = mCurEvidenceContainer.indexOfChild(v);
                    View child = mCurEvidenceContainer.getChildAt(pos);
                    if (child instanceof LinearLayout) {
                        LinearLayout linearLayout = (LinearLayout) child;
                        int count = linearLayout.getChildCount();
                        View tv = linearLayout.getChildAt(count - 1);
                        if (tv instanceof TextView) {
                            ((TextView) tv).setText(FileHelper.parseFileNameNoSuffix(link));
                        }
                    }

                }
                new MessageDialog(getActivity(), message).show();
                System.out.println("返回结果" + message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Opens the picker by action name; its result comes back as REQUEST_IMAGE_PICK with an
     * IMAGE_PATH extra, which onActivityResult splits on commas.
     */
    private void pickEvidence() {
        Intent i = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        i.putExtra("RESULT_NUM", 10);
        i.putExtra("bucketName", "Camera");
        startActivityForResult(i, REQUEST_IMAGE_PICK);
    }

    /**
     * pos is the tile position, which equals the valueAt position in mCurEvidences; server
     * pictures are shown from their link, and local ones from the compressed file.
     */
    private void previewEvidence(int pos) {
        Intent i = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        i.putExtra("showType", 2);
        Evidence evidence = mCurEvidences.valueAt(pos);
        if (evidence == null) {
            return;
        }

        if (evidence.imageType == 1) {
            i.putExtra("image_paths", evidence.getLink());
        } else {
            i.putExtra("image_paths", evidence.getCompressPath());
        }
        startActivity(i);
    }

    private void initEvidenceItemDimenDelay() {
        initEvidenceItemDimenDelay(oneEvidences);
        initEvidenceItemDimenDelay(twoEvidences);
        initEvidenceItemDimenDelay(sixEvidences);
    }

    /**
     * After 300 ms this sets the spacing to 10 dp, computes mColumnWidth for four columns, clears
     * the layout and adds the add tile. Example: a screen 1080 px wide, 10 dp = 30 px and a left
     * padding of 24 px give (1080 - 30*3 - 24*2) / 4 = 942 / 4 = 235 px after integer division.
     */
    private void initEvidenceItemDimenDelay(final AutoLineFeedLayout evidenceLayout) {
        evidenceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getContext(), 10);
                evidenceLayout.setHorizontalMargin(mEvidenceItemMargin);
                evidenceLayout.setVerticalMargin(mEvidenceItemMargin);

                int screenWidth = DimensionUtils.getScreenWidth(getContext());
                mColumnWidth = (screenWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - evidenceLayout.getPaddingLeft() * 2) / mEvidenceColumnCount;
                evidenceLayout.removeAllViews();
                addNameEvidenceItem(evidenceLayout, null);
            }
        }, 300);
    }

    /**
     * Each tile is a vertical LinearLayout holding an image and then a name label; the rename code
     * finds the label as the tile's last child. A null evidence builds the add tile and appends
     * it; otherwise the tile is inserted before the last child, so the add tile stays last.
     */
    private void addNameEvidenceItem(AutoLineFeedLayout container, Evidence evidence) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(llp);
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth));
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, -2));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        linearLayout.addView(image);
        linearLayout.addView(textView);

        linearLayout.setOnClickListener(this);
        // Every tile gets the fragment as its click listener, but only picture tiles in edit mode
        // also get the long-click.
        if (!detailView && evidence != null) linearLayout.setOnLongClickListener(this);
        if (evidence == null) {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(R.drawable.icon_photo_add);
            container.addView(linearLayout);
            // In detail view the add tile is still added as the last child, only hidden and
            // unclickable, so picture positions still line up with valueAt indexes.
            if (detailView) {
                linearLayout.setOnClickListener(null);
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(linearLayout, container.getChildCount() - 1);


            // Local pictures (imageType 0) are shown and labelled from the compressed file; any
            // other type uses the server link.
            if (evidence.imageType == 0) {
                textView.setText(FileHelper.parseFileNameNoSuffix(evidence.getCompressPath()));
                Glide.with(getContext()).load(evidence.getCompressPath()).into(image);
            } else {
                textView.setText(FileHelper.parseFileNameNoSuffix(evidence.getLink()));
                Glide.with(getContext()).load(evidence.getLink()).into(image);
            }
        }
    }

    /**
     * The task must be created on the main thread after mCurEvidences is set, since the field
     * initializer clones it when the task is constructed.
     */
    private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {
        private final SparseArray<Evidence> existing = mCurEvidences.clone();

        @Override
        protected List<Evidence> doInBackground(String... params) {
            List<Evidence> evidences = new ArrayList<>();
            for (String path : params) {
                // Only local (imageType 0) evidences of the current group are compared by original
                // path, so picking the same local file twice adds it once. This runs on the worker
                // thread and reads a copy of mCurEvidences taken when the task was created.
                if (!isEvidenceExist(existing, path)) {
                    Evidence evidence = new Evidence();
                    String eid = UUID.randomUUID().toString();
                    evidence.setEid(eid);
                    evidence.setName(FileUtils.parseFileName(path));
                    evidence.setLocalPath(path);

                    // Compressed copies go under compress/ and are named by time stamp and file
                    // name; a name clash adds a counter: <stamp>_IMG.jpg, then <stamp>_1_IMG.jpg,
                    // then <stamp>_2_IMG.jpg.
                    String now = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                    String compPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + now + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                    for (int n = 1; new File(compPath).exists(); n++) {
                        compPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + now + "_" + n + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                    }
                    // The compressed file, not the original, is what the tiles show, what
                    // previewEvidence opens and what generateFjxx names.
                    ImageHelper.scaleImage(evidence.getLocalPath(), 841, 841, compPath);
                    evidence.setCompressPath(compPath);
                    evidences.add(evidence);
                }
            }
            return evidences;
        }

        @Override
        protected void onPostExecute(List<Evidence> evidenceList) {
            // Runs on the main thread and adds to whatever group is current at that moment; each
            // new picture takes the next shared key, so it sorts after the existing ones and its
            // tile goes just before the add tile.
            if (evidenceList != null && evidenceList.size() > 0) {
                for (Evidence e : evidenceList) {
                    mCurEvidences.put(index++, e);
                    addNameEvidenceItem(mCurEvidenceContainer, e);
                }

            }
        }
    }

}
