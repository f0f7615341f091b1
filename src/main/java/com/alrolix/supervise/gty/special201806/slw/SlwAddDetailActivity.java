/*
 * Displays one inspection record so it can be read and its text selected, then lets the user
 * revise it or confirm it. onCreate binds the layout, fills the select widgets from the local
 * CommonCode table and measures the evidence grid after a delay. It then requests the record by
 * the XH intent extra. The response is bound into the views through CustomViewBinder, decides
 * which menu items appear from the STATE extra and the SFYQR flag, and has its FJXX.XZ attachments
 * drawn as thumbnails. Thumbnails open an image viewer on tap and offer removal on long press;
 * Revise opens SlwAddActivity, and Confirm posts the record's XH to the affirm service.
 */
package com.alrolix.supervise.gty.special201806.slw;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.databinding.ActivityAddInspectSlwBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * 新增详细检查入口类
 *
 */
public class SlwAddDetailActivity extends BaseActivity implements RadioElement.IOnCheckChangeListener, AdapterView.OnItemClickListener, View.OnClickListener, View.OnLongClickListener {
    /**
     * State codes arrive in the STATE intent extra; STATE_YJC is the default when the extra is
     * absent, and in that state long press does nothing.
     */
    public static final int STATE_YJC = 63;   // 已检查
    public static final int STATE_YTH = 47;   // 已退回
    public static final int STATE_DQR = 31;   // 待确认
    public static final int SELECTPERSONCODE = 0x2f;   // 选择检查人员
    private CustomViewBinder mViewBinder;

    // 定位、地址相关
    private TextView mEditID;
    private TextView mRegion;
    private BindableTextView editProcessor;
    private EditText mEditName;
    private TextView mTxtJd;
    private TextView mTxtWd;
    private TextView mTxtAddress;
    private EditText mEditAddress;
    private String mDistrict;

    private ActivityAddInspectSlwBinding binding;
    private LinearLayout subContainer;
    private View mRootView;
    /**
     * The menu ids reuse state values, so MENU_ID_SAVE and MENU_ID_REVISE are both 47; only the
     * REVISE and CONFIRM ids are added to the menu.
     */
    private final int MENU_ID_SUBMIT = STATE_DQR;
    private final int MENU_ID_SAVE = STATE_YTH;
    private final int MENU_ID_REVISE = STATE_YTH;
    private final int MENU_ID_CONFIRM = STATE_YJC;
    private MenuItem submitItem;
    private MenuItem confirmItem;
    private MenuItem reviseItem;
    private static final int SELECTAREAINFO = 287;
    private SingleSelectElement mQyzt;
    private MultiSelectElement mQyzgqk;
    private SingleSelectElement mHbsxqq;
    private SingleSelectElement mHbssws;
    private SingleSelectElement mHbsszcyx;
    private List<CommonCode> codes;
    private int mCurrentState;
    /**
     * Set only when the load returns result "1"; both the revise and confirm actions read XH from
     * it, so they rely on a successful load.
     */
    private JSONObject mDataJson;
    private String notEmptyMsg;
    private SuperviseRecord mExistRecord;
    private SingleSelectElement mSpinnerTaskType;
    private SparseArray<Evidence> mCurEvidences;  // 在onLongClick()和onClick()方法中分别进行赋值
    private AutoLineFeedLayout mCurEvidenceContainer;
    private String provId;
    private String cityId;
    private String recordID;
    private Map<String,List<Integer>> viewMap;
    private boolean isDoSubmitted = false;
    private boolean isDoSaved = false;
    private final int REQUEST_IMAGE_PICK = 0x10f;
    /**
     * Column width and margin stay -1 until initEvidenceItemDimenDelay runs; thumbnails are sized
     * from mColumnWidth.
     */
    private final int mEvidenceColumnCount = 4;
    private int mColumnWidth = -1;
    private int mEvidenceItemMargin = -1;
    private BDLocation mPinnedLocation;
    private Date mSuperviseStart = null;
    private String processerId = "";
    /**
     * Keyed by a container's tag string. initView registers an empty array under
     * mEvidenceContainerXz's tag, and the load callback looks the same array up with
     * R.string.evidence_xz, so that tag must equal that string resource.
     */
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();
    private List<Integer> emptyView = null;
    private AutoLineFeedLayout mEvidenceContainerXz;
    /**
     * Running key for loaded attachments. It is never reset, so each attachment gets the next
     * integer in load order: three attachments get keys 0, 1 and 2, and eIndex ends at 3.
     */
    int eIndex = 0;

