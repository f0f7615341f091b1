/*
 * Loads one detail record from the server by the XH extra and shows it in a form of select
 * elements and text views, along with two grids of photo evidence. onCreate binds the views, fills
 * the option lists from local CommonCode rows, then posts delayed tasks: one measures the photo
 * column width and one fetches the record. When the record arrives, fields are shown or hidden by
 * their codes, the JSON is bound to the views, and the photo lists are laid out. Tapping a photo
 * previews it. Long-pressing a photo offers rename or delete, except in state 63. evidenceMap
 * keeps each grid's photos in the same order as that grid's child views.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog;
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.FileHelper;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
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
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 炉窑详细信息
 */
public class GyylYlInspectDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener,View.OnLongClickListener, AdapterView.OnItemSelectedListener {
	@BindView(R.id.YXZT)
	SingleSelectElement YXZT;
	@BindView(R.id.TCSJ_N)
	BindableTextView TCSJ_N;
	@BindView(R.id.TCSJ_Y)
	BindableTextView TCSJ_Y;
	@BindView(R.id.SFAZZDJKSS)
	SingleSelectElement SFAZZDJKSS;// 是否安装在线监控设施
	@BindView(R.id.ZDJKSSAZQK)
	SingleSelectElement ZDJKSSAZQK;
	@BindView(R.id.ZDJKSSAZQKQT)
	PropertyView ZDJKSSAZQKQT;
	@BindView(R.id.DFQD)
	TextView mTextViewDFQD;// 地方清单
	@BindView(R.id.ewpqd)
	TextView mTextViewEWPQD;
	@BindView(R.id.SFDB)
	SingleSelectElement SFDB;
	@BindView(R.id.LYLB)
	SingleSelectElement LYLB;// id.LYLB
	@BindView(R.id.LYZL)
	SingleSelectElement LYZL;// id.LYZL
	@BindView(R.id.LYZLQT)
	PropertyView LYZLQT;
	@BindView(R.id.RLLX)
	SingleSelectElement RLLX;// 燃料类型
	@BindView(R.id.ZLCS_CC)
	SingleSelectElement ZLCS_CC;
	@BindView(R.id.ZLCS_VOCS)
	MultiSelectElement ZLCS_VOCS;// eleID为ZLCS_VOCS
	@BindView(R.id.ZLCS_TL)
	SingleSelectElement ZLCS_TL;// eleID为ZLCS_TL
	@BindView(R.id.ZLCS_TX)
	SingleSelectElement ZLCS_TX;// eleID为ZLCS_TX
	@BindView(R.id.ZLCS_WZZPF_LYSCGYCCD)
	SingleSelectElement mLYSCGYCCD;
	@BindView(R.id.ZLCS_WZZPF_WLCC)
	SingleSelectElement mWLCC;
	@BindView(R.id.ZLCS_WZZPF_WLSS)
	SingleSelectElement mWLSS;
	@BindView(R.id.ZLCS_WZZPF_WLSSCCD)
	SingleSelectElement mWLSSCCD;
	@BindView(R.id.sfzlwc)
	SingleSelectElement mSFZLWC;
	@BindView(R.id.lxwwcrw)
	MultiSelectElement mRWWCNR;// 未完成原因
	@BindView(R.id.ZLWCBZ)
	PropertyView ZLWCBZ;// 未完整备注
	/**
	 * 存在问题后面详细信息
	 */
	@BindView(R.id.sub_container)
	LinearLayout subContainer;
	@BindView(R.id.wtlx)
	MultiSelectElement wtlx;// 问题类型
	@BindView(R.id.sfczhjwt)
	SingleSelectElement sfczhjwt;
	@BindView(R.id.wtxx)
	LabelBindableEdit wtxx;// 问题详细
	@BindView(R.id.sfwcdbrw)
	SingleSelectElement sfwcdbrw;
	
	@BindView(R.id.evidences_container_xz)
	AutoLineFeedLayout mCzEvidenceContainer;// 现场检查
	@BindView(R.id.evidences_container_hj)
	AutoLineFeedLayout mHjEvidenceContainer;
	private AutoLineFeedLayout mCurEvidenceContainer;
	private SparseArray<Evidence> mCurEvidences;
	/**
	 * Matches numbers whose text ends in a decimal point followed only by zeros, such as "12.0" or
	 * "-3.00". Text without a point, such as "12", does not match.
	 */
	private Pattern intPattern = Pattern.compile("^[-\\+]?[\\d]*\\.0*$");
	
