/*
 * Shows and edits one ZbxxRecord of the ZbSj kind in a window scaled to 0.9 by 0.9 of the screen.
 * initView inflates the layout, looks up the views and wires the click, select and date-picker
 * listeners. initSpinner fills the select elements from CommonCode rows in the local database.
 * initData then binds mRecord into the views through mViewBinder and sets which sections show. The
 * SCZK value drives visibility both when a record loads (initData) and when the user picks a value
 * (onItemSelected). packRecord reads the views back into a new ZbxxRecord for the inherited
 * saveData, and in create state one location request fills the address and mJD/mWD.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.dialog.ViewDialog;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;
import com.fenrito.android.platform.view.DateTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on state inherited from ZbBaseActivity: mRecord, isEdit, mCurrentState, mViewBinder,
 * mEvidenceContainer and mPinnedLocation. It is its own listener for clicks and for SCZK
 * selection.
 */
public class ZbSjActivity extends ZbBaseActivity implements View.OnClickListener, SingleSelectElement.OnItemSelectedListener {

    private BindableTextView mMc;
    private TextView mTxtAddress;
    //经纬度
    private BindableEditText mJD, mWD;
    //停靠时间
    private BindableTextView mTcsj;
    //实完状况
    private SingleSelectElement mSczk;
    //停靠截止时间
    private BindableTextView mTcsk;
    //协助证书是否有效
    private SingleSelectElement mYxzsfyz;

    //船舶信息
    private LinearLayout mCsLayout;
    //停靠截止时间
    private LinearLayout mTcskLayout;
    //证物布局
    private LinearLayout mZwLayout;
    //杠杠上的单位
    private PropertyView ggdw;
    //证物1-3
    private PropertyView zwhj1, zwhj2, zwhj3;
    //证物1类别
    private SingleSelectElement mZwS1;
    //证物2类别
    private SingleSelectElement mZwS2;
    //证物3类别
    private SingleSelectElement mZwS3;

    /**
     * Root of the inflated layout, kept so the view binder and clearHint can reach the whole view
     * tree.
     */
    private View mRootView;

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // The display name comes only from the "ZBMC" extra; if the extra is absent,
        // getStringExtra gives null.
        String mc = intent.getStringExtra("ZBMC");
        mMc.setText(mc);

        // Starts as an empty object so binding still runs, with no values, when there is no
        // record.
        JSONObject jsonObject = new JSONObject();
        if (null != mRecord) {
            jsonObject = mRecord.toJson();
        }

        initEvidenceItemDimenDelay();
        // Edit mode shows the location and save controls.
        if (isEdit) {
            findViewById(R.id.location_indicator).setVisibility(View.VISIBLE);
            findViewById(R.id.location_address).setVisibility(View.VISIBLE);
            findViewById(R.id.zb_save).setVisibility(View.VISIBLE);
            // Stored values are bound only in revise state, so a record in create state starts
            // from a blank form.
            if (mCurrentState == STATE_REVISE) {
                mViewBinder.recursiveBindData(jsonObject, isEdit);
            }
        } else {
            // Read-only mode hides the location and save controls and disables the address and
            // both date fields so their pickers cannot open, then binds and clears hints over the
            // whole tree.
            findViewById(R.id.location_indicator).setVisibility(View.GONE);
            findViewById(R.id.location_address).setVisibility(View.GONE);
            mTxtAddress.setEnabled(false);
            mTcsj.setEnabled(false);
            mTcsk.setEnabled(false);
            findViewById(R.id.zb_save).setVisibility(View.GONE);
            mViewBinder.recursiveBindData(jsonObject, isEdit);
            clearHint(mRootView);
        }

