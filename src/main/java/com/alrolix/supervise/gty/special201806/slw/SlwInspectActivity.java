/*
 * Loads one inspection record from the server, binds it into a form, and lets the user edit it,
 * attach photos and submit it back. loadNetData fetches the record and keeps the raw JSON in
 * mDataJson. A CustomViewBinder built on the root view moves values between that JSON and the form
 * widgets. The SJZGLX type selection drives which sub-views stay visible, which are required and
 * which fields are blanked on submit, using viewMap. Photos are kept per container in evidenceMap,
 * compressed off the UI thread, and uploaded with the merged JSON by submit.
 */
package com.alrolix.supervise.gty.special201806.slw;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.TabMainActivity;
import com.alrolix.supervise.gty.special201806.activity.AreaSelectActivity;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.activity.SelectPersonActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.ILabelView;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.db.SQLiteDao;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;
import com.fenrito.android.platform.view.IBindableView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * 现场检查
 *
 */
public class SlwInspectActivity extends BaseActivity implements RadioElement.IOnCheckChangeListener, AdapterView.OnItemClickListener,
        View.OnClickListener, View.OnLongClickListener,AdapterView.OnItemSelectedListener {

	/**
	 * Request code for AreaSelectActivity; its result overwrites provId, cityId and mDistrict in
	 * onActivityResult.
	 */
	private static final int SELECTAREAINFO = 287;
	/**
	 * Request code for SelectPersonActivity. It shares the value 47 with STATE_CREATE and
	 * MENU_ID_SAVE, but only request codes are compared with it, in onActivityResult.
	 */
	public static final int SELECTPERSONCODE = 47;

	/**
	 * The only menu item created in onCreateOptionsMenu; selecting it runs validation and then
	 * submit.
	 */
	private final int MENU_ID_SUBMIT = 31;// 提交菜单ID
	private final int MENU_ID_SAVE = 47;// 保存菜单ID

	/**
	 * Values of the "STATE" intent extra. REVISE switches submit to the update service and changes
	 * what the success dialog does; anything missing defaults to CREATE.
	 */
	public static final int STATE_REVISE = 31;
	public static final int STATE_CREATE = 47;

	private PopupWindow mDropdownWindow;

	private EditText mEditName;

	private EditText mEditAddress;

	private TextView mEditID;

	private PopupWindow mNearbyWindow;

	private PopupWindow mEnterDropdownWindow;

	/**
	 * Set just before submit is called, and read by tipForExit and onPause; isDoSaved is read by
	 * both but never set in the shown code.
	 */
	private boolean isDoSubmitted = false;
	private boolean isDoSaved = false;
	private CustomViewBinder mViewBinder;
	/**
	 * Filled by isRecordEffective from the binder; when non-empty it is shown in a
	 * ScrollMessageDialog instead of submitting.
	 */
	private String notEmptyMsg;

	/**
	 * Region ids first taken from the loaded record and later replaced by an area pick; packRecord
	 * writes them back as SSSF and SSDS.
	 */
	private String provId;
	private String cityId;

	private TextView mTxtAddress;
	private TextView mTxtJd;
	private TextView mTxtWd;

	private TextView mRegion;
	/**
	 * District id; packRecord sends it as SSQX only when non-empty, and loadNetData uses it to
	 * build SSQXTEXT.
	 */
	private String mDistrict;

	private MenuItem submitItem;

	// 暂存当前最晚检查记录
	private SuperviseRecord mExistRecord;

	private SingleSelectElement mSjzglx;
	private BindableTextView mHjwtlx;
	private BindableTextView mPwyz;
	private PropertyView mDfsblx;
	private String sfmc;
	private String dsmc;
	private String qxmc;
	private MultiSelectElement mQyzgqk;
	/**
	 * Last fix from the location listener; while null, packRecord leaves JD and WD to whatever the
	 * binder fetched.
	 */
	private AMapLocation mPinnedLocation;

	private TaskItemSelectedListener taskItemSelectedListener;

	private ArrayList<String> taskItems;
	private HashMap<String,String> taskMap;
	private ArrayList<String> taskValues;
	private HashMap<String,String> itemAndValues;
	private BindableTextView editProcessor;

	/**
	 * Valid code rows loaded once in initSpinner and reused to refill QYZT and YQYZGQK whenever
	 * the type changes.
	 */
	private List<CommonCode> codes;

	private SingleSelectElement mHbsxqq,mHbssws,mHbsszcyx,mSfczhjwr,mBqhqyjz,mSfzgwc,mSfyrkwj,mSfczhjwt,mSfyqthd,mSfzs;

	private SingleSelectElement mScztElement;
	private SingleSelectElement mSpinnerTaskType;
	private SingleSelectElement mYsjcbg,mQyzt;

	private HashMap<String, List<CommonCode>> commonMap;

	/**
	 * Three photo grids plus the one last tapped; PicHandleTask appends new photos into
	 * mCurEvidenceContainer.
	 */
	private AutoLineFeedLayout mEvidenceContainer,mCurEvidenceContainer,mEvidenceContainerSchd,mEvidenceContainerXz;

	/**
	 * Mode of this screen, STATE_CREATE or STATE_REVISE, read once in onCreate.
	 */
	private int mCurrentState;
	private int mDetailState;

	private final int REQUEST_IMAGE_PICK = 0x10f;
	private final int mEvidenceColumnCount = 4; // 每行4列
	/**
	 * Evidence array of the container last tapped; isEvidenceExist and previewEvidence read it.
	 */
	private SparseArray<Evidence> mCurEvidences;
	/**
	 * Photo tile edge in pixels, computed after layout by initEvidenceItemDimenDelay; -1 until
	 * then.
	 */
	private int mColumnWidth = -1;
	private int mEvidenceItemMargin = -1;
	private LinearLayout subContainer;
	private BindableTextView mXxly;
	private PropertyView xwgbhView;

	private Date mSuperviseStart = null;
	/**
	 * Raw record from the server; submit copies it as the base of the upload and does nothing
	 * while it is null.
	 */
	private JSONObject mDataJson;

	private View mRootView = null;

	/**
	 * Comma-joined processor ids, e.g. "11,12"; set by getGroupMember, the loaded ZFRYID, or the
	 * person picker, and sent as ZFRYID.
	 */
	private String processerId = "";
	private String recordID;
	private JSONArray memberArray = new JSONArray();

	/**
	 * Current SJZGLX code, used as the key into viewMap by resetClearField.
	 */
	private String mCurZglx;
	// 整改类型 -> 需隐藏的控件ID
	private Map<String,List<Integer>> viewMap;
	/**
	 * Evidence per container, keyed by the container's tag text; addFjxx looks them up by string
	 * resources, so each tag must equal the matching resource string.
	 */
	private Map<String,SparseArray<Evidence>> evidenceMap = new HashMap<>();
	private List<Integer> emptyView = null;
	/**
	 * Fields that submit writes as empty strings when the form did not produce them;
	 * resetEditField refills it because submit removes entries as it goes.
	 */
	private ArrayList<String> mEditField = new ArrayList<>();
	/**
	 * Fields belonging to views hidden for the current type; submit blanks all of them after
	 * merging the form.
	 */
	private List<String> mClearField;

	// 证据在SparseArray中的递增键
	int index = 0;

	/**
	 * Order matters: initView must assign the element fields before initSpinner fills them, and
	 * resetEditField must run before any submit.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates against a throwaway LinearLayout without attaching, so the root's layout params
		// are resolved but the view has no parent before setContentView.
		mRootView = LayoutInflater.from(this).inflate(R.layout.activity_inspect_slw, new LinearLayout(this), false);
		// One binder over the whole root, so recursiveBindData and recursiveFetchJson reach every
		// bindable widget in the layout.
		mViewBinder = new CustomViewBinder(mRootView);

		setContentView(mRootView);
		initActionBar("现场检查");

		mCurrentState = getIntent().getIntExtra("STATE", STATE_CREATE);
		// DETAIL_STATE defaults to 63; it is compared only with 47 in the submit success handler.
		mDetailState = getIntent().getIntExtra("DETAIL_STATE", 63);
		initView();
		initSpinner();
		initEvidenceItemDimenDelay();

		initIntent();
		resetEditField();
		loadNetData();
	}

	/**
	 * Shows the logged-in user's member name as processor; getGroupMember also overwrites
	 * processerId as a side effect.
	 */
	private void initProcessor(){
		String groupMember = getGroupMember();
		editProcessor.setText(groupMember);
	}

	/**
	 * Only new records get the logged-in user as default processor; loadNetData repeats this after
	 * binding, because binding may overwrite the text.
	 */
	private void initIntent(){
		if(mCurrentState == STATE_CREATE){
			initProcessor();
		}
	}


	private SingleSelectElement xfsfss;
	/**
	 * Finds the widgets, wires click handlers, and creates an empty evidence array for each photo
	 * container; must run before initSpinner and initEvidenceItemDimenDelay.
	 */
	private void initView(){
		mSjzglx = (SingleSelectElement) findViewAutoConvert(R.id.sjzglx);
		taskItemSelectedListener = new TaskItemSelectedListener();
		// Choosing a type refills the dependent lists and updates which views are visible; see
		// TaskItemSelectedListener.
		mSjzglx.setOnItemSelectedListener(taskItemSelectedListener);
		mDfsblx = (PropertyView) findViewAutoConvert(R.id.dfsblx);
		mQyzt = (SingleSelectElement) findViewAutoConvert(R.id.qyzt);

		mQyzgqk = (MultiSelectElement) findViewAutoConvert(R.id.yqyzgqk);
		mYsjcbg = (SingleSelectElement) findViewAutoConvert(R.id.sfyysjc);
		mHbsxqq = (SingleSelectElement) findViewAutoConvert(R.id.zxyyzk);
		mHbssws = (SingleSelectElement) findViewAutoConvert(R.id.hbssws);
		mHbsszcyx = (SingleSelectElement) findViewAutoConvert(R.id.hbsszcyx);
		mSfczhjwr = (SingleSelectElement) findViewAutoConvert(R.id.sfczhjwr);
		mBqhqyjz = (SingleSelectElement) findViewAutoConvert(R.id.bqhqyjz);
		mSfzgwc = (SingleSelectElement) findViewAutoConvert(R.id.iszgwc);
		mSfyrkwj = (SingleSelectElement) findViewAutoConvert(R.id.isyrkwj);
		mSfczhjwt = (SingleSelectElement) findViewAutoConvert(R.id.sfczhjwt);
		mSfyqthd = (SingleSelectElement) findViewAutoConvert(R.id.sfyqthd);
		mSfzs = (SingleSelectElement) findViewAutoConvert(R.id.sfzs);


		editProcessor = (BindableTextView) findViewAutoConvert(R.id.task_processor);
		findViewById(R.id.select_processor).setOnClickListener(this);

		mRegion = (TextView) findViewAutoConvert(R.id.region);
		mRegion.setOnClickListener(this);
		mEditID = (TextView) findViewAutoConvert(R.id.wrybh);

		// Button that fills the wrybh field with a fixed code instead of a typed one.
		findViewById(R.id.no_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditID.setText("000000000000000000");
			}
		});
		
		mTxtAddress = (TextView) findViewAutoConvert(R.id.location_address);
		mTxtAddress.setOnClickListener(this);

		mEditName = (EditText) findViewAutoConvert(R.id.wrymc);
		// The watcher does nothing; tipForBindCache removes and re-adds it around binding a cached
		// record.
		mEditName.addTextChangedListener(mEditListener);

		mEditAddress = (EditText) findViewAutoConvert(R.id.wrydz);
		mTxtJd = (TextView) findViewAutoConvert(R.id.jd);
		mTxtWd = (TextView) findViewAutoConvert(R.id.wd);

		findViewById(R.id.indicator).setOnClickListener(this);

		subContainer = (LinearLayout) findViewAutoConvert(R.id.sub_container);

		findViewById(R.id.indicator).setOnClickListener(this);
		findViewById(R.id.query_history).setOnClickListener(this);
		mEvidenceContainer = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container);
		mEvidenceContainerSchd = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container_schd);
		mEvidenceContainerXz = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container_xz);

		// Each container needs a tag in the layout; getTag().toString() throws on a missing tag,
		// and the tag text becomes the evidenceMap key.
		evidenceMap.put(mEvidenceContainer.getTag().toString(),new SparseArray<>());
		evidenceMap.put(mEvidenceContainerSchd.getTag().toString(),new SparseArray<>());
		evidenceMap.put(mEvidenceContainerXz.getTag().toString(),new SparseArray<>());

		// viewMap must exist before any call to updateViewVisible or resetClearField.
		initGoneViewData();
	}

	/**
	 * Maps each of six SJZGLX codes to the view ids hidden for it: 6101 hides 11 views, 6102 hides
	 * 9, 6103 hides 7, 6105 and 6106 the same 17, and 6107 hides 14. A code with no entry leaves
	 * visibility unchanged in updateViewVisible.
	 */
	private void initGoneViewData(){
		viewMap = new HashMap<>();
		viewMap.put("6101",new ArrayList<Integer>());
		viewMap.put("6102",new ArrayList<Integer>());
		viewMap.put("6103",new ArrayList<Integer>());
		viewMap.put("6105",new ArrayList<Integer>());
		viewMap.put("6106",new ArrayList<Integer>());
		viewMap.put("6107",new ArrayList<Integer>());

		viewMap.get("6101").add(R.id.isyrkwj);
		viewMap.get("6101").add(R.id.sfyysjc);
		viewMap.get("6101").add(R.id.zxyyzk);
		viewMap.get("6101").add(R.id.hbssws);
		viewMap.get("6101").add(R.id.hbsszcyx);
		viewMap.get("6101").add(R.id.sfzs);
		viewMap.get("6101").add(R.id.bqhqymc);
		viewMap.get("6101").add(R.id.bqhqydz);
		viewMap.get("6101").add(R.id.bqhgyymc);
		viewMap.get("6101").add(R.id.bqhqyjz);
		viewMap.get("6101").add(R.id.evidences_container_xz);

		viewMap.get("6102").add(R.id.zxyyzk);
		viewMap.get("6102").add(R.id.hbssws);
		viewMap.get("6102").add(R.id.hbsszcyx);
		viewMap.get("6102").add(R.id.sfyqthd);
		viewMap.get("6102").add(R.id.bqhqymc);
		viewMap.get("6102").add(R.id.bqhqydz);
		viewMap.get("6102").add(R.id.bqhgyymc);
		viewMap.get("6102").add(R.id.bqhqyjz);
		viewMap.get("6102").add(R.id.evidences_container_xz);

		viewMap.get("6103").add(R.id.isyrkwj);
		viewMap.get("6103").add(R.id.sfyysjc);
		viewMap.get("6103").add(R.id.zxyyzk);
		viewMap.get("6103").add(R.id.hbssws);
		viewMap.get("6103").add(R.id.hbsszcyx);
		viewMap.get("6103").add(R.id.sfzs);
		viewMap.get("6103").add(R.id.evidences_container_xz);


		// Only under 6105, 6106 and 6107 is evidences_container hidden, while the xz container
		// stays visible there.
		viewMap.get("6105").add(R.id.iszgwc);
		viewMap.get("6105").add(R.id.isyrkwj);
		viewMap.get("6105").add(R.id.sfyysjc);
		viewMap.get("6105").add(R.id.zxyyzk);
		viewMap.get("6105").add(R.id.hbssws);
		viewMap.get("6105").add(R.id.sfczhjwt);
		viewMap.get("6105").add(R.id.hbsszcyx);
		viewMap.get("6105").add(R.id.evidences_container);
		viewMap.get("6105").add(R.id.sfyqthd);
		viewMap.get("6105").add(R.id.sfzs);
		viewMap.get("6105").add(R.id.sfczhjwr);
		viewMap.get("6105").add(R.id.schdms);
		viewMap.get("6105").add(R.id.bqhqymc);
		viewMap.get("6105").add(R.id.bqhqydz);
		viewMap.get("6105").add(R.id.bqhgyymc);
		viewMap.get("6105").add(R.id.bqhqyjz);
		viewMap.get("6105").add(R.id.evidences_container_schd);

		viewMap.get("6106").add(R.id.iszgwc);
		viewMap.get("6106").add(R.id.isyrkwj);
		viewMap.get("6106").add(R.id.sfyysjc);
		viewMap.get("6106").add(R.id.zxyyzk);
		viewMap.get("6106").add(R.id.hbssws);
		viewMap.get("6106").add(R.id.sfczhjwt);
		viewMap.get("6106").add(R.id.hbsszcyx);
		viewMap.get("6106").add(R.id.evidences_container);
		viewMap.get("6106").add(R.id.sfyqthd);
		viewMap.get("6106").add(R.id.sfzs);
		viewMap.get("6106").add(R.id.sfczhjwr);
		viewMap.get("6106").add(R.id.schdms);
		viewMap.get("6106").add(R.id.bqhqymc);
		viewMap.get("6106").add(R.id.bqhqydz);
		viewMap.get("6106").add(R.id.bqhgyymc);
		viewMap.get("6106").add(R.id.bqhqyjz);
		viewMap.get("6106").add(R.id.evidences_container_schd);

		viewMap.get("6107").add(R.id.yqyzgqk);
		viewMap.get("6107").add(R.id.iszgwc);
		viewMap.get("6107").add(R.id.isyrkwj);
		viewMap.get("6107").add(R.id.sfyysjc);
		viewMap.get("6107").add(R.id.evidences_container);
		viewMap.get("6107").add(R.id.sfyqthd);
		viewMap.get("6107").add(R.id.sfzs);
		viewMap.get("6107").add(R.id.sfczhjwr);
		viewMap.get("6107").add(R.id.schdms);
		viewMap.get("6107").add(R.id.bqhqymc);
		viewMap.get("6107").add(R.id.bqhqydz);
		viewMap.get("6107").add(R.id.bqhgyymc);
		viewMap.get("6107").add(R.id.bqhqyjz);
		viewMap.get("6107").add(R.id.evidences_container_schd);


	}



	/**
	 * Posts the "XH" intent extra and the user id, then on a "1" result stores the record, fills
	 * region data and binds the form.
	 */
	private void loadNetData(){
		InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_SLW);
		params.addQueryStringParameter("xh",getIntent().getStringExtra("XH"));
		params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
		HttpTask task = new HttpTask(this, "正在加载");
		task.executePost(params, new ResponseProcessor<JSONObject>() {
			@Override
			public void onSuccessTyped(JSONObject jsonObject) {
				// Any result other than "1" leaves the form unbound and shows a message.
				if("1".equals(jsonObject.optString("result"))){
					JSONObject record = jsonObject.optJSONObject("data");


					mDataJson = record;
					// Region ids are kept in fields so that packRecord can send them back even
					// though no form widget holds them.
					provId = record.optString("SSSF");
					cityId = record.optString("SSDS");
					mDistrict = record.optString("SSQX");

					processerId = record.optString("ZFRYID");

					try {
						// SSQXTEXT is derived from the district id and null values are cleared
						// before binding, so the region text widget receives a display string.
						record.put("SSQXTEXT", RegionHelper.getAllRegion(mDistrict));
						clearJsonNull(record);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Fills the type-dependent lists and visibility before binding, so the lists
					// already hold the entries for the record's type when its values are bound.
					initLayoutWithData(record);

					mViewBinder.recursiveBindData(record,true);

					// dfsblx is disabled only after binding, so it still shows the loaded value.
					mDfsblx.setEnabled(false);
					// For a new record, the processor bound from the server is replaced by the
					// logged-in user.
					if (mCurrentState == STATE_CREATE){
						initProcessor();
					}

				} else {
					Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				Toast.makeText(getApplicationContext(), "加载失败", Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Applies the record's SJZGLX: remembers it, filters QYZT and YQYZGQK by it, lets YQYZGQK take
	 * several values only for 6102, and updates visibility. An empty code changes nothing.
	 */
	private void initLayoutWithData(JSONObject jsonObject){
		String sjzglx = jsonObject.optString("SJZGLX");
		if(!TextUtils.isEmpty(sjzglx)){
			mCurZglx = sjzglx;
			initSingleSelectElement(mQyzt, codes, "SLW_QYZT",sjzglx);
			initMultiSelectElement(mQyzgqk, codes, "SLW_YQYZGQK",sjzglx);
			if(TextUtils.equals(sjzglx,"6102")){
				mQyzgqk.setSingleMode(false);
			} else {
				mQyzgqk.setSingleMode(true);
			}
			updateViewVisible(sjzglx);

		}
	}

	/**
	 * 延迟获取, 证据展示的尺寸
	 */
	private void initEvidenceItemDimenDelay() {
		mEvidenceContainer.postDelayed(new Runnable() {

			@Override
			public void run() {
				mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
				mEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
				mEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);

				final int containerWidth = mEvidenceContainer.getMeasuredWidth();
				mColumnWidth = (containerWidth - (mEvidenceColumnCount - 1) * mEvidenceItemMargin - 2 * mEvidenceContainer.getPaddingLeft()) / mEvidenceColumnCount;
				// Each grid is emptied and given only the add tile; every later photo is inserted
				// in front of it, so the add tile stays the last child.
				mEvidenceContainer.removeAllViews();
				addEvidenceItem(mEvidenceContainer,null);
			}
		}, 300);

		mEvidenceContainerSchd.postDelayed(new Runnable() {

			@Override
			public void run() {
				mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
				mEvidenceContainerSchd.setHorizontalMargin(mEvidenceItemMargin);
				mEvidenceContainerSchd.setVerticalMargin(mEvidenceItemMargin);

				final int containerWidth = mEvidenceContainerSchd.getMeasuredWidth();
				mColumnWidth = (containerWidth - (mEvidenceColumnCount - 1) * mEvidenceItemMargin - 2 * mEvidenceContainerSchd.getPaddingLeft()) / mEvidenceColumnCount;
				mEvidenceContainerSchd.removeAllViews();
				addEvidenceItem(mEvidenceContainerSchd, null);
			}
		}, 300);

		mEvidenceContainerXz.postDelayed(new Runnable() {

			@Override
			public void run() {
				mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(),10);
				mEvidenceContainerXz.setHorizontalMargin(mEvidenceItemMargin);
				mEvidenceContainerXz.setVerticalMargin(mEvidenceItemMargin);

				final int containerWidth = mEvidenceContainerXz.getMeasuredWidth();
				mColumnWidth = (containerWidth - (mEvidenceColumnCount - 1) * mEvidenceItemMargin - 2 * mEvidenceContainerXz.getPaddingLeft()) / mEvidenceColumnCount;
				mEvidenceContainerXz.removeAllViews();
				addEvidenceItem(mEvidenceContainerXz,null);
			}
		}, 300);

	}

	/**
	 * 动态添加一个证据项
	 *
	 * @param evidence
	 */
	private void addEvidenceItem(AutoLineFeedLayout container, Evidence evidence) {
		// A null evidence appends the add tile; a real one is inserted just before the last child,
		// which assumes the add tile is already there. Only photo tiles get a long-click listener,
		// so the add tile cannot be removed.
		ImageView item = new ImageView(this);
		item.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));

		item.setOnClickListener(this);
		if (evidence == null) {
			item.setScaleType(ImageView.ScaleType.FIT_CENTER);
			item.setImageResource(R.drawable.icon_photo_add);
			container.addView(item);
		} else {
			item.setScaleType(ImageView.ScaleType.CENTER_CROP);
			item.setOnLongClickListener(this);
			container.addView(item, container.getChildCount() - 1);
			ImageHelper.load(item, evidence.getLocalPath());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_ID_SUBMIT, Menu.FIRST, "提交");
		submitItem = menu.findItem(MENU_ID_SUBMIT);
		submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (MENU_ID_SUBMIT == item.getItemId()) {
			if (isRecordEffective()) {
				isDoSubmitted = true;
				submit();
			} else {
				ScrollMessageDialog scrollMessageDialog = new ScrollMessageDialog(this,
						notEmptyMsg);
				scrollMessageDialog.show();
			}
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Looks up the first CommonCode row whose DMZBH equals the code and returns its content; a
	 * null code, or a DbException, leaves the result "".
	 */
	private String getText(String code){
		String text = "";
		if(code!=null) {
			try {
				Selector selector = DbHelper.getDao().selector(CommonCode.class);
				selector.where("DMZBH", "=", code);
				CommonCode commonCode = (CommonCode) selector.findFirst();
				text = commonCode.getContent();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

		return text;
	}

	/**
	 * Fetches every bound widget into a new object, then overlays fields no widget holds:
	 * processor ids, region ids, the constant SJLY "RW" and, if a fix exists, longitude and
	 * latitude as strings.
	 */
	private JSONObject packRecord() {
		JSONObject object = new JSONObject();
		mViewBinder.recursiveFetchJson(object);


		try {
			object.put("ZFRYID", processerId);
			object.put("SSSF", provId);
			object.put("SSDS", cityId);
			object.put("SJLY", "RW");

			// An empty district leaves SSQX as the binder produced it, instead of overwriting it
			// with "".
			if(!TextUtils.isEmpty(mDistrict)) {
				object.put("SSQX", mDistrict);
			}
			if(mPinnedLocation != null) {
				object.put("JD", mPinnedLocation.getLongitude() + "");
				object.put("WD", mPinnedLocation.getLatitude() + "");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return object;
	}

	/**
	 * 提交时若未填写则补为空值的字段
	 */
	private void resetEditField(){
		mEditField.clear();
		mEditField.add("SJZGLX");
		mEditField.add("QYZT");
		mEditField.add("YQYZGQK");
		mEditField.add("SFZGWC");
		mEditField.add("SFYDFSJGZWCRKWJ");
		mEditField.add("SFYYSJCBG");
		mEditField.add("HBSXQQ");
		mEditField.add("HBSSWS");
		mEditField.add("HBSSZCYX");
		mEditField.add("SFCZHJWT");
		mEditField.add("YQYQKMS");
		mEditField.add("QYYZSFYQTSCHD");
		mEditField.add("YQYSFZSYYQTSCHD");
		mEditField.add("SCHDSFCZHJWR");
		mEditField.add("SCHDQKMS");

		mEditField.add("BQHXJQYMC");
		mEditField.add("BQHXJQYDZ");
		mEditField.add("BQHXJQYSZGYYMC");
		mEditField.add("BQHXJQYJZ");


	}

	/**
	 * Rebuilds mClearField from the views hidden under mCurZglx, searching subContainer and its
	 * label_wrapper groups.
	 */
	private void resetClearField(){
		if(mClearField==null){
			mClearField = new ArrayList<>();
		}
		mClearField.clear();
		List<Integer> id_list = viewMap.get(mCurZglx);
		getClearFields(subContainer,id_list);
	}

	/**
	 * Scans the direct children; a matching bindable view contributes its handler's field, a
	 * select element its own field. It descends only into LinearLayouts tagged "label_wrapper", so
	 * deeper views are not found.
	 */
	private void getClearFields(View view,List<Integer> id_list){
		if(view instanceof ViewGroup){
			ViewGroup mViewGroup = (ViewGroup) view;
			int cc = mViewGroup.getChildCount();
			for (int i = 0; i < cc; i++) {
				View curView = mViewGroup.getChildAt(i);
				if(curView instanceof IBindableView){
					if(id_list.contains(curView.getId())) {
						mClearField.add(((IBindableView) curView).getBindHandler().getField());
					}
				} else if(curView instanceof SingleSelectElement){
					if(id_list.contains(curView.getId())) {
						mClearField.add(((SingleSelectElement) curView).getField());
					}
				} else if(curView instanceof MultiSelectElement){
					if(id_list.contains(curView.getId())) {
						mClearField.add(((MultiSelectElement) curView).getField());
					}
				} else if (curView instanceof LinearLayout && curView.getTag() != null
						&& TextUtils.equals(curView.getTag().toString(), "label_wrapper")){
					getClearFields(curView,id_list);
				}
			}
		}
	}


	/**
	 * Builds the upload in this order: hidden-field list, a copy of the server record, the form
	 * merged over it, blanks for missing and hidden fields, then the FJXX attachment list.
	 */
	private void submit() {



		// Returns before disabling the menu item, so the button stays usable while nothing is
		// loaded.
		if (mDataJson == null) {
			return;
		}
		resetClearField();
		submitItem.setEnabled(false);
		resetEditField();
		JSONObject jsonObject;
		try {
			// Copies via a string round-trip, so mDataJson stays unchanged if this submission
			// fails.
			jsonObject = new JSONObject(mDataJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			submitItem.setEnabled(true);
			return;
		}
		JSONObject data = packRecord();
		// Merges the form into a copy of mDataJson, so server fields the form does not show are sent
		// back unchanged. Every value is converted to a string by getString.
		Iterator<String> keys = data.keys();
		while (keys.hasNext()){
			String key = keys.next();
			String value = null;
			try {
				value = data.getString(key);
				jsonObject.put(key,value);
				// Fields the form produced need no blank default; only the ones left are forced to
				// "".
				if(mEditField.contains(key)){
					mEditField.remove(key);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("key: " + key + ",value" + value );
		}
		// E.g. if the form yields no SCHDQKMS, the copy gets SCHDQKMS = "" and the server's value
		// is not resent.
		if(mEditField.size()>0){
			for (String key : mEditField){
				try {
					jsonObject.put(key,"");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Runs after the merge, so hidden fields end up "" even when their widgets still held
		// values; e.g. under 6101 the sfzs field is blanked.
		if(mClearField!=null&&mClearField.size()>0){
			for (String key :mClearField){
				JsonUtils.put(jsonObject,key,"");
			}
		}
		addFjxx(jsonObject);





		ServiceType serviceType = ServiceType.SUBMIT_DATA_SLW;


		// A revised record goes to the update service; any other state uses the submit service.
		if (mCurrentState == STATE_REVISE) {
			serviceType = ServiceType.UPDATE_DATA_SLW;
		}
		UploadParams params = new UploadParams(serviceType);

		params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
		params.addFormData("data", jsonObject.toString());


		Log.d("upload---", jsonObject.toString());

		// Attaches each compressed file that exists under the name parsed from its path, the same
		// name generateFjxx writes into FJXX; FJXX still lists files that were skipped here.
		if(!evidenceMap.isEmpty()){
			for (String key : evidenceMap.keySet()){
				SparseArray sparseArray = evidenceMap.get(key);
				if(sparseArray!=null&&sparseArray.size()>0){
					for (int j=0;j<sparseArray.size();j++){
						Evidence evidence = (Evidence) sparseArray.valueAt(j);
						String compressPath = evidence.getCompressPath();
						File file = new File(compressPath);
						if(!TextUtils.isEmpty(compressPath)&&file.exists()&&file.isFile()){
							params.addBodyParameter(StringUtils.parseFileName(compressPath), file, "application/octet-stream");
						}
					}
				}
			}
		}
		
		// Upload with a 60 second timeout, longer than a plain HttpTask may allow, as files are
		// attached.
		HttpTask task = new TimeHttpTask(this, "正在提交...");
		task.setTimeOut(60000);

		task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
			@Override
			public void onSuccessTyped(JSONObject jsonObject) {
				// On success, OK in revise mode returns to TabMainActivity, reusing an existing
				// instance via CLEAR_TOP and SINGLE_TOP; in create mode it just closes this
				// screen.
				if ("1".equals(jsonObject.optString("result"))) {
					MessageDialog dialog = new MessageDialog(SlwInspectActivity.this, "提交成功");
					dialog.show();
					dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
						@Override
						public void onClick(Dialog dialog, View view) {
							if (mCurrentState == STATE_REVISE) {

								Intent intent = new Intent(getApplicationContext(), TabMainActivity.class);
								if (mDetailState == 47) {
									intent.setClass(getApplicationContext(), TabMainActivity.class);
								}
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
								finish();
							} else if (mCurrentState == STATE_CREATE) {
								finish();
							}
						}
					});
				}
				// Runs only for a reply whose result is "1", and deletes
				// the compressed copies made by PicHandleTask.
				if("1".equals(jsonObject.optString("result")) && !evidenceMap.isEmpty()){
					for (String key : evidenceMap.keySet()){
						SparseArray sparseArray = evidenceMap.get(key);
						if(sparseArray!=null&&sparseArray.size()>0){
							for (int i=0;i<sparseArray.size();i++){
								Evidence evidence = (Evidence) sparseArray.valueAt(i);
								if(!TextUtils.isEmpty(evidence.getCompressPath())){
									FileUtils.deleteFiles(evidence.getCompressPath());
								}
							}
						}
					}
				}

				// Re-enabled for any server result, so a rejected upload can be retried.
				submitItem.setEnabled(true);
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				ex.printStackTrace();
				submitItem.setEnabled(true);
			}
		});
	}

	/**
	 * Builds FJXX from the three evidence arrays with LX codes YQY, SCHD and XZ. E.g. two yqy
	 * photos and one xz photo give three entries, two with LX "YQY" and one with "XZ"; with no
	 * photos FJXX is still written as an empty array.
	 */
	private void addFjxx(JSONObject jsonObject){
		JSONArray array = new JSONArray();
		if(!evidenceMap.isEmpty()){
			SparseArray<Evidence> yuqiyan= evidenceMap.get(getString(R.string.evidence_yqy));
			SparseArray<Evidence> schd= evidenceMap.get(getString(R.string.evidence_schd));
			SparseArray<Evidence> xuz= evidenceMap.get(getString(R.string.evidence_xz));

			generateFjxx(array,yuqiyan,"YQY");
			generateFjxx(array,schd,"SCHD");
			generateFjxx(array,xuz,"XZ");

		}
		try {
			jsonObject.put("FJXX",array);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Appends one {LX, NAME} object per evidence in SparseArray order; a null or empty array adds
	 * nothing.
	 */
	private void generateFjxx(JSONArray array,SparseArray<Evidence> sparseArray,String lx){
		if(sparseArray!=null&&sparseArray.size()>0) {
			for (int j = 0; j < sparseArray.size(); j++) {
				Evidence evidence = sparseArray.valueAt(j);
				String imgName = StringUtils.parseFileName(evidence.getCompressPath());
				JSONObject object = new JSONObject();
				try {
					object.put("LX", lx);
					object.put("NAME", imgName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(object);
			}
		}
	}

	/**
	 * Returns today's most recently changed local record that has a name and is not submitted, or
	 * null if the table is missing, nothing matches, or the query throws.
	 */
	private SuperviseRecord findCacheRecord() {

		SuperviseRecord record = null;

		try {
			SQLiteDao dao = DbHelper.getDao();

			if (dao.isTableExist(SuperviseRecord.class)) {

				String currentDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");

				record = dao.selector(SuperviseRecord.class)
						.where("xgsj", "LIKE", currentDate + "%")
						.and("wrymc", "!=", "")
						.and("is_submit", "=", "0")
						.orderBy("xgsj", true)
						.findFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return record;
	}

	/**
	 * 提示用户已检查的数据未提交
	 *
	 * @return
	 */
	private boolean tipForExit() {
		if (!isDoSubmitted&&!isDoSaved) {

			MessageDialog dialog = new MessageDialog(this, "数据未保存或提交，是否确定退出？");
			dialog.show();
			dialog.setPositiveButton("退出", new BaseDialog.OnDialogButtonClickListener() {
				@Override
				public void onClick(Dialog dialog, View view) {
					finish();
				}
			});
			return true;
		}
		return false;
	}


	/**
	 * Offers to resume a cached record: continuing binds it into the form, cancelling deletes it
	 * from the local table by its xh.
	 */
	private void tipForBindCache() {
		final SuperviseRecord cacheRecord = findCacheRecord();
		if (cacheRecord != null) {
			String msg = "检测到您对[" + cacheRecord.getWrymc() + "]的检查未提交，是否继续检查？";
			MessageDialog dialog = new MessageDialog(this, msg);
			dialog.show();
			dialog.setPositiveButton("继续", new BaseDialog.OnDialogButtonClickListener() {

				@Override
				public void onClick(Dialog dialog, View view) {
					mExistRecord = cacheRecord;
					// The name watcher is detached while the cached values are bound, so binding
					// does not trigger it.
					mEditName.removeTextChangedListener(mEditListener);

					JSONObject cacheObj;
					cacheObj = BeanUtil.entitys2JsonObj(cacheRecord);
					mViewBinder.recursiveBindData(cacheObj,true);

					mEditName.addTextChangedListener(mEditListener);
				}
			});
			dialog.setNegativeButton("取消", new BaseDialog.OnDialogButtonClickListener() {

				@Override
				public void onClick(Dialog dialog, View view) {
					try {
						mExistRecord = cacheRecord;

						DbHelper.getDao().deleteById(SuperviseRecord.class, mExistRecord.getXh());
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}
	}

	/**
	 * All three callbacks are empty, so attaching this watcher has no effect.
	 */
	private TextWatcher mEditListener = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};
	/**
	 * Handles one location request: on success it stores the fix, fills the address only if empty,
	 * shows the coordinates and stops; on failure it shows a retry prompt. Both paths make the
	 * address label clickable again.
	 */
	private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {
		@Override
		public void onSuccess(AMapLocation aMapLocation) {
			mTxtAddress.setText("点击手动定位");
			mTxtAddress.setClickable(true);

			if (aMapLocation != null) {
				System.out.println("定位完成");
				mPinnedLocation = aMapLocation;
				String address = aMapLocation.getAddress();
				double jd = aMapLocation.getLongitude();
				double wd = aMapLocation.getLatitude();

				if(!TextUtils.isEmpty(address) && TextUtils.isEmpty(mEditAddress.getText())) {
					mEditAddress.setText(address);
				}
				mTxtJd.setText(String.valueOf(jd));
				mTxtWd.setText(String.valueOf(wd));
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

	/**
	 * Fetches into a throwaway object only so the binder can compute its required-field message;
	 * an empty message means the form is complete.
	 */
	private boolean isRecordEffective() {
		JSONObject record = new JSONObject();
		mViewBinder.recursiveFetchJson(record);
		notEmptyMsg = mViewBinder.getNotEmptyMsg();
		return TextUtils.isEmpty(notEmptyMsg);
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (!isDoSubmitted) {
			if (!isRecordEffective()) {
				return;
			}

			if(!isDoSaved) {
				JSONObject record = packRecord();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 关闭下拉窗口
			if (mDropdownWindow != null && mDropdownWindow.isShowing()) {
				mDropdownWindow.dismiss();
				return true;
			}
			if (mNearbyWindow != null && mNearbyWindow.isShowing()) {
				mNearbyWindow.dismiss();
				return true;
			}

			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Loads the valid code rows ordered by ZXPRIORITY and fills the static selects; QYZT and
	 * YQYZGQK are filled later, once a type is known. Any failure is only logged, which leaves the
	 * selects empty and codes null.
	 */
	protected void initSpinner() {
		try {
			codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
			initSingleSelectElement(mSjzglx, codes, "SLW_SJZGLX");
			initSingleSelectElement(mHbsxqq, codes, "SLW_SFWZ");
			initSingleSelectElement(mHbssws, codes, "SLW_SFWZ");
			initSingleSelectElement(mHbsszcyx, codes, "SLW_SFWZ");
			initSingleSelectElement(mSfczhjwr, codes, "SLW_SCHDSFCZHJWR");
			initSingleSelectElement(mBqhqyjz, codes, "SLW_BQHXJQYJZ");

			initSingleSelectElement(mSfzgwc, codes, "SLW_SFWZ","SF");
			initSingleSelectElement(mSfyrkwj, codes, "SLW_SFWZ","SF");
			initSingleSelectElement(mSfczhjwt, codes, "SLW_SFWZ","SF");
			initSingleSelectElement(mSfyqthd, codes, "SLW_SFWZ","SF");
			initSingleSelectElement(mSfzs, codes, "SLW_SFWZ","SF");

			initSingleSelectElement(mYsjcbg, codes, "SLW_SFWZ","SF");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCheck(View view) {
		RadioElement parent = (RadioElement) view.getParent();
		boolean isYes = "是".equals(((RadioButton) view).getText().toString());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.query_history) {
			// History search needs a name to pass as both WRYMC and search.
			if (TextUtils.isEmpty(mEditName.getText())) {
				Toast.makeText(getApplicationContext(), "请先填写污染源名称", Toast.LENGTH_LONG).show();
				return;
			}
			Intent mIntent = new Intent(SlwInspectActivity.this, CompanyHistoryActivity.class);
			mIntent.putExtra("WRYMC", mEditName.getText().toString());
			mIntent.putExtra("search", mEditName.getText().toString());
			startActivity(mIntent);
		} else if (v.getId() == R.id.location_address) {
			mTxtAddress.setText("定位中...");
			mTxtAddress.setClickable(false);

			// Starts a single fix, scan span 0, after 500 ms, while the label shows the locating
			// text and ignores clicks.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					getALocationPinner().setScanSpan(0);
					getALocationPinner().startLocation(mPinListener);
				}
			}, 500);
		}else if(v.getId() == R.id.select_processor){
			Intent intent = new Intent(this,SelectPersonActivity.class);
			startActivityForResult(intent,SELECTPERSONCODE);
		}
		else if(v.getId() ==  R.id.region){
			Intent intent = new Intent(this,AreaSelectActivity.class);
			startActivityForResult(intent,SELECTAREAINFO);
		}else {
			ViewParent viewParent = v.getParent();
			if(viewParent instanceof AutoLineFeedLayout ){

				// The tapped grid becomes current, so the picker result and previews go to this
				// container's evidence array.
				mCurEvidenceContainer = (AutoLineFeedLayout) viewParent;
				mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());

				int index = mCurEvidenceContainer.indexOfChild(v);
				if (index == mCurEvidenceContainer.getChildCount() - 1) {
					pickEvidence();
				} else {
					previewEvidence(index);
				}
			}
		}

	}

	@Override
	public boolean onLongClick(View v) {
		ViewParent viewParent = v.getParent();
		if(viewParent instanceof AutoLineFeedLayout){

			final int index = ((AutoLineFeedLayout) viewParent).indexOfChild(v);

			MessageDialog dialog = new MessageDialog(this, "您是否要移除该证据？");
			dialog.setTitle("移除提示");
			dialog.show();
			dialog.setPositiveButton("移除",new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    SparseArray<Evidence>mCurEvidence = evidenceMap.get(((AutoLineFeedLayout) viewParent).getTag().toString());
					Evidence evi = mCurEvidence.valueAt(index);
                    if(evi!=null) {
						String fp = evi.getCompressPath();
						if (!TextUtils.isEmpty(fp)){
							FileUtils.deleteFiles(fp);
						}
						mCurEvidence.removeAt(index);
						((AutoLineFeedLayout) viewParent).removeViewAt(index);
					}
                }
            });
			return true;
		}
		return true;
	}

	/**
	 * Opens the image browser through an implicit action, allowing up to 10 picks from the Camera
	 * bucket.
	 */
	private void pickEvidence() {
		Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
		intent.putExtra("RESULT_NUM", 10);
		intent.putExtra("bucketName", "Camera");
		startActivityForResult(intent, REQUEST_IMAGE_PICK);
	}

	/**
	 * Previews the compressed copy of the evidence at the tile's index in the current container.
	 */
	private void previewEvidence(int index) {
		Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
		intent.putExtra("showType", 2);
		Evidence evidence = mCurEvidences.valueAt(index);
		if (evidence == null) {
			return;
		}
		intent.putExtra("image_paths", evidence.getCompressPath());
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		switch (requestCode){
			case SELECTPERSONCODE:
				String defaultName = "";
				// Only an OK result resets the ids, so cancelling keeps the old processor. E.g.
				// picks A (id 11) and B (id 12) build ",A,B" and ",11,12", trimmed to "A,B" and
				// "11,12".
				if(resultCode == RESULT_OK){
					processerId="";
					ArrayList<ZfryXx> personArray = data.getParcelableArrayListExtra("PERSON_RESULT");
					for (ZfryXx person :personArray){
						defaultName = defaultName + "," + person.getXm();
						processerId = processerId + "," + person.getYhid();
					}
					if(defaultName.startsWith(",")){
						defaultName = defaultName.substring(1);
					}
					if(processerId.startsWith(",")){
						processerId = processerId.substring(1);
					}
					editProcessor.setText(defaultName);
				}
				break;
			case REQUEST_IMAGE_PICK:
				if (resultCode == RESULT_OK) {
					String path = data.getStringExtra("IMAGE_PATH");
					// IMAGE_PATH holds comma-separated paths. A one-thread executor runs the task;
					// shutdown after queuing lets it finish and then lets the thread end.
					String[] paths = path.split(",");

					ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
							new LinkedBlockingQueue<Runnable>());
					PicHandleTask pic = new PicHandleTask();
					pic.executeOnExecutor(executorService, paths);
					executorService.shutdown();
				}
				break;
			case SELECTAREAINFO:
				if(resultCode == RESULT_OK&&data!=null){
					// Missing map entries become "", and the region label is the three names
					// joined with no separator.
					Map<String,Object> area = (Map<String, Object>) data.getSerializableExtra("addressInfo");
					sfmc = area.get("provName")==null?"":area.get("provName").toString();
					dsmc = area.get("cityName")==null?"":area.get("cityName").toString();
					qxmc = area.get("districtName")==null?"":area.get("districtName").toString();
					String addressText = "";
					addressText = addressText + sfmc;
					addressText = addressText + dsmc;
					addressText = addressText + qxmc;
					mRegion.setText(addressText);

					provId = area.get("provId")==null?"":area.get("provId").toString();
					cityId = area.get("cityId")==null?"":area.get("cityId").toString();
					mDistrict = area.get("districtId")==null?"":area.get("districtId").toString();
				}
				break;

		}


		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Compresses each new picked image in the background, then adds the results to the current
	 * container on the UI thread.
	 */
	private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {

		@Override
		protected List<Evidence> doInBackground(String... params) {
			List<Evidence> evidences = new ArrayList<Evidence>();

			for (String path : params) {

				// Skips a path already in the current container, so repeated picks do not add
				// duplicates.
				if (isEvidenceExist(path)) {
					continue;
				} else {
					Evidence evidence = new Evidence();
					evidence.setEid(UUID.randomUUID().toString());
					evidence.setName(FileUtils.parseFileName(path));
					evidence.setLocalPath(path);

					String timePrefix = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
					// The copy name is a yyyyMMddHHmmss timestamp, "_" and the original file name,
					// under the compress folder of the file root.
					String compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + timePrefix + "_" + FileUtils.parseFileName(evidence.getLocalPath());
					ImageHelper.scaleImage(evidence.getLocalPath(), 841.0F, 841.0F, compressPath);
					evidence.setCompressPath(compressPath);

					evidences.add(evidence);
				}
			}
			return evidences;
		}

		@Override
		protected void onPostExecute(List<Evidence> evidences) {
			if (evidences != null && evidences.size() > 0) {
				for (Evidence evidence : evidences) {
					mCurEvidences.put(index++,evidence);
					addEvidenceItem(mCurEvidenceContainer,evidence);
				}
			}
		}
	}

	/**
	 * Compares local paths in the current container only, so the same image may still be added to
	 * another container.
	 */
	private boolean isEvidenceExist(String path) {
		for (int i = 0; i < mCurEvidences.size(); i++) {
			Evidence evidence = mCurEvidences.valueAt(i);

			if (evidence.getLocalPath().equals(path)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the map value as a string, def when absent; a Number whose text ends in a dot and
	 * only zeros loses the fraction, e.g. 12.0 gives "12", while 12.5 gives "12.5".
	 */
	private Pattern intPattern = Pattern.compile("^[-\\+]?[\\d]*\\.0*$");
	public String getString(Map map, String key, String def) {
		String ret = def;
		Object src = map.get(key);
		if (src != null) {
			if (src instanceof Number && intPattern.matcher(src.toString()).matches() ) {
				ret = String.valueOf( ((Number)src).longValue() );
			}
			else {
				ret = src.toString();
			}
		}

		return ret;
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String text = parent.getSelectedItem().toString();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}


	/**
	 * Returns the logged-in user's member name and, as a side effect, sets processerId to the
	 * member id.
	 */
	public String getGroupMember() {

		LoginUser user = SystemConfig.getInstance().getLoginedUser();
		String name = user.getMember();
		processerId = user.getMemberId();
		return name;
	}

	/**
	 * Reacts only to the sjzglx element: resets the current QYZT and YQYZGQK selections, refills
	 * them for the new type, sets YQYZGQK's single or multi mode and updates visibility.
	 */
	private class TaskItemSelectedListener implements SingleSelectElement.OnItemSelectedListener{

		@Override
		public void onItemSelected(SingleSelectElement element) {
			int id = element.getId();
			String bindValue = element.getBindValue();
			if(id== R.id.sjzglx){
				mCurZglx = bindValue;
				mQyzt.resetSelection();
				mQyzgqk.resetSelection();
				initSingleSelectElement(mQyzt, codes, "SLW_QYZT",bindValue);
				initMultiSelectElement(mQyzgqk, codes, "SLW_YQYZGQK",bindValue);
				if(TextUtils.equals(bindValue,"6102")){
					mQyzgqk.setSingleMode(false);
				} else {
					mQyzgqk.setSingleMode(true);
				}
				updateViewVisible(bindValue);
			}
		}
	}

	/**
	 * Hides, resets and drops the required message for each listed direct child, and shows and
	 * requires the rest; label_wrapper groups are then checked child by child. A code not in
	 * viewMap changes nothing.
	 */
	private void updateViewVisible(String zglx){
		int cc = subContainer.getChildCount();
		List<Integer> id_list = viewMap.get(zglx);
		if(id_list==null){
			return;
		}
		for (int i=0;i<cc;i++){
			View curView = subContainer.getChildAt(i);
			if(id_list.contains(curView.getId())){
				resetChildView(curView);
				updateViewNotEmpty(curView,false);
				curView.setVisibility(View.GONE);
			} else {
				curView.setVisibility(View.VISIBLE);
				updateViewNotEmpty(curView,true);
			}
			// A wrapper's own visibility set just above is replaced by the result of
			// updateChildViewVisible.
			if(curView instanceof LinearLayout && curView.getTag() != null
					&& TextUtils.equals(curView.getTag().toString(), "label_wrapper")){
				updateChildViewVisible((LinearLayout) curView,id_list);
			}
		}
	}

	/**
	 * Sets the required message from the view's label, or from the hint for a BindableEditText:
	 * "请选择" for selects and radios, "请填写" for text fields. Hidden views get an empty message.
	 */
	private void updateViewNotEmpty(View curView, boolean b) {
		if(curView instanceof ILabelView){
			String labelText = ((ILabelView)curView).getLabelText();
			if(curView instanceof RadioElement){
				if(b) {
					((RadioElement)curView).setEmptyMsg("请选择" + labelText);
				} else {
					((RadioElement)curView).setEmptyMsg("");
				}
			} else if(curView instanceof PropertyView){
				if(b) {
					((PropertyView)curView).setEmptyMsg("请填写" + labelText);
				} else {
					((PropertyView)curView).setEmptyMsg("");
				}
			} else if(curView instanceof SingleSelectElement){
				if(b) {
					((SingleSelectElement)curView).setEmptyMsg("请选择" + labelText);
				} else {
					((SingleSelectElement)curView).setEmptyMsg("");
				}
			} else if(curView instanceof MultiSelectElement){
				if(b) {
					((MultiSelectElement)curView).setEmptyMsg("请选择" + labelText);
				} else {
					((MultiSelectElement)curView).setEmptyMsg("");
				}
			}
		} else if (curView instanceof BindableEditText){
			BindableEditText edit = (BindableEditText)curView;
			CharSequence hint = edit.getHint();
			if(b) {
				((BindableEditText)curView).setEmptyMsg("请填写" + hint);
			} else {
				((BindableEditText)curView).setEmptyMsg("");
			}
		}

	}

	/**
	 * Resets and un-requires each listed child and requires the others. The wrapper is hidden as
	 * soon as any one child is listed, not only when every child is.
	 */
	private void updateChildViewVisible(LinearLayout curView,List<Integer> id_list){
		int cc = curView.getChildCount();
		boolean isAllGone = false;
		for (int i=0;i<cc;i++){
			View childView = curView.getChildAt(i);
			if(id_list.contains(childView.getId())){
				resetChildView(childView);
				isAllGone = true;
				updateViewNotEmpty(childView,false);
			}
			else{
				updateViewNotEmpty(childView,true);
			}
		}
		if(isAllGone){
			curView.setVisibility(View.GONE);
		} else {
			curView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears the value of one widget by its type; a photo grid loses its tiles, gets a new add
	 * tile and has its evidence array emptied.
	 */
	private void resetChildView(View childView){
		if(childView instanceof RadioElement){
			((RadioElement) childView).clearCheck();
		} else if (childView instanceof PropertyView){
			((PropertyView) childView).setBindValue(null);
		} else if (childView instanceof SingleSelectElement){
			((SingleSelectElement) childView).resetSelection();
		} else if (childView instanceof MultiSelectElement){
			((MultiSelectElement) childView).resetSelection();
		} else if (childView instanceof AutoLineFeedLayout){
			((AutoLineFeedLayout) childView).removeAllViews();
			addEvidenceItem((AutoLineFeedLayout)childView,null);
			SparseArray<Evidence> sparseArray = evidenceMap.get(childView.getTag().toString());
			sparseArray.clear();
		}
	}

	/**
	 * Fills QYZT with HJWTLX2018 codes whose parent number equals xx, enables it only when SJZGLX
	 * is "1" and clears the selection. Empty xx or no codes leave it untouched.
	 */
	private void initEnvionmentSpinner(String xx){
		if(TextUtils.isEmpty(xx)){
			return;
		}
		List<CommonCode> commonCodes = commonMap.get("HJWTLX2018");
		if(commonCodes!=null&&commonCodes.size()>0){
			ArrayList<String> itemTexts = new ArrayList<>();
			ArrayList<String> values = new ArrayList<>();
			for (CommonCode commonCode : commonCodes){
				if(TextUtils.equals(xx,String.valueOf(commonCode.getFbh()))){
					itemTexts.add(commonCode.getContent());
					values.add(commonCode.getCode());
				}
			}
			mQyzt.setItemValues(values);
			mQyzt.bindAdapterData(itemTexts);

			if("1".equals(mSjzglx.getBindValue())){
				mQyzt.setEnabled(true);
			} else {
				mQyzt.setEnabled(false);
			}
			mQyzt.resetSelection();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}


}
