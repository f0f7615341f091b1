/*
 * Shows one pollution-source record fetched from the server by the XH extra, read-only, and lets
 * the user either open it for revision or confirm and submit it. onCreate builds the layout, hides
 * unused sections, fills three code selectors from the local database, measures the photo grid
 * after 300 ms and requests the record after 100 ms. The load callback shows menu items by STATE
 * and SFYQR and shows or resets field groups by the QYXZ code before binding the JSON. Only then
 * does it add thumbnails for the FJXX.XCZP photos. Click handlers share evidenceMap (one
 * SparseArray per container tag) and the current container and array, which preview and delete
 * use.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.databinding.ActivityAddInspectZwrBinding;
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
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZwrAddDetailActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, View.OnClickListener,
        View.OnLongClickListener {


    @BindView(R.id.module_qyxz)
    LinearLayout qyxzContainer;
    @BindView(R.id.zgfs)
    SingleSelectElement mZgfs;
    @BindView(R.id.qyxz)
    SingleSelectElement mQyxz;
    @BindView(R.id.sfwczg)
    SingleSelectElement mSfwczg;
    @BindView(R.id.evidences_container_xz)
    AutoLineFeedLayout mEvidenceContainerXz;


    public static final int SELECTPERSONCODE = 47;

    private List<CommonCode> codes;

    private ActivityAddInspectZwrBinding binding;

    private CustomViewBinder mViewBinder;
    /**
     * Screen mode read from the STATE extra: 47 lets the revise item show, 31 shows revise and
     * confirm while SFYQR is "0", and the default 63 shows neither and blocks long-press delete.
     */
    private int mCurrentState;

    /**
     * Detail JSON from the last successful load; stays null until then, and the revise and confirm
     * handlers read its XH.
     */
    private JSONObject mDataJson;

    private String provId, cityId, mDistrict;

    /**
     * Maps a QYXZ code to the ids of the views that updateViewVisible shows; a code missing from
     * the map leaves the container untouched.
     */
    private Map<String, List<Integer>> viewMap;

    private AutoLineFeedLayout mCurEvidenceContainer;

    /**
     * Evidence array of the container last clicked or long-pressed, looked up in evidenceMap by
     * that container's tag and read by preview and delete.
     */
    private SparseArray<Evidence> mCurEvidences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddInspectZwrBinding.inflate(getLayoutInflater());
        mRootView = binding.getRoot();
        mViewBinder = new CustomViewBinder(mRootView);
        setContentView(mRootView);
        initActionBar("详细信息");
        ButterKnife.bind(this);
        // When STATE is absent the mode is MENU_ID_CONFIRM (63), which matches no case in the load
        // callback.
        mCurrentState = this.getIntent().getIntExtra("STATE", MENU_ID_CONFIRM);
        initView();
        initSpinner();
        initEvidenceItemDimenDelay();
        loadNetData();
    }

    private void initView() {
        findViewById(R.id.select_processor).setVisibility(View.GONE);
        findViewById(R.id.no_code).setVisibility(View.GONE);
        findViewById(R.id.location_wrapper).setVisibility(View.GONE);
        findViewById(R.id.hylx_match).setVisibility(View.GONE);
        // Registers an empty array under the container's tag so that resetChildView and the click
        // handlers can look it up before any photo is loaded.
        evidenceMap.put(mEvidenceContainerXz.getTag().toString(), new SparseArray<Evidence>());
        initVisibleViewData();
    }

    /**
     * 初始化显示隐藏视图映射表
     */
    private void initVisibleViewData() {
        // Example: QYXZ "6903" or "6904" shows gysscqqk, cfjzwcqqk and ylcpqyccqk and hides
        // wfssyx, qdqk and wrwpfqk.
        viewMap = new HashMap<>();
        viewMap.put("6901", new ArrayList<Integer>());
        viewMap.put("6902", new ArrayList<Integer>());
        viewMap.put("6903", new ArrayList<Integer>());
        viewMap.put("6904", new ArrayList<Integer>());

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
    }

    /**
     * 延迟加载网络数据
     */
    private void loadNetData() {
        // Posted 100 ms after onCreate, so the request and its callback run after onCreate has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InvokeParams invokeParams = new InvokeParams(ServiceType.GET_DETAIL_ZWR);
                invokeParams.addQueryStringParameter("xh", getIntent().getStringExtra("XH"));
                invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
                HttpTask task = new HttpTask(ZwrAddDetailActivity.this, "正在加载");
                task.executePost(invokeParams, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject result) {
                        // Only result "1" is handled; any other value leaves the screen empty,
                        // with both menu items hidden.
                        if ("1".equals(result.optString("result"))) {
                            JSONObject data = result.optJSONObject("data");
                            // 版本兼容

                            HeavyPollutantViewResolver.Companion.adapterVersionDifferent(ZwrAddDetailActivity.this, data);

                            mDataJson = data;
                            provId = data.optString("SSSF");
                            cityId = data.optString("SSDS");
                            mDistrict = data.optString("SSQX");
                            processerId = data.optString("ZFRYID");
                            String sfyqr = data.optString("SFYQR");
                            // Case 47 equals MENU_ID_REVISE. Case 31 adds confirm only for a
                            // record whose SFYQR is "0"; any other state, including the default
                            // 63, shows no item.
                            switch (mCurrentState) {
                                case 47: // 修改按钮
                                    reviseItem.setVisible(true);
                                    break;
                                case 31: // 确认按钮的时候
                                    if ("0".equals(sfyqr)) {
                                        reviseItem.setVisible(true);
                                        confirmItem.setVisible(true);
                                    }


                                    break;
                            }

                            try {
                                // Adds readable region names next to the SSDS and SSQX codes
                                // before binding, so views bound to SSDSTEXT and SSQXTEXT get
                                // text.
                                data.put("SSDSTEXT", RegionHelper.getAllRegion(cityId));
                                data.put("SSQXTEXT", RegionHelper.getSingleRegion(mDistrict));
                                clearJsonNull(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The order matters here. initLayoutWithData resets every toggled
                            // field and clears evidence containers, so binding data or adding
                            // photos before it would have its values wiped.
                            initLayoutWithData(data);
                            mViewBinder.recursiveBindData(data, false);
                            clearHint(mRootView);
                            setSelectable();

                            if (data != null) {
                                JSONObject fjxx = data.optJSONObject("FJXX");
                                if (fjxx != null) {
                                    JSONArray xczp = fjxx.optJSONArray("XCZP");
                                    if (xczp != null) {
                                        List<Evidence> allEvidence = BeanUtil.convertArrayStr2Entitys(xczp.toString(), new TypeToken<List<Evidence>>() {
                                        }.getType());
                                        for (Evidence evidence : allEvidence) {
                                            // Keys come from the index field, which is never
                                            // reset, so they only keep insertion order; every
                                            // lookup below uses positions, not keys.
                                            evidenceMap.get(getString(R.string.evidence_xcjc)).put(index++, evidence);
                                        }
                                        loadEvidences(evidenceMap.get(getString(R.string.evidence_xcjc)), mEvidenceContainerXz);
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
     * Makes the bound fields selectable for copying, and enables the region view while clearing
     * its click listener.
     */
    private void setSelectable() {
        binding.wrymc.setTextIsSelectable(true);
        binding.wrybh.setTextIsSelectable(true);
        binding.ssxz.setTextIsSelectable(true);
        binding.region.setTextIsSelectable(true);
        binding.region.setEnabled(true);
        binding.region.setOnClickListener(null);
        binding.jd.setTextIsSelectable(true);
        binding.wd.setTextIsSelectable(true);
    }

    /**
     * 根据数据初始化布局
     *
     * @param jsonObject 详情数据
     */
    private void initLayoutWithData(JSONObject jsonObject) {
        String qyxz = jsonObject.optString("QYXZ");


        // An empty QYXZ leaves the container's visibility as set in the layout and skips the show
        // or hide pass.
        if (!TextUtils.isEmpty(qyxz)) {
            qyxzContainer.setVisibility(View.VISIBLE);
            updateViewVisible(qyxzContainer, qyxz);
        }
    }

    // 延迟获取控件尺寸
    private void initEvidenceItemDimenDelay() {
        // Runs 300 ms later so the container has been measured; until then mColumnWidth is -1,
        // which as a layout size means MATCH_PARENT.
        mEvidenceContainerXz.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 设置水平和垂直方向的item距离为10dp
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mEvidenceContainerXz.setHorizontalMargin(mEvidenceItemMargin);
                mEvidenceContainerXz.setVerticalMargin(mEvidenceItemMargin);

                // 获取容器宽度
                int containerWidth = mEvidenceContainerXz.getMeasuredWidth();

                // 计算每一列的宽度
                int totalMargin = mEvidenceItemMargin * 3;
                int horizontalPadding = mEvidenceContainerXz.getPaddingLeft()
                        * 2;
                // Four columns share the width minus three 10 dp gaps and padding on both sides.
                // Example: width 1080 px, margin 30 px and padding 15 px give (1080 - 90 - 30) / 4
                // = 240 px.
                mColumnWidth = (containerWidth - totalMargin - horizontalPadding)
                        / 4;
            }
        }, 300);
    }

    /**
     * 加载各个模块的证据
     *
     * @param evidenceList    证据列表
     * @param evidenceContainer 对应的容器
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList,
                               final AutoLineFeedLayout evidenceContainer) {
        // A null or empty array adds nothing, and the container keeps whatever children it already
        // has.
        if (null == evidenceList || evidenceList.size() <= 0) {
            return;
        }
        // The 400 ms delay gives the width measurement time to finish before the thumbnails are
        // sized from mColumnWidth.
        evidenceContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < evidenceList.size(); i++) {
                    Evidence item = evidenceList.valueAt(i);
                    addEvidenceItemOnline(evidenceContainer, item);
                }
            }
        }, 400);
    }

    /**
     * Builds a square cell of mColumnWidth: a null item gives the add-photo placeholder, appended
     * last; an item gives a thumbnail loaded from its local path.
     */
    private void addEvidenceItem(AutoLineFeedLayout evidenceContainer, Evidence item) {
        ImageView addView = new ImageView(ZwrAddDetailActivity.this);
        ViewGroup.LayoutParams addParams = new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth);
        addView.setLayoutParams(addParams);

        addView.setOnClickListener(this);
        if (null == item) {
            addView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView.setImageResource(R.drawable.icon_photo_add);
            evidenceContainer.addView(addView);
        } else {
            addView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView.setOnLongClickListener(this);
            // Inserting at childCount - 1 keeps the placeholder last; in an empty container the
            // index is -1, which ViewGroup treats as append.
            evidenceContainer.addView(addView, evidenceContainer.getChildCount() - 1);
            ImageHelper.load(addView, item.getLocalPath());
        }
    }

    /**
     * Builds a square thumbnail for a server-side photo and loads its link with Glide; it is
     * appended after any existing children, including a placeholder.
     */
    private void addEvidenceItemOnline(AutoLineFeedLayout evidenceContainer, Evidence item) {
        ImageView addView = new ImageView(ZwrAddDetailActivity.this);
        ViewGroup.LayoutParams addParams = new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth);
        addView.setLayoutParams(addParams);

        addView.setOnClickListener(this);
        if (null == item) {
            // A null item adds no view.
            return;
        } else {
            addView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView.setOnLongClickListener(this);
            evidenceContainer.addView(addView, evidenceContainer.getChildCount());
            Glide.with(getApplicationContext()).load(item.getLink()).into(addView);
        }
    }

    /**
     * Shares its value with the default STATE; onLongClick also compares mCurrentState against it.
     */
    private final int MENU_ID_CONFIRM = 63;

    private MenuItem reviseItem, confirmItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items start hidden; the load callback makes them visible once the record's state is
        // known.
        menu.add(Menu.NONE, MENU_ID_REVISE, Menu.NONE, "修改");
        reviseItem = menu.findItem(MENU_ID_REVISE);
        reviseItem.setTitle("修改").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        reviseItem.setVisible(false);

        menu.add(Menu.NONE, MENU_ID_CONFIRM, Menu.NONE, "确认");
        confirmItem = menu.findItem(MENU_ID_CONFIRM);
        confirmItem.setTitle("确认").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        confirmItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Revise opens the edit screen for the same XH and passes the current mode on as
        // DETAIL_STATE. Confirm asks first and submits only after the positive button.
        if (MENU_ID_REVISE == item.getItemId()) {
            Intent intent = new Intent(ZwrAddDetailActivity.this, ZwrAddActivity.class);
            intent.putExtra("XH", mDataJson.optString("XH"));
            intent.putExtra("STATE", ZwrAddActivity.STATE_REVISE);
            intent.putExtra("DETAIL_STATE", mCurrentState);
            startActivity(intent);
            return true;
        } else if (MENU_ID_CONFIRM == item.getItemId()) {
            // 确定信息是否提交
            new MessageDialog(this, "是否确认提交")
                    .setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            submit();
                        }
                    }).setNegativeButton("取消", null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        // Sends only the user id and the record's XH to the confirm service, with a 60-second
        // timeout.
        UploadParams uploadParams = new UploadParams(ServiceType.AFFIRM_DATA_ZWR);

        uploadParams.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        uploadParams.addFormData("xh", mDataJson.optString("XH"));
        final HttpTask task = new TimeHttpTask(ZwrAddDetailActivity.this, "正在提交...");
        task.setTimeOut(60 * 1000);
        task.executePost(uploadParams, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                // On result "1" a dialog reports success and its button closes this screen; other
                // results give no message here.
                if ("1".equals(result.optString("result"))) {
                    MessageDialog dialog = new MessageDialog(ZwrAddDetailActivity.this, "确认成功");
                    dialog.show();
                    dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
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
        // Both paths delegate to the superclass, so back behaves as in BaseActivity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }

    protected void initSpinner() {
        try {
            // Loads every code row ordered by ZXPRIORITY; each selector picks its own type key. If
            // the query throws, the error is printed and the three selectors stay unfilled.
            codes = DbHelper.getDao().selector(CommonCode.class)
                    .orderBy("ZXPRIORITY").findAll();

            initSingleSelectElement(mZgfs, codes, "ZWR_ZGFS");
            initSingleSelectElement(mQyxz, codes, "ZWR_QYXZ");
            initSingleSelectElement(mSfwczg, codes, "ZWR_SF");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        // Only views whose parent is an evidence grid react: the grid and its array become current
        // and the child's position picks the item to preview.
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            previewEvidence(mCurEvidenceContainer.indexOfChild(v));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // In the default confirm mode (63) a long press is not consumed and deletes nothing.
        if (mCurrentState == MENU_ID_CONFIRM) {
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

    private void deletePics(View v) {
        // The position is taken in mEvidenceContainerXz and is used both as the array position and
        // the view position in the current container, so the two must stay in the same order.
        final int index = mEvidenceContainerXz.indexOfChild(v);

        MessageDialog dialog = new MessageDialog(this, "您是否要移除该证据？");
        dialog.setTitle("移除提示");
        dialog.show();
        dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                Evidence item = mCurEvidences.valueAt(index);
                // 如果选择的位置不是空的，就删除
                if (null != item) {
                    // 从容器和数据列表中移除
                    item.getCompressPath();
                    // Removes the array entry and the view at the same position, then asks the
                    // server to delete the photo.
                    mCurEvidences.removeAt(index);
                    mCurEvidenceContainer.removeViewAt(index);
                    deletePicFromServer(item);
                }
            }
        });
    }

    private void previewEvidence(int index) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        // valueAt takes a position, not a key, so the index must follow the array's order; a null
        // entry opens nothing.
        Evidence item = mCurEvidences.valueAt(index);
        if (null == item) {
            return;
        }
        intent.putExtra("image_paths", item.getLink());
        startActivity(intent);
    }

    private final int mEvidenceColumnCount = 4;
    /**
     * Width of a square evidence cell in pixels; -1 until the delayed measurement sets it.
     */
    private int mColumnWidth = -1;
    private int mEvidenceItemMargin = -1;
    private View mRootView = null;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Walks the direct children: label_wrapper boxes are searched recursively without being hidden
     * or reset, listed ids are shown and made required, and all other children are reset, made
     * optional and hidden.
     */
    private void updateViewVisible(ViewGroup rootView, String mapKey) {

        final int childCount = rootView.getChildCount();
        final List<Integer> showViewIds = viewMap.get(mapKey);
        if (showViewIds == null) return;

        for (int i = 0; i < childCount; i++) {
            final View child = rootView.getChildAt(i);

            // A wrapper keeps its own visibility, so its children decide what is seen.
            if (child instanceof LinearLayout && child.getTag() != null && TextUtils.equals(child.getTag().toString(), "label_wrapper")) {
                // 判断是否为标签box容器，递归isShow，而不递归重置的操作
                updateViewVisible((LinearLayout) child, mapKey);
            } else if (showViewIds.contains(child.getId())) {
                child.setVisibility(View.VISIBLE);
                // 是否为必填
                updateViewNotEmpty(child, true);
                resetChildView(child);
            } else {
                resetChildView(child);
                updateViewNotEmpty(child, false);
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A true flag gives the field a prompt built from its label, such as "请选择" plus the label for
     * selectors and radios or "请填写" plus the label for text fields. A false flag sets an empty
     * message.
     */
    private void updateViewNotEmpty(View child, boolean isEmpty) {
        if (child instanceof ILabelView) {
            String labelText = ((ILabelView) child).getLabelText();

            if (child instanceof RadioElement) {
                if (isEmpty ) {
                    ((RadioElement) child).setEmptyMsg("请选择" + labelText);
                } else {
                    ((RadioElement) child).setEmptyMsg("");
                }
            } else if (child instanceof PropertyView) {
                if (isEmpty) {
                    ((PropertyView) child).setEmptyMsg("请填写" + labelText);
                } else {
                    ((PropertyView) child).setEmptyMsg("");
                }
            } else if (child instanceof SingleSelectElement) {

                if (isEmpty) {
                    ((SingleSelectElement) child).setEmptyMsg("请选择" + labelText);
                } else {
                    ((SingleSelectElement) child).setEmptyMsg("");
                }
            } else if (child instanceof MultiSelectElement) {
                if (isEmpty) {
                    ((MultiSelectElement) child).setEmptyMsg("请选择" + labelText);
                } else {
                    ((MultiSelectElement) child).setEmptyMsg("");
                }
            } else if (child instanceof LabelBindableEdit) {
                if (isEmpty) {
                    ((LabelBindableEdit) child).setEmptyMsg("请填写" + labelText);
                } else {
                    ((LabelBindableEdit) child).setEmptyMsg("");
                }
            }
        } else if (child instanceof BindableEditText) {
            // The hint takes the place of a label; a null hint is concatenated as the text "null".
            CharSequence hint = ((BindableEditText) child).getHint();
            if (isEmpty) {
                ((BindableEditText) child).setEmptyMsg("请填写" + hint);
            } else {
                ((BindableEditText) child).setEmptyMsg("");
            }


        } else if (child instanceof RelativeLayout && child.getTag() != null && TextUtils.equals(child.getTag().toString(), "match_wrapper")) {
            // match_wrapper 容器取其第一个子视图处理
            View view = ((RelativeLayout) child).getChildAt(0);
            // If the wrapper has no children, getChildAt returns null, which matches no branch, so
            // nothing changes.
            updateViewNotEmpty(view, isEmpty);
        }
    }

    /**
     * Clears each supported widget's value. An evidence grid is emptied, gets a fresh add
     * placeholder and has its evidenceMap array cleared, so its tag must already be registered, as
     * initView does for the XZ grid.
     */
    private void resetChildView(View child) {
        if (child instanceof RadioElement) {
            ((RadioElement) child).clearCheck();
        } else if (child instanceof PropertyView) {
            ((PropertyView) child).setBindValue(null);
        } else if (child instanceof LabelBindableEdit) {
            ((LabelBindableEdit) child).setBindValue(null);
        } else if (child instanceof SingleSelectElement) {
            ((SingleSelectElement) child).resetSelection();
        } else if (child instanceof MultiSelectElement) {
            ((MultiSelectElement) child).resetSelection();
        } else if (child instanceof AutoLineFeedLayout) {
            ((AutoLineFeedLayout) child).removeAllViews();
            addEvidenceItem((AutoLineFeedLayout) child, null);
            evidenceMap.get(child.getTag().toString()).clear();
        }
    }

    private String processerId = "";

    /**
     * One evidence array per grid, keyed by the grid's tag string; filled by the load callback and
     * cleared by resetChildView.
     */
    private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<>();
    private final int MENU_ID_REVISE = 47;
    /**
     * Running key for loaded evidence; it only grows across loads.
     */
    int index = 0;

}
