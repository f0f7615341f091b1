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
 * Serves as the click listener for the add-measure button and every tile. It is the long-click
 * listener only for evidence tiles outside detail view.
 */
public class BzyshyInspectFragment extends BaseVocsFragment
        implements View.OnClickListener, View.OnLongClickListener {
    @BindView(R.id.cpsffhxlbz)
    SingleSelectElement cpsffhxlbz;

    /**
     * Each of the three evidence grids carries a tag that is its key in evidenceMap; the grids
     * pair with wtmsOne, wtmsTwo and wtmsSix and their containers.
     */
    @BindView(R.id.evidences_one)
    AutoLineFeedLayout oneEvidences;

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
    @BindView(R.id.evidences_two)
    AutoLineFeedLayout twoEvidences;
    /**
     * Bound to R.id.rqsfmbsy, which is the id the listener's group-one case matches.
     */
    @BindView(R.id.rqsfmbsy)
    SingleSelectElement sfkzfpjc;
    @BindView(R.id.wlzysfmb)
    SingleSelectElement wlzysfmb;
    @BindView(R.id.tzjlsfgf)
    SingleSelectElement tzjlsfgf;
    @BindView(R.id.evidences_six)
    AutoLineFeedLayout sixEvidences;

    @BindView(R.id.fqsfsj)
    SingleSelectElement fqsfsj;
    @BindView(R.id.sfsywsjhjzbdybz)
    SingleSelectElement sfsywsjhjzbdybz;
    @BindView(R.id.fqwsjhjmc)
    PropertyView fqwsjhjmc;
    @BindView(R.id.fqsssfmzyq)
    SingleSelectElement fqsssfmzyq;
    @BindView(R.id.sfczyzzpfhj)
    SingleSelectElement sfczyzzpfhj;
    @BindView(R.id.sfjltzjl)
    SingleSelectElement sfjltzjl;
    private SingleSelectedListener singleSelectedListener;
    /**
     * Request code for VocsZlcsActivity launches; the add button and the row actions all use it,
     * so any RESULT_OK from them reloads the measure list.
     */
    private static final int INSPECT_ZLCS = 1;
    @BindView(R.id.zlcs_list_title)
    TextView listTitle;
    @BindView(R.id.add_yzzpf_clcs)
    TextView addYzzpfClcs;
    @BindView(R.id.yzzpf_list_container)
    LinearLayout yzzpfContainer;
    private LinearLayout currentContainer;
    private String currentZlcslb;

    private Intent intent;
    /**
     * Taken from the host intent's STATE extra, 47 when absent; initIntent and the measure row
     * actions branch on it.
     */
    private int mCurrentState;
    /**
     * Taken from the DETAIL_STATE extra, 63 when absent, and passed on unchanged to
     * VocsZlcsActivity.
     */
    private int mDetailState;

    /**
     * Created over the whole inflated layout; it binds mDataJson into the views and reads them
     * back as JSON for packRecord and the empty-field checks.
     */
    private CustomViewBinder mViewBinder;
    private List<CommonCode> codes;

    /**
     * Request code for the image picker, handled in onActivityResult.
     */
    private static final int REQUEST_IMAGE_PICK = 2;

    // 证据：以证据容器的 tag 为键，按序号存放各容器的证据
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();
    /**
     * Tiles per row; together with the margins and padding it fixes mColumnWidth.
     */
    private final int mEvidenceColumnCount = 4;
    // 证据图标容器宽度
    private int mColumnWidth = -1;
    // 证据图标容器外边框宽度
    private int mEvidenceItemMargin = -1;
    private int currentType;

    /**
     * Adds tiles for entries already put in the array, in key order. The 400 ms delay places this
     * after the 300 ms sizing task, which clears the grid, sets mColumnWidth and adds the add
     * tile; run earlier, these tiles would be cleared away with it.
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList,
                               final AutoLineFeedLayout eviContainer){
        if(evidenceList!=null&& evidenceList.size()>0){
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i <evidenceList.size() ; i++) {
                        Evidence evidence = evidenceList.valueAt(i);
                        addNameEvidenceItem(eviContainer,evidence);
                    }
                }
            },400);
        }
    }

    /**
     * Sets the arguments that initIntent reads: QYXH, DATA as a JSON string, and DETAIL_VIEW.
     */
    public static BzyshyInspectFragment newInstance(Bundle args) {
        BzyshyInspectFragment f = new BzyshyInspectFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private String qyxh;
    /**
     * Sent as qyxh when measures are loaded, deleted or added; initIntent picks its source from
     * STATE.
     */
    private String recordID;
    /**
     * When true, the add tiles, add-measure button, delete and copy buttons are hidden and no
     * long-click actions are set.
     */
    private boolean detailView;
    /**
     * Starts as an empty object, so the later puts and optJSONArray calls have an object even when
     * DATA is empty.
     */
    private JSONObject mDataJson= new JSONObject();

    /**
     * Must run after ButterKnife binding and before initLayoutWithData, since it hides
     * addYzzpfClcs and sets the mDataJson and detailView that later steps read.
     */
    private void initIntent() {
        try {
            intent = getActivity().getIntent();
            Bundle arguments = getArguments();
            qyxh = arguments.getString("QYXH");
            String dataJson = arguments.getString("DATA");
            detailView = arguments.getBoolean("DETAIL_VIEW");
            if (!TextUtils.isEmpty(dataJson)) {
                mDataJson = new JSONObject(dataJson);
            }
            mDataJson.put("QYXH", qyxh);

            // States 47, 31, 63 and 95 take the record id from the activity's XH extra and fetch
            // the measure list; state 79 uses the QYXH argument and fetches nothing; any other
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
            // With a null recordID, org.json's put removes any XH key carried in DATA rather than
            // storing a value.
            mDataJson.put("XH", recordID);

            // The button is hidden here in detail view, and initLayoutWithData also skips showing
            // it then.
            if (detailView) {
                addYzzpfClcs.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binder wraps the inflated root, and ButterKnife fills the @BindView fields before
        // anything else touches them.
        View view = inflater.inflate(R.layout.frag_inspect_bzys, container, false);
        mViewBinder = new CustomViewBinder(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCurrentState = getActivity().getIntent().getIntExtra("STATE", 47);
        mDetailState = getActivity().getIntent().getIntExtra("DETAIL_STATE", 63);

        // Order matters: choice lists and listeners exist before data is bound, initView gives
        // evidenceMap its three arrays before images are added below, the sizing tasks are posted
        // before loadEvidences posts its own, and initIntent fills detailView and mDataJson before
        // initLayoutWithData and the binding read them.
        initSpinner();
        initView();
        initEvidenceItemDimenDelay();
        initIntent();
        initLayoutWithData(this.mDataJson);

        if (detailView) {
            mViewBinder.recursiveBindData(this.mDataJson, false);
            clearHint(view);
        } else {
            mViewBinder.recursiveBindData(mDataJson, true);
        }

        if(mDataJson!=null){
            // Server images arrive as a JSON array under each group's key. Each becomes an
            // Evidence with imageType 1 and takes the next value of the shared index counter as
            // its key: two images in the first group take keys 0 and 1, then one in the second
            // group takes 2.
            JSONArray wlPics = mDataJson.optJSONArray("VOCS_BZYS_VOCSWL");
            if (wlPics != null && wlPics.length() > 0) {
                List<Evidence> evidenceList = BeanUtil.convertArrayStr2Entitys(wlPics.toString(),
                        new TypeToken<List<Evidence>>() {
                        }.getType());
                for (Evidence evidence : evidenceList) {
                    evidence.imageType=1;
                    // This literal key must equal the grid tag that initView used, or get returns
                    // null here.
                    evidenceMap.get("VOCS_BZYS_VOCSWL").put(index++,evidence);
                }
                loadEvidences(evidenceMap.get("VOCS_BZYS_VOCSWL"),oneEvidences);

            }
            JSONArray vocsPics = mDataJson.optJSONArray("VOCS_BZYS_VOCWZZ");
            if (vocsPics != null && vocsPics.length() > 0) {
                List<Evidence> evidenceList = BeanUtil.convertArrayStr2Entitys(vocsPics.toString(),
                        new TypeToken<List<Evidence>>() {
                        }.getType());
                for (Evidence evidence : evidenceList) {
                    evidence.imageType=1;
                    evidenceMap.get("VOCS_BZYS_VOCWZZ").put(index++,evidence);
                }
                loadEvidences(evidenceMap.get("VOCS_BZYS_VOCWZZ"),twoEvidences);
            }
            JSONArray zyPics = mDataJson.optJSONArray("VOCS_BZYS_TZJL");
            if (zyPics != null && zyPics.length() > 0) {
                List<Evidence> evidenceList = BeanUtil.convertArrayStr2Entitys(zyPics.toString(),
                        new TypeToken<List<Evidence>>() {
                        }.getType());
                for (Evidence evidence : evidenceList) {
                    evidence.imageType=1;
                    evidenceMap.get("VOCS_BZYS_TZJL").put(index++,evidence);
                }
                loadEvidences(evidenceMap.get("VOCS_BZYS_TZJL"),sixEvidences);
            }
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
        sfczyzzpfhj.setOnItemSelectedListener(singleSelectedListener);
        sfjltzjl.setOnItemSelectedListener(singleSelectedListener);
        tzjlsfgf.setOnItemSelectedListener(singleSelectedListener);

        // The map keys are the grids' tags; the same strings appear as literals in onViewCreated
        // and as string resources in generateFjxx.
        evidenceMap.put(oneEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(twoEvidences.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(sixEvidences.getTag().toString(), new SparseArray<Evidence>());
    }

    /**
     * Restores visibility for stored answers. A stored code counts as a problem when commonCodeMap
     * maps it to 否; for example, CPSFFHXLBZ mapping to 否 shows wtmsOne and its grid and puts
     * CPSFFHXLBZ into colSetOne, just as a live choice of 否 does in the listener.
     */
    private void initLayoutWithData(JSONObject data) {
        if (data != null) {
            Map<String, String> commonCodeMap = SystemConfig.getInstance().getCommonCodeMap();
            for (String s : colArrOne) {
                if (TextUtils.equals(commonCodeMap.get(data.optString(s)), "否")) {
                    wtmsOne.setVisibility(View.VISIBLE);
                    wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                    evidenceContainerOne.setVisibility(View.VISIBLE);
                    colSetOne.add(s);
                }
            }

            for (String s : colArrTwo) {
                if (TextUtils.equals(commonCodeMap.get(data.optString(s)), "否")) {
                    wtmsTwo.setVisibility(View.VISIBLE);
                    wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                    evidenceContainerTwo.setVisibility(View.VISIBLE);
                    colSetTwo.add(s);
                }
            }

            for (String s : colArrSix) {
                if (TextUtils.equals(commonCodeMap.get(data.optString(s)), "否")) {
                    wtmsSix.setVisibility(View.VISIBLE);
                    wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                    evidenceContainerSix.setVisibility(View.VISIBLE);
                    colSetSix.add(s);
                }
            }
            // SCHJFQSFSJ is compared as a raw code, not through commonCodeMap. 9202 shows the two
            // follow-up fields and rebuilds fqsssfmzyq's options with code 10128 kept; any other
            // value rebuilds them without it.
            String scjhjfqsfsj = data.optString("SCHJFQSFSJ");
            if (TextUtils.equals(scjhjfqsfsj, "9202")) {
                fqwsjhjmc.setVisibility(View.VISIBLE);
                fqwsjhjmc.setEmptyMsg("废气未收集环节名称");
                sfsywsjhjzbdybz.setVisibility(View.VISIBLE);
                sfsywsjhjzbdybz.setEmptyMsg("请选择是否所有未收集环节涉及的所有VOCs物料在施工状态下VOCs质量占比皆低于10%");
                initFqsjsssfmzyq("否");
            } else {
                initFqsjsssfmzyq("是");
            }
            // A stored 9201 shows the measure list title, and shows the add button as well outside
            // detail view.
            String sfczyzzpfhj = data.optString("SFCZYZZPFHJ");
            if (TextUtils.equals(sfczyzzpfhj, "9201")) {
                listTitle.setVisibility(View.VISIBLE);
                if(!detailView) {
                    addYzzpfClcs.setVisibility(View.VISIBLE);
                }
            }
            // A stored 9201 for SFJLTZJL shows the follow-up tzjlsfgf.
            String sfjltzjl = data.optString("SFJLTZJL");
            if (TextUtils.equals(sfjltzjl, "9201")) {
                tzjlsfgf.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public String getNotEmptyMessage() {
        // A shown measure (addYlItem shows ZLCSLB "10091" only) is required only when this
        // question is answered 是. An empty string means nothing is missing.
        if(TextUtils.equals("是",sfczyzzpfhj.getBindData())){
            if(yzzpfContainer.getChildCount()<=0){
                return "请添加有组织排放信息";
            }else{
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * Runs a fetch into a throwaway object, then reads the binder's collected message and splits
     * it on each newline or carriage return. "A\nB" gives [A, B], while "A\r\nB" leaves an empty
     * entry between them. Returns null, not an empty list, when there is no message.
     */
    @Override
    public List<String> getNotEmptyMessageArray() {
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        String notEmptyMsg = mViewBinder.getNotEmptyMsg();
        if (!TextUtils.isEmpty(notEmptyMsg)) {
            return Arrays.asList(notEmptyMsg.split("\n|\r"));
        }
        return null;
    }

    /**
     * Rebuilt on every packRecord so the list holds exactly these three description keys.
     */
    private void resetEditField() {
        mEditField.clear();
        mEditField.add("WTMS_WL");
        mEditField.add("WTMS_SVOCWZZ");
        mEditField.add("WTMS_TZ");
    }


    /**
     * Builds the saved record from the bound views, then adds one SFCZWT_* flag per group: "1"
     * when that group's set holds any field answered 否, else "0".
     */
    @Override
    public JSONObject packRecord() {
        JSONObject result;
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);

        result = json;

        try {
            //设置是否存在问题
            if (colSetOne.isEmpty()) {
                result.put("SFCZWT_WL", "0");
            } else {
                result.put("SFCZWT_WL", "1");
            }
            // A 否 on SCHJFQSFSJ counts only together with SFSYWSJHJZBDYBZ. For example,
            // {SCHJFQSFSJ} becomes empty and gives "0", while {SCHJFQSFSJ, SFSYWSJHJZBDYBZ} stays
            // and gives "1". The removal changes colSetTwo itself, so it lasts after this call.
            if(colSetTwo.contains("SCHJFQSFSJ")){
                if(!colSetTwo.contains("SFSYWSJHJZBDYBZ")){
                    colSetTwo.remove("SCHJFQSFSJ");
                }
            }
            if (colSetTwo.isEmpty()) {
                result.put("SFCZWT_SVOCWZZ", "0");
            } else {
                result.put("SFCZWT_SVOCWZZ", "1");
            }
            if (colSetSix.isEmpty()) {
                result.put("SFCZWT_TZ", "0");
            } else {
                result.put("SFCZWT_TZ", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optString yields an empty string for a missing key and "null" for a JSON null, so both
        // cases end up stored as an empty string for the three description keys.
        resetEditField();
        if (mEditField.size() > 0) {
            for (String str : mEditField) {
                try {
                    if (TextUtils.isEmpty(result.optString(str)) || "null".equals(result.optString(str))) {
                        result.put(str, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * The grid and array last tapped or long-pressed; picker results, previews, deletes and
     * renames act on these.
     */
    private SparseArray<Evidence> mCurEvidences;
    private AutoLineFeedLayout mCurEvidenceContainer;

    /**
     * Returns the live map itself, so callers share every later addition and removal.
     */
    @Override
    public Map<String, SparseArray<Evidence>> getEvidenceMap() {
        return evidenceMap;
    }

    /**
     * Collects attachment entries from the three groups in order, under their LX keys; the helper
     * leaves out images that came with the loaded record.
     */
    @Override
    public JSONArray generateFjxx() {
        JSONArray fjxx = new JSONArray();
        if (!evidenceMap.isEmpty()) {

            SparseArray<Evidence> evidencesOne = evidenceMap.get(getString(R.string.evidence_bzys_one));
            SparseArray<Evidence> evidencesTwo = evidenceMap.get(getString(R.string.evidence_bzys_two));
            SparseArray<Evidence> evidencesSix = evidenceMap.get(getString(R.string.evidence_bzys_six));

            generateFjxx(fjxx, evidencesOne, "VOCS_BZYS_VOCSWL");
            generateFjxx(fjxx, evidencesTwo, "VOCS_BZYS_VOCWZZ");
            generateFjxx(fjxx, evidencesSix, "VOCS_BZYS_TZJL");
        }
        return fjxx;
    }

    /**
     * Adds one {LX, NAME} object per picked image, in the array's key order, and skips imageType 1
     * entries, which came from the loaded record. For example, a group holding two loaded images
     * and one picked image adds a single object whose NAME is the file name of its compressed
     * path.
     */
    private void generateFjxx(JSONArray fjxx, SparseArray<Evidence> evidences, String lx) {
        if (evidences != null && evidences.size() > 0) {
            for (int i = 0; i < evidences.size(); i++) {
                Evidence evidence = evidences.valueAt(i);
                if(evidence.imageType == 1)continue;
                String filename = StringUtils.parseFileName(evidence.getCompressPath());
                JSONObject baseFjxx = new JSONObject();
                try {
                    baseFjxx.put("LX", lx);
                    baseFjxx.put("NAME", filename);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fjxx.put(baseFjxx);
            }
        }
    }

    /**
     * Each select gets the common codes of the named type. fqsssfmzyq instead gets its list from
     * the VOCS_FQWHS query, at first without code 10128.
     */
    private void initSpinner() {
        codes = SystemConfig.getInstance().getCommonCode();
        initSingleSelectElement(cpsffhxlbz, codes, "VOCS_WXZYQ");
        initSingleSelectElement(sfkzfpjc, codes, "VOCS_SFSJ");
        initSingleSelectElement(wlzysfmb, codes, "VOCS_SFSJ");
        initSingleSelectElement(fqsfsj, codes, "COMMON_SF");
        initSingleSelectElement(sfsywsjhjzbdybz, codes, "VOCS_WXGCL");
        initSingleSelectElement(sfczyzzpfhj, codes, "COMMON_SF");
        initSingleSelectElement(sfjltzjl, codes, "COMMON_SF");
        initSingleSelectElement(tzjlsfgf, codes, "COMMON_SF");
        initFqsjsssfmzyq("是");
    }

    /**
     * Queries the VOCS_FQWHS codes with SFYX 1 only once and caches them in fqwhsCode; if the
     * query fails the field stays null and the next call tries again.
     */
    private void initFqsjsssfmzyq(String fqwss) {
        if (fqwhsCode == null) {
            try {
                fqwhsCode = DbHelper.getDao().selector(CommonCode.class).
                        where("SFYX", "=", "1").
                        and("DMJBH", "=", "VOCS_FQWHS").findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // content and values are parallel lists, so shown name i matches code i. When fqwss is 是,
        // code 10128 is left out: codes [A, 10128, B] give values [A, B], while any other fqwss
        // keeps all three.
        ArrayList<String> content = new ArrayList<>();
        List<String> values = new ArrayList<>();
        if (fqwhsCode != null && fqwhsCode.size() > 0) {
            for (int i = 0; i < fqwhsCode.size(); i++) {
                CommonCode code1 = fqwhsCode.get(i);
                String code = code1.getCode();
                String name = code1.getContent();
                if(TextUtils.equals("是",fqwss)&&TextUtils.equals(code,"10128"))continue;
                content.add(name);
                values.add(code);
            }
        }
        fqsssfmzyq.setItemValues(values);
        fqsssfmzyq.bindAdapterData(content);
    }

    /**
     * Cached VOCS_FQWHS codes, null until the first successful query.
     */
    private List<CommonCode> fqwhsCode;

    /**
     * For a tile, its grid and that grid's array become the current ones that the picker result,
     * the preview and PicHandleTask work on.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.add_yzzpf_clcs){
            currentContainer = yzzpfContainer;
            currentZlcslb = "10091";
            gotoZlcsActivity();
        }else{
            ViewParent parent = v.getParent();
            if (parent instanceof AutoLineFeedLayout) {
                mCurEvidenceContainer = (AutoLineFeedLayout) parent;
                String viewTag = mCurEvidenceContainer.getTag().toString();
                mCurEvidences = evidenceMap.get(viewTag);
                int index = mCurEvidenceContainer.indexOfChild(v);
                // Evidence tiles are inserted before the add tile, so the last child is the add
                // tile. A tap on it picks images, and a tap elsewhere previews the entry at the
                // same position: with tiles [e0, e1, add], index 2 picks and index 1 previews e1.
                if (index == mCurEvidenceContainer.getChildCount() - 1) {
                    pickEvidence();
                } else {
                    previewEvidence(index);
                }
            }
        }

    }

    /**
     * Copies every extra of the host's intent, then overrides QYXH with recordID, ZLCSLB with
     * currentZlcslb, STATE with 79 and DETAIL_STATE with mDetailState, and adds HYDM.
     */
    private void gotoZlcsActivity() {
        Intent gotoIntent = new Intent(getActivity().getIntent());
        gotoIntent.setClass(getActivity(), VocsZlcsActivity.class);
        gotoIntent.putExtra("QYXH",recordID);
        gotoIntent.putExtra("ZLCSLB", currentZlcslb);
        gotoIntent.putExtra("STATE", 79);
        gotoIntent.putExtra("DETAIL_STATE", mDetailState);
        gotoIntent.putExtra("HYDM","400000");
        startActivityForResult(gotoIntent,INSPECT_ZLCS);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case INSPECT_ZLCS:
                if(resultCode==Activity.RESULT_OK){
                    loadZlcsList();
                }
                break;
            case REQUEST_IMAGE_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns its paths as one comma-joined string; "a.jpg,b.jpg"
                    // becomes two task parameters.
                    String stringExtra = data.getStringExtra("IMAGE_PATH");
                    String[] iamgePaths = stringExtra.split(",");

                    // A single-thread executor runs the task. Calling shutdown right after
                    // submitting still lets the queued task run, and the thread ends once it
                    // finishes.
                    LinkedBlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>();
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0,
                            TimeUnit.MILLISECONDS, poolWorkQueue);
                    new PicHandleTask().executeOnExecutor(executor, iamgePaths);
                    executor.shutdown();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Key counter shared by all three evidence arrays. It only grows, so within each array keys
     * rise in the order entries were added, which keeps the SparseArray order equal to the tile
     * order.
     */
    private int index = 0;

    /**
     * Compresses picked images off the main thread and adds the results on it. The clone is taken
     * when the task is constructed in onActivityResult, before it is executed.
     */
    private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {
        private final SparseArray<Evidence> evidences = mCurEvidences.clone();

        @Override
        protected List<Evidence> doInBackground(String... params) {
            List<Evidence> items = new ArrayList<>();
            for (String param : params) {
                // A path already held as a picked image is skipped, so picking the same photo
                // again adds nothing.
                if (isEvidenceExist(evidences, param)) continue;
                Evidence evidence = new Evidence();
                evidence.setEid(UUID.randomUUID().toString());
                evidence.setName(FileUtils.parseFileName(param));
                evidence.setLocalPath(param);
                // The 14-digit timestamp and "_" are put before the file name, and a number and
                // "_" as well if that path is taken, so compressed copies of same-named files
                // stay apart.
                String formatDate = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                String compressPath = SystemConfig.getInstance().getFileRootPath() +
                        "compress/" + formatDate + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                for (int n = 1; new File(compressPath).exists(); n++) {
                    compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + formatDate + "_" + n + "_" + FileUtils.parseFileName(evidence.getLocalPath());
                }
                // 841.0F is passed as both size limits, and this same compressPath is then stored
                // on the evidence, so later preview, attachment names and deletion use that file.
                ImageHelper.scaleImage(evidence.getLocalPath(), 841.0F,
                        841.0F, compressPath);
                evidence.setCompressPath(compressPath);
                items.add(evidence);
            }
            return items;
        }

        @Override
        protected void onPostExecute(List<Evidence> evidences) {
            // Runs on the main thread, so it can change mCurEvidences and the grid; each result
            // gets the next index key and a tile placed before the add tile.
            if (evidences != null && evidences.size() > 0) {
                for (Evidence evidence : evidences) {
                    mCurEvidences.put(index++, evidence);
                    addNameEvidenceItem(mCurEvidenceContainer, evidence);
                }
            }
        }
    }

    /**
     * The task passes a copy of mCurEvidences, taken on the main thread when the picker result
     * arrived, so the background check never reads the array the main thread changes.
     */
    private boolean isEvidenceExist(SparseArray<Evidence> evidences, String param) {
        // Only picked entries, with imageType 0, are compared, and only by exact local path: an
        // entry at /a/p.jpg matches the param /a/p.jpg but not /a/./p.jpg.
        for (int i = 0; i < evidences.size(); i++) {
            Evidence evidence = evidences.valueAt(i);
            if(evidence.imageType!=0){
                continue;
            }
            if (evidence.getLocalPath().equals(param)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Holds the data array from the last list response.
     */
    private JSONArray zlcsArr = new JSONArray();

    /**
     * Posts qyxh=recordID; when result is "1" with a data array it rebuilds the measure rows, and
     * on any other result the existing rows stay as they are.
     */
    private void loadZlcsList(){
        InvokeParams inParams = new InvokeParams(ServiceType.GET_LIST_ZLCS_VOCS);
        inParams.addQueryStringParameter("qyxh",recordID);
        new HttpTask(getActivity(), "正在加载")
                .executePost(inParams, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        String resultCode = response.optString("result");
                        if ("1".equals(resultCode)) {
                            JSONArray zlcsListArr = response.optJSONArray("data");
                            // This keeps whatever the response holds, including null when "data"
                            // is absent.
                            zlcsArr = zlcsListArr;
                            if(zlcsListArr!=null){
                                addYlItem(zlcsListArr);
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
     * Clears the rows first, so each load replaces the list rather than appending to it. A row is
     * inflated for every item but only added when ZLCSLB is 10091, so other kinds never appear and
     * never count in getNotEmptyMessage.
     */
    private void addYlItem(JSONArray zlcsList) {
        yzzpfContainer.removeAllViews();
        for (int i = 0; i < zlcsList.length(); i++) {
            final JSONObject obj = zlcsList.optJSONObject(i);
            View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.item_yl, null);
            TextView itemTitle = (TextView) viewItem.findViewById(R.id.item_yl_title);
            TextView delete = (TextView) viewItem.findViewById(R.id.item_yl_delete);
            TextView copy = (TextView) viewItem.findViewById(R.id.item_yl_copy);
            // Detail view hides delete and copy; a row click still opens the measure and passes
            // DETAIL_VIEW on.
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
            // Copy opens the measure with STATE 63 and its XH, adding SFXYQR 1 in state 31; the
            // result comes back under INSPECT_ZLCS, so RESULT_OK reloads the list.
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VocsZlcsActivity.class);
                    intent.putExtra("STATE", 63);
                    intent.putExtra("XH", obj.optString("XH"));
                    intent.putExtra("HYDM","400000");
                    if (mCurrentState == 31) {
                        intent.putExtra("SFXYQR", "1");
                    }
                    startActivityForResult(intent, INSPECT_ZLCS);
                }
            });

            viewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), VocsZlcsActivity.class);
                    intent.putExtra("XH", obj.optString("XH"));
                    intent.putExtra("DETAIL_VIEW", detailView);
                    // State 79 is passed on as 47; every other state is passed as it is.
                    intent.putExtra("STATE", mCurrentState == 79 ? 47 : mCurrentState);
                    intent.putExtra("DETAIL_STATE", mDetailState);
                    intent.putExtra("HYDM","400000");
                    if (mCurrentState == 31) {
                        intent.putExtra("SFXYQR", "1");
                    }
                    startActivityForResult(intent, INSPECT_ZLCS);
                }
            });
            itemTitle.setText(obj.optString("ZLGYMC"));

            String zslcsType = obj.optString("ZLCSLB");
            if ("10091".equals(zslcsType)) {
                yzzpfContainer.addView(viewItem);
            }
        }
    }

    /**
     * Sends xh both inside the data JSON and as its own form field, together with qyxh and the
     * logged-in user id; in state 31 SFXYQR 1 goes in both places too. On result "1" the list is
     * fetched again rather than the row being removed locally.
     */
    private void deleteYl(String xh) {
        UploadParams params = new UploadParams(ServiceType.DELETE_ZLCS_VOCS);
        JSONObject data = new JSONObject();
        try {
            data.put("xh", xh);
            if (mCurrentState == 31) {
                data.put("SFXYQR","1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.addFormData("data", data.toString());
        params.addFormData("xh", xh);
        params.addFormData("qyxh", recordID);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());

        if (mCurrentState == 31) {
            params.addFormData("SFXYQR","1");
        }

        new HttpTask(getActivity(), "正在加载")
                .executePost(params, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        String resultCode = response.optString("result");
                        if ("1".equals(resultCode)) {
                            response.optJSONObject("data");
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
     * Only evidence tiles outside detail view get this listener, so the add tile and read-only
     * forms never open the sheet. Returning true keeps the long press from also firing a click.
     */
    @Override
    public boolean onLongClick(final View v) {
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            String viewTag = mCurEvidenceContainer.getTag().toString();
            mCurEvidences = evidenceMap.get(viewTag);
            final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
            actionSheetDialog.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View deleteTv) {
                    deletePics(v);
                    actionSheetDialog.dismiss();
                }
            });

            actionSheetDialog.setRenameListener(new View.OnClickListener() {
                @Override
                public void onClick(View renameTv) {
                    renamePic(v);
                    actionSheetDialog.dismiss();
                }
            });

            actionSheetDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View cancelTv) {
                    actionSheetDialog.dismiss();
                }
            });

            actionSheetDialog.show();
        }
        return true;
    }

    /**
     * The position is read before the dialog opens and used on confirm for both the array and the
     * grid, which keeps them aligned: with tiles [e0, e1, add], removing e1 leaves [e0, add] and
     * an array holding only e0.
     */
    private void deletePics(final View v) {
        final int index = mCurEvidenceContainer.indexOfChild(v);
        MessageDialog dialog = new MessageDialog(getActivity(), "您是否要移除该证据？");
        dialog.setTitle("移除提示");
        dialog.show();
        dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(final Dialog confirmDialog, View btnView) {
                String viewTag = mCurEvidenceContainer.getTag().toString();
                SparseArray<Evidence> evidenceArray = evidenceMap.get(viewTag);
                Evidence evidence = evidenceArray.valueAt(index);
                if (evidence != null) {
                    // A picked image loses only its compressed copy and the original local file
                    // stays; an image from the record is handed to deletePicFromServer with false.
                    if(evidence.imageType==0) {
                        String compressPath = evidence.getCompressPath();
                        if (!TextUtils.isEmpty(compressPath)) {
                            FileUtils.deleteFiles(compressPath);
                        }
                    }else{
                        deletePicFromServer(evidence,false);
                    }

                    evidenceArray.removeAt(index);
                    mCurEvidenceContainer.removeViewAt(index);
                }
            }
        });
    }

    /**
     * Fills the dialog with the current name without suffix, taken from the link for a server
     * image and from the local path otherwise; confirming an empty entry does nothing.
     */
    private boolean renamePic(final View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        final int index = mCurEvidenceContainer.indexOfChild(v);
        final Evidence evidence = evidenceMap.get(mCurEvidenceContainer.getTag().toString()).valueAt(index);
        final RenameDialog renameDialog = new RenameDialog(getActivity());
        if (evidence != null) {
            final String compressPath = evidence.getCompressPath();
            final String localPath = evidence.getLocalPath();
            String linkPath = evidence.getLink();
            String parseFileNameNoSuffix = FileHelper.parseFileNameNoSuffix(localPath);
            String name = evidence.imageType ==1? FileHelper.parseFileNameNoSuffix(linkPath)
                    :parseFileNameNoSuffix;
            renameDialog.setText(name);
            renameDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog confirmDialog, View btnView) {
                    String renameStr = renameDialog.getText();
                    if (!TextUtils.isEmpty(renameStr)) {
                        if(evidence.imageType==0){
                            // For picked images, the rename is refused when the target name
                            // exists. Both the original and the compressed file are renamed; a
                            // renamed file keeps its new path in the evidence, and the label changes
                            // only when both renames returned a path. Server images are renamed
                            // remotely instead.
                            if (FileHelper.exist(localPath, renameStr)) {
                                new MessageDialog(getActivity(), "同名文件已存在").show();
                                return;
                            }
                            String afterRenameLocalPath = FileHelper.renameTo(getActivity(), localPath, renameStr);
                            String afterRenameCompressPath = FileHelper.renameTo(getActivity(), compressPath, renameStr);
                            if (!TextUtils.isEmpty(afterRenameLocalPath) && !TextUtils.isEmpty(afterRenameCompressPath)) {
                                evidence.setLocalPath(afterRenameLocalPath);
                                evidence.setCompressPath(afterRenameCompressPath);
                                // The tile's label is its last child, the TextView that
                                // addNameEvidenceItem adds after the image.
                                int indexOfChild = mCurEvidenceContainer.indexOfChild(v);
                                View view = mCurEvidenceContainer.getChildAt(indexOfChild);
                                if(view instanceof LinearLayout){
                                    LinearLayout linearLayout = (LinearLayout)view;
                                    View childAt = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                                    if(childAt instanceof TextView){
                                        ((TextView)childAt).setText(FileHelper.parseFileNameNoSuffix(afterRenameCompressPath));
                                    }
                                }
                                new MessageDialog(getActivity(), "重命名成功").show();
                            } else {
                                if (!TextUtils.isEmpty(afterRenameLocalPath)) evidence.setLocalPath(afterRenameLocalPath);
                                if (!TextUtils.isEmpty(afterRenameCompressPath)) evidence.setCompressPath(afterRenameCompressPath);
                            }
                        }else{
                            renamePicFromServer(v,evidence,renameStr);
                        }

                    }
                }
            });
            renameDialog.show();
        }
        return true;
    }

    /**
     *
     * @param mView 点击的View
     * @param evidence 证据对象
     * @param newName 新名称
     */
    private void renamePicFromServer(final View mView,final Evidence evidence, String newName) {
        //刷新焦点
        mView.setFocusable(true);
        mView.setFocusableInTouchMode(true);
        mView.requestFocus();
        String eid = evidence.getEid();  //得到照片的EID
        String linkOfZxxdPic = evidence.getLink();
        String oldname;
        // oldname is the text between the link's last '/' and last '.', so .../img/abc.jpg gives
        // abc; it is only printed.
        oldname = linkOfZxxdPic.substring(linkOfZxxdPic.lastIndexOf("/")+1,linkOfZxxdPic.lastIndexOf("."));
        System.out.println("照片原名字为"+oldname);
        InvokeParams inParams = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
        // The evidence's eid is sent as xh with the new name; on result 1 the server's newLink
        // replaces the stored link and the label text.
        inParams.addQueryStringParameter("xh", eid);   //照片xh，EID
        inParams.addQueryStringParameter("name", newName);
        new HttpTask(getActivity(), "重命名中...")
                .executePost(inParams, true,new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        String message = response.optString("message");
                        int result = response.optInt("result");
                        if(result==1){
                            String newLink = response.optString("newLink");
                            evidence.setLink(newLink);
                            // The tile's position is looked up again when the response arrives; if
                            // the tile has been removed, indexOfChild gives -1, getChildAt returns
                            // null and the label is left alone.
                            int indexOfChild = mCurEvidenceContainer.indexOfChild(mView);
                            View view = mCurEvidenceContainer.getChildAt(indexOfChild);
                            if(view instanceof LinearLayout){
                                LinearLayout linearLayout = (LinearLayout)view;
                                View childAt = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                                if(childAt instanceof TextView){
                                    ((TextView)childAt).setText(FileHelper.parseFileNameNoSuffix(newLink));
                                }
                            }
                        }
                        // The server's message is shown whatever the result code.
                        new MessageDialog(getActivity(), message).show();
                        System.out.println("返回结果"+message);
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
    }

    /**
     * Opens the app's image browser action with RESULT_NUM 10 and bucketName Camera; the chosen
     * paths come back in onActivityResult under REQUEST_IMAGE_PICK.
     */
    private void pickEvidence() {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        intent.putExtra("RESULT_NUM", 10);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }
    /**
     * pos is the tile's position in its grid, which matches its position in mCurEvidences; server
     * images open by link, picked ones by compressed path.
     */
    private void previewEvidence(int pos) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence evidence = mCurEvidences.valueAt(pos);
        if (evidence == null)return;
        if(evidence.imageType==1){
            intent.putExtra("image_paths", evidence.getLink());
        }else{
            intent.putExtra("image_paths", evidence.getCompressPath());
        }
        startActivity(intent);
    }

    //延时计算证据图标布局尺寸
    private void initEvidenceItemDimenDelay() {
        initEvidenceItemDimenDelay(oneEvidences);
        initEvidenceItemDimenDelay(twoEvidences);
        initEvidenceItemDimenDelay(sixEvidences);
    }

    /**
     * After 300 ms the margins become dip2Px(10) and mColumnWidth = (screen width - margin*3 -
     * left padding*2) / 4. For example, a 1080 px screen with margin 30 and padding 30 gives (1080
     * - 90 - 60) / 4 = 232 after integer division. The grid is then cleared and gets its add tile,
     * which the 400 ms loadEvidences task relies on.
     */
    private void initEvidenceItemDimenDelay(final AutoLineFeedLayout evidenceLayout) {
        evidenceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getContext(), 10);
                evidenceLayout.setHorizontalMargin(mEvidenceItemMargin);
                evidenceLayout.setVerticalMargin(mEvidenceItemMargin);
                mColumnWidth = (DimensionUtils.getScreenWidth(getContext()) - mEvidenceItemMargin * (mEvidenceColumnCount - 1) -
                        evidenceLayout.getPaddingLeft() * 2) / mEvidenceColumnCount;
                evidenceLayout.removeAllViews();
                addNameEvidenceItem(evidenceLayout, null);
            }
        }, 300);
    }

    /**
     * Builds a tile: a vertical LinearLayout with a square image mColumnWidth wide and an 11 sp
     * name label as its last child. Before sizing runs, mColumnWidth is -1, which is the same
     * value as MATCH_PARENT in layout params.
     */
    private void addNameEvidenceItem(AutoLineFeedLayout evidenceLayout, Evidence evidence) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams wrapParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(wrapParam);

        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth,mColumnWidth));

        TextView fileName = new TextView(getContext());
        fileName.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
        fileName.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);

        linearLayout.addView(imageView);
        linearLayout.addView(fileName);

        linearLayout.setOnClickListener(this);
        if (!detailView && evidence != null) linearLayout.setOnLongClickListener(this);
        // A null evidence makes the add tile, appended at the end; in detail view it is hidden and
        // loses its click listener.
        if (evidence == null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.icon_photo_add);
            evidenceLayout.addView(linearLayout);
            if (detailView) {
                linearLayout.setOnClickListener(null);
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Evidence tiles go in at count - 1, just before the add tile, so the add tile stays
            // last.
            evidenceLayout.addView(linearLayout, evidenceLayout.getChildCount() - 1);
            if(evidence.imageType==0){
                fileName.setText(FileHelper.parseFileNameNoSuffix(evidence.getCompressPath()));
                Glide.with(getContext()).
                        load(evidence.getCompressPath()).
                into(imageView);
            }else{
                fileName.setText(FileHelper.parseFileNameNoSuffix(evidence.getLink()));
                Glide.with(getContext()).
                        load(evidence.getLink()).
                            into(imageView);
            }
        }
    }

    /**
     * Keeps colSetOne, colSetTwo and colSetSix, and the matching description fields and grids, in
     * step with live choices. A group's description and grid hide, with the text cleared, only
     * once no field in that group is answered 否. For example, with two group-one questions at 否,
     * changing one to 是 leaves wtmsOne shown, and changing the second empties colSetOne and hides
     * it.
     */
    private class SingleSelectedListener implements SingleSelectElement.OnItemSelectedListener {
        @Override
        public void onItemSelected(SingleSelectElement singleSelectElement) {
            int id = singleSelectElement.getId();
            String bindData = singleSelectElement.getBindData();
            switch (id) {
                case R.id.cpsffhxlbz:
                case R.id.rqsfmbsy:
                case R.id.wlzysfmb:
                    if (TextUtils.equals("否", bindData)) {
                        colSetOne.add(singleSelectElement.getField());
                        wtmsOne.setVisibility(View.VISIBLE);
                        wtmsOne.setEmptyMsg("请填写VOCs物料的储存与输送问题描述");
                        evidenceContainerOne.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("是", bindData)) {
                        colSetOne.remove(singleSelectElement.getField());
                        if (colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setBindValue("");
                            wtmsOne.setEmptyMsg("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    }else {
                        colSetOne.remove(singleSelectElement.getField());
                        if (colSetOne.size() <= 0) {
                            wtmsOne.setVisibility(View.GONE);
                            wtmsOne.setEmptyMsg("");
                            wtmsOne.setBindValue("");
                            evidenceContainerOne.setVisibility(View.GONE);
                        }
                    }
                    break;

                case R.id.fqsfsj:
                    // fqsfsj first rebuilds fqsssfmzyq's options, then falls through, so its own
                    // field also joins or leaves colSetTwo by the same answer.
                    initFqsjsssfmzyq(bindData);
                    if (TextUtils.equals("否", bindData)) {
                        fqwsjhjmc.setVisibility(View.VISIBLE);
                        sfsywsjhjzbdybz.setVisibility(View.VISIBLE);
                        fqwsjhjmc.setEmptyMsg("请填写废气未收集环节名称");
                        sfsywsjhjzbdybz.setEmptyMsg("请选择是否所有未收集环节涉及的所有VOCs物料在施工状态下VOCs质量占比皆低于10%");
                    } else if (TextUtils.equals("是", bindData)) {
                        fqwsjhjmc.setBindValue("");
                        fqwsjhjmc.setVisibility(View.GONE);
                        fqwsjhjmc.setEmptyMsg("");
                        sfsywsjhjzbdybz.setBindValue("");
                        sfsywsjhjzbdybz.setVisibility(View.GONE);
                        sfsywsjhjzbdybz.setEmptyMsg("");
                    }
                    // 继续更新无组织排放问题状态
                case R.id.fqsssfmzyq:
                //是否所有未收集环节涉及的所有VOCs物料在施工状态下VOCs质量占比皆低于10%
                case R.id.sfsywsjhjzbdybz:
                    if (TextUtils.equals("否", bindData)) {
                        colSetTwo.add(singleSelectElement.getField());
                        wtmsTwo.setVisibility(View.VISIBLE);
                        wtmsTwo.setEmptyMsg("请填写涉VOCs无组织排放问题描述");
                        evidenceContainerTwo.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("是", bindData)) {
                        colSetTwo.remove(singleSelectElement.getField());
                        if (colSetTwo.size() <= 0) {
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            wtmsTwo.setEmptyMsg("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    } else {
                        colSetTwo.remove(singleSelectElement.getField());
                        if (colSetTwo.size() <= 0) {
                            wtmsTwo.setVisibility(View.GONE);
                            wtmsTwo.setBindValue("");
                            wtmsTwo.setEmptyMsg("");
                            evidenceContainerTwo.setVisibility(View.GONE);
                        }
                    }
                    break;

                //是否有组织排放行为
                case R.id.sfczyzzpfhj:
                    // Only toggles the measure list title and the add button; rows already loaded
                    // stay in yzzpfContainer.
                    if (TextUtils.equals("否", bindData)) {
                        listTitle.setVisibility(View.GONE);
                        addYzzpfClcs.setVisibility(View.GONE);
                    }else if(TextUtils.equals("是", bindData)){
                        listTitle.setVisibility(View.VISIBLE);
                        addYzzpfClcs.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.sfjltzjl:
                    // On 否 the follow-up tzjlsfgf is reset and its field dropped from colSetSix,
                    // then the case falls through and adds sfjltzjl's own field; on 是 tzjlsfgf is
                    // shown and the fall-through removes sfjltzjl's field.
                    if (id == R.id.sfjltzjl) {
                        if (TextUtils.equals("否", bindData)) {
                            tzjlsfgf.setVisibility(View.GONE);
                            tzjlsfgf.resetSelection();
                            colSetSix.remove(tzjlsfgf.getField());
                        } else if (TextUtils.equals("是", bindData)) {
                            tzjlsfgf.setVisibility(View.VISIBLE);
                        }
                    }
                    // 继续更新台账记录问题状态
                case R.id.tzjlsfgf:
                    if (TextUtils.equals("否", bindData)) {
                        colSetSix.add(singleSelectElement.getField());
                        wtmsSix.setVisibility(View.VISIBLE);
                        wtmsSix.setEmptyMsg("请填写台账记录问题描述");
                        evidenceContainerSix.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals("是", bindData)) {
                        colSetSix.remove(singleSelectElement.getField());
                        if (colSetSix.size() <= 0) {
                            wtmsSix.setVisibility(View.GONE);
                            wtmsSix.setBindValue("");
                            wtmsSix.setEmptyMsg("");
                            evidenceContainerSix.setVisibility(View.GONE);
                        }
                    }
                    break;

                // Other ids change nothing.
                default:
                    if (TextUtils.equals("否", bindData)) {
                    } else if (TextUtils.equals("是", bindData)) {
                    }
            }
        }
    }
    /**
     * Fields answered 否 in each group; packRecord reads colSetOne, colSetTwo and colSetSix to set
     * the SFCZWT_* flags.
     */
    private Set<String> colSetOne = new HashSet<>();
    private Set<String> colSetTwo = new HashSet<>();
    private Set<String> colSetThree = new HashSet<>();
    private Set<String> colSetFour = new HashSet<>();
    private Set<String> colSetFive = new HashSet<>();
    private Set<String> colSetSix = new HashSet<>();

    /**
     * Field names checked in the stored data on load, one array per group.
     */
    private String[] colArrOne = {"CPSFFHXLBZ", "RQBZDSFMB", "SWLZYGCSFFB"};
    private String[] colArrTwo = {"SCHJFQSFSJ", "SFSYWSJHJZBDYBZ", "WLSGZLZBDYS", "FQSJSSXGSFMZYQ"};
    private String[] colArrSix = {"SFJLTZJL", "TZJLSFGF"};

    /**
     * Description keys that packRecord normalizes; resetEditField refills it each time.
     */
    private List<String> mEditField = new ArrayList<>();
}
