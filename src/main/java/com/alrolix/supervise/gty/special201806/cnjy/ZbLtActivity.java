/*
 * A form screen for one record: it binds the record's JSON into the layout through a
 * CustomViewBinder, shows or hides sections according to the value chosen in the SCZK select,
 * fills the longitude and latitude fields from an AMap location fix, and builds a new ZbxxRecord
 * back from the views. initView assigns every view field that initSpinner, initData, the click
 * handlers and the location listener read, so it has to run before them. Save and leave actions
 * call saveData or finish with the unchanged mRecord.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

import android.app.Activity;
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

public class ZbLtActivity extends ZbBaseActivity implements View.OnClickListener,SingleSelectElement.OnItemSelectedListener {
	private View mRootView;
	private TextView mTxtAddress;
	private BindableEditText mJD;
	private BindableEditText mWD;
	private BindableTextView mMc,mTcsj,mTcsk;
	private SingleSelectElement mSczk,mZwS1,mZwS2,mZwS3,mYxzsfyz;
	private LinearLayout mCsLayout,mZwLayout,mTcskLayout;
	private PropertyView ggdw,zwhj1,zwhj2,zwhj3;

	/**
	 * Edit mode reveals the location and save controls, while read-only mode hides them, disables
	 * the address and date views and always binds the record. Visibility rules and default totals
	 * are applied after binding, so they work on the bound values.
	 */
	@Override
	protected void initData() {
		String zbmc=getIntent().getStringExtra("ZBMC");
		mMc.setText(zbmc);
		JSONObject json = new JSONObject();
		// With no record the binder gets an empty object, so it has nothing to fill in.
		if (mRecord != null) {
			json = mRecord.toJson();
		}
		this.initEvidenceItemDimenDelay();
		if (isEdit) {
			this.findViewById(R.id.location_indicator).setVisibility(View.VISIBLE);
			this.findViewById(R.id.location_address).setVisibility(View.VISIBLE);
			this.findViewById(R.id.zb_save).setVisibility(View.VISIBLE);
			// In edit mode, only the revise state loads the stored values; other states start from
			// a blank form.
			if(this.mCurrentState==STATE_REVISE){
				mViewBinder.recursiveBindData(json, isEdit);
			}
		} else {
			// Disabling the address and the two date views keeps their click listeners from
			// relocating or opening the pickers.
			this.findViewById(R.id.location_indicator).setVisibility(View.GONE);
			this.findViewById(R.id.location_address).setVisibility(View.GONE);
			mTxtAddress.setEnabled(false);
			mTcsj.setEnabled(false);
			mTcsk.setEnabled(false);
			this.findViewById(R.id.zb_save).setVisibility(View.GONE);
			mViewBinder.recursiveBindData(json, isEdit);
			clearHint(mRootView);
		}
		if (mRecord != null) {
			this.initEvidences(BeanUtil.convertArrayStr2Entitys(mRecord.getEVIDENCES(),
					new TypeToken<List<Evidence>>() {
					}.getType()));
			// Same layout rules as onItemSelected, but without clearState, so values already bound
			// into hidden sections stay in the views. A null SCZK matches neither string and falls
			// to the last branch, which hides both sections and clears the three ZW selects.
			if ("SC".equals(mRecord.getSCZK())) {
				mCsLayout.setVisibility(View.VISIBLE);
				mZwLayout.setVisibility(View.VISIBLE);
				setStateZW();
			} else if("CQTC".equals(mRecord.getSCZK())){
				mZwLayout.setVisibility(View.VISIBLE);
				mCsLayout.setVisibility(View.GONE);
				setStateZW();
			} else {
				mCsLayout.setVisibility(View.GONE);
				mZwLayout.setVisibility(View.GONE);
				clearStateZW();
			}
			// mTcskLayout is shown for every SCZK value except SC, including null.
			if (!"SC".equals(mRecord.getSCZK())) {
				mTcskLayout.setVisibility(View.VISIBLE);
			} else {
				mTcskLayout.setVisibility(View.GONE);
			}
		}
		// New records start one location request at once, with the same scan span of 0 that the
		// manual relocate in onClick uses.
		if (mCurrentState == STATE_CREATE) {
			this.getALocationPinner().setScanSpan(0);
			this.getALocationPinner().startLocation(mPinListener);
		}
		// Defaults go in only where the field is still empty, so totals bound from the record are
		// kept.
		if(TextUtils.isEmpty(ggdw.getText()))
			ggdw.setText(getResources().getString(R.string.zb_ggdw_lt));
		if(TextUtils.isEmpty(zwhj1.getText()))
			zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_lt));
		if(TextUtils.isEmpty(zwhj2.getText()))
			zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_lt));
		if(TextUtils.isEmpty(zwhj3.getText()))
			zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_lt));
	}

	@Override
	protected void initView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// The layout is inflated without a parent and handed to the binder before setContentView,
		// so the binder and the window share the same view tree.
		mRootView = inflater.inflate(R.layout.activity_zb_lt, null);
		// 移动端控件绑定框架
		this.mViewBinder = new CustomViewBinder(mRootView);
		setContentView(mRootView);
		// 设置内容占屏幕的百分比
		this.setScreenScale(0.9f, 0.9f);
		mMc = (BindableTextView) this.findViewById(R.id.zb_mc);
		mTxtAddress = (TextView) this.findViewById(R.id.location_address);
		mJD = (BindableEditText) this.findViewById(R.id.jd);
		mWD = (BindableEditText) this.findViewById(R.id.wd);
		mTcsj = (BindableTextView) this.findViewById(R.id.zb_tcsj);
		mSczk = (SingleSelectElement) this.findViewById(R.id.zb_sczk);
		mTcsk = (BindableTextView) this.findViewById(R.id.zb_tcsk);
		mTcskLayout = (LinearLayout) this.findViewById(R.id.zb_tcsk_layout);
		mCsLayout = (LinearLayout) this.findViewById(R.id.zb_cs_layout);
		mZwLayout = (LinearLayout) this.findViewById(R.id.zb_zw_layout);
		ggdw = (PropertyView) this.findViewById(R.id.zb_ggdw);
		zwhj1 = (PropertyView) this.findViewById(R.id.zb_zw_ys1);// 质量合计
		zwhj2 = (PropertyView) this.findViewById(R.id.zb_zw_ys2);// 设施设备合计
		zwhj3 = (PropertyView) this.findViewById(R.id.zb_zw_ys3);// 管理合计
		mZwS1 = (SingleSelectElement) this.findViewById(R.id.zb_zw_s1);// 质量情况
		mZwS2 = (SingleSelectElement) this.findViewById(R.id.zb_zw_s2);// 设施设备情况
		mZwS3 = (SingleSelectElement) this.findViewById(R.id.zb_zw_s3);// 管理情况
		mZwS3= (SingleSelectElement) this.findViewById(R.id.zb_zw_s3);// 管理情况
		mYxzsfyz= (SingleSelectElement) this.findViewById(R.id.zb_yxzsfyz);// 是否运行正常
		mEvidenceContainer = (AutoLineFeedLayout) this.findViewById(R.id.evidences_container);
		mSczk.setOnItemSelectedListener(this);
		mTxtAddress.setOnClickListener(this);
		this.findViewById(R.id.indicator).setOnClickListener(this);
		this.findViewById(R.id.zb_save).setOnClickListener(this);
		// s holds the last date reported by the picker and lives as long as this listener.
		// Reopening the dialog and confirming without a change reuses the previous choice. If no
		// date was ever picked, confirming writes today's date, for example 2024-03-05 in
		// yyyy-MM-dd form.
		mTcsj.setOnClickListener(new View.OnClickListener() {
			String s;
			DateTimePicker.OnCalenderChangeListener mOnCalenderChangeListener = new DateTimePicker.OnCalenderChangeListener() {

				@Override
				public void onCalenderChange(String date) {
					s = date;
				}
			};

			@Override
			public void onClick(View v) {
				DateTimePicker dateTimePicker = new DateTimePicker(ZbLtActivity.this, DateTimePicker.PickType.DATE);
				dateTimePicker.setOnCalenderChangeListener(mOnCalenderChangeListener);
				ViewDialog vd = new ViewDialog(ZbLtActivity.this);
				vd.setView(dateTimePicker);
				vd.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
					@Override
					public void onClick(Dialog dialog, View which) {
						(ZbLtActivity.this).mTcsj.setText(TextUtils.isEmpty(s) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : s);
						dialog.dismiss();
					}
				});
				vd.show();
			}

		});
		// Same picker logic as the mTcsj handler, with its own s, so the two dates are remembered
		// separately.
		mTcsk.setOnClickListener(new View.OnClickListener() {
			String s;
			DateTimePicker.OnCalenderChangeListener mOnCalenderChangeListener = new DateTimePicker.OnCalenderChangeListener() {
				@Override
				public void onCalenderChange(String date) {
					s = date;
				}
			};

			@Override
			public void onClick(View v) {
				DateTimePicker dateTimePicker = new DateTimePicker(ZbLtActivity.this, DateTimePicker.PickType.DATE);
				dateTimePicker.setOnCalenderChangeListener(mOnCalenderChangeListener);
				ViewDialog vd = new ViewDialog(ZbLtActivity.this);
				vd.setView(dateTimePicker);
				vd.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
					@Override
					public void onClick(Dialog dialog, View which) {
						(ZbLtActivity.this).mTcsk.setText(TextUtils.isEmpty(s) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : s);
						dialog.dismiss();
					}
				});
				vd.show();
			}

		});
	}
	/**
	 * Loads all CommonCode rows with SFYX = "1", ordered by ZXPRIORITY, once. Each select gets the
	 * same list plus a key ("SCZK" or "01") to pick its options. On a database error the stack
	 * trace is printed and the selects are left unfilled.
	 */
	@Override
	protected void initSpinner() {
		try {
			List<CommonCode> models=DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
			this.initSingleSelectElement(mSczk, models, "SCZK");
			this.initSingleSelectElement(mZwS1, models, "01");
			this.initSingleSelectElement(mZwS2, models, "01");
			this.initSingleSelectElement(mZwS3, models, "01");
			this.initSingleSelectElement(mYxzsfyz, models, "01");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the record from what the views currently show, then copies the identity and flag
	 * fields from mRecord over the binder's output. mRecord must therefore be non-null here.
	 */
	@Override
	protected ZbxxRecord packRecord() {
		JSONObject json = new JSONObject();
		this.mViewBinder.recursiveFetchJson(json);
		ZbxxRecord bean = (ZbxxRecord) BeanUtil.convertJsonStr2Entity(json.toString(), ZbxxRecord.class);
		bean.setXH(mRecord.getXH());
		bean.setGX(mRecord.getGX());
		bean.setZB(mRecord.getZB());
		bean.setGXMC(mRecord.getGXMC());
		bean.setZBMC(mRecord.getZBMC());
		bean.setZBBH(mRecord.getZBBH());
		bean.setQYBH(mRecord.getQYBH());
		bean.setCanDelete(mRecord.isCanDelete());
		bean.setComplete(mRecord.isComplete());
		List<Evidence> evidences = new ArrayList<Evidence>();
		// Every child of the evidence container is cast to ImageView. Children without an
		// evidence_id tag are skipped, so the list holds only tagged evidences, in display order.
		for (int i = 0; i < this.mEvidenceContainer.getChildCount(); i++) {
			ImageView iv = (ImageView) this.mEvidenceContainer.getChildAt(i);
			Evidence ev = (Evidence) iv.getTag(R.id.evidence_id);
			if (ev != null) {
				evidences.add(ev);
			}
		}

		JSONArray evidenceArray = BeanUtil.convertEntitys2JsonArr(evidences,
				new TypeToken<List<Evidence>>() {
				}.getType());
		// When the conversion returns null, EVIDENCES is stored as null rather than as an empty
		// array string.
		bean.setEVIDENCES(evidenceArray == null ? null : evidenceArray.toString());
		return bean;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.location_address) {
			mTxtAddress.setText("定位中...");
			// The label stays unclickable until mPinListener restores it, which blocks repeated
			// requests while one is pending. The request starts 500 ms later.
			mTxtAddress.setClickable(false);
			int time = 500;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					getALocationPinner().setScanSpan(0);
					getALocationPinner().startLocation(mPinListener);
				}
			}, time);

		} else if (v.getId() == R.id.indicator) {
			// In edit mode, leaving asks first. Choosing leave returns RESULT_CANCELED with the
			// unmodified mRecord under key RECORD inside the BUNDLE extra. Read-only mode finishes
			// without setting a result.
			if (this.isEdit) {
				new MessageDialog(ZbLtActivity.this, "是否保存？")
						.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
							@Override
							public void onClick(Dialog dialog, View which) {
								saveData();
							}
						}).setNegativeButton("离开", new BaseDialog.OnDialogButtonClickListener() {
							@Override
							public void onClick(Dialog dialog, View which) {
								Intent i = new Intent();
								Bundle b = new Bundle();
								b.putSerializable("RECORD", mRecord);
								i.putExtra("BUNDLE", b);
								setResult(Activity.RESULT_CANCELED, i);
								finish();
							}
						}).show();
			} else {
				this.finish();
			}
		} else if (v.getId() == R.id.zb_save) {
			// The save button always asks before calling saveData, whatever the edit state.
			new MessageDialog(ZbLtActivity.this, "是否保存？")
					.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
						@Override
						public void onClick(Dialog dialog, View which) {
							saveData();
						}
					}).show();
		}
	}
	/**
	 * Shared by the automatic start in initData and the manual relocate in onClick. Both callbacks
	 * make the address label clickable again.
	 */
	private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {
		@Override
		public void onSuccess(AMapLocation location) {
			mTxtAddress.setText("点击手动定位");
			mTxtAddress.setClickable(true);
			// A null location leaves the label as the manual-locate prompt and does not stop the
			// location requests. A real fix is kept in mPinnedLocation, and longitude goes into
			// mJD while latitude goes into mWD.
			if (location != null) {
				System.out.println("定位完成");
				mPinnedLocation = location;
				mTxtAddress.setText(location.getAddress());
				double longitude = location.getLongitude();
				double latitude = location.getLatitude();
				mJD.setText(String.valueOf(longitude));
				mWD.setText(String.valueOf(latitude));
				getALocationPinner().stopRequestLocation();
			}
		}

		@Override
		public void onFailure(int errorCode) {
			mTxtAddress.setText("定位失败，点击手动定位");
			mTxtAddress.setClickable(true);
			// On failure the requests are stopped, so a new attempt needs another tap on the
			// address.
			getALocationPinner().stopRequestLocation();
		}
	};

	@Override
	public void onItemSelected(SingleSelectElement view) {
		String value = view.getBindValue();
		switch (view.getId()) {
			case R.id.zb_sczk:
				if (value.equals("SC")) {
					mCsLayout.setVisibility(View.VISIBLE);
					mZwLayout.setVisibility(View.VISIBLE);
					setStateZW();
				} else if(value.equals("CQTC")){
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
				break;
		}
	}
	/**
	 * Blanks the three ZW selects together with their empty messages, undoing what setStateZW
	 * sets.
	 */
	protected void clearStateZW(){
		mZwS1.setBindValue("");
		mZwS2.setBindValue("");
		mZwS3.setBindValue("");
		mZwS1.setEmptyMsg("");
		mZwS2.setEmptyMsg("");
		mZwS3.setEmptyMsg("");
	}
	/**
	 * Sets the empty messages of the three ZW selects from resources, and refills any total that
	 * was left empty, so a total cleared earlier gets its default back.
	 */
	protected void setStateZW(){
		mZwS1.setEmptyMsg(getResources().getString(R.string.zb_zw_s1_msg));
		mZwS2.setEmptyMsg(getResources().getString(R.string.zb_zw_s2_msg));
		mZwS3.setEmptyMsg(getResources().getString(R.string.zb_zw_s3_msg));
		// 合计为空时填入默认值
		if(TextUtils.isEmpty(zwhj1.getText()))
			zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_lt));
		if(TextUtils.isEmpty(zwhj2.getText()))
			zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_lt));
		if(TextUtils.isEmpty(zwhj3.getText()))
			zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_lt));
	}
}
