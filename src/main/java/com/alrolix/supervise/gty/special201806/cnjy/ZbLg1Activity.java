/*
 * Shows and edits one indicator record as a near-full-screen form and packs it back into a
 * ZbxxRecord. initView builds the views and listeners, initSpinner fills the selectors from a
 * CommonCode query, and initData binds the record's JSON, sets edit or view mode and starts a
 * location request for new records. The SCZK choice decides which sections are visible and which
 * selectors carry empty-value messages, both on load and when the user picks. packRecord reads the
 * form back through the view binder and adds the evidence items held as tags on the images in the
 * evidence container.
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

public class ZbLg1Activity extends ZbBaseActivity implements View.OnClickListener, SingleSelectElement.OnItemSelectedListener {

    private View mRootView;

    private BindableTextView mMc;
    private TextView mTxtAddress;

    private BindableEditText mJD;   //经度
    private BindableEditText mWD;   //纬度
    private BindableTextView mTcsj;

    private SingleSelectElement mSczk;

    private BindableTextView mTcsk;

    private LinearLayout mTcskLayout;

    private LinearLayout mCsLayout;

    private LinearLayout mZwLayout;

    private PropertyView ggdw;

    private PropertyView zwhj1;
    private PropertyView zwhj2;
    private PropertyView zwhj3;

    private SingleSelectElement mZwS1;
    private SingleSelectElement mZwS2;
    private SingleSelectElement mZwS3;

    private SingleSelectElement mYxzsfyz;

    /**
     * Receives location results and puts address, longitude and latitude on the form. It makes the
     * address text clickable again in both callbacks, which onClick disabled while the request
     * ran.
     */
    private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {
        @Override
        public void onSuccess(AMapLocation ponitLocation) {
            // The manual-location prompt is set first, so a null location still leaves a usable
            // prompt. A non-null location then replaces it with the address.
            mTxtAddress.setText("点击手动定位");
            mTxtAddress.setClickable(true);
            if (ponitLocation != null) {
                System.out.println("定位完成");
                // mPinnedLocation keeps the last successful fix. The request is stopped only when
                // a location arrived.
                mPinnedLocation = ponitLocation;
                mTxtAddress.setText(ponitLocation.getAddress());
                double jd = ponitLocation.getLongitude();
                double wd = ponitLocation.getLatitude();
                mJD.setText(String.valueOf(jd));
                mWD.setText(String.valueOf(wd));
                getALocationPinner().stopRequestLocation();
            }
        }

        @Override
        public void onFailure(int errCode) {
            mTxtAddress.setText("定位失败，点击手动定位");
            mTxtAddress.setClickable(true);
            getALocationPinner().stopRequestLocation();
        }
    };

    @Override
    protected void initData() {
        // ZBMC is shown as the title whatever the record holds.
        String zbmc = getIntent().getStringExtra("ZBMC");
        mMc.setText(zbmc);

        // With no record, an empty JSON object is bound, so the fields stay blank.
        JSONObject json = new JSONObject();
        if (mRecord != null) {
            json = mRecord.toJson();
        }

        initEvidenceItemDimenDelay();

        // In edit mode, data is bound only when revising. A new record starts empty. View mode
        // always binds, disables the date and address views, and clears hints so blank fields show
        // nothing.
        if (isEdit) {
            findViewById(R.id.location_indicator).setVisibility(View.VISIBLE);
            findViewById(R.id.location_address).setVisibility(View.VISIBLE);
            findViewById(R.id.zb_save).setVisibility(View.VISIBLE);
            if (mCurrentState == STATE_REVISE) {
                mViewBinder.recursiveBindData(json, isEdit);
            }
        } else {
            findViewById(R.id.location_indicator).setVisibility(View.GONE);
            findViewById(R.id.location_address).setVisibility(View.GONE);
            mTxtAddress.setEnabled(false);
            mTcsj.setEnabled(false);
            mTcsk.setEnabled(false);
            findViewById(R.id.zb_save).setVisibility(View.GONE);
            mViewBinder.recursiveBindData(json, isEdit);
            clearHint(mRootView);
        }

        if (mRecord != null) {
            String evidencesArr = mRecord.getEVIDENCES();
            List<Evidence> envidences = BeanUtil.convertArrayStr2Entitys(evidencesArr, new TypeToken<List<Evidence>>() {
            }.getType());
            initEvidences(envidences);

            //控制显示
            if ("SC".equals(mRecord.getSCZK())) {
                mCsLayout.setVisibility(View.VISIBLE);
                mZwLayout.setVisibility(View.VISIBLE);
                setStateZW();
            } else if ("CQTC".equals(mRecord.getSCZK())) {
                mZwLayout.setVisibility(View.VISIBLE);
                mCsLayout.setVisibility(View.GONE);
                setStateZW();
            } else {
                mCsLayout.setVisibility(View.GONE);
                mZwLayout.setVisibility(View.GONE);
                clearStateZW();
            }

            // The tcsk date row shows for every status except SC. For example, SCZK "CQTC" shows
            // it and "SC" hides it.
            if (!"SC".equals(mRecord.getSCZK())) {
                mTcskLayout.setVisibility(View.VISIBLE);
            } else {
                mTcskLayout.setVisibility(View.GONE);
            }

        }

        // Only new records locate automatically. Revisions keep their stored coordinates unless
        // the user taps the address.
        if (mCurrentState == STATE_CREATE) {
            //定位
            getALocationPinner().setScanSpan(0);
            getALocationPinner().startLocation(mPinListener);
        }

        // Defaults are applied after binding, so a bound non-empty value is never overwritten.
        if (TextUtils.isEmpty(ggdw.getText())) {
            ggdw.setText(getResources().getString(R.string.zb_ggdw_lg));
        }
        if (TextUtils.isEmpty(zwhj1.getText())) {
            zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_lg));
        }
        if (TextUtils.isEmpty(zwhj2.getText())) {
            zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_lg));
        }
        if (TextUtils.isEmpty(zwhj3.getText())) {
            zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_lg));
        }
    }

    @Override
    protected void initView() {
        // The binder is built on the inflated root before setContentView. The findViewById calls
        // below need the content to be set first.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_zb_lg1, null);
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

        //绑定
        mSczk.setOnItemSelectedListener(this);

        mTxtAddress.setOnClickListener(this);
        findViewById(R.id.indicator).setOnClickListener(this);
        findViewById(R.id.zb_save).setOnClickListener(this);
        // Opens a date-only picker in a dialog. The picked string is held in field s of this
        // listener object, so it persists across openings. Reopening and confirming without
        // touching the picker writes the previous pick. If nothing was ever picked, it writes
        // today's date as yyyy-MM-dd.
        mTcsj.setOnClickListener(new View.OnClickListener() {
            String s;

            @Override
            public void onClick(View v) {
                DateTimePicker pick = new DateTimePicker(ZbLg1Activity.this, DateTimePicker.PickType.DATE);
                pick.setOnCalenderChangeListener(listener);

                ViewDialog dialog = new ViewDialog(ZbLg1Activity.this);
                dialog.setView(pick);
                dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(final Dialog dialog, View v) {
                        mTcsj.setText(TextUtils.isEmpty(s) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : s);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            private DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
                @Override
                public void onCalenderChange(String time) {
                    s = time;
                }
            };
        });
        // Same date dialog as for mTcsj, with its own s, so the two fields keep separate picks.
        mTcsk.setOnClickListener(new View.OnClickListener() {
             String s;

            @Override
            public void onClick(View v) {
                DateTimePicker pick = new DateTimePicker(ZbLg1Activity.this, DateTimePicker.PickType.DATE);
                pick.setOnCalenderChangeListener(listener);

                ViewDialog dialog = new ViewDialog(ZbLg1Activity.this);
                dialog.setView(pick);
                dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(final Dialog dialog, View v) {
                        mTcsk.setText(TextUtils.isEmpty(s) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : s);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            private DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
                @Override
                public void onCalenderChange(String time) {
                    s = time;
                }
            };
        });

    }

    @Override
    protected void initSpinner() {
        // One query loads every CommonCode row with SFYX "1", ordered by ZXPRIORITY. Each selector
        // then gets the same list and a key: "SCZK" for the status and "01" for the other four. On
        // any exception, the trace is printed and the selectors are left as they were.
        try {
            List<CommonCode> list1 = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
            initSingleSelectElement(mSczk, list1, "SCZK");
            initSingleSelectElement(mZwS1, list1, "01");
            initSingleSelectElement(mZwS2, list1, "01");
            initSingleSelectElement(mZwS3, list1, "01");
            initSingleSelectElement(mYxzsfyz, list1, "01");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ZbxxRecord packRecord() {

        // Form values come from the binder's JSON.
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        ZbxxRecord record = BeanUtil.convertJsonStr2Entity(json.toString(), ZbxxRecord.class);
        // The identity and flag fields are copied from the loaded record, so the packed record
        // keeps them whatever the form holds. This needs mRecord to be set.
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
        // Every child of the evidence container must be an ImageView. Children without an Evidence
        // tag under evidence_id are skipped, so they are not saved.
        for (int i = 0; i < mEvidenceContainer.getChildCount(); i++) {
            ImageView v = (ImageView) mEvidenceContainer.getChildAt(i);
            Evidence e = (Evidence) v.getTag(R.id.evidence_id);
            if (e != null) {
                evidences.add(e);
            }
        }
        JSONArray evidencesArr = BeanUtil.convertEntitys2JsonArr(evidences, new TypeToken<List<Evidence>>() {
        }.getType());
        // When the conversion returns null, EVIDENCES is stored as null rather than as a string.
        record.setEVIDENCES(evidencesArr != null ? evidencesArr.toString() : null);
        return record;
    }

    @Override
    public void onClick(View v) {
        // The address text is disabled while locating, so repeated taps cannot start overlapping
        // requests. mPinListener enables it again. The request starts 500 ms later on a Handler of
        // the calling thread.
        if (v.getId() == R.id.location_address) {
            mTxtAddress.setText("定位中...");
            mTxtAddress.setClickable(false);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getALocationPinner().setScanSpan(0);
                    getALocationPinner().startLocation(mPinListener);
                }
            }, 500);
        } else if (v.getId() == R.id.indicator) {
            // Leaving edit mode asks whether to save. "离开" returns RESULT_CANCELED with the
            // unchanged mRecord under "RECORD" inside the "BUNDLE" extra. View mode just finishes
            // without setting a result.
            if (isEdit) {
                MessageDialog dialog = new MessageDialog(this, "是否保存？");
                dialog.setPositiveButton("确定",
                        new BaseDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(final Dialog dialog, View v) {
                                saveData();
                            }
                        });
                dialog.setNegativeButton("离开",
                        new BaseDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(final Dialog dialog, View v) {
                                Intent i = new Intent();
                                Bundle b = new Bundle();
                                b.putSerializable("RECORD", mRecord);
                                i.putExtra("BUNDLE", b);
                                ZbLg1Activity.this.setResult(RESULT_CANCELED, i);
                                ZbLg1Activity.this.finish();
                            }
                        });
                dialog.show();
            } else {
                this.finish();
            }
        } else if (v.getId() == R.id.zb_save) {
            // The save button only confirms. The dialog has no negative button, so leaving it
            // untouched saves nothing.
            MessageDialog dialog = new MessageDialog(this, "是否保存？");
            dialog.setPositiveButton("确定",
                    new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(final Dialog dialog, View v) {
                            saveData();
                        }
                    });
            dialog.show();
        }
    }

    @Override
    public void onItemSelected(SingleSelectElement widget) {
        // Only the SCZK selector is handled here. The other selectors have no listener set in this
        // class.
        String code = widget.getBindValue();
        if (widget.getId() == R.id.zb_sczk) {
            // Unlike initData, a user change also calls clearState on the sections it hides. For
            // example, picking CQTC clears the cs section, and any value other than SC or CQTC
            // clears both sections and the zw selectors.
            if (code.equals("SC")){
                mCsLayout.setVisibility(View.VISIBLE);
                mZwLayout.setVisibility(View.VISIBLE);
                setStateZW();
            } else if (code.equals("CQTC")){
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

            // Choosing SC hides the tcsk row and calls clearState on mTcsk first.
            if (!code.equals("SC")) {
                mTcskLayout.setVisibility(View.VISIBLE);
            } else {
                clearState(mTcsk);
                mTcskLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 清除空值提示信息
     */
    protected void clearStateZW() {
        // Empties the three zw selectors' values and their empty-value messages, so hidden
        // selectors carry neither a value nor a message.
        mZwS1.setBindValue("");
        mZwS2.setBindValue("");
        mZwS3.setBindValue("");
        mZwS1.setEmptyMsg("");
        mZwS2.setEmptyMsg("");
        mZwS3.setEmptyMsg("");
    }

    /**
     * 设置空值提示信息
     */
    protected void setStateZW() {

        // Gives the three zw selectors their empty-value messages from resources. The three zwhj
        // texts get their defaults only where blank, keeping any text already entered.
        mZwS1.setEmptyMsg(getResources().getString(R.string.zb_zw_s1_msg));
        mZwS2.setEmptyMsg(getResources().getString(R.string.zb_zw_s2_msg));
        mZwS3.setEmptyMsg(getResources().getString(R.string.zb_zw_s3_msg));

        if (TextUtils.isEmpty(zwhj1.getText())) {
            zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_lg));
        }
        if (TextUtils.isEmpty(zwhj2.getText())) {
            zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_lg));
        }
        if (TextUtils.isEmpty(zwhj3.getText())) {
            zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_lg));
        }
    }
}