	private final int mEvidenceColumnCount = 4;
	/**
	 * Stays at -1 until initEvidenceItemDimenDelay runs 300 ms after onCreate. Photo items created
	 * before then get a -1 size.
	 */
	private int mColumnWidth = -1;
	private int mEvidenceItemMargin = -1;
	private View mRootView = null;
	/**
	 * Keyed by each photo container's tag. Each grid's SparseArray holds its photos in the same
	 * order as the container's child views, so valueAt(childIndex) finds the photo behind a tapped
	 * view.
	 */
	private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<String, SparseArray<Evidence>>();
	public static final int SELECTPERSONCODE = 47;
	/**
	 * Read from the STATE extra, with 63 as the default. In state 63, onLongClick offers no rename
	 * or delete.
	 */
	private int mCurrentState;
	private CustomViewBinder mViewBinder;
	private JSONObject mDataJson;
	/**
	 * A single counter shared by both photo lists, so the SparseArray keys stay increasing and
	 * never collide, even across the two grids.
	 */
	int index = 0;
	private String ZHY;
	private String mCurZgfs;
	private String recordID;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is kept so CustomViewBinder and clearHint can walk the whole tree after
		// the data loads.
		mRootView = LayoutInflater.from(this).inflate(R.layout.activity_yl_inspect_gyyl,
				new LinearLayout(this), false);
		mViewBinder = new CustomViewBinder(mRootView);
		setContentView(mRootView);
		
		initActionBar("炉窑详细信息");
		mCurrentState = getIntent().getIntExtra("STATE", 63);
		ZHY = getIntent().getStringExtra("ZHY");
		// The bind must come before initView and initSpinner, because both use the bound fields.
		ButterKnife.bind(this);
		
