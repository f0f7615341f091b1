/*
 * Shows and edits one record in a dialog-sized form. initView inflates the layout, builds the view
 * binder and wires the click and select listeners. initSpinner fills four select elements from
 * stored codes. initData binds mRecord into the views, switches between edit and read-only mode,
 * and starts a one-shot location request that writes the coordinates into the longitude and
 * latitude fields. packRecord reads the bound views back into a new ZbxxRecord, copies the
 * identity fields from mRecord and adds the evidence tags. The other methods read fields that
 * initView assigns, so initView has to run first.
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
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper.APinLocationListener;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement.OnItemSelectedListener;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog.OnDialogButtonClickListener;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.dialog.ViewDialog;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;
import com.fenrito.android.platform.view.DateTimePicker;
import com.fenrito.android.platform.view.DateTimePicker.OnCalenderChangeListener;
import com.fenrito.android.platform.view.DateTimePicker.PickType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZbQtActivity extends ZbBaseActivity implements OnClickListener,OnItemSelectedListener{
	
	/**
	 * Inflated root shared by the view binder and by clearHint in read-only mode.
	 */
	private View mRootView;
	private BindableTextView mMc,mTcsj,mTcsk;
	private BindableEditText mJD,mWD;
	private TextView mTxtAddress;
	private SingleSelectElement mSczk,mZwS1,mZwS2,mZwS3;
	private PropertyView ggdw,zwhj1,zwhj2,zwhj3;
	private LinearLayout mZwLayout,mTcskLayout;
	/**
	 * Used for both the automatic request on create and the manual request from onClick. Each
	 * callback makes the address label clickable again so the user can retry.
	 */
	private APinLocationListener mPinListener=new APinLocationListener() {
		
		@Override
		public void onSuccess(AMapLocation location){
			mTxtAddress.setText("点击手动定位");
			mTxtAddress.setClickable(true);
			// A null location leaves the prompt text showing, and location requests are not
			// stopped.
			if (location!=null) {
				System.out.println("定位完成");
				mPinnedLocation=location;
				mTxtAddress.setText(location.getAddress());
				double longitude=location.getLongitude();
				double latitude=location.getLatitude();
				mJD.setText(String.valueOf(longitude));
				mWD.setText(String.valueOf(latitude));
				// The longitude goes into mJD and the latitude into mWD before requests stop, so
				// only the first fix is kept.
				getALocationPinner().stopRequestLocation();
			}
		}
		
		@Override
		public void onFailure(int errorCode) {
			// The error code is ignored; the label just shows the failure prompt and becomes
			// clickable again.
			mTxtAddress.setText("定位失败，点击手动定位");
			mTxtAddress.setClickable(true);
			getALocationPinner().stopRequestLocation();
		}
	};
	@Override
	protected void initData() {
		String name=getIntent().getStringExtra("ZBMC");
		mMc.setText(name);
		// With no record, the binder gets an empty object instead of null.
		JSONObject data=new JSONObject();
		if(mRecord!=null){
			data=mRecord.toJson();
		}
		initEvidenceItemDimenDelay();
		// In edit mode, data is bound only in STATE_REVISE, so a new record keeps the views as
		// inflated.
		if(isEdit){
			findViewById(R.id.location_indicator).setVisibility(View.VISIBLE);
			findViewById(R.id.location_address).setVisibility(View.VISIBLE);
			findViewById(R.id.zb_save).setVisibility(View.VISIBLE);
			if(mCurrentState == STATE_REVISE){
				mViewBinder.recursiveBindData(data, isEdit);
			}
		}else{
			findViewById(R.id.location_indicator).setVisibility(View.GONE);
			findViewById(R.id.location_address).setVisibility(View.GONE);
			mTxtAddress.setEnabled(false);
			mTcsj.setEnabled(false);
			mTcsk.setEnabled(false);
			findViewById(R.id.zb_save).setVisibility(View.GONE);
			mViewBinder.recursiveBindData(data, isEdit);
			clearHint(mRootView);
		}
		
		if(mRecord!=null){	
			List<Evidence> evis = BeanUtil.convertArrayStr2Entitys(mRecord.getEVIDENCES(), new TypeToken<List<Evidence>>(){}.getType());
			initEvidences(evis);
			// Example traces: SCZK "SC" shows the zw layout and hides the tcsk layout; "CQTC"
			// shows both; any other value, including null, hides the zw layout and shows the tcsk
			// layout. onItemSelected applies the same rules, so changes here must be made there
			// too.
			if("SC".equals(mRecord.getSCZK())){
				mZwLayout.setVisibility(View.VISIBLE);
				setStateZW();
			}else if("CQTC".equals(mRecord.getSCZK())){
				mZwLayout.setVisibility(View.VISIBLE);
				setStateZW();
			}else{
				mZwLayout.setVisibility(View.GONE);
				clearStateZW();
			}
			if(!"SC".equals(mRecord.getSCZK())){
				mTcskLayout.setVisibility(View.VISIBLE);
			}else{
				mTcskLayout.setVisibility(View.GONE);
			}
		}
		// Location starts automatically only when creating; a scan span of 0 requests a single
		// location.
		if (mCurrentState == STATE_CREATE) {
			getALocationPinner().setScanSpan(0);
			getALocationPinner().startLocation(mPinListener);
		}
		// Defaults are written only into empty property views, so text already bound from the
		// record is kept.
		if(TextUtils.isEmpty(ggdw.getText())){
			ggdw.setText(getResources().getString(R.string.zb_ggdw_qt));
		}
		if(TextUtils.isEmpty(zwhj1.getText())){
			zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_qt));
		}
		if(TextUtils.isEmpty(zwhj2.getText())){
			zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_qt));
		}
		if(TextUtils.isEmpty(zwhj3.getText())){
			zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_qt));
		}
	}

	@Override
	protected void initView() {
		mRootView = LayoutInflater.from(this).inflate(R.layout.activity_zb_qt, null);
		mViewBinder = new CustomViewBinder(mRootView);
		setContentView(mRootView);
		// Scales the window to 0.9 of the screen in both directions.
		setScreenScale(0.9F, 0.9F);
		mMc = (BindableTextView) findViewById(R.id.zb_mc);
		mTxtAddress = (TextView) findViewById(R.id.location_address);
		mJD = (BindableEditText) findViewById(R.id.jd);
		mWD = (BindableEditText) findViewById(R.id.wd);
		mTcsj = (BindableTextView) findViewById(R.id.zb_tcsj);
		mSczk = (SingleSelectElement) findViewById(R.id.zb_sczk);
		mTcsk = (BindableTextView) findViewById(R.id.zb_tcsk);
		mTcskLayout = (LinearLayout) findViewById(R.id.zb_tcsk_layout);
		mZwLayout = (LinearLayout)findViewById(R.id.zb_zw_layout);
		ggdw = (PropertyView)findViewById(R.id.zb_ggdw);
		zwhj1 = (PropertyView)findViewById(R.id.zb_zw_ys1);
		zwhj2 = (PropertyView)findViewById(R.id.zb_zw_ys2);
		zwhj3 = (PropertyView)findViewById(R.id.zb_zw_ys3);
		mZwS1 = (SingleSelectElement)findViewById(R.id.zb_zw_s1);
		mZwS2 = (SingleSelectElement)findViewById(R.id.zb_zw_s2);
		mZwS3 = (SingleSelectElement)findViewById(R.id.zb_zw_s3);
		mZwS3 = (SingleSelectElement)findViewById(R.id.zb_zw_s3);
		mEvidenceContainer = (AutoLineFeedLayout) findViewById(R.id.evidences_container);
		
		mSczk.setOnItemSelectedListener(this);
		mTxtAddress.setOnClickListener(this);
		findViewById(R.id.indicator).setOnClickListener(this);
		findViewById(R.id.zb_save).setOnClickListener(this);
		// s belongs to this listener object, so it survives between dialog openings. Confirming
		// without touching the picker writes the last picked date or, if none was picked, today's
		// date as yyyy-MM-dd.
		mTcsj.setOnClickListener(new OnClickListener() {
			
			String s;
			OnCalenderChangeListener listener=new OnCalenderChangeListener() {
				
				@Override
				public void onCalenderChange(String date) {
					s=date;
				}
			};
			
			@Override
			public void onClick(View clicked) {
				DateTimePicker picker=new DateTimePicker(ZbQtActivity.this, PickType.DATE);
				picker.setOnCalenderChangeListener(listener);
				ViewDialog mDialog=new ViewDialog(ZbQtActivity.this);
				mDialog.setView(picker);
				mDialog.setPositiveButton("确定", new OnDialogButtonClickListener() {
					
					@Override
					public void onClick(Dialog dialog, View v) {
						mTcsj.setText(TextUtils.isEmpty(s)?DateUtils.formatDate(new Date(), "yyyy-MM-dd"):s);
						dialog.dismiss();
					}
				});
				mDialog.show();
			}
		});
		// Same pattern as the mTcsj listener, with its own s, so the two dates never share a
		// pending value.
		mTcsk.setOnClickListener(new OnClickListener() {
			
			String s;
			OnCalenderChangeListener listener=new OnCalenderChangeListener() {
				
				@Override
				public void onCalenderChange(String date) {
					s=date;
				}
			};
			
			@Override
			public void onClick(View clicked) {
				DateTimePicker picker=new DateTimePicker(ZbQtActivity.this, PickType.DATE);
				picker.setOnCalenderChangeListener(listener);
				ViewDialog mDialog=new ViewDialog(ZbQtActivity.this);
				mDialog.setView(picker);
				mDialog.setPositiveButton("确定", new OnDialogButtonClickListener() {
					
					@Override
					public void onClick(Dialog dialog, View v) {
						mTcsk.setText(TextUtils.isEmpty(s)?DateUtils.formatDate(new Date(), "yyyy-MM-dd"):s);
						dialog.dismiss();
					}
				});
				mDialog.show();
			}
		});
	}

	@Override
	protected void initSpinner() {
		try {
			// Only codes with SFYX = 1 are loaded, ordered by ZXPRIORITY. The same list feeds each
			// element under a different key: "SCZK" for mSczk and "01" for the three zw selects.
			// On an exception, the stack trace is printed and any elements not yet initialised are
			// left as they are.
			List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
			initSingleSelectElement(mSczk, codes, "SCZK");
			initSingleSelectElement(mZwS1, codes, "01");
			initSingleSelectElement(mZwS2, codes, "01");
			initSingleSelectElement(mZwS3, codes, "01");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected ZbxxRecord packRecord() {
		JSONObject object=new JSONObject();
		mViewBinder.recursiveFetchJson(object);
		ZbxxRecord record = (ZbxxRecord) BeanUtil.convertJsonStr2Entity(object.toString(), ZbxxRecord.class);
		
		record.setXH(mRecord.getXH());
		record.setGX(mRecord.getGX());
		record.setZB(mRecord.getZB());
		record.setGXMC(mRecord.getGXMC());
		record.setZBMC(mRecord.getZBMC());
		record.setZBBH(mRecord.getZBBH());
		record.setQYBH(mRecord.getQYBH());
		record.setCanDelete(mRecord.isCanDelete());
		record.setComplete(mRecord.isComplete());
		
		List<Evidence> evis = new ArrayList<>();
		// Every child of the evidence container is cast to ImageView. Only children carrying an
		// Evidence tag under R.id.evidence_id are kept, so untagged children are skipped.
		for (int i = 0; i < mEvidenceContainer.getChildCount(); i++) {
			ImageView imageView= (ImageView) mEvidenceContainer.getChildAt(i);
			Evidence e = (Evidence) imageView.getTag(R.id.evidence_id);
			if(e!=null){
				evis.add(e);
			}
		}
		JSONArray eviArr = BeanUtil.convertEntitys2JsonArr(evis, new TypeToken<List<Evidence>>(){}.getType());
		// If the conversion returns null, EVIDENCES is stored as null rather than as an empty
		// array string.
		record.setEVIDENCES(eviArr!=null?eviArr.toString():null);
		
		return record;
	}
	@Override
	public void onClick(View v) {
		// The label becomes non-clickable so taps cannot stack requests until a listener callback
		// re-enables it. The request starts 500 ms later on a new Handler.
		if(v.getId() == R.id.location_address){
			mTxtAddress.setText("定位中...");
			mTxtAddress.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					getALocationPinner().setScanSpan(0);
					getALocationPinner().startLocation(mPinListener);
				}
			}, 500);
		}else if(v.getId() == R.id.indicator){
			// In edit mode, leaving asks first: confirm saves, while leave returns RESULT_CANCELED
			// with the unchanged mRecord under "RECORD" inside the "BUNDLE" extra. In read-only
			// mode the activity just finishes.
			if(isEdit){
				new MessageDialog(this, "是否保存？")
				.setPositiveButton("确定", new OnDialogButtonClickListener() {
					
					@Override
					public void onClick(Dialog dialog, View v) {
						saveData();
					}
				}).setNegativeButton("离开", new OnDialogButtonClickListener() {
					
					@Override
					public void onClick(Dialog dialog, View v) {
						Intent data = new Intent();
				    	Bundle bundle = new Bundle();
				    	bundle.putSerializable("RECORD", mRecord);
				    	data.putExtra("BUNDLE", bundle);
				    	setResult(Activity.RESULT_CANCELED, data);
						finish();
					}
				}).show();
			}else{
				finish();
			}
		}else if(v.getId() == R.id.zb_save){
			// The save button is only visible in edit mode, and saving still needs confirmation.
			new MessageDialog(this, "是否保存？")
				.setPositiveButton("确定", new OnDialogButtonClickListener() {
					
					@Override
					public void onClick(Dialog dialog, View v) {
						saveData();
					}
				}).show();
		}
	}
	@Override
	public void onItemSelected(SingleSelectElement view) {
		String vaule=view.getBindValue();
		if(view.getId() == R.id.zb_sczk){
			if(vaule.equals("SC")){
				mZwLayout.setVisibility(View.VISIBLE);
				setStateZW();
			}else if(vaule.equals("CQTC")){
				mZwLayout.setVisibility(View.VISIBLE);
				setStateZW();
			}else{
				mZwLayout.setVisibility(View.GONE);
				clearState(mZwLayout);
				clearStateZW();
			}
			if(!vaule.equals("SC")){
				mTcskLayout.setVisibility(View.VISIBLE);
			}else{
				clearState(mTcsk);
				mTcskLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Empties the three zw selects and removes the empty messages that setStateZW sets.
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
	 * Sets the empty messages for the three zw selects and refills any empty zw property views
	 * with their default texts, as initData does.
	 */
	protected void setStateZW(){
		mZwS1.setEmptyMsg(getResources().getString(R.string.zb_zw_s1_msg));
		mZwS2.setEmptyMsg(getResources().getString(R.string.zb_zw_s2_msg));
		mZwS3.setEmptyMsg(getResources().getString(R.string.zb_zw_s3_msg));
		if(TextUtils.isEmpty(zwhj1.getText())){
			zwhj1.setText(getResources().getString(R.string.zb_zw_ys1_qt));
		}
		if(TextUtils.isEmpty(zwhj2.getText())){
			zwhj2.setText(getResources().getString(R.string.zb_zw_ys2_qt));
		}
		if(TextUtils.isEmpty(zwhj3.getText())){
			zwhj3.setText(getResources().getString(R.string.zb_zw_ys3_qt));
		}
		
	}
	
}
