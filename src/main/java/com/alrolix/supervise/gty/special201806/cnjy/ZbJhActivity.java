/*
 * Shows one ZbxxRecord as a form in a dialog-sized activity, where the user can edit it, pick two
 * dates, fetch the device location and save it. initView inflates the layout, builds the view
 * binder over it and wires the listeners, so it has to run before the other methods, which all
 * read the views it assigns. initSpinner fills the select elements from CommonCode rows in the
 * database. initData binds the record's JSON into the views and switches between edit and
 * read-only modes; the SCZK value then shows or hides the two optional sections. packRecord reads
 * the views back into a new record, copying the identity fields and evidences, and onClick,
 * mPinListener and onItemSelected keep the form in step with the user and the location service.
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
 * Relies on state inherited from ZbBaseActivity (mRecord, isEdit, mCurrentState, mViewBinder,
 * mEvidenceContainer, mPinnedLocation), which the base class is expected to set before initData
 * runs.
 */
public class ZbJhActivity extends ZbBaseActivity implements View.OnClickListener,
		SingleSelectElement.OnItemSelectedListener {

	/**
	 * Inflated root; the view binder walks it, and clearHint walks it in read-only mode.
	 */
	private View mRootView;

	private BindableTextView mMc;
	
	private TextView mTxtAddress;

	private BindableEditText mJD;
	
	private BindableEditText mWD;

	private SingleSelectElement mSczk;
	
	/**
	 * Section holding mTcsk, hidden whenever the SCZK value is "SC".
	 */
	private LinearLayout mTcskLayout;
	private BindableTextView mTcsk;
	private BindableTextView mTcsj;
	
	/**
	 * Section holding the ggdw, zwhj and mZwS views, shown only for SCZK values "SC" and "CQTC".
	 */
	private LinearLayout mZwLayout;
	private PropertyView ggdw1, ggdw2;
	private PropertyView zwhj1,zwhj2,zwhj3;
	private SingleSelectElement mZwS1,mZwS2,mZwS3;
	
	private SingleSelectElement mYxzsfyz;
	
	@Override
	protected void initView() {
		// Inflated with no parent and kept in a field so the binder and clearHint can walk the
		// same tree that becomes the content view.
		mRootView = LayoutInflater.from(this).inflate(R.layout.activity_zb_jh, null);// 绑定布局
		// The binder must exist before initData and packRecord, which use recursiveBindData and
		// recursiveFetchJson on this tree.
		mViewBinder = new CustomViewBinder(mRootView);
		setContentView(mRootView);

		// 动态设置本activity的宽高
		setScreenScale(0.9F, 0.9F);

		// 获取并绑定控件
		mMc = (BindableTextView) findViewById(R.id.zb_mc);
		mTxtAddress = (TextView) findViewById(R.id.location_address);
		mJD = (BindableEditText) findViewById(R.id.jd);
		mWD = (BindableEditText) findViewById(R.id.wd);
		mTcsj = (BindableTextView)findViewById(R.id.zb_tcsj);
		mSczk = (SingleSelectElement) findViewById(R.id.zb_sczk);
		mTcsk = (BindableTextView) findViewById(R.id.zb_tcsk);
		
		mTcskLayout = (LinearLayout) findViewById(R.id.zb_tcsk_layout);
		mZwLayout = (LinearLayout) findViewById(R.id.zb_zw_layout);
		ggdw1 = (PropertyView)findViewById(R.id.zb_ggdw1);
		ggdw2 = (PropertyView)findViewById(R.id.zb_ggdw2);
		zwhj1 = (PropertyView)findViewById(R.id.zb_zw_ys1);
		zwhj2 = (PropertyView)findViewById(R.id.zb_zw_ys2);
		zwhj3 = (PropertyView)findViewById(R.id.zb_zw_ys3);
		mZwS1 = (SingleSelectElement)findViewById(R.id.zb_zw_s1);
		mZwS2 = (SingleSelectElement)findViewById(R.id.zb_zw_s2);
		mZwS3 = (SingleSelectElement)findViewById(R.id.zb_zw_s3);
		mZwS3 = (SingleSelectElement)findViewById(R.id.zb_zw_s3);
		mYxzsfyz = (SingleSelectElement)findViewById(R.id.zb_yxzsfyz);
		
		// 证据容器
		mEvidenceContainer = (AutoLineFeedLayout) findViewById(R.id.evidences_container);

		// Only mSczk reports selections, so onItemSelected never sees the other select elements.
		mSczk.setOnItemSelectedListener(this);
		
		// 添加事件监听
		mTxtAddress.setOnClickListener(this);
		findViewById(R.id.indicator).setOnClickListener(this);
		findViewById(R.id.zb_save).setOnClickListener(this);

		// The anonymous listener keeps its own date field, so the last picked value survives
		// between dialog openings. If the user confirms without ever moving the picker, date is
		// still null and today's date is written, e.g. "2024-05-01" in yyyy-MM-dd form.
		mTcsj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePicker picker = new DateTimePicker(ZbJhActivity.this, DateTimePicker.PickType.DATE);
				picker.setOnCalenderChangeListener(listener);
				ViewDialog dialog = new ViewDialog(ZbJhActivity.this);
				dialog.setView(picker);
				dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
					@Override
					public void onClick(Dialog dialog, View v) {
						mTcsj.setText(TextUtils.isEmpty(date) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : date);
						dialog.dismiss();
					}
				});
				dialog.show();
			}

			// Written only by the calendar listener below and read when the positive button is
			// pressed.
			String date;
			DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
				@Override
				public void onCalenderChange(String time) {
					date = time;
				}
			};
		});

		// Same picker flow as mTcsj, with a separate date field so the two fields never share a
		// picked value.
		mTcsk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePicker picker = new DateTimePicker(ZbJhActivity.this, DateTimePicker.PickType.DATE);
				picker.setOnCalenderChangeListener(listener);
				ViewDialog dialog = new ViewDialog(ZbJhActivity.this);
				dialog.setView(picker);
				dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
					@Override
					public void onClick(Dialog dialog, View v) {
						mTcsk.setText(TextUtils.isEmpty(date) ? DateUtils.formatDate(new Date(), "yyyy-MM-dd") : date);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
			
			String date;
			DateTimePicker.OnCalenderChangeListener listener = new DateTimePicker.OnCalenderChangeListener() {
				@Override
				public void onCalenderChange(String time) {
					date = time;
				}
			};
		});
		
	}
	
	@Override
	protected void initSpinner() {
		try {
			// Only rows with SFYX equal to "1" are loaded, ordered by ZXPRIORITY, and the same
			// list is handed to all five elements with a code string ("SCZK" or "01"). Any
			// exception is printed and leaves the elements unfilled.
			List<CommonCode> sczkList = DbHelper.getDao().selector(CommonCode.class)
					.where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();

			initSingleSelectElement(mSczk, sczkList, "SCZK");
			initSingleSelectElement(mZwS1, sczkList, "01");
			initSingleSelectElement(mZwS2, sczkList, "01");
			initSingleSelectElement(mZwS3, sczkList, "01");
			initSingleSelectElement(mYxzsfyz, sczkList, "01");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initData() {
		String zbmc = getIntent().getStringExtra("ZBMC");
		mMc.setText(zbmc);

		// Starts as an empty object so binding still runs when there is no record.
		JSONObject json = new JSONObject();
		if (mRecord != null) {
			json = mRecord.toJson();
		}

		initEvidenceItemDimenDelay();
		
		// Edit mode shows the location views and the save button; read-only mode hides them and
		// disables the clickable fields.
		if (isEdit) {// 编辑状态
			// 编辑情况下显示“定位信息”指示器
			findViewById(R.id.location_indicator).setVisibility(View.VISIBLE);
			// 编辑情况下显示“定位地址”
			findViewById(R.id.location_address).setVisibility(View.VISIBLE);
			findViewById(R.id.zb_save).setVisibility(View.VISIBLE);
			
			// Stored values are bound only in the revise state; in create state the form stays
			// empty apart from the defaults below.
			if (mCurrentState == STATE_REVISE) {
				mViewBinder.recursiveBindData(json, true);
			}
		} else {
			findViewById(R.id.location_indicator).setVisibility(View.GONE);
			findViewById(R.id.location_address).setVisibility(View.GONE);
			mTxtAddress.setEnabled(false);
			mTcsj.setEnabled(false);
			mTcsk.setEnabled(false);
			findViewById(R.id.zb_save).setVisibility(View.GONE);
			// Read-only mode always binds the record, passing false instead of true, then clears
			// hints across the whole root.
			mViewBinder.recursiveBindData(json, false);
			this.clearHint(mRootView);
		}

		// EVIDENCES holds a JSON array string that is converted to Evidence objects for the
		// container.
		if (mRecord != null) {
			// 设置证据
			initEvidences(BeanUtil.convertArrayStr2Entitys(mRecord.getEVIDENCES(),
					new TypeToken<List<Evidence>>() {
					}.getType()));
			
			// "SC" and "CQTC" both show the section. A ZB of "DGJ" then sets the select prompts
			// and zwhj defaults through setStateZW; any other ZB blanks the prompts on the zwhj
			// views and the selects.
			if("SC".equals(mRecord.getSCZK())){
				mZwLayout.setVisibility(View.VISIBLE);
				if ((mRecord != null) && ("DGJ".equals(mRecord.getZB()))) {
					setStateZW();
				}else{
					clearStateZwhj();
					clearStateZwhjSf();
				}
			}else if("CQTC".equals(mRecord.getSCZK())){
				mZwLayout.setVisibility(View.VISIBLE);
				if ((mRecord != null) && ("DGJ".equals(mRecord.getZB()))) {
					setStateZW();
				}else{
					clearStateZwhj();
					clearStateZwhjSf();
				}
			}else{
				mZwLayout.setVisibility(View.GONE);
				clearStateZW();
			}
			
			// The tcsk section is shown for every SCZK value except "SC", including null.
			if(!"SC".equals(mRecord.getSCZK())){
				mTcskLayout.setVisibility(View.VISIBLE);
			}else{
				mTcskLayout.setVisibility(View.GONE);
			}

		}

		// Only a new record starts locating automatically; a scan span of 0 is passed before every
		// start, here and in onClick.
		if (mCurrentState == STATE_CREATE) {
			// 发起定位
			getALocationPinner().setScanSpan(0);
			getALocationPinner().startLocation(mPinListener);
		}
		
		// 为空时写入默认值
		if((TextUtils.isEmpty(ggdw1.getText()))){
			ggdw1.setText(getResources().getString(R.string.zb_ggdw_jh1));
		}
		if((TextUtils.isEmpty(ggdw2.getText()))){
			ggdw2.setText(getResources().getString(R.string.zb_ggdw_jh2));
		}
		
		// zwhj defaults apply only when ZB is "DGJ", matching setStateZW.
		if((TextUtils.isEmpty(zwhj1.getText()))&&("DGJ".equals(mRecord.getZB()))){
			zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_jh1));
		}
		if((TextUtils.isEmpty(zwhj2.getText()))&&("DGJ".equals(mRecord.getZB()))){
			zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_jh1));
		}
		if((TextUtils.isEmpty(zwhj3.getText()))&&("DGJ".equals(mRecord.getZB()))){
			zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_jh1));
		}
	}

	@Override
	protected ZbxxRecord packRecord() {
		// Values come from the views through the binder. Fields with no view (XH, GX, ZB, names
		// and numbers, flags) are copied from mRecord, so mRecord must be set.
		JSONObject json = new JSONObject();
		mViewBinder.recursiveFetchJson(json);
		ZbxxRecord record = (ZbxxRecord) BeanUtil.convertJsonStr2Entity(json.toString(), ZbxxRecord.class);
		// 保留原记录信息
		record.setXH(mRecord.getXH());
		record.setGX(mRecord.getGX());
		record.setZB(mRecord.getZB());
		record.setGXMC(mRecord.getGXMC());
		record.setZBMC(mRecord.getZBMC());
		record.setZBBH(mRecord.getZBBH());
		record.setQYBH(mRecord.getQYBH());
		
		record.setCanDelete(mRecord.isCanDelete());
		record.setComplete(mRecord.isComplete());
		
		// 设置证据信息
		List<Evidence> evidenceList = new ArrayList<Evidence>();
		// Each container child is cast to ImageView; children without an Evidence tag under
		// R.id.evidence_id are skipped.
		for (int i = 0; i < mEvidenceContainer.getChildCount(); i++) {
			ImageView child = (ImageView) mEvidenceContainer.getChildAt(i);
			Evidence evidence = (Evidence) child.getTag(R.id.evidence_id);
			if (evidence != null) {
				evidenceList.add(evidence);
			}
		}
		JSONArray array = BeanUtil.convertEntitys2JsonArr(evidenceList,
				new TypeToken<List<Evidence>>() {
				}.getType());
		// A null array leaves EVIDENCES null rather than an empty string.
		String evidenceJsonStr = array != null ? array.toString() : null;
		record.setEVIDENCES(evidenceJsonStr);

		return record;
	}

	@Override
	public void onClick(View v) {
		// The address view is made unclickable until mPinListener re-enables it, so repeated taps
		// cannot start overlapping requests; locating starts 500 ms later.
		if (v.getId() == R.id.location_address) {
			mTxtAddress.setText("定位中...");
			mTxtAddress.setClickable(false);
			// 0.5s后发起定位
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					getALocationPinner().setScanSpan(0);
					getALocationPinner().startLocation(mPinListener);
				}
			}, 500);
		} else if (v.getId() == R.id.indicator) {// 返回
			// In edit mode "离开" returns RESULT_CANCELED but still sends the unchanged mRecord
			// under "RECORD" inside the "BUNDLE" extra.
			if (isEdit) {
				new MessageDialog(this, "是否保存？").setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
					@Override
					public void onClick(Dialog dialog, View v) {
						saveData();
					}
				}).setNegativeButton("离开", new BaseDialog.OnDialogButtonClickListener() {
					@Override
					public void onClick(Dialog dialog, View v) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("RECORD", mRecord);// 关闭窗口也传递结果
						intent.putExtra("BUNDLE", bundle);
						setResult(RESULT_CANCELED, intent);
						finish();
					}
				}).show();
			} else {
				// Read-only mode finishes without setting a result.
				finish();
			}
		} else if (v.getId() == R.id.zb_save) {// 保存操作
			new MessageDialog(this, "是否保存？").setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
				@Override
				public void onClick(Dialog dialog, View v) {
					saveData();
				}
			}).show();
		}
	}

	/**
	 * onSuccess first restores the prompt text and clickability; a non-null location then replaces
	 * the text with its address. Longitude goes to JD and latitude to WD as strings, and requests
	 * stop. A null location leaves only the prompt.
	 */
	private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {
		@Override
		public void onSuccess(AMapLocation location) {
			mTxtAddress.setText("点击手动定位");
			mTxtAddress.setClickable(true);
			if (location != null) {
				System.out.println("定位完成");
				mPinnedLocation = location;
				mTxtAddress.setText(mPinnedLocation.getAddress());
				String jd = String.valueOf(mPinnedLocation.getLongitude());
				String wd = String.valueOf(mPinnedLocation.getLatitude());
				mJD.setText(jd);
				mWD.setText(wd);
				getALocationPinner().stopRequestLocation();
			}
		}

		@Override
		public void onFailure(int code) {
			// Failure also stops requests and re-enables the view for a manual retry.
			mTxtAddress.setText("定位失败，点击手动定位");
			mTxtAddress.setClickable(true);
			getALocationPinner().stopRequestLocation();
		}
	};

	@Override
	public void onItemSelected(SingleSelectElement ele) {
		String value = ele.getBindValue();
		// Only the SCZK element is handled; other ids are ignored.
		if (ele.getId() == R.id.zb_sczk) { //生产状态
			// "SC" and "CQTC" behave the same, but without a "DGJ" record this path also clears
			// the select values via clearStateZW, unlike initData.
			if (value.equals("SC")) {
				mZwLayout.setVisibility(View.VISIBLE);
				if((mRecord!=null)&&("DGJ".equals(mRecord.getZB()))){
					setStateZW();
				}else{
					clearStateZwhj();
					clearStateZW();
				}
			} else if (value.equals("CQTC")) {
				mZwLayout.setVisibility(View.VISIBLE);
				if((mRecord!=null)&&("DGJ".equals(mRecord.getZB()))){
					setStateZW();
				}else{
					clearStateZwhj();
					clearStateZW();
				}
			} else {
				// Any other value hides the section and clears both its contents and the three
				// select values.
				mZwLayout.setVisibility(View.GONE);
				clearState(mZwLayout);
				clearStateZW();
			}
			
			// For "SC", mTcsk is cleared before hiding so packRecord does not pick up a stale
			// date.
			if(!value.equals("SC")){
				mTcskLayout.setVisibility(View.VISIBLE);
			}else{
				clearState(mTcsk);
				mTcskLayout.setVisibility(View.GONE);
			}
		} 
	}
	
	/**
	 * Blanks the three select values and the prompts that setStateZW fills in.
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
	 * Sets a prompt on each of the three selects and fills any empty zwhj view with its default
	 * when ZB is "DGJ".
	 */
	protected void setStateZW() {
		//验证
		mZwS1.setEmptyMsg(getResources().getString(R.string.zb_zw_s1_msg));
		mZwS2.setEmptyMsg(getResources().getString(R.string.zb_zw_s2_msg));
		mZwS3.setEmptyMsg(getResources().getString(R.string.zb_zw_s3_msg));
		
		if((TextUtils.isEmpty(zwhj1.getText()))&&("DGJ".equals(mRecord.getZB()))){
			zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_jh1));
		}
		if((TextUtils.isEmpty(zwhj2.getText()))&&("DGJ".equals(mRecord.getZB()))){
			zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_jh1));
		}
		if((TextUtils.isEmpty(zwhj3.getText()))&&("DGJ".equals(mRecord.getZB()))){
			zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_jh1));
		}
		
		
	}
	
	/**
	 * Blanks only the prompts on the zwhj views; their text is kept.
	 */
	private void clearStateZwhj(){
		zwhj1.setEmptyMsg("");
		zwhj2.setEmptyMsg("");
		zwhj3.setEmptyMsg("");
	}
	
	/**
	 * Blanks the select prompts but, unlike clearStateZW, keeps the selected values.
	 */
	private void clearStateZwhjSf(){
		mZwS1.setEmptyMsg("");
		mZwS2.setEmptyMsg("");
		mZwS3.setEmptyMsg("");
	}
}