		initView();
		// codes must be loaded here before the response arrives, because initLayoutWithData reuses
		// codes to set up LYZL.
		initSpinner();
		initEvidenceItemDimenDelay();
		loadNetData();
	}
	
	private void initView(){
		mTextViewDFQD.setOnClickListener(this);mTextViewEWPQD.setOnClickListener(this);
		
		// The container tags are used as map keys. Elsewhere the same lists are looked up by the
		// evidence_xcjc and evidence_xcjc_hjwt strings, so each tag must equal one of those
		// strings.
		evidenceMap.put(mCzEvidenceContainer.getTag().toString(), new SparseArray<Evidence>());
		evidenceMap.put(mHjEvidenceContainer.getTag().toString(), new SparseArray<Evidence>());
	}

	private void loadNetData() {
		// The request is posted 100 ms later instead of being sent straight from onCreate. The
		// photos it returns are drawn another 400 ms after that, which gives the 300 ms width task
		// time to run first.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_LY_GYLY);
				params.addQueryStringParameter("xh", getIntent().getStringExtra("XH"));
				params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
				HttpTask mHttpTask = new HttpTask(GyylYlInspectDetailActivity.this, "正在加载");
				mHttpTask.executePost(params, new ResponseProcessor<JSONObject>() {
					@Override
					public void onSuccessTyped(JSONObject data) {
						// A response is used only when result is the string "1". Any other result
						// leaves the form unbound.
						if ("1".equals(data.optString("result"))) {
							JSONObject dataJson = data.optJSONObject("data");
							// mDataJson and dataJson are the same object, so the null cleanup
							// below also changes the data that is bound next.
							mDataJson = dataJson;
							if (null != mDataJson) {
								clearJsonNull(mDataJson);
							}
							// Visibility is set first. The binder then fills every view, and
							// clearHint clears hints across the tree.
							initLayoutWithData(dataJson);// 根据数据显示控件
							mViewBinder.recursiveBindData(dataJson, false);
							clearHint(mRootView);
							if (null != dataJson) {
								JSONArray FJXX = null;
								// FJXX holds the field-inspection photos. Each one is marked
								// imageType 1 and stored under the next shared index before the
								// grid is drawn.
								FJXX = dataJson.optJSONArray("FJXX");
								if (null != FJXX && FJXX.length() > 0) {
									List<Evidence> list = null;
									list = BeanUtil.convertArrayStr2Entitys(FJXX.toString(), new TypeToken<List<Evidence>>() {
									}.getType());
									for (Evidence evidence : list) {
										evidence.imageType = 1;
										evidenceMap.get(getString(R.string.evidence_xcjc)).put(index++, evidence);
									}
									loadEvidences(evidenceMap.get(getString(R.string.evidence_xcjc)), mCzEvidenceContainer);
								}
							}
							if (null != dataJson) {
								// WTFJXX holds the problem photos. They follow the same steps as
								// FJXX but go into the second map entry and container.
								JSONArray WTFJXX = dataJson.optJSONArray("WTFJXX");
								if (null != WTFJXX && WTFJXX.length() > 0) {
									List<Evidence> list = null;
									list = BeanUtil.convertArrayStr2Entitys(WTFJXX.toString(), new TypeToken<List<Evidence>>() {
									}.getType());
									for (Evidence evidence : list) {
										evidence.imageType = 1;
										evidenceMap.get(getString(R.string.evidence_xcjc_hjwt)).put(index++, evidence);
									}
									loadEvidences(evidenceMap.get(getString(R.string.evidence_xcjc_hjwt)), mHjEvidenceContainer);
								}
							}
						}
					}
					
					@Override
					public void onError(Throwable exception, boolean isOnCallback) {
						super.onError(exception, isOnCallback);
					}
				});
			}
		}, 100);
	}
	
	private void initLayoutWithData(JSONObject data) {
		if (null == data) {
			return;
		}
		
		// The local strings YXZT, LYLB, LYZL and ZDJKSSAZQK shadow the view fields of the same
		// name from their declaration onward. optString returns "" for a missing key, which hides
		// every optional part below.
		String YXZT = data.optString("YXZT");
		// Any of these three YXZT codes hides the whole sub container and clears TCSJ_N's empty
		// message.
		if("7707".equals(YXZT)||"10240".equals(YXZT)||"10241".equals(YXZT)){
			subContainer.setVisibility(View.GONE);
			TCSJ_N.setEmptyMsg("");
		}else{
			subContainer.setVisibility(View.VISIBLE);
		}
		
		String LYLB = data.optString("LYLB");
		// The LYZL here is still the view field, because the local LYZL string is declared only
		// below. The loaded LYLB value is passed as the extra argument.
		initSingleSelectElement(LYZL, codes, "GYLY_LYZL", LYLB);
		
		
		String LYZL = data.optString("LYZL");
		// Only these eight LYZL codes reveal the LYZLQT field. Every other value, including "",
		// hides it.
		if("9124".equals(LYZL)||"9136".equals(LYZL)||"9154".equals(LYZL)||"9159".equals(LYZL)||"9167".equals(LYZL)||"9170".equals(LYZL)||"9174".equals(LYZL)||"9176".equals(LYZL)	){
			LYZLQT.setVisibility(View.VISIBLE);
		}else{
			LYZLQT.setVisibility(View.GONE);
		}
		
		String ZDJKSSAZQK = data.optString("ZDJKSSAZQK");
		if("8707".equals(ZDJKSSAZQK)){
			ZDJKSSAZQKQT.setVisibility(View.VISIBLE);
		}else{
			ZDJKSSAZQKQT.setVisibility(View.GONE);
		}
		
		
		String SFZLWC = data.optString("SFZLWC");
		// The two SFZLWC codes each reveal a different field. For example, "10050" shows mRWWCNR
		// and hides ZLWCBZ, and any other value hides both.
		if("10050".equals(SFZLWC)){
			mRWWCNR.setVisibility(View.VISIBLE);
		}else{
			mRWWCNR.setVisibility(View.GONE);
		}
		if("10053".equals(SFZLWC)){
			ZLWCBZ.setVisibility(View.VISIBLE);
		}else{
			ZLWCBZ.setVisibility(View.GONE);
		}

		String SFCZHJWT = data.optString("SFCZHJWT");
		// Only the SFCZHJWT code "9201" shows both the problem type and the problem detail views.
		// Otherwise both are hidden together.
		if("9201".equals(SFCZHJWT)){
			wtlx.setVisibility(View.VISIBLE);
			wtxx.setVisibility(View.VISIBLE);
		}else{
			wtlx.setVisibility(View.GONE);
			wtxx.setVisibility(View.GONE);
		}
	}
	
	private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
		// A null or empty list adds nothing and schedules no task.
		if (evidenceList == null || evidenceList.size() <= 0) {
			return;
		}
		// The 400 ms delay lets mColumnWidth be computed before the items are sized. valueAt walks
		// the keys in ascending order, which is the order the photos were added.
		eviContainer.postDelayed(new Runnable() {
			public void run() {
				for (int i = 0; i < evidenceList.size(); i++) {
					Evidence evidence = evidenceList.valueAt(i);
					addNameEvidenceItem(eviContainer, evidence);
				}
			}
		}, 400);
	}
	
	/**
	 * Builds a bare image tile for a remote link and appends it at the end. Its click listener is
	 * set before the null check, and a null evidence returns without adding anything.
	 */
	private void addEvidenceItemOnline(AutoLineFeedLayout layout, Evidence evidence) {
		ImageView image = new ImageView(this);
		image.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
		image.setOnClickListener(this);
		if (evidence == null) {
			return;
		} else {
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnLongClickListener(this);
			layout.addView(image, layout.getChildCount());
			Glide.with(getApplicationContext()).load(evidence.getLink()).into(image);
		}
	}
	
	private void initEvidenceItemDimenDelay() {
		mCzEvidenceContainer.postDelayed(new Runnable() {
			public void run() {
				mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
				mCzEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
				mCzEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
				
				int contentWidth = mCzEvidenceContainer.getMeasuredWidth();
				// Falls back to the screen width when the container has not been measured yet. For
				// example, with a width of 1080 px, a 30 px margin (10 dp at density 3) and no
				// padding, the result is (1080 - 30*3 - 0) / 4 = 247 px after integer division.
				contentWidth = contentWidth == 0 ? DimensionUtils.getScreenWidth(getApplication()) : contentWidth;
				mColumnWidth = (contentWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1) -
						mCzEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
				// Clears any children, so this task must run before photos are added to
				// mCzEvidenceContainer.
				mCzEvidenceContainer.removeAllViews();
			}
		}, 300);
	}
	
	/**
	 * A null evidence appends the add-photo placeholder tile. A real photo is inserted at
	 * getChildCount() - 1, which keeps the placeholder last and loads the image from the local
	 * path.
	 */
	private void addEvidenceItem(AutoLineFeedLayout layout, Evidence evidence) {
		ImageView image = new ImageView(this);
		image.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
		image.setOnClickListener(this);
		if (evidence == null) {
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setImageResource(R.drawable.icon_photo_add);
			layout.addView(image);
		} else {
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setOnLongClickListener(this);
			layout.addView(image, layout.getChildCount() - 1);
			Glide.with(getApplicationContext()).load(evidence.getLocalPath()).into(image);
		}
	}
	
	/**
	 * Builds a vertical tile: a square image of mColumnWidth with the file name (minus its suffix)
	 * below it in 11 sp text. The image is loaded from the evidence link, and a null evidence
	 * returns before anything is added.
	 */
	private void addNameEvidenceItem(AutoLineFeedLayout layout, Evidence evidence) {
		LinearLayout item = new LinearLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		item.setOrientation(LinearLayout.VERTICAL);
		item.setLayoutParams(params);
		
		ImageView image = new ImageView(this);
		image.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth));
		// 照片名称
		TextView tv = new TextView(this);
		tv.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		
		item.addView(image);
		item.addView(tv);
		
		item.setOnClickListener(this);
		item.setOnLongClickListener(this);
		if (evidence == null) {
			return;
		} else {
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Appending at the end keeps child index i matched to the SparseArray's valueAt(i).
			layout.addView(item, layout.getChildCount());
			tv.setText(FileHelper.parseFileNameNoSuffix(evidence.getLink()));
			Glide.with(getApplicationContext()).load(evidence.getLink()).into(image);
		}
	}
	
	private List<CommonCode> codes;// 公共codes
	private List<CommonCode> codesRWWCNR;// 任务完成
	private List<CommonCode> codesZLCS_CCD;// 治理
	private List<CommonCode> codesZLCS_WLCCD;
	private List<CommonCode> codesZLCS_WLSS;
	private List<CommonCode> codesZLCS_WLCC;
	private List<CommonCode> codesSFZLWC;
	
	protected void initSpinner() {
		// Spinner list 数据初始化
		try {
			// Only rows with SFYX = "1" are read, ordered by ZXPRIORITY. One list serves every
			// element, filtered by each type key passed below.
			codes = DbHelper.getDao().selector(CommonCode.class)
					.where("SFYX", "=", "1")
					.orderBy("ZXPRIORITY").findAll();
			
			initSingleSelectElement(YXZT, codes, "GYLY_YXZT");
			initSingleSelectElement(LYLB, codes, "GYLY_LYLB");	
			initSingleSelectElement(RLLX, codes, "GYLY_RLLX");
			
			initSingleSelectElement(ZLCS_CC, codes, "GYLY_ZLCS_CC");
			initSingleSelectElement(ZLCS_TL, codes, "GYLY_ZLCS_TL");
			initSingleSelectElement(ZLCS_TX, codes, "GYLY_ZLCS_TX");
			
			initMultiSelectElement(ZLCS_VOCS, codes, "GYLY_ZLCS_VOCS", "");
			
			initSingleSelectElement(mLYSCGYCCD, codes, "GYLY_CCD");
			initSingleSelectElement(mWLCC, codes, "GYLY_WLCC");
			initSingleSelectElement(mWLSS, codes, "GYLY_WLSS");
			initSingleSelectElement(mWLSSCCD, codes, "GYLY_WLCCD");
			
			initSingleSelectElement(mSFZLWC, codes, "GYLY_SFZLWC");
			initMultiSelectElement(mRWWCNR, codes, "GYLY_WWCRWNR", null);
		
			initMultiSelectElement(wtlx, codes, "GYLY_WTLX", "");
			initSingleSelectElement(sfczhjwt, codes, "COMMON_SF");
			
			initSingleSelectElement(SFAZZDJKSS, codes, "GYLY_SF");// 是否安装在线监控设施
			initSingleSelectElement(ZDJKSSAZQK, codes, "GYLY_ZDJKSSAZQK");
			
			initSingleSelectElement(SFDB, codes, "GYLY_SFDB");
			
			initSingleSelectElement(sfwcdbrw, codes, "COMMON_SF");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.DFQD:
			// The DFQD and ewpqd text views both open EWPWebViewActivity with the ZHY extra and
			// differ only in TYPE: "dfqd" or "ewp".
			Intent intent1=new Intent();
			intent1.setClass(GyylYlInspectDetailActivity.this, EWPWebViewActivity.class);
			intent1.putExtra("ZHY", ZHY);
			intent1.putExtra("TYPE", "dfqd");
			startActivity(intent1);
			break;
		case R.id.ewpqd:
			Intent intent2=new Intent();
			intent2.setClass(GyylYlInspectDetailActivity.this, EWPWebViewActivity.class);
			intent2.putExtra("ZHY", ZHY);
			intent2.putExtra("TYPE", "ewp");
			startActivity(intent2);
			break;
		default:
			// The click counts as a photo tap only when the view sits directly inside a photo
			// container. The current container and list are recorded first so that previewEvidence
			// indexes the right grid.
			ViewParent parent =  view.getParent();
			if (parent instanceof AutoLineFeedLayout) {
				mCurEvidenceContainer = (AutoLineFeedLayout) parent;
				mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
				previewEvidence(mCurEvidenceContainer.indexOfChild(view));
			}

			
			break;
		}
	}

	@Override
	public boolean onLongClick(final View view) {
		// Returning false leaves the long press unconsumed, so state 63 gets no rename or delete
		// menu.
		if (mCurrentState == 63) {
			return false;
		}
		
		ViewParent parent = view.getParent();
		if (parent instanceof AutoLineFeedLayout) {
			mCurEvidenceContainer = (AutoLineFeedLayout) parent;
			mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
			final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
			actionSheetDialog.setDeleteListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deletePics(view);
					actionSheetDialog.dismiss();
				}
			});
			actionSheetDialog.setRenameListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					renamePics(view);
					actionSheetDialog.dismiss();
				}
			});
			actionSheetDialog.setCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					actionSheetDialog.dismiss();
				}
			});
			actionSheetDialog.show();
		}
		
		return true;
	}

	private void deletePics(View view) {
		// The child index is captured before the dialog opens and used later as the SparseArray
		// position. The view and the list stay aligned only if nothing changes in between.
		final int index = mCurEvidenceContainer.indexOfChild(view);
		
		final MessageDialog messageDialog = new MessageDialog(this, "您是否要移除该照片？");
		messageDialog.setTitle("移除提示");
		messageDialog.show();
		messageDialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
			@Override
			public void onClick(Dialog dialog, View v) {
				Evidence evidence = mCurEvidences.valueAt(index);
				if (evidence != null) {
					// The list entry and the child view are removed at the same position, so later
					// indices stay aligned.
					mCurEvidences.removeAt(index);
					mCurEvidenceContainer.removeViewAt(index);
					deletePicFromServer(evidence);
				}
			}
		});
	}
	
	private boolean renamePics(final View v) {
		// Makes the long-pressed tile focusable and gives it focus before the rename dialog opens.
		v.setFocusable(true);  
		v.setFocusableInTouchMode(true);
		v.requestFocus();  
		
		int index = mCurEvidenceContainer.indexOfChild(v);
		final Evidence finalEvidence = mCurEvidences.valueAt(index);
		final RenameDialog renameDialog = new RenameDialog(this);
		if (finalEvidence != null) {
			// The dialog is prefilled with the current file name without its suffix. An empty new
			// name sends nothing.
			renameDialog.setText(FileHelper.parseFileNameNoSuffix(finalEvidence.getLink()));
			renameDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
				@Override
				public void onClick(Dialog dialog, View view) {
					String newName =  renameDialog.getText();
					if(!TextUtils.isEmpty(newName)){
						renamePicFromServer(v,finalEvidence,newName);
					}
				}
			});
			renameDialog.show();			
		}
		return true;
	}
	
	private void renamePicFromServer(final View v,final Evidence evidence,final String newName){
		final String xh =  evidence.getEid();
		String link = evidence.getLink();
		// Takes the text between the last slash and the last dot. For example,
		// ".../img/photo1.jpg" gives "photo1". It is only printed, and the request sends the eid
		// and the new name.
		String oldName = link.substring(link.lastIndexOf("/")+1,link.lastIndexOf("."));
		System.out.println("照片原名字为"+oldName);
		InvokeParams params = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
		params.addQueryStringParameter("xh", xh);
		params.addQueryStringParameter("name", newName);
		HttpTask mHttpTask = new HttpTask(GyylYlInspectDetailActivity.this, "重命名中...");
		mHttpTask.executePost(params,true, new ResponseProcessor<JSONObject>() {
			
			@Override
			public void onSuccessTyped(JSONObject data) {
				String message = data.optString("message");
				int result = data.optInt("result");
				if(1==result){
					// On result 1, the server's newLink replaces the link, and the last child of
					// the tile, the name TextView, is relabelled. The server message is shown
					// whatever the result.
					String newLink = data.optString("newLink");
					evidence.setLink(newLink);
					int index = mCurEvidenceContainer.indexOfChild(v);
					View childAt = mCurEvidenceContainer.getChildAt(index);
					if(childAt instanceof LinearLayout){
						LinearLayout lay = (LinearLayout) childAt;
						View child = lay.getChildAt(lay.getChildCount()-1);
						if(child instanceof TextView){
							TextView tv = (TextView) child;
							tv.setText(FileHelper.parseFileNameNoSuffix(newLink));
						}
					}
				}
				new MessageDialog(GyylYlInspectDetailActivity.this, message).show();
				System.out.println("返回结果"+message);
			}
			
			@Override
			public void onError(Throwable error, boolean isOnCallback) {
				super.onError(error, isOnCallback);
			}
		});
	}
	
	private void previewEvidence(int index) {
		// Uses an implicit action intent with showType 2 and the evidence link as image_paths. A
		// null entry opens nothing.
		Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
		intent.putExtra("showType", 2);
		Evidence evidence = mCurEvidences.valueAt(index);
		if (evidence == null) {
			return;
		}
		
		intent.putExtra("image_paths", evidence.getLink());
		startActivity(intent);
	}
	
	/**
	 * Returns defaultValue for a missing or null entry. A Number whose text matches intPattern
	 * loses its zero fraction: Double 3.0 becomes "3". Any other object, for example Double 3.5 or
	 * Integer 5, uses toString.
	 */
	public String getString(Map map, String key, String defaultValue) {
		Object obj = map.get(key);
		if (null != obj) {
			if (obj instanceof Number && intPattern.matcher(obj.toString()).matches()) {
				defaultValue = String.valueOf(((Number)obj).longValue());
			}else {
				defaultValue = obj.toString();
			}
		}
		
		return defaultValue;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String val = parent.getSelectedItem().toString();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void clearJsonNull(JSONObject json) {
		// Replaces every value whose text is empty or "null" (ignoring case) with "". Keys are
		// collected first and rewritten only after the iteration ends. A nested object or array
		// has non-empty text and is kept.
		Iterator<String> iterator = json.keys();
		List<String> removeKeyLst = new ArrayList<String>();
		while(iterator.hasNext()){  
			String key =  iterator.next();
			String value = json.optString(key, "");
			if(TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)){
				removeKeyLst.add(key);
			}
		}
		
		for (String key : removeKeyLst) {
			JsonUtils.put(json, key, "");
		}
	}

}
