/*
 * Shows one record as an Android form, either to edit it or only to view it. It inflates a layout,
 * and a CustomViewBinder copies the record's JSON into the bound fields and reads them back out
 * again. Selector options come from the local CommonCode table. In create mode it also fills
 * longitude, latitude and address from a location fix. The SCZK selection decides which
 * sub-layouts are shown, both when a stored record is restored in initData and when the user picks
 * a value in onItemSelected. initView must run before initData, since initData uses the views and
 * mViewBinder that initView assigns.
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
 * The activity is its own click listener and selection listener, so one onClick and one
 * onItemSelected serve several views and tell them apart by view id.
 */
public class ZbLg2Activity extends ZbBaseActivity implements View.OnClickListener, SingleSelectElement.OnItemSelectedListener {

    private BindableTextView mMc;
    /**
     * mJD and mWD receive the fix's longitude and latitude as text, so they are stored like any
     * other bound field.
     */
    private BindableEditText mJD;
    private BindableEditText mWD;
    /**
     * After each location attempt this label also becomes the button for locating by hand.
     */
    private TextView mTxtAddress;

    private BindableTextView mTcsj;

    /**
     * Its bound value "SC", "CQTC" or any other value decides which of mCsLayout, mZwLayout and
     * mTcskLayout are visible.
     */
    private SingleSelectElement mSczk;
    private BindableTextView mTcsk;

    /**
     * initData fills this field from a string resource when binding left it empty.
     */
    private PropertyView ggdw;


    private LinearLayout mCsLayout;
    private LinearLayout mZwLayout;
    private LinearLayout mTcskLayout;
    private PropertyView zwhj1;
    private PropertyView zwhj2;
    private PropertyView zwhj3;

    private SingleSelectElement mZwS1;
    private SingleSelectElement mZwS2;
    private SingleSelectElement mZwS3;

    private SingleSelectElement mYxzsfyz;
    /**
     * Kept so that clearHint can walk the whole inflated tree after binding.
     */
    private View mRootView;

    /**
     * Used for both the automatic location in create mode and the manual location. Each outcome
     * makes the address label clickable again so the user can retry.
     */
    private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {

        @Override
        public void onSuccess(AMapLocation mPinnedLocation) {
            // The retry prompt is set before the null check, so it stays if the fix is null, and
            // the address replaces it otherwise.
            mTxtAddress.setText("点击手动定位");
            mTxtAddress.setClickable(true);
            if (mPinnedLocation != null) {
                System.out.println("定位完成");
                // The qualified name is needed because the parameter shadows the activity's own
                // mPinnedLocation field.
                ZbLg2Activity.this.mPinnedLocation = mPinnedLocation;
                mTxtAddress.setText(mPinnedLocation.getAddress());
                double dLongitude = mPinnedLocation.getLongitude();
                double dlatitude = mPinnedLocation.getLatitude();
                //获取经度
                mJD.setText(String.valueOf(dLongitude));
                //获取纬度
                mWD.setText(String.valueOf(dlatitude));
                // Requests stop once a fix is stored, and also in onFailure, so the pinner does
                // not keep running after an attempt ends.
                getALocationPinner().stopRequestLocation();
            }
        }

        @Override
        public void onFailure(int errorCode) {
            mTxtAddress.setText("定位失败，点击手动定位");
            mTxtAddress.setClickable(true);
            getALocationPinner().stopRequestLocation();
        }
    };

