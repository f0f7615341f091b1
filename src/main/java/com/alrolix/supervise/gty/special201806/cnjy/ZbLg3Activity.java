/*
 * Shows an editable or read-only form for one record, lets the user pick dates, capture a location
 * and attach evidence images, and saves the result. initView inflates the layout and wires the
 * views and listeners, and initData then fills those views from mRecord. The selection in the SCZK
 * selector decides whether the ZW group and the Tcsk row are shown. This happens once from the
 * stored record in initData and again on each user choice in onItemSelected. packRecord turns the
 * bound view values back into a ZbxxRecord and copies the fields the form does not edit from
 * mRecord.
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

public class ZbLg3Activity extends ZbBaseActivity implements View.OnClickListener, SingleSelectElement.OnItemSelectedListener {
	
	/**
	 * Filled with the longitude and latitude strings by mPinListener whenever a location fix
	 * arrives.
	 */
	private BindableEditText mJD;
	private BindableEditText mWD;
	
	/**
	 * mSczk controls the visibility of the other groups, and the three ZW selectors are always
	 * cleared together by clearStateZW.
	 */
	private SingleSelectElement mSczk,mZwS1,mZwS2,mZwS3,mYxzsfyz;
	private BindableTextView mMc,mTcsj,mTcsk;
	private LinearLayout mTcskLayout,mZwLayout;
	private PropertyView ggdw;
	
	private TextView mTxtAddress;
	private View mRootView;
	@Override
	protected void initData() {
		
		Intent intent = getIntent();
		String mc = intent.getStringExtra("ZBMC");
		mMc.setText(mc);
		
		// json stays empty when there is no record. In edit mode the record is bound only in
		// STATE_REVISE, while read-only mode always binds it and then strips the hints.
		JSONObject json = new JSONObject();
		if (mRecord != null) {
			json = mRecord.toJson();
		}
		initEvidenceItemDimenDelay();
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
			// The two date fields are disabled so their click listeners cannot open the date
			// pickers in read-only mode.
			mTxtAddress.setEnabled(false);
			mTcsj.setEnabled(false);
			mTcsk.setEnabled(false);
			findViewById(R.id.zb_save).setVisibility(View.GONE);
			mViewBinder.recursiveBindData(json, isEdit);
			clearHint(mRootView);
		}
		
		if (mRecord != null) {
			// EVIDENCES is stored as a JSON array string and is parsed back into Evidence objects
			// here.
			List<Evidence> evidences = BeanUtil.convertArrayStr2Entitys(mRecord.getEVIDENCES(),new TypeToken<List<Evidence>>(){}.getType());
			initEvidences(evidences);
			// Example: "SC" shows the ZW group and hides Tcsk, "CQTC" shows both, and any other
			// value, including null, hides and clears ZW and shows Tcsk.
			if ("SC".equals(mRecord.getSCZK())) {
				mZwLayout.setVisibility(View.VISIBLE);
			} else if("CQTC".equals(mRecord.getSCZK())){
				mZwLayout.setVisibility(View.VISIBLE);
			}else {
				mZwLayout.setVisibility(View.GONE);
				clearStateZW();
			}
			if (!"SC".equals(mRecord.getSCZK())) {
				mTcskLayout.setVisibility(View.VISIBLE);
			} else {
				mTcskLayout.setVisibility(View.GONE);;
			}
		}
		
		// Locating starts on its own only for new records, and it uses the same calls as the
		// manual relocate in onClick.
		if(mCurrentState == STATE_CREATE){
			getALocationPinner().setScanSpan(0);
			getALocationPinner().startLocation(mPinListener);
		}
		// Applied after binding, so a value that came from the record takes precedence over this
		// default text.
		if (TextUtils.isEmpty(ggdw.getText())) {
			ggdw.setText(getResources().getString(R.string.zb_ggdw_lg));
		}
	}
	
	@Override
	protected void initView() {
		mRootView = LayoutInflater.from(this).inflate(R.layout.activity_zb_lg3, null);
		// The binder is built on the root view, so binding and fetching reach every bindable view
		// inside the layout.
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
		mZwLayout = (LinearLayout)findViewById(R.id.zb_zw_layout);
		ggdw = (PropertyView) findViewById(R.id.zb_ggdw);
		mZwS1 = (SingleSelectElement) findViewById(R.id.zb_zw_s1);
		mZwS2 = (SingleSelectElement) findViewById(R.id.zb_zw_s2);
		mZwS3 = (SingleSelectElement) findViewById(R.id.zb_zw_s3);
		mZwS3 = (SingleSelectElement) findViewById(R.id.zb_zw_s3);
		mYxzsfyz = (SingleSelectElement) findViewById(R.id.zb_yxzsfyz);
		mEvidenceContainer = (AutoLineFeedLayout) findViewById(R.id.evidences_container);

		mSczk.setOnItemSelectedListener(this);
		mTxtAddress.setOnClickListener(this);
		
		findViewById(R.id.indicator).setOnClickListener(this);
		findViewById(R.id.zb_save).setOnClickListener(this);
		// s belongs to this listener object and survives between dialog openings. If the user
		// confirms without ever changing the picker, today's date is used in yyyy-MM-dd form; a
		// later opening without changes reuses the previous s.
		mTcsj.setOnClickListener(new View.OnClickListener() {
			String s;
			DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
				@Override
				public void onCalenderChange(String changedTime) {
					s = changedTime;
				}
			};


			@Override
			public void onClick(View v) {
				final DateTimePicker picker = new DateTimePicker(ZbLg3Activity.this, DateTimePicker.PickType.DATE);
				picker.setOnCalenderChangeListener(listener);
				ViewDialog dialog = new ViewDialog(ZbLg3Activity.this);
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
		});
		
		// Works the same way as the mTcsj picker, but writes to mTcsk and keeps its own separate
		// s.
		mTcsk.setOnClickListener(new View.OnClickListener() {
			String s;
			DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
				@Override
				public void onCalenderChange(String changedTime) {
					s = changedTime;
				}
			};


			@Override
			public void onClick(View v) {
				final DateTimePicker picker = new DateTimePicker(ZbLg3Activity.this, DateTimePicker.PickType.DATE);
				picker.setOnCalenderChangeListener(listener);
				ViewDialog dialog = new ViewDialog(ZbLg3Activity.this);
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
		});
	}
	
	@Override
	protected void initSpinner() {
		try {
			// Loads all valid codes, those with SFYX equal to 1, in ZXPRIORITY order in a single
			// query and reuses the list for each selector by category. If the query fails, the
			// stack trace is printed and none of the selectors are filled.
			List<CommonCode> commonCodes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
			
			initSingleSelectElement(mSczk, commonCodes, "SCZK");
			initSingleSelectElement(mZwS1, commonCodes, "01");
			initSingleSelectElement(mZwS2, commonCodes, "01");
			initSingleSelectElement(mZwS3, commonCodes, "01");
			initSingleSelectElement(mYxzsfyz, commonCodes, "01");
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected ZbxxRecord packRecord() {
		// mRecord must be non-null here, because the fields the form does not bind (XH, GX, ZB,
		// names, numbers, flags) are copied from it onto the new entity.
		JSONObject json = new JSONObject();
		mViewBinder.recursiveFetchJson(json);
		// 转为实体
		ZbxxRecord record = (ZbxxRecord) BeanUtil.convertJsonStr2Entity(json.toString(), ZbxxRecord.class);
		record.setXH(mRecord.getXH());
		record.setGX(mRecord.getGX());
		record.setZB(mRecord.getZB());
		record.setGXMC(mRecord.getGXMC());
		record.setZBMC(mRecord.getZBMC());
		record.setZBBH(mRecord.getZBBH());
		record.setQYBH(mRecord.getQYBH());
		record.setCanDelete(mRecord.isCanDelete());
		record.setComplete(mRecord.isComplete());
		List<Evidence> list = new ArrayList<Evidence>();
		// Every child of the evidence container is cast to ImageView. Children without an Evidence
		// tag are skipped, so only tagged images are saved.
		for (int i = 0; i < mEvidenceContainer.getChildCount(); i++) {
			ImageView imageView = (ImageView) mEvidenceContainer.getChildAt(i);
			Evidence evidence = (Evidence) imageView.getTag(R.id.evidence_id);
			if(evidence == null) {
				continue;
			}
			list.add(evidence);
		}
		JSONArray jsonArray = BeanUtil.convertEntitys2JsonArr(list,new TypeToken<List<Evidence>>(){}.getType());
		// When the conversion yields null, EVIDENCES is stored as null rather than as an empty
		// array string.
		record.setEVIDENCES(jsonArray != null ? jsonArray.toString() : null);
		
		return record;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.location_address) {
			// The label shows progress and stops taking clicks until mPinListener reports success
			// or failure. The request is posted 500 ms later on the main thread's Handler.
			mTxtAddress.setText("定位中...");
			mTxtAddress.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ZbLg3Activity.this.getALocationPinner().setScanSpan(0);
					ZbLg3Activity.this.getALocationPinner().startLocation(ZbLg3Activity.this.mPinListener);
				}
			}, 500);// 0.5是延时时长
			return;
		} else if (v.getId() == R.id.indicator) {
			// In edit mode the user may save or leave. Leaving returns RESULT_CANCELED with the
			// unchanged mRecord under BUNDLE/RECORD, while read-only mode finishes without setting
			// any result.
			if (isEdit) {
				MessageDialog dialog = new MessageDialog(ZbLg3Activity.this, "是否保存？");
				dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
					@Override
					public void onClick(Dialog dialog, View v) {
						saveData();
					}
				}).setNegativeButton("离开", new BaseDialog.OnDialogButtonClickListener() {
					@Override
					public void onClick(Dialog dialog, View v) {
						Intent data = new Intent();
						Bundle extras = new Bundle();
						extras.putSerializable("RECORD", mRecord);
						data.putExtra("BUNDLE", extras);
						setResult(Activity.RESULT_CANCELED, data);
						finish();
					}
				}).show();
			} else {
				finish();
			}
			return;
		} else if (v.getId() == R.id.zb_save) {
			// Unlike the indicator, this dialog offers no leave option, so dismissing it simply
			// keeps the form open.
			MessageDialog dialog = new MessageDialog(ZbLg3Activity.this, "是否保存？");
			dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
				@Override
				public void onClick(Dialog dialog, View v) {
					saveData();
				}
			}).show();
			return;
		}
	}
	
	@Override
	public void onItemSelected(SingleSelectElement element) {
		// Same visibility rule as in initData. User changes also reset the view state of the ZW
		// group and of mTcsk when they are hidden, and call setStateZW when ZW is shown.
		String value = element.getBindValue();
		if (element.getId() == R.id.zb_sczk) {
			if (value.equals("SC")) {
				mZwLayout.setVisibility(View.VISIBLE);
				setStateZW();
			} else if (value.equals("CQTC")){
				mZwLayout.setVisibility(View.VISIBLE);
				setStateZW();
			} else {
				mZwLayout.setVisibility(View.GONE);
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
	 * The label is reset first, so it becomes clickable again even when the location is null. A
	 * non-null fix is kept in mPinnedLocation, its address is shown, and its coordinates are
	 * written as decimal strings (for example 116.4 becomes "116.4"). Requests stop after each
	 * success or failure.
	 */
	private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {

		@Override
		public void onSuccess(AMapLocation aMapLocation) {
			mTxtAddress.setText("点击手动定位");
			mTxtAddress.setClickable(true);
			if (aMapLocation != null) {
				System.out.println("定位完成");
				mPinnedLocation = aMapLocation;
				mTxtAddress.setText(aMapLocation.getAddress());
				double longitude = aMapLocation.getLongitude();
				double latitude = aMapLocation.getLatitude();
				mJD.setText(String.valueOf(longitude));
				mWD.setText(String.valueOf(latitude));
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
	 * Does nothing here and is called whenever the ZW group becomes visible through a user
	 * selection.
	 */
	protected void setStateZW() {
	}

	/**
	 * Empties both the bound values and the empty messages of the three ZW selectors, so a hidden
	 * group keeps no earlier choice.
	 */
	protected void clearStateZW() {
		this.mZwS1.setBindValue("");
		this.mZwS2.setBindValue("");
		this.mZwS3.setBindValue("");
		
		this.mZwS1.setEmptyMsg("");
		this.mZwS2.setEmptyMsg("");
		this.mZwS3.setEmptyMsg("");
		
	}

}
