/*
 * Shows one ZbxxRecord in a window scaled to the display, either read-only or editable, depending
 * on the start mode in the Intent. onCreate reads the mode and record, inflates the layout and
 * wires listeners, and fills the dropdowns from the local code table. After 100 ms it binds the
 * record's JSON into the views through CustomViewBinder and restores the evidence thumbnails. In
 * edit mode the user can pick photos, which are compressed off the main thread and then shown as
 * thumbnails, request a one-shot AMap location to fill longitude and latitude, and save. Saving
 * validates through the binder, rebuilds a record from the views plus key fields of the incoming
 * record, and returns it with RESULT_OK. The evidence container's child order is shared state: in
 * edit mode its last child is the add button, and photos are inserted before it.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.dialog.ViewDialog;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;
import com.fenrito.android.platform.view.DateTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click handler for the address text, the back indicator and the save button, and as
 * the item-selected handler for the SCZK selector.
 */
public class ZbActivity extends BaseActivity implements View.OnClickListener, SingleSelectElement.OnItemSelectedListener {

    //样式1：edit状态 样式2：detail模式
    private final int STATE_EDIT = 47, STATE_DETAIL = 63;
    /**
     * Read from the "STATE" extra, defaulting to STATE_DETAIL; initIntent turns it into isEdit.
     */
    private int mCurrentState;

    private TextView mTxtAddress;
    private SingleSelectElement mSczk, mZwS1, mZwS2, mZwS3, mYxzsfyz;
    private BindableEditText mJD, mWD;
    private BindableTextView mMc, mTcsj, mTcsk;//名称，调测时间、调测时刻
    private LinearLayout mTcskLayout, mCsLayout, mZwLayout;
    /**
     * Drives which controls are visible, whether bound fields are editable, where evidence
     * thumbnails are inserted and whether back asks to save.
     */
    private boolean isEdit;
    private CustomViewBinder mViewBinder;
    /**
     * Filled by isRecordEffective from the binder; an empty value means the form is valid,
     * otherwise saveData shows it in a ScrollMessageDialog.
     */
    private String mNotEmptyMsg;
    /**
     * Holds the last location delivered to mPinListener.onSuccess; the shown code only stores it.
     */
    private AMapLocation mPinnedLocation;

    private Bundle mBundle;//携带数据的包
    /**
     * The incoming record from bundle key "RECORD"; packRecord copies its identity fields into the
     * saved record.
     */
    private ZbxxRecord mRecord;

    /**
     * Matched in onActivityResult to recognise the image browser's result.
     */
    private final int REQUEST_IMAGE_PICK = 0x10f;// 请求码-图片