    /**
     * Reads the name from the intent extra "ZBMC" and turns mRecord into JSON, or uses an empty
     * object when there is no record. It then sets mode-dependent visibility and binding, loads
     * evidences, applies the SCZK layout rules, starts locating in create mode and sets the
     * default for ggdw.
     */
    @Override
    protected void initData() {
        String zbmc = getIntent().getStringExtra("ZBMC");
        mMc.setText(zbmc);
        JSONObject json = new JSONObject();
        if (mRecord != null) {
            json = mRecord.toJson();
        }
        initEvidenceItemDimenDelay();
        if (isEdit) {
            //只有在编辑状态的时候才显示定位
            findViewById(R.id.location_indicator).setVisibility(View.VISIBLE);
            findViewById(R.id.location_address).setVisibility(View.VISIBLE);
            findViewById(R.id.zb_save).setVisibility(View.VISIBLE);
            // In edit mode the form is filled only when revising, so a new record starts with
            // blank fields.
            if (mCurrentState == STATE_REVISE) {
                mViewBinder.recursiveBindData(json, isEdit);
            }
        } else {//非编辑状态不需要显示定位
            findViewById(R.id.location_indicator).setVisibility(View.GONE);
            findViewById(R.id.location_address).setVisibility(View.GONE);
            mTxtAddress.setEnabled(false);
            mTcsj.setEnabled(false);
            mTcsk.setEnabled(false);
            findViewById(R.id.zb_save).setVisibility(View.GONE);
            mViewBinder.recursiveBindData(json, isEdit);
            // Hints are cleared only after binding, in view mode, where the fields are read-only.
            clearHint(mRootView);
        }
        if (mRecord != null) {
            List<Evidence> evidences = BeanUtil.convertArrayStr2Entitys(mRecord.getEVIDENCES(), new TypeToken<List<Evidence>>() {
            }.getType());
            initEvidences(evidences);

            // Applies the same visibility rules as onItemSelected, but only hides views here. For
            // example, a stored SCZK of "CQTC" shows mZwLayout, hides mCsLayout without clearing
            // it, and shows mTcskLayout because the value is not "SC".
            if ("SC".equals(mRecord.getSCZK())) {
                mCsLayout.setVisibility(View.VISIBLE);
                mZwLayout.setVisibility(View.VISIBLE);
            } else if ("CQTC".equals(mRecord.getSCZK())) {
                mZwLayout.setVisibility(View.VISIBLE);
                mCsLayout.setVisibility(View.GONE);
            } else {
                mCsLayout.setVisibility(View.GONE);
                mZwLayout.setVisibility(View.GONE);
                clearStateZW();
            }
            // mTcskLayout shows for every SCZK except "SC", including a null SCZK.
            if (!"SC".equals(mRecord.getSCZK())) {
                mTcskLayout.setVisibility(View.VISIBLE);
            } else {
                mTcskLayout.setVisibility(View.GONE);
            }
        }

        if (mCurrentState == STATE_CREATE) {
            getALocationPinner().setScanSpan(0);
            getALocationPinner().startLocation(mPinListener);
        }
        // This runs after binding, so a stored value wins over the default.
        if (TextUtils.isEmpty(ggdw.getText())) {
            ggdw.setText(getResources().getString(R.string.zb_ggdw_lg));
        }
    }