        if (null != mRecord) {
            // EVIDENCES holds a JSON array of Evidence, decoded through a Gson TypeToken;
            // packRecord writes it back in the same format.
            List<Evidence> evis = BeanUtil.convertArrayStr2Entitys(mRecord.getEVIDENCES(), new TypeToken<List<Evidence>>() {
            }.getType());
            initEvidences(evis);

            // "SC" shows both the ship-info and evidence sections, "CQTC" shows only evidence, and
            // any other value, empty included, hides both and resets the evidence selects. Unlike
            // onItemSelected, this path hides sections without clearing their fields.
            if ("SC".equals(mRecord.getSCZK())) {
                mCsLayout.setVisibility(View.VISIBLE);//显示船舶信息
                mZwLayout.setVisibility(View.VISIBLE);
                setStateZW();
            } else if ("CQTC".equals(mRecord.getSCZK())) {
                mZwLayout.setVisibility(View.VISIBLE);
                mCsLayout.setVisibility(View.GONE);
                setStateZW();
            } else {
                mCsLayout.setVisibility(View.GONE);//隐藏船舶信息
                mZwLayout.setVisibility(View.GONE);//隐藏证物
                clearStateZW();
            }

            // The stop-deadline row shows for every SCZK value except "SC".
            if (!"SC".equals(mRecord.getSCZK())) {
                mTcskLayout.setVisibility(View.VISIBLE);
            } else {
                mTcskLayout.setVisibility(View.GONE);
            }
        }
        // Location is requested only for a new record, with scan span 0 and the shared
        // mPinListener; revised and read-only records keep their stored coordinates.
        if (mCurrentState == STATE_CREATE) {
            getALocationPinner().setScanSpan(0);
            getALocationPinner().startLocation(mPinListener);
        }