    private final int mEvidenceColumnCount = 4;// 证据列数(每行最多显示的证据个数)
    /**
     * mColumnWidth stays -1 until initEvidenceItemDimenDelay computes it from the container width;
     * as a layout size, -1 equals MATCH_PARENT.
     */
    private int mColumnWidth = -1, mEvidenceItemMargin = -1;// 单个证据横向尺寸和Margin值
    private AutoLineFeedLayout mEvidenceContainer;// 证据显示容器
    /**
     * Not read or written by any method shown here.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView creates the views that initSpinner fills, and initData is
        // deferred because it reads the evidence container's measured width, which is 0 until the
        // view has been measured.
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
        initSpinner();
        initDelay();
    }

    private void initIntent() {
        // A missing extra opens the screen read-only.
        mCurrentState = getIntent().getIntExtra("STATE", STATE_DETAIL);//获取启动状态模式
        mBundle = getIntent().getBundleExtra("BUNDLE");
        if (mBundle != null) {
            // These are the same "BUNDLE"/"RECORD" keys that saveData uses for its result, so a
            // returned record can be passed straight back in.
            mRecord = (ZbxxRecord) mBundle.get("RECORD");
        }
        // Any value other than STATE_DETAIL, including an unknown one, turns on editing.
        if (mCurrentState == STATE_DETAIL) {
            isEdit = false;
        } else {
            isEdit = true;
        }
    }

    private void initData() {
        // The displayed name comes from the separate "ZBMC" extra, not from the record.
        String zb_mc = getIntent().getStringExtra("ZBMC");
        mMc.setText(zb_mc);
        // Without a record the empty string makes the JSONObject constructor throw; the catch
        // below prints it and no fields are bound.
        String jsonRecord = mRecord != null ? mRecord.toJson().toString() : "";
        try {
            if (isEdit) {//edit状态
                findViewById(R.id.location_indicator).setVisibility(View.VISIBLE);
                findViewById(R.id.location_address).setVisibility(View.VISIBLE);
                findViewById(R.id.zb_save).setVisibility(View.VISIBLE);
                // The add button must be added before initEvidences runs below, because edit mode
                // inserts each photo at childCount - 1, just ahead of that button.
                initEvidenceItemDimenDelay();
                mViewBinder.recursiveBindData(new JSONObject(jsonRecord), true);//可以编辑
            } else {//detail状态
                findViewById(R.id.location_indicator).setVisibility(View.GONE);//位置图标
                findViewById(R.id.location_address).setVisibility(View.GONE);
                // Disabled views do not fire their click listeners, so the address and the two
                // date pickers cannot be opened in detail mode.
                mTxtAddress.setEnabled(false);
                mTcsj.setEnabled(false);
                mTcsk.setEnabled(false);
                findViewById(R.id.zb_save).setVisibility(View.GONE);
                mViewBinder.recursiveBindData(new JSONObject(jsonRecord), false);//不可编辑
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mRecord != null) {
            // EVIDENCES holds a JSON array string; it is converted to Evidence objects and shown
            // in stored order.
            String evidences = mRecord.getEVIDENCES();
            List<Evidence> datas = BeanUtil.convertArrayStr2Entitys(evidences, new TypeToken<List<Evidence>>() {
            }.getType());
            initEvidences(datas);
        }
        // The automatic fix happens only when editing and the record has no longitude (JD) yet;
        // mPinListener then writes JD/WD and stops the request.
        if (isEdit && TextUtils.isEmpty(mRecord.getJD())) {
            // 实时定位一次
            getALocationPinner().setScanSpan(0);
            getALocationPinner().startLocation(mPinListener);
        }
    }

    private void initEvidences(List<Evidence> datas) {
        // A null list adds nothing; otherwise each evidence becomes one thumbnail, in list order.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                addEvidenceItem(datas.get(i));
            }
        }
    }

        /**
         * The root is inflated once and shared by the binder and setContentView, so every later
         * bind or fetch works on the views the user sees.
         */
        private void initView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_zb, null, false);
        mViewBinder = new CustomViewBinder(view);
        setContentView(view);

        // This gives a window at 90% of the display in both directions.
        setScreenScale(0.9f, 0.9f);

        mMc = (BindableTextView) findViewById(R.id.zb_mc);
        mTxtAddress = (TextView) findViewById(R.id.location_address);
        mJD = (BindableEditText) findViewById(R.id.jd);
        mWD = (BindableEditText) findViewById(R.id.wd);
        mTcsj = (BindableTextView) findViewById(R.id.zb_tcsj);
        mSczk = (SingleSelectElement) findViewById(R.id.zb_sczk);
        mTcsk = (BindableTextView) findViewById(R.id.zb_tcsk);
        mTcskLayout = (LinearLayout) findViewById(R.id.zb_tcsk_layout);
        mCsLayout = (LinearLayout) findViewById(R.id.zb_cs_layout);
        mZwLayout = (LinearLayout) findViewById(R.id.zb_zw_layout);
        mZwS1 = (SingleSelectElement) findViewById(R.id.zb_zw_s1);
        mZwS2 = (SingleSelectElement) findViewById(R.id.zb_zw_s2);
        mZwS3 = (SingleSelectElement) findViewById(R.id.zb_zw_s3);
        mZwS3 = (SingleSelectElement) findViewById(R.id.zb_zw_s3);
        mYxzsfyz = (SingleSelectElement) findViewById(R.id.zb_yxzsfyz);
        mEvidenceContainer = (AutoLineFeedLayout) findViewById(R.id.evidences_container);
        // Only the SCZK selector reports selections, and onItemSelected also checks its id.
        mSczk.setOnItemSelectedListener(this);
        mTxtAddress.setOnClickListener(this);
        findViewById(R.id.indicator).setOnClickListener(this);
        // The save button and the back indicator both end in saveData after a confirmation dialog.
        findViewById(R.id.zb_save).setOnClickListener(this);

        //调测时间
        mTcsj.setOnClickListener(new View.OnClickListener() {
            // 选中的日期
            String selectedDate;
            // 日期变更监听器
            DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
                public void onCalenderChange(String newDate) {
                    // selectedDate is a field of this click listener, so a date chosen earlier
                    // survives later openings of the dialog.
                    selectedDate = newDate;
                }
            };
            public void onClick(View arg0) {
                //设置时间或日期
                DateTimePicker picker = new DateTimePicker(ZbActivity.this, DateTimePicker.PickType.DATE);
                picker.setOnCalenderChangeListener(listener);
                ViewDialog dialog = new ViewDialog(ZbActivity.this);
                dialog.setView(picker);
                dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        // Confirming before the picker ever reports a change gives today's date in
                        // yyyy-MM-dd format; otherwise the last date the picker reported is used.
                        mTcsj.setText(TextUtils.isEmpty(selectedDate) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : selectedDate);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        //调测时刻
        mTcsk.setOnClickListener(new View.OnClickListener() {
            // 选中的日期
            String selectedDate;
            // 日期变更监听器
            DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
                public void onCalenderChange(String newDate) {
                    selectedDate = newDate;
                }
            };
            public void onClick(View arg0) {
                //设置时间或日期
                DateTimePicker picker = new DateTimePicker(ZbActivity.this, DateTimePicker.PickType.DATE);
                picker.setOnCalenderChangeListener(listener);
                ViewDialog dialog = new ViewDialog(ZbActivity.this);
                dialog.setView(picker);
                dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        mTcsk.setText(TextUtils.isEmpty(selectedDate) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : selectedDate);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }


    private void initSpinner() {
        try {
            // One query loads every code with SFYX = "1", ordered by ZXPRIORITY; each selector
            // then filters this list in memory.
            List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1")//只找出可用的代码
                    .orderBy("ZXPRIORITY")
                    .findAll();
            // Code group "SCZK" fills the SCZK selector, while group "01" gives the four other
            // selectors fixed yes/no options. Any exception here is only printed, and the
            // selectors stay unfilled.
            initSingleSelectElement(mSczk, codes,"SCZK");

            initSingleSelectElement(mZwS1, codes,"01");
            initSingleSelectElement(mZwS2, codes,"01");
            initSingleSelectElement(mZwS3, codes,"01");

            initSingleSelectElement(mYxzsfyz, codes,"01");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定代码至对应下拉选项
     *
     * @param spinner 下拉控件
     * @param codes   当前需要显示数据集合
     */
    @Override
    protected void initSingleSelectElement(SingleSelectElement spinner, List<CommonCode> codes) {
        // A null group makes the three-argument version filter by the selector's own field.
        initSingleSelectElement(spinner, codes, null);
    }

    @Override
    protected void initSingleSelectElement(SingleSelectElement single, List<CommonCode> codes, String ddmjbh) {
        ArrayList<String> items = new ArrayList<String>();
        ArrayList<String> itemValues = new ArrayList<String>();
        if (ddmjbh == null) {
            if (codes != null && codes.size() > 0) {
                for (int i = 0; i < codes.size(); i++) {
                    CommonCode code = codes.get(i);
                    String itemValue = code.getCode();
                    String itemName = code.getContent();
                    if (code.getDmjbh().equals(single.getField())) {
                        items.add(itemName);
                        itemValues.add(itemValue);
                    }
                }
            }

        }else if (ddmjbh.equals("01"))
        {
            items.add("是");
            items.add("否");
            itemValues.add("1");
            itemValues.add("0");
        }
        else if (codes != null && codes.size() > 0) {
            for (int i = 0; i < codes.size(); i++) {
                CommonCode code = codes.get(i);
                String itemValue = code.getCode();
                String itemName = code.getContent();
                if (code.getDmjbh().equals(ddmjbh)) {
                    items.add(itemName);
                    itemValues.add(itemValue);
                }
            }
        }
        // Empty lists are still passed when nothing matches or codes is null, leaving the selector
        // without options.
        single.setItemValues(itemValues);
        single.bindAdapterData(items);
    }

    private void initDelay() {
        // The Handler is created on the main thread in onCreate, so initData runs on the UI thread
        // 100 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initData();
            }
        }, 100);
    }

    /**
     * 设置屏幕缩放比例
     *
     * @param widthScale  缩放比例
     * @param heightScale 高度缩放比例（未使用）
     */
    private void setScreenScale(float widthScale, float heightScale) {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both dimensions use widthScale; for example, a 1080x1920 display at 0.9 gives a window
        // 972 wide and 1728 high.
        layoutParams.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * widthScale);
        layoutParams.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * widthScale);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(final View v) {
        // The address stays unclickable until mPinListener's onSuccess or onFailure makes it
        // clickable again, so only one manual request runs at a time; the request starts after 500
        // ms.
        if(R.id.location_address == v.getId()){
            mTxtAddress.setText("定位中...");
            mTxtAddress.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // 实时定位一次
                    getALocationPinner().setScanSpan(0);
                    getALocationPinner().startLocation(mPinListener);
                }
            },500);
        } else if (R.id.indicator == v.getId()) {
            // Same behaviour as the hardware back key in onKeyDown: edit mode asks whether to save
            // or leave, and detail mode closes at once.
            if (isEdit) {
                new MessageDialog(ZbActivity.this, "是否保存？")
                        .setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, View v) {
                                saveData();
                            }
                        })
                        .setNegativeButton("离开", new BaseDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, View v) {
                                finish();
                            }
                        })
                        .show();
            } else {
                finish();
            }
        } else if (R.id.zb_save == v.getId()) {
            // Reachable only in edit mode, since initData hides this button in detail mode.
            new MessageDialog(ZbActivity.this, "是否保存？")
                    .setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            saveData();
                        }
                    })
                    .show();
        }
    }

    private void saveData() {
        // Only a valid form closes the screen. The new record goes back under the same bundle keys
        // it came in with.
        if (isRecordEffective()) {
            ZbxxRecord record = packRecord();
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putSerializable("RECORD", record);
            intent.putExtra("BUNDLE", b);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On failure the screen stays open and the binder's message is shown.
            new ScrollMessageDialog(this, mNotEmptyMsg).show();
        }
    }

    private ZbxxRecord packRecord() {
        JSONObject jsonRecord = new JSONObject();
        // The record is rebuilt from the JSON that the binder collects from the views.
        mViewBinder.recursiveFetchJson(jsonRecord);
        ZbxxRecord record = (ZbxxRecord) BeanUtil.convertJsonStr2Entity(jsonRecord.toString(), ZbxxRecord.class);
        // These identity fields are taken from the incoming record, replacing whatever the
        // converted JSON held for them.
        record.setXH(mRecord.getXH());
        record.setGX(mRecord.getGX());
        record.setZB(mRecord.getZB());
        record.setGXMC(mRecord.getGXMC());
        record.setZBMC(mRecord.getZBMC());

        //获取证据附件
        List<Evidence> evidences = new ArrayList<Evidence>();
        // Children are scanned in display order. The add button's tag is null, so it is skipped,
        // and only evidence items end up in EVIDENCES.
        for (int i = 0; i < mEvidenceContainer.getChildCount(); i++) {
            ImageView iv = (ImageView) mEvidenceContainer.getChildAt(i);
            Evidence evi = (Evidence) iv.getTag(R.id.evidence_id);
            if (evi != null) {
                evidences.add(evi);
            }
        }
        JSONArray evidencesJson = BeanUtil.convertEntitys2JsonArr(evidences, new TypeToken<List<Evidence>>() { }.getType());
        // A null conversion result stores null instead of an empty array string.
        record.setEVIDENCES(evidencesJson != null ? evidencesJson.toString() : null);
        return record;
    }

    /**
     * 记录是否有效
     *
     * @return false：表示需要填写的字段为空或字段的值不正确；true：有效不为空
     */
    private boolean isRecordEffective() {
        // The fetched JSON is discarded here; the result depends only on whether the binder's
        // message is empty.
        JSONObject jsonRecord = new JSONObject();
        mViewBinder.recursiveFetchJson(jsonRecord);
        mNotEmptyMsg = mViewBinder.getNotEmptyMsg();
        if (TextUtils.isEmpty(mNotEmptyMsg)) {
            return true;
        }
        return false;
    }


    @Override
    public void onItemSelected(SingleSelectElement element) {
        // Selecting "SC" shows the cs and zw sections; selecting "CQTC" shows the time-of-day
        // field and zw and hides cs. Any other value hides all three. Each branch clears the
        // fields it hides, so earlier input does not stay in views the user can no longer see. The
        // time-of-day field is cleared on every selection, even when it stays visible.
        String value = element.getBindValue();
        if (element.getId() == R.id.zb_sczk) {
            if (value.equals("SC")){
                mTcskLayout.setVisibility(View.GONE);
                mCsLayout.setVisibility(View.VISIBLE);
                mZwLayout.setVisibility(View.VISIBLE);
                clearState(mTcsk);
            }else if (value.equals("CQTC")){
                mTcskLayout.setVisibility(View.VISIBLE);
                mZwLayout.setVisibility(View.VISIBLE);
                mCsLayout.setVisibility(View.GONE);
                clearState(mTcsk);
                clearState(mCsLayout);
            }else{
                mTcskLayout.setVisibility(View.GONE);
                mCsLayout.setVisibility(View.GONE);
                mZwLayout.setVisibility(View.GONE);
                clearState(mTcsk);
                clearState(mCsLayout);
                clearState(mZwLayout);
            }
        }
    }

    /**
     * 清除布局中的控件状态
     *
     * @param root 要清除的控件或布局
     */
    private void clearState(View root) {
        if (root == null) return;
        // These widget types are checked before the ViewGroup case, so a matching view is reset
        // directly and not descended into; views of other types are left unchanged.
        if (root instanceof PropertyView) {
            ((PropertyView) root).setText("");
        } else if (root instanceof SingleSelectElement) {
            ((SingleSelectElement) root).setBindValue("");
        } else if (root instanceof BindableTextView) {
            ((BindableTextView) root).setText("");
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            int childNum = group.getChildCount();
            for (int i = 0; i < childNum; i++) {
                clearState(group.getChildAt(i));
            }
        }
    }

    private void initEvidenceItemDimenDelay() {
        // 10 dp is used both as the gap between thumbnails and for the row spacing.
        mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10); // 单个证据条目之间的Margin值
        mEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
        mEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
        // Four columns share the width left after three gaps and the left padding counted for both
        // sides. Example: width 1080, padding 20 and margin 30 give (1080 - 90 - 40) / 4 = 237 by
        // integer division.
        mColumnWidth = (mEvidenceContainer.getMeasuredWidth() - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
                - mEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
        // 初始化添加证据按钮
        addEvidenceItem(null);
    }

    /**
     * A null evidence creates the add button, which is appended and opens the picker. Otherwise a
     * thumbnail is created for the evidence. The evidence_id tag holds the Evidence, or null for
     * the add button, and is what packRecord later collects.
     */
    private void addEvidenceItem(final Evidence evidence) {
        final ImageView iv = new ImageView(ZbActivity.this);
        // 设置宽高
        iv.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        // 绑定并恢复附件内容
        iv.setTag(R.id.evidence_id, evidence);
        if (evidence == null) { // 加载新增按钮
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(R.drawable.icon_photo_add);
            mEvidenceContainer.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickEvidence();
                }
            });
        } else { // 加载证据
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // In detail mode no add button exists and mColumnWidth stays -1 (MATCH_PARENT). Each
            // insert then uses index -1, which ViewGroup.addView treats as appending at the
            // end.
            mEvidenceContainer.addView(iv, isEdit ? mEvidenceContainer.getChildCount() - 1 : -1);
            // 加载图片
            String link = null;
            // Evidence without a compress path is loaded from its link and cannot be long-pressed
            // for deletion. Evidence with a compress path, such as photos just picked in
            // onActivityResult, is loaded from that file and can be deleted.
            if (TextUtils.isEmpty(evidence.getCompressPath())) {// 压缩文件路径不存在（从网络获取的证据）
                link = evidence.getLink();
                ImageHelper.load(iv, link);
            } else {// 刚刚拍摄的证据有压缩文件路径
                link = evidence.getCompressPath();
                ImageHelper.load(iv, link);
                iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        deleteEvidence(iv);
                        return true;
                    }
                });
            }
            // The chosen path is captured for the click listener; if it is null, previewEvidence
            // returns without starting anything.
            final String previewPath = link;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewEvidence(previewPath);
                }
            });
        }
    }


    /**
     * 删除证据
     *
     * @param iv 要删除的View
     */
    private void deleteEvidence(final View iv) {
        new MessageDialog(ZbActivity.this, "是否删除图片?").setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View view) {
                // Once removed, the view is no longer a child of the container, so packRecord
                // stops including its evidence.
                mEvidenceContainer.removeView(iv);
            }
        }).show();
    }

    /**
     * 选择证据
     */
    private void pickEvidence() {
        // The custom-action browser is asked for up to 10 images from the "Camera" bucket; its
        // answer arrives in onActivityResult under REQUEST_IMAGE_PICK.
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        intent.putExtra("RESULT_NUM", 10);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    /**
     * 预览证据
     *
     * @param filePath 证据路径
     */
    private void previewEvidence(String filePath) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        if (filePath == null) {
            return;
        }
        // Only a single path is passed under "image_paths", together with showType 2.
        intent.putExtra("image_paths", filePath);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_PICK) {// 处理照片添加
            if (resultCode == RESULT_OK) {
                // 获取选择的照片路径
                String imagePaths = data.getStringExtra("IMAGE_PATH");
                for (String imagePath : imagePaths.split(",")) {
                    final Evidence e = new Evidence();
                    e.setEid(UUID.randomUUID().toString());
                    e.setName(FileUtils.parseFileName(imagePath));
                    e.setLocalPath(imagePath);

                    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
                    // Each photo gets its own one-thread executor, and shutdown right after
                    // submitting still lets that queued task finish. Because separate executors
                    // run at the same time, thumbnails appear in the order compression finishes,
                    // not necessarily in pick order.
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
                    new AsyncTask<Void,Void,Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            // 压缩文件保存至压缩目录
                            String dtStr = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                            // The compressed copy goes to the "compress/" folder under the
                            // configured root, named with a yyyyMMddHHmmss timestamp, an
                            // underscore and the original file name.
                            String compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/"
                                    + dtStr + "_" + FileUtils.parseFileName(e.getLocalPath());
                            ImageHelper.scaleImage(e.getLocalPath(),841,841,compressPath);
                            e.setCompressPath(compressPath);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            // onPostExecute runs on the main thread once compressPath is set, so
                            // the new thumbnail loads from the compressed file and can be
                            // long-pressed for deletion.
                            addEvidenceItem(e);
                        }
                    }.executeOnExecutor(threadPoolExecutor);
                    threadPoolExecutor.shutdown();
                }
            }
        }
        // super is called for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode the back key is consumed and only the save-or-leave dialog decides whether
        // the screen closes; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEdit) {
                new MessageDialog(ZbActivity.this, "是否保存？")
                        .setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, View v) {
                                saveData();
                            }
                        })
                        .setNegativeButton("离开", new BaseDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, View v) {
                                finish();
                            }
                        })
                        .show();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shared by the automatic fix in initData and the manual request from the address click. Both
     * results make the address clickable again, so the user can retry.
     */
    private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {
        @Override
        public void onSuccess(AMapLocation location) {
            // This text is replaced by the address when a location arrives. A null location leaves
            // it in place and does not stop the request.
            mTxtAddress.setText("点击手动定位");
            mTxtAddress.setClickable(true);
            if (location != null) {
                System.out.println("定位完成");
                mPinnedLocation = location;
                mTxtAddress.setText(location.getAddress());
                double lng = location.getLongitude();
                double lat = location.getLatitude();
                // Longitude and latitude are written as the plain String.valueOf text of the
                // doubles, which the binder picks up on save.
                mJD.setText(String.valueOf(lng));
                mWD.setText(String.valueOf(lat));
                getALocationPinner().stopRequestLocation();
            }
        }
        @Override
        public void onFailure(int errCode) {
            // A failure stops the request and leaves JD/WD as they were, so they can be filled by
            // a later manual retry.
            mTxtAddress.setText("定位失败，点击手动定位");
            mTxtAddress.setClickable(true);
            getALocationPinner().stopRequestLocation();
        }
    };

    /**
     * Clears both the selected value and the empty message of the three ZW selectors; setStateZW
     * puts the messages back from string resources.
     */
    private void clearStateZW() {
        SingleSelectElement zb_zw_s1 = (SingleSelectElement) findViewById(R.id.zb_zw_s1);
        SingleSelectElement zb_zw_s2 = (SingleSelectElement) findViewById(R.id.zb_zw_s2);
        SingleSelectElement zb_zw_s3 = (SingleSelectElement) findViewById(R.id.zb_zw_s3);
        zb_zw_s1.setBindValue("");
        zb_zw_s2.setBindValue("");
        zb_zw_s3.setBindValue("");
        zb_zw_s1.setEmptyMsg("");
        zb_zw_s2.setEmptyMsg("");
        zb_zw_s3.setEmptyMsg("");
    }

    /**
     * Restores only the empty messages of the three ZW selectors; their selected values are left
     * as they are.
     */
    private void setStateZW() {
        SingleSelectElement zb_zw_s1 = (SingleSelectElement) findViewById(R.id.zb_zw_s1);
        SingleSelectElement zb_zw_s2 = (SingleSelectElement) findViewById(R.id.zb_zw_s2);
        SingleSelectElement zb_zw_s3 = (SingleSelectElement) findViewById(R.id.zb_zw_s3);
        zb_zw_s1.setEmptyMsg(getResources().getString(R.string.zb_zw_s1_msg));
        zb_zw_s2.setEmptyMsg(getResources().getString(R.string.zb_zw_s2_msg));
        zb_zw_s3.setEmptyMsg(getResources().getString(R.string.zb_zw_s3_msg));
    }

}