    @Override
    protected void initView() {
        // The layout is inflated by hand so that the same root can go to both the binder and
        // setContentView.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_zb_lg2, null);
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


        // Address, indicator and save clicks all go to this activity's onClick.
        mSczk.setOnItemSelectedListener(this);
        mTxtAddress.setOnClickListener(this);
        findViewById(R.id.indicator).setOnClickListener(this);
        findViewById(R.id.zb_save).setOnClickListener(this);

        // The anonymous listener keeps the picker's last value in s, and s lives as long as this
        // listener. A later opening where the user confirms without changing the date writes that
        // earlier pick again. If nothing was ever picked, today's date is written in yyyy-MM-dd
        // form.
        mTcsj.setOnClickListener(new View.OnClickListener() {
            String s;

            @Override
            public void onClick(View view) {
                DateTimePicker picker = new DateTimePicker(ZbLg2Activity.this, DateTimePicker.PickType.DATE);
                picker.setOnCalenderChangeListener(listener);
                ViewDialog dialog = new ViewDialog(ZbLg2Activity.this);
                dialog.setView(picker);
                dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {

                    @Override
                    public void onClick(Dialog dialog, View v) {
                        mTcsj.setText(TextUtils.isEmpty(s) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : s);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            // This field initializer runs when the anonymous listener is built, so listener is set
            // before any onClick uses it.
            private DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {

                @Override
                public void onCalenderChange(String newValue) {
                    s = newValue;
                }
            };
        });
        // Works the same way as the mTcsj picker, with its own separate s.
        mTcsk.setOnClickListener(new View.OnClickListener() {
            String s;

            @Override
            public void onClick(View view) {
                DateTimePicker picker = new DateTimePicker(ZbLg2Activity.this, DateTimePicker.PickType.DATE);
                picker.setOnCalenderChangeListener(listener);
                ViewDialog dialog = new ViewDialog(ZbLg2Activity.this);
                dialog.setView(picker);
                dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {

                    @Override
                    public void onClick(Dialog dialog, View v) {
                        mTcsk.setText(TextUtils.isEmpty(s) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : s);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            private DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {

                @Override
                public void onCalenderChange(String newValue) {
                    s = newValue;
                }
            };
        });
    }

    /**
     * Queries the active CommonCode rows (SFYX = "1"), ordered by ZXPRIORITY, once. The same list
     * goes to every selector with a category key: "SCZK" for mSczk and "01" for the other four. An
     * exception is printed and swallowed, which leaves the selectors unfilled.
     */
    @Override
    protected void initSpinner() {
        try {
            List<CommonCode> datas = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
            initSingleSelectElement(mSczk, datas, "SCZK");
            initSingleSelectElement(mZwS1, datas, "01");
            initSingleSelectElement(mZwS2, datas, "01");
            initSingleSelectElement(mZwS3, datas, "01");
            initSingleSelectElement(mYxzsfyz, datas, "01");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the record from whatever the binder reads out of the views. Key and status fields are
     * then copied from mRecord, so they carry over from the loaded record rather than from the
     * form, which means mRecord must not be null here.
     */
    @Override
    protected ZbxxRecord packRecord() {
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        ZbxxRecord record = BeanUtil.convertJsonStr2Entity(json.toString(), ZbxxRecord.class);
        record.setXH(mRecord.getXH());
        record.setGX(mRecord.getGX());
        record.setZB(mRecord.getZB());
        record.setGXMC(mRecord.getGXMC());
        record.setZBMC(mRecord.getZBMC());
        record.setZBBH(mRecord.getZBBH());
        record.setQYBH(mRecord.getQYBH());
        record.setCanDelete(mRecord.isCanDelete());
        record.setComplete(mRecord.isComplete());
        List<Evidence> evidences = new ArrayList<>();
        ImageView child;
        Evidence evidence;
        // Every child of the container is cast to ImageView. Its Evidence comes from the tag under
        // R.id.evidence_id, and children with no such tag are skipped.
        for (int i = 0; i < mEvidenceContainer.getChildCount(); i++) {
            child = (ImageView) mEvidenceContainer.getChildAt(i);
            evidence = (Evidence) child.getTag(R.id.evidence_id);
            if (evidence != null) {
                evidences.add(evidence);
            }
        }
        JSONArray str = BeanUtil.convertEntitys2JsonArr(evidences, new TypeToken<List<Evidence>>() {
        }.getType());
        // If the conversion returns null, EVIDENCES is stored as null rather than as an empty JSON
        // array.
        record.setEVIDENCES(str != null ? str.toString() : null);
        return record;
    }

    /**
     * Branches on the view id, and each handled branch returns at once.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.location_address) {
            // The label shows progress and becomes unclickable so that taps cannot start
            // overlapping requests. mPinListener makes it clickable again.
            mTxtAddress.setText("定位中...");
            mTxtAddress.setClickable(false);

            // Location starts 500 ms later, on a Handler created on the thread running this click
            // handler.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getALocationPinner().setScanSpan(0);
                    getALocationPinner().startLocation(mPinListener);
                }
            }, 500);
            return;
        }
        if (v.getId() == R.id.indicator) {
            // In edit mode, leaving asks about saving first. "离开" returns RESULT_CANCELED with the
            // unmodified mRecord under "RECORD", inside a Bundle stored as the extra "BUNDLE". In
            // view mode the activity just finishes without setting a result.
            if (isEdit) {
                MessageDialog dialog = new MessageDialog(this, "是否保存？");
                dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {

                    @Override
                    public void onClick(Dialog dialog, View v) {
                        saveData();
                    }
                }).setNegativeButton("离开", new BaseDialog.OnDialogButtonClickListener() {

                    @Override
                    public void onClick(Dialog dialog, View v) {

                        Intent mIntent = new Intent();
                        Bundle mbundle = new Bundle();
                        mbundle.putSerializable("RECORD", mRecord);
                        mIntent.putExtra("BUNDLE", mbundle);
                        setResult(RESULT_CANCELED, mIntent);
                        finish();
                    }
                });
                dialog.show();
            } else {
                finish();
            }
            return;
        }
        // This button is only visible in edit mode. Its dialog has only a confirm button.
        if (v.getId() == R.id.zb_save) {
            MessageDialog dialog = new MessageDialog(this, "是否保存？");
            dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {

                @Override
                public void onClick(Dialog dialog, View v) {
                    saveData();
                }
            }).show();
            return;
        }
    }

    /**
     * Only mSczk is handled here, and getBindValue must not return null, because equals is called
     * on it. "SC" shows both layouts. "CQTC" shows mZwLayout and hides and clears mCsLayout. Any
     * other value hides and clears both and resets the three mZw selectors. "SC" also hides and
     * clears mTcsk.
     */
    @Override
    public void onItemSelected(SingleSelectElement e) {
        String value = e.getBindValue();
        if (e.getId() == R.id.zb_sczk) {
            if (value.equals("SC")) {
                mCsLayout.setVisibility(View.VISIBLE);
                mZwLayout.setVisibility(View.VISIBLE);
                setStateZW();
            } else if (value.equals("CQTC")) {
                mZwLayout.setVisibility(View.VISIBLE);
                mCsLayout.setVisibility(View.GONE);
                clearState(mCsLayout);
                setStateZW();
            } else {
                mCsLayout.setVisibility(View.GONE);
                mZwLayout.setVisibility(View.GONE);
                clearState(mCsLayout);
                clearState(mZwLayout);
                clearStateZW();
            }
            if (!value.equals("SC")) {
                mTcskLayout.setVisibility(View.VISIBLE);
            } else {
                clearState(mTcsk);
                mTcskLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empties the bound value and the empty message of the three mZw selectors, so they no longer
     * hold a selection.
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
     * onItemSelected calls this each time mZwLayout is made visible. It is protected, so a
     * subclass can override it.
     */
    protected void setStateZW() {
    }
}