        // Defaults run after binding and fill only empty fields, so text already bound from the
        // record is kept.
        if (TextUtils.isEmpty(ggdw.getText())) ggdw.setText(getResources().getString(R.string.zb_ggdw_sj));
        if (TextUtils.isEmpty(zwhj1.getText())) zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_sj));
        if (TextUtils.isEmpty(zwhj2.getText())) zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_sj));
        if (TextUtils.isEmpty(zwhj3.getText())) zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_sj));
    }

    //定位回调
    private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {
        // The label is reset to the manual prompt first, so a null location still leaves a
        // clickable retry prompt. On a real fix, the address, mJD (longitude) and mWD (latitude)
        // are filled, the fix is kept in mPinnedLocation, and requests stop.
        @Override
        public void onSuccess(AMapLocation pLocation) {
            mTxtAddress.setText("点击手动定位");
            mTxtAddress.setClickable(true);
            if (null != pLocation) {
                System.out.println("定位完成");
                mPinnedLocation = pLocation;
                String address = mPinnedLocation.getAddress();
                mTxtAddress.setText(address);
                double lng = mPinnedLocation.getLongitude();
                double lat = mPinnedLocation.getLatitude();
                mJD.setText(String.valueOf(lng));
                mWD.setText(String.valueOf(lat));
                getALocationPinner().stopRequestLocation();
            }
        }

        @Override
        public void onFailure(int pErrorCode) {
            mTxtAddress.setText("定位失败，点击手动定位");
            mTxtAddress.setClickable(true);
            getALocationPinner().stopRequestLocation();
        }
    };

    /**
     * Description: 在该方法中调用setContentView加载布局
     */
    @Override
    protected void initView() {

        // Inflated with no parent so the binder can be built over the root before it becomes the
        // content view. The findViewById lookups below only work after setContentView.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_zb_sj, null);
        mViewBinder = new CustomViewBinder(mRootView);
        setContentView(mRootView);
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

        ggdw = (PropertyView) findViewById(R.id.zb_ggdw);
        zwhj1 = (PropertyView) findViewById(R.id.zb_zw_ys1);
        zwhj2 = (PropertyView) findViewById(R.id.zb_zw_ys2);
        zwhj3 = (PropertyView) findViewById(R.id.zb_zw_ys3);

        mZwS1 = (SingleSelectElement) findViewById(R.id.zb_zw_s1);
        mZwS2 = (SingleSelectElement) findViewById(R.id.zb_zw_s2);
        mZwS3 = (SingleSelectElement) findViewById(R.id.zb_zw_s3);

        mZwS3 = (SingleSelectElement) findViewById(R.id.zb_zw_s3);
        mYxzsfyz = (SingleSelectElement) findViewById(R.id.zb_yxzsfyz);
        mEvidenceContainer = (AutoLineFeedLayout) findViewById(R.id.evidences_container);

        // Selecting an SCZK value calls onItemSelected, which sets the section visibility.
        mSczk.setOnItemSelectedListener(this);

        mTxtAddress.setOnClickListener(this);
        findViewById(R.id.indicator).setOnClickListener(this);
        findViewById(R.id.zb_save).setOnClickListener(this);
        mTcsj.setOnClickListener(new View.OnClickListener() {

            // s lives in this listener object, not in each dialog, so it keeps the last date
            // reported across openings. Confirming without any picker change reuses that date, or
            // today's date as yyyy-MM-dd if none was ever reported.
            String s;
            DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
                @Override
                public void onCalenderChange(String date) {
                    s = date;
                }
            };

            @Override
            public void onClick(View v) {
                DateTimePicker dateTimePicker = new DateTimePicker(ZbSjActivity.this, DateTimePicker.PickType.DATE);
                dateTimePicker.setOnCalenderChangeListener(listener);
                ViewDialog viewDialog = new ViewDialog(ZbSjActivity.this);
                viewDialog.setView(dateTimePicker);
                viewDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        mTcsj.setText(TextUtils.isEmpty(s) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : s);
                        dialog.dismiss();
                    }
                });
                viewDialog.show();
            }
        });

        // Same picker pattern as mTcsj, with its own remembered value s, writing to the
        // stop-deadline field.
        mTcsk.setOnClickListener(new View.OnClickListener() {

            String s;
            DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
                @Override
                public void onCalenderChange(String date) {
                    s = date;
                }
            };

            @Override
            public void onClick(View v) {
                DateTimePicker dateTimePicker = new DateTimePicker(ZbSjActivity.this, DateTimePicker.PickType.DATE);
                dateTimePicker.setOnCalenderChangeListener(listener);
                ViewDialog viewDialog = new ViewDialog(ZbSjActivity.this);
                viewDialog.setView(dateTimePicker);
                viewDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        mTcsk.setText(TextUtils.isEmpty(s) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : s);
                        dialog.dismiss();
                    }
                });
                viewDialog.show();
            }
        });

    }

    /**
     * <p>
     * Description: 初始化下拉框数据
     */
    @Override
    protected void initSpinner() {

        // Loads only rows with SFYX = "1", ordered by ZXPRIORITY. Any exception is printed and the
        // select elements stay unfilled.
        try {
            List<CommonCode> datas = DbHelper.getDao().selector(CommonCode.class)
                    .where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();

            // The third argument picks which code group of the loaded rows feeds each select
            // element.
            initSingleSelectElement(mSczk, datas, "SCZK");
            initSingleSelectElement(mZwS1, datas, "ZWHJ1LX");
            initSingleSelectElement(mZwS2, datas, "01");
            initSingleSelectElement(mZwS3, datas, "01");
            initSingleSelectElement(mYxzsfyz, datas, "01");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // 打包数据（具体页面实现）
    @Override
    protected ZbxxRecord packRecord() {
        // Collects the values of the bound views into one JSON object, which Gson-style conversion
        // turns into a new record.
        JSONObject jsonData = new JSONObject();
        mViewBinder.recursiveFetchJson(jsonData);

        ZbxxRecord recordNew = BeanUtil.convertJsonStr2Entity(jsonData.toString(), ZbxxRecord.class);
        // Identity and status fields are copied from mRecord, so the new record keeps them
        // whatever the form JSON holds.
        recordNew.setXH(mRecord.getXH());
        recordNew.setGX(mRecord.getGX());
        recordNew.setZB(mRecord.getZB());
        recordNew.setGXMC(mRecord.getGXMC());
        recordNew.setZBMC(mRecord.getZBMC());
        recordNew.setZBBH(mRecord.getZBBH());
        recordNew.setQYBH(mRecord.getQYBH());
        recordNew.setCanDelete(mRecord.isCanDelete());
        recordNew.setComplete(mRecord.isComplete());
        //多媒体附件
        List<Evidence> evis = new ArrayList<>();
        // Every child of the container is cast to ImageView. Only children carrying an Evidence
        // tag under evidence_id are kept, in on-screen order.
        for (int i = 0; i < mEvidenceContainer.getChildCount(); i++) {
            ImageView iv = (ImageView) mEvidenceContainer.getChildAt(i);
            Evidence ev = (Evidence) iv.getTag(R.id.evidence_id);
            if (null != ev) {
                evis.add(ev);
            }
        }
        JSONArray jsonArr = BeanUtil.convertEntitys2JsonArr(evis, new TypeToken<List<Evidence>>() {
        }.getType());
        // EVIDENCES is set to null when the converter returns no array.
        recordNew.setEVIDENCES(null != jsonArr ? jsonArr.toString() : null);

        return recordNew;
    }

    @Override
    public void onClick(View v) {
        // The label is disabled while locating so a second tap cannot start another request. Both
        // mPinListener callbacks make it clickable again.
        if (v.getId() == R.id.location_address) {//定位
            mTxtAddress.setText("定位中...");
            mTxtAddress.setClickable(false);
            //延时定位
            Handler ha = new Handler();
            // The request starts 500 ms later, posted through a Handler on the current thread's
            // looper.
            ha.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getALocationPinner().setScanSpan(0);
                    getALocationPinner().startLocation(mPinListener);
                }
            }, 500);

        } else if (v.getId() == R.id.indicator) {//返回

            // In edit mode, leaving asks whether to save. Outside edit mode, the activity finishes
            // with no result set.
            if (isEdit) {
                MessageDialog messageDialog = new MessageDialog(ZbSjActivity.this, "是否保存？");
                messageDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        // 保存数据
                        saveData();
                    }
                }).setNegativeButton("离开", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        //返回数据
                        Intent data = new Intent();

                        // "离开" returns the unedited mRecord under "BUNDLE"/"RECORD" with
                        // RESULT_CANCELED, discarding changes made in the form.
                        Bundle b = new Bundle();
                        b.putSerializable("RECORD", mRecord);
                        data.putExtra("BUNDLE", b);
                        setResult(RESULT_CANCELED, data);
                        finish();
                    }
                }).show();

            } else {
                finish();
            }
        } else if (v.getId() == R.id.zb_save) {
            // The save button always asks for confirmation before calling saveData.
            MessageDialog messageDialog = new MessageDialog(ZbSjActivity.this, "是否保存？");
            messageDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    // 保存数据
                    saveData();
                }
            }).show();
        }
    }

    @Override
    public void onItemSelected(SingleSelectElement pSingleSelectElement) {
        String selectedValue = pSingleSelectElement.getBindValue();
        // Only the SCZK select is handled. "SC" shows ship info and evidence and clears then hides
        // the stop deadline. "CQTC" clears and hides ship info. Any other value clears and hides
        // both sections and resets the evidence selects. Clearing here means values typed before
        // switching do not stay in the hidden views.
        if (pSingleSelectElement.getId() == R.id.zb_sczk) {
            if (selectedValue.equals("SC")) {
                mCsLayout.setVisibility(View.VISIBLE);//显示船舶信息
                mZwLayout.setVisibility(View.VISIBLE);
                setStateZW();
            } else if (selectedValue.equals("CQTC")) {
                mZwLayout.setVisibility(View.VISIBLE);
                mCsLayout.setVisibility(View.GONE);//隐藏并清除船舶信息
                clearState(mCsLayout);
                setStateZW();
            } else {
                mCsLayout.setVisibility(View.GONE);//隐藏并清除船舶信息
                mZwLayout.setVisibility(View.GONE);
                clearState(mCsLayout);
                clearState(mZwLayout);
                clearStateZW();
            }

            if (!selectedValue.equals("SC")) {
                mTcskLayout.setVisibility(View.VISIBLE);
            } else {
                clearState(mTcsk);
                mTcskLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the three evidence-type selects to an empty value and an empty empty-message text.
     */
    protected void clearStateZW() {
        mZwS1.setBindValue("");
        mZwS2.setBindValue("");
        mZwS3.setBindValue("");

        mZwS1.setEmptyMsg("");
        mZwS2.setEmptyMsg("");
        mZwS3.setEmptyMsg("");
    }

    /**
     * Restores the empty-message texts of the three evidence-type selects and fills the default
     * zwhj1 to zwhj3 text only where the field is empty; ggdw is left alone.
     */
    protected void setStateZW() {
        mZwS1.setEmptyMsg(getResources().getString(R.string.zb_zw_s1_msg));
        mZwS2.setEmptyMsg(getResources().getString(R.string.zb_zw_s2_msg));
        mZwS3.setEmptyMsg(getResources().getString(R.string.zb_zw_s3_msg));

        if (TextUtils.isEmpty(zwhj1.getText())) zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_sj));
        if (TextUtils.isEmpty(zwhj2.getText())) zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_sj));
        if (TextUtils.isEmpty(zwhj3.getText())) zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_sj));
    }
}