    private String dsmc;
    private String sfmc;
    private String qxmc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddInspectSlwBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // The binding root also serves as mRootView, which the binder walks both to fill views and
        // to collect JSON.
        mRootView = view;
        mViewBinder = new CustomViewBinder(mRootView);
        setContentView(mRootView);

        initActionBar("详细信息");

        Intent intent = getIntent();
        mCurrentState = intent.getIntExtra("STATE", STATE_YJC);

        // initView must run before initSpinner, which fills the elements it looks up. Thumbnails
        // are drawn at least 500 ms after this point (a 100 ms request delay plus a 400 ms draw
        // delay), so the 300 ms measurement normally sets mColumnWidth first.
        initView();
        initSpinner();
        initEvidenceItemDimenDelay();
        loadNetData();
    }

    private void initView() {
        mQyzt = (SingleSelectElement) findViewAutoConvert(R.id.qyzt);
        mQyzgqk = (MultiSelectElement) findViewAutoConvert(R.id.yqyzgqk);
        mHbsxqq = (SingleSelectElement) findViewAutoConvert(R.id.zxyyzk);
        mHbssws = (SingleSelectElement) findViewAutoConvert(R.id.hbssws);
        mHbsszcyx = (SingleSelectElement) findViewAutoConvert(R.id.hbsszcyx);

        // These three controls are GONE, so the click listeners attached to them below cannot be
        // reached from the UI on this screen.
        findViewById(R.id.select_processor).setVisibility(View.GONE);
        findViewById(R.id.no_code).setVisibility(View.GONE);
        findViewById(R.id.location_wrapper).setVisibility(View.GONE);

        editProcessor = (BindableTextView) findViewAutoConvert(R.id.task_processor);

        findViewById(R.id.select_processor).setOnClickListener(this);
        mRegion = (TextView) findViewAutoConvert(R.id.region);
        // This listener is removed again by setSelectable once data has been bound.
        mRegion.setOnClickListener(this);

        mEditID = (TextView) findViewAutoConvert(R.id.wrybh);
        findViewById(R.id.no_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 无编号时填入18位0
                mEditID.setText("000000000000000000");
            }
        });

        mTxtAddress = (TextView) findViewAutoConvert(R.id.location_address);
        mTxtAddress.setOnClickListener(this);

        mEditName = (EditText) findViewAutoConvert(R.id.wrymc);

        mEditAddress = (EditText) findViewAutoConvert(R.id.wrydz);

        mTxtJd = (TextView) findViewAutoConvert(R.id.jd);
        mTxtWd = (TextView) findViewAutoConvert(R.id.wd);
        findViewById(R.id.indicator).setOnClickListener(this);
        subContainer = (LinearLayout) findViewAutoConvert(R.id.sub_container);

        mEvidenceContainerXz = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container_xz);

        // Registers an empty evidence array for the container, so later lookups by its tag find a
        // SparseArray to fill.
        evidenceMap.put(mEvidenceContainerXz.getTag().toString(), new SparseArray<Evidence>());

    }

    /**
     * 获取地址-ID--等
     */
    private void loadNetData() {
        // The request is posted 100 ms later on the main thread, so the first frame and the
        // options menu are set up first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_SLW);
                Intent intent = getIntent();
                String xh = intent.getStringExtra("XH");
                params.addQueryStringParameter("xh", xh);
                params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
                HttpTask httpTask = new HttpTask(SlwAddDetailActivity.this, "正在加载");
                httpTask.executePost(params, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject resp) {
                        String result = resp.optString("result");
                        // Only result "1" is handled; any other result leaves the screen unfilled
                        // and the menu items hidden.
                        if ("1".equals(result)) {
                            final JSONObject jsonObject = resp.optJSONObject("data");
                            mDataJson = jsonObject;
                            // The region ids and processor id are kept apart from the views;
                            // packRecord writes them back into the outgoing JSON.
                            provId = jsonObject.optString("SSSF");
                            cityId = jsonObject.optString("SSDS");
                            mDistrict = jsonObject.optString("SSQX");
                            processerId = jsonObject.optString("ZFRYID");
                            final String sfyqr = jsonObject.optString("SFYQR");
                            // In state 31 Revise and Confirm appear only when SFYQR is "0". In
                            // state 47 only Revise appears, and in state 63 both stay hidden. The
                            // items come from onCreateOptionsMenu, so they must exist before this
                            // callback runs.
                            switch (mCurrentState) {
                                case STATE_DQR:
                                    if ("0".equals(sfyqr)) {
                                        reviseItem.setVisible(true);
                                        confirmItem.setVisible(true);
                                    }
                                    break;
                                case STATE_YTH:
                                    reviseItem.setVisible(true);
                                    break;
                            }

                            try {
                                // Adds the full region text under SSQXTEXT, and clearJsonNull
                                // runs, before the binder sees the object.
                                jsonObject.put("SSQXTEXT", RegionHelper.getAllRegion(mDistrict));
                                clearJsonNull(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            mViewBinder.recursiveBindData(jsonObject, false);
                            // The order matters here: data is bound first, then hints are cleared
                            // and fields made selectable, so the later steps act on the filled
                            // views.
                            clearHint(mRootView);
                            setSelectable();

                            if (jsonObject != null) {
                                JSONObject fjxx = jsonObject.optJSONObject("FJXX");
                                if (fjxx != null) {
                                    //进行图片的展示
                                    final JSONArray jsonArrayFjxx = fjxx.optJSONArray("XZ");
                                    if (jsonArrayFjxx != null) {
                                        // Parses the XZ attachment array into Evidence beans
                                        // through Gson, using a TypeToken for the generic list
                                        // type.
                                        List<Evidence> evidenceList = BeanUtil.convertArrayStr2Entitys(jsonArrayFjxx.toString(), new TypeToken<List<Evidence>>() {
                                        }.getType());
                                        for (Evidence evidence : evidenceList) {
                                            evidenceMap.get(getString(R.string.evidence_xz)).put(eIndex++, evidence);
                                        }
                                        loadEvidences(evidenceMap.get(getString(R.string.evidence_xz)), mEvidenceContainerXz);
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
     * Makes the bound fields copyable. The region field is enabled, but its click listener is
     * removed, so tapping it no longer opens the region picker.
     */
    private void setSelectable() {
        // 基本信息
        binding.wrymc.setTextIsSelectable(true);
        binding.wrybh.setTextIsSelectable(true);
        binding.wrydz.setTextIsSelectable(true);
        binding.ssxz.setTextIsSelectable(true);

        // 区域
        binding.region.setTextIsSelectable(true);
        binding.region.setEnabled(true);
        mRegion.setOnClickListener(null);

        // 定位
        binding.jd.setTextIsSelectable(true);
        binding.wd.setTextIsSelectable(true);

    }

    @Override
    public void onCheck(View buttonView) {
        RadioElement radioElemtn = (RadioElement) buttonView.getParent();
        String text = ((RadioButton) buttonView).getText().toString();
        boolean isYes = "是".equals(text);
    }

    /**
     * 在控件显示后计算佐证图片的边距和列宽，该方法什么时机被调用不好控制，因此采用的方案是显示控件，结合handler延时一会儿后调用
     */
    private void initEvidenceItemDimenDelay() {
        // Runs 300 ms later, after layout, because getMeasuredWidth is 0 before the container has
        // been measured.
        mEvidenceContainerXz.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mEvidenceContainerXz.setHorizontalMargin(mEvidenceItemMargin);
                mEvidenceContainerXz.setVerticalMargin(mEvidenceItemMargin);

                int evidenceContainerWidth = mEvidenceContainerXz.getMeasuredWidth();
                // Left padding is counted twice, for both sides. Example: with a width of 1000 px,
                // a margin of 30 px (10 dp at 3x density) and padding of 20 px, the column width
                // is (1000 - 90 - 40) / 4 = 217 px, with integer division.
                mColumnWidth = (evidenceContainerWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - mEvidenceContainerXz.getPaddingLeft() * 2) / mEvidenceColumnCount;
            }
        }, 300);
    }

    /**
     * 显示所有已保存佐证
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
        // An empty or null array adds no views and schedules nothing.
        if (evidenceList == null || evidenceList.size() <= 0) {
            return;
        }

        // Delayed 400 ms, so drawing happens after the dimension measurement; thumbnails are added
        // in ascending key order.
        eviContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                Evidence evi;
                for (int i = 0; i < evidenceList.size(); i++) {
                    evi = evidenceList.valueAt(i);
                    addEvidenceItemOnline(eviContainer, evi);
                }
            }
        }, 400);
    }

    /**
     * 根据图片宽和mEvidenceContainer控件的宽，来确定小图标宽高
     */
    private void addEvidenceItem(AutoLineFeedLayout evidenceContainer, Evidence evi) {
        // A null evidence appends the add-photo tile. Any other evidence is inserted just before
        // the last child, so the tile stays last. On an empty container the index is -1, which
        // addView treats as append.
        ImageView img = new ImageView(this);
        img.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        img.setOnClickListener(this);
        if (evi == null) {  // 特殊处理最后一张
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setImageResource(R.drawable.icon_photo_add);
            evidenceContainer.addView(img);
        } else {
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setOnLongClickListener(this);
            evidenceContainer.addView(img, evidenceContainer.getChildCount() - 1);

            ImageHelper.load(img, evi.getLocalPath());
        }
    }



    /**
     * Appends each thumbnail at the end and loads it from the remote link. There is no add tile
     * here, so a thumbnail's child index equals its position in the SparseArray. A null evidence
     * adds nothing.
     */
    private void addEvidenceItemOnline(final AutoLineFeedLayout evidenceContainer, Evidence evi) {
        ImageView img = new ImageView(this);
        img.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        img.setOnClickListener(this);
        if (evi != null) {
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setOnLongClickListener(this);
            evidenceContainer.addView(img, evidenceContainer.getChildCount());
            ImageHelper.load(img, evi.getLink());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //第一个参数决定在哪个组中显示，0代表不分组，第二个参数是在分组时使用；
        //第三个参数是排序的规则，0表示按照add的顺序显示；第四个参数是指菜单项的标题。
        // 修改
        menu.add(0, MENU_ID_REVISE, 0, "修改");
        // Both items are created hidden; the load callback alone decides whether they appear.
        reviseItem = menu.findItem(MENU_ID_REVISE);
        reviseItem.setTitle("修改")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        reviseItem.setVisible(false);

        // 确认提交
        menu.add(0, MENU_ID_CONFIRM, 0, "确认");
        confirmItem = menu.findItem(MENU_ID_CONFIRM);
        confirmItem.setTitle("确认")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        confirmItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Revise opens the editable screen with the record's XH, state 31 as STATE, and this
        // screen's state as DETAIL_STATE.
        if (MENU_ID_REVISE == item.getItemId()) {
            // 跳转到可编辑界面进行编辑
            Intent intent = new Intent(SlwAddDetailActivity.this, SlwAddActivity.class);
            intent.putExtra("XH", mDataJson.optString("XH"));
            intent.putExtra("STATE", STATE_DQR);
            intent.putExtra("DETAIL_STATE", mCurrentState);
            startActivity(intent);
            return true;
        } else if (MENU_ID_CONFIRM == item.getItemId()) {
            // Confirm asks first; submit runs only from the dialog's positive button.
            new MessageDialog(this, "是否确认提交")
                    .setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            submit();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Looks up the first CommonCode whose DMZBH matches and returns its content. It returns "" for
     * a null argument or on DbException.
     */
    private String getText(String undefGrid) {
        String gridName = "";
        try {
            if (undefGrid != null) {
                Selector selector = DbHelper.getDao().selector(CommonCode.class);
                selector.where("DMZBH", "=", undefGrid);
                CommonCode code = (CommonCode) selector.findFirst();
                gridName = code.getContent();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return gridName;
    }

    /**
     * 提交的JSON
     *
     * @return
     */
    private JSONObject packRecord() {
        // Collects the bound field values from the views, then overwrites the hidden ids and sets
        // SJLY to "XJ". SSQX is written only when non-empty, and JD/WD only when a location is
        // pinned; coordinates are sent as strings.
        JSONObject jsonObject = new JSONObject();
        mViewBinder.recursiveFetchJson(jsonObject);
        try {
            jsonObject.put("ZFRYID", processerId);
            jsonObject.put("SSSF", provId);  // 隐藏
            jsonObject.put("SSDS", cityId);  // 隐藏
            jsonObject.put("SJLY", "XJ");
            if (!TextUtils.isEmpty(mDistrict))
                jsonObject.put("SSQX", mDistrict);
            if (mPinnedLocation != null) {
                jsonObject.put("JD", "" + mPinnedLocation.getLongitude());
                jsonObject.put("WD", "" + mPinnedLocation.getLatitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Field names that resetEditField rebuilds from scratch each time, so the list never holds
     * duplicates from earlier calls.
     */
    private ArrayList<String> mEditField = new ArrayList<>();

    private void resetEditField() {
        mEditField.clear();
        mEditField.add("YQYQKMS");
        mEditField.add("BQXJQKMS");
        mEditField.add("SCHDQKMS");
        mEditField.add("BQHXJQYMC");
        mEditField.add("BQHXJQYDZ");
        mEditField.add("BQHXJQYSZGYYMC");
    }

    private void submit() {
        // The confirmation sends only the user id and the record's XH, not the packRecord JSON.
        final UploadParams params = new UploadParams(ServiceType.AFFIRM_DATA_SLW);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("xh", mDataJson.optString("XH"));

        HttpTask task = new TimeHttpTask(this, "正在提交...");
        // Allows up to 60 seconds, longer than a plain load.
        task.setTimeOut(60 * 1000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject resp) {
                String result = resp.optString("result");
                // On result "1" a dialog is shown, and its button closes this screen; other
                // results show nothing here.
                if ("1".equals(result)) {

                    MessageDialog messageDialog = new MessageDialog(SlwAddDetailActivity.this, "确认成功");
                    messageDialog.show();
                    messageDialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * 初始化下拉列表中的数据
     */
    protected void initSpinner() {
        try {
            // Loads only active codes (SFYX = "1") ordered by ZXPRIORITY. Any exception is
            // printed, and the selects stay unfilled.
            codes = DbHelper.getDao().selector(CommonCode.class)
                    .where("SFYX", "=", "1").orderBy("ZXPRIORITY")
                    .findAll();

            initSingleSelectElement(mQyzt, codes, "SLW_QYZT", "6190");
            initSingleSelectElement(mHbsxqq, codes, "SLW_SFWZ");
            initSingleSelectElement(mHbssws, codes, "SLW_SFWZ");
            initSingleSelectElement(mHbsszcyx, codes, "SLW_SFWZ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        // Only thumbnails inside an AutoLineFeedLayout react. The container's tag selects its
        // evidence array, and the child index selects the image.
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            previewEvidence(mCurEvidenceContainer.indexOfChild(v));
        }
    }

    private void previewEvidence(int xh) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        // The child index is used as a SparseArray position, which lines up because thumbnails
        // were appended in ascending key order.
        Evidence sfyy = mCurEvidences.valueAt(xh);
        if (sfyy == null)
            return;
        // Opens the viewer through an implicit action with showType 2 and the evidence's remote
        // link.
        intent.putExtra("image_paths", sfyy.getLink());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false in the checked state leaves the long press unconsumed, so no removal is
        // offered.
        if (mCurrentState == STATE_YJC) {// 查看
            return false;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            deletePics(v);
        }
        return true;
    }

    private void deletePics(View view) {
        // The index is taken once, when the dialog opens, and is reused for both the array and the
        // container so the two stay aligned.
        final int index = mEvidenceContainerXz.indexOfChild(view);
        MessageDialog messageDialog = new MessageDialog(this, "您是否要移除该证据？");
        messageDialog.setTitle("移除提示");
        messageDialog.show();
        messageDialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                Evidence sfyy = mCurEvidences.valueAt(index);
                if (sfyy == null)
                    return;
                sfyy.getCompressPath();
                // The entry is removed from the SparseArray and from the container at the same
                // position before the server call, so later taps still map index to evidence.
                mCurEvidences.removeAt(index);
                mCurEvidenceContainer.removeViewAt(index);
                deletePicFromServer(sfyy);
            }
        });
    }


}
