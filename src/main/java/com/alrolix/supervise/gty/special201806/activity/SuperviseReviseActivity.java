/*
 * Lets the user edit an inspection record passed in through the Intent and post the changed
 * record, with photos, to the server. The record's detail JSON is bound into a form through a
 * CustomViewBinder. Local code tables fill the selectors, with second- and third-level problem
 * types chained from the task type. Photo evidence is kept in mEvidences and shown as tiles in
 * mEvidenceContainer, and both use the same positional order. onCreate builds the views and
 * selectors at once, then uses two 100 ms delayed posts to size the tiles and bind the record
 * data. submit overlays the packed form values onto the original record, uploads them with the
 * compressed photo files, and deletes those files only after a success result.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.EnterpriseInfo;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.alrolix.supervise.gty.special201806.event.SubmitEvent;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.db.SQLiteDao;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * Listeners registered in the shown code are RadioElement.IOnCheckChangeListener
 * (is_exist_environment_problem and sfrdwgrw), View.OnClickListener (processor button, region,
 * evidence tiles) and View.OnLongClickListener (evidence tiles only).
 */
public class SuperviseReviseActivity extends BaseActivity implements RadioElement.IOnCheckChangeListener, AdapterView.OnItemClickListener, View.OnClickListener, View.OnLongClickListener,
        AdapterView.OnItemSelectedListener {
	private final int MENU_ID_SUBMIT = 31;// 初始化提交菜单
	private int MENU_ID_SAVE = 47;// 初始化保存草稿菜单项
	private final int REQUEST_IMAGE_PICK = 0x10f;// 启动图片选择界面的requestCode
	/**
	 * Public so that other classes can refer to the request code; onActivityResult reads the
	 * PERSON_RESULT list when this code returns RESULT_OK.
	 */
	public static final int SELECTPERSONCODE = 0x2f;// 选择调查人员的requestCode

	private String type;// 检查类型
	private SuperviseRecord superviseRecord;// 检查记录
	private String provId;
	private String cityId;
	private CustomViewBinder mViewBinder;// 数据绑定器
	/**
	 * Set only by tipForBindCache, to the cached record the user chose to continue or delete.
	 */
	private SuperviseRecord mExistRecord = null;// 正在编辑的本地记录
	private MenuItem submitItem;// 顶部导航栏的提交
	/**
	 * Becomes true once the submit menu passes validation; after that tipForExit returns false
	 * without asking.
	 */
	private boolean isDoSubmitted = false;// 是否执行了提交操作
	/**
	 * Keys come from the counter field index, but every reader uses valueAt(position). That
	 * position must match the tile's child position in mEvidenceContainer.
	 */
	private SparseArray<Evidence> mEvidences = null;// 照片证据列表
	private AutoLineFeedLayout mEvidenceContainer;// 图片展示窗口
	/**
	 * Four tiles per row; the gap count used in the width formula is this value minus one, that is
	 * three.
	 */
	private final int mEvidenceColumnCount = 4;
	/**
	 * Stays -1 until the delayed measurement runs. -1 equals ViewGroup.LayoutParams.MATCH_PARENT,
	 * so a tile created earlier would span the container.
	 */
	private int mColumnWidth = -1;// 每张证据图的宽度
	private int mEvidenceItemMargin = -1;// 证据图之间的间距
	private Date mSuperviseStart = null;// 用于存储当前执法时间
	private View mRootView = null;// 根视图

	private PropertyView xfbh;
	private SingleSelectElement xfsfss;

	/**
	 * Parsed from detailJson in initView so initSpinner can read RWNR, and parsed again in
	 * initData. A parse failure leaves the previous value.
	 */
	private JSONObject jsonObject;
	private boolean firstInit = true;
	private boolean isFirst = true;

	private BindableTextView editProcessor;// 调查人员
	/**
	 * Replaced with a new empty array each time a person selection returns.
	 */
	private JSONArray memberArray = new JSONArray();// 检查人员列表

	/**
	 * Maps each HJWTLX2018 code to its display text, filled in initSpinner.
	 */
	private HashMap<Object, Object> itemAndValues;
	private List<String> illegalItems;
	private List<String> illegalValues;
	private List<String> solutionItems;
	private List<String> solutionValues;
	private List<String> enVironmentItems;
	private List<String> enVironmentValues;
	private List<String> informationItems;
	private List<String> informationValues;

	private RadioElement mSfhjwt;// 是否环境问题
	private SingleSelectElement mScztElement;// 生成状态
	private ScrollView container;// 大容器

	private PropertyView xwgbhView;// 小网格编号

	private String detailJson;
	private PopupWindow mDropdownWindow;
	private PopupWindow mEnterDropdownWindow;
	private PopupWindow mNearbyWindow;
	private String notEmptyMsg;
	private SingleSelectElement mSpinnerTaskType;// 任务类型
	private MultiSelectElement mSpinnerSjType;// 环境问题类型(三级)
	private SingleSelectElement mSpinnerEnvironmentType;// 环境问题类型(二级)

	/**
	 * Field keys that submit sends as empty strings when the packed form data lacks them; filled
	 * by resetEditField just before merging.
	 */
	private ArrayList<String> mEditField = new ArrayList<>();

	private BDLocation mPinnedLocation;

	/**
	 * The order matters: initView must run before initSpinner, because initSpinner reads
	 * jsonObject and xfsfss, which initView sets. Binding the record data and sizing the evidence
	 * tiles both wait on delayed posts so the layout can be measured first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflating against a throwaway LinearLayout with attachToRoot false resolves the root's
		// layout params without attaching the view twice.
		mRootView = LayoutInflater.from(this).inflate(R.layout.activity_supervise_revise, new LinearLayout(this), false);
		mViewBinder = new CustomViewBinder(mRootView);// 获取数据绑定器
		setContentView(mRootView);// 显示布局
		initActionBar("检查情况修改");// 初始化标题栏
		initView();// 初始化布局
		initSpinner();// 初始化下拉框
		initEvidenceItemDimenDelay();// 延时初始化
		mSuperviseStart = new Date();// 获取当前执法时间
		initDelay();// 延迟初始化
	}

	/**
	 * 功能：初始化视图
	 */
	private void initView() {
		// Extras read: type, the serialized SuperviseRecord under "data", detailJson, and picNum
		// (default 0). submit counts picNum toward the photo requirement.
		Intent intent = getIntent();
		type = intent.getStringExtra("type");// 获取检查类型
		superviseRecord = (SuperviseRecord) intent.getSerializableExtra("data");// 获取检查记录
		detailJson = intent.getStringExtra("detailJson");
		picNum = intent.getIntExtra("picNum", 0);
		// On a JSONException the trace is printed and jsonObject keeps its old value. initSpinner
		// then fails inside its own catch.
		try {
			jsonObject = new JSONObject(detailJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		container = (ScrollView) findViewAutoConvert(R.id.root_scroll);
		mSfhjwt = (RadioElement) findViewAutoConvert(R.id.is_exist_environment_problem);// 是否环境问题
		mSfhjwt.setChangeListener(this);

		mSpinnerTaskType = (SingleSelectElement) findViewAutoConvert(R.id.task_type);// 任务类型

		mSpinnerEnvironmentType = (SingleSelectElement) findViewAutoConvert(R.id.inspect_environment_type);// 巡查环境问题类型2级
		// A change of the second-level type reloads the third-level multi-select through
		// initSjWtlx.
		mSpinnerEnvironmentType.setOnItemSelectedListener(new EnvironmentTypeListener());

		mSpinnerSjType = (MultiSelectElement) findViewAutoConvert(R.id.inspect_environment_sj_type);// 环境问题类型三级
		editProcessor = (BindableTextView) findViewAutoConvert(R.id.task_processor);// 调查人员
		findViewById(R.id.select_processor).setOnClickListener(this);// 选择调查人员

		mRegion = (TextView) findViewAutoConvert(R.id.region);// 区域
		mRegion.setOnClickListener(this);

		mEditID = (TextView) findViewAutoConvert(R.id.wrybh);// 企业编号
		// The no_code button writes a fixed string of eighteen zeros into the enterprise number
		// field.
		findViewById(R.id.no_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditID.setText("000000000000000000");
			}
		});
		mEditName = (TextView) findViewAutoConvert(R.id.wrymc);// 企业名称
		// Around each programmatic bind into the form, this same listener instance is removed and
		// then added again.
		mEditName.addTextChangedListener(this.mEditListener);
		mEditAddress = (TextView) findViewAutoConvert(R.id.wrydz);// 企业地址

		mSpinnerTaskType.setOnItemSelectedListener(new TaskItemSelectedListener());// 选择任务类型监听

		// Created here because both delayed runnables from onCreate write into it.
		mEvidences = new SparseArray<>();
		mEvidenceContainer = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container);// 照片证据容器
		mScztElement = (SingleSelectElement) findViewAutoConvert(R.id.sczt);// 生成状态
		RadioElement sfrdwgrwElement = (RadioElement) findViewAutoConvert(R.id.sfrdwgrw);// 是否指定网格任务

		xwgbhView = (PropertyView) findViewAutoConvert(R.id.xwgbh);// 小网格编号
		xfbh = (PropertyView) findViewAutoConvert(R.id.xfbh);// 信访编号
		xfsfss = (SingleSelectElement) findViewAutoConvert(R.id.xfsfss);// 信访是否属实
		sfrdwgrwElement.setChangeListener(this);// 添加选择监听

	}

	/**
	 * 功能：延迟初始化调查数据
	 */
	private void initDelay() {
		// The Handler is created on the UI thread in onCreate, so initData runs on the main looper
		// about 100 ms later.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initData();
			}
		}, 100L);
	}

	/**
	 * 功能：延迟初始化证据容器的尺寸
	 */
	private void initEvidenceItemDimenDelay() {
		// The post goes through the container view so its measured width is available. It also
		// places the add tile, which later tiles are inserted before.
		mEvidenceContainer.postDelayed(new Runnable() {
			@Override
			public void run() {
				mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
				mEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
				mEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
				int cw = mEvidenceContainer.getMeasuredWidth();
				// Example: container width 1080 px, 10 dp giving 30 px, left padding 15 px: (1080
				// − 3×30 − 2×15) / 4 = 240 px per tile. The padding is doubled on the assumption
				// that both sides are equal.
				mColumnWidth = (cw - (mEvidenceItemMargin * 3) - (mEvidenceContainer.getPaddingLeft() * 2)) / mEvidenceColumnCount;
				// Passing null creates the add-photo tile, which stays the last child; clicks on
				// the last child open the picker.
				addEvidenceItem(null);
			}
		}, 100L);
	}

	/**
	 * Each call appends the three keys. submit removes a key from the list once the packed form
	 * supplies it.
	 */
	private void resetEditField() {
		mEditField.add("XWGBH");
		mEditField.add("XCQK");
		mEditField.add("XFBH");
	}

	/**
	 * 功能：添加证据项
	 * 
	 * @param e
	 */
	private void addEvidenceItem(Evidence e) {
		// Builds a square tile mColumnWidth on a side. With a null evidence it is the add tile;
		// otherwise it shows the image at the evidence's local path.
		ImageView itemView = new ImageView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth);
		itemView.setLayoutParams(lp);
		itemView.setOnClickListener(this);
		// 当e为空时，代表添加
		if (null == e) {
			itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			itemView.setImageResource(R.drawable.icon_photo_add);
			mEvidenceContainer.addView(itemView);
		} else {
			itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			itemView.setOnLongClickListener(this);
			// Inserting at childCount − 1 puts the photo just before the add tile. If the
			// container is still empty the index is −1, which ViewGroup treats as append.
			mEvidenceContainer.addView(itemView, mEvidenceContainer.getChildCount() - 1);
			ImageHelper.load(itemView, e.getLocalPath());
		}
	}

	/**
	 * 功能：添加顶部导航栏提交菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only the submit item is added here. It is kept in submitItem so submit can disable it
		// while a request is running.
		menu.add(0, MENU_ID_SUBMIT, 0, "提交");
		submitItem = menu.findItem(MENU_ID_SUBMIT);
		submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;// 显示菜单，false无法显示
	}

	/**
	 * 功能：菜单项选择监听
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// For submit, validation runs first through isRecordEffective, which also fills
		// notEmptyMsg for the dialog shown on failure.
		boolean flag = false;
		if (MENU_ID_SUBMIT == item.getItemId()) {// 提交记录
			if (isRecordEffective()) {
				isDoSubmitted = true;
				submit();
			} else {
				MessageDialog dialog = new MessageDialog(this, notEmptyMsg);
				dialog.show();
			}
			flag = true;
		} else if (MENU_ID_SAVE == item.getItemId()) {// 保存草稿
			if (isRecordEffective()) {
				JSONObject object = packRecord();
				SuperviseRecord record = (SuperviseRecord) BeanUtil.convertJsonStr2Entity(object.toString(), new TypeToken<SuperviseRecord>() {
				}.getType());
			} else {
				MessageDialog dialog = new MessageDialog(this, notEmptyMsg);
				dialog.show();
			}
			flag = true;
		} else {// 返回
			// Any other item, such as the home arrow, marks the result cancelled before the base
			// class handles it.
			setResult(RESULT_CANCELED);
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}

	/**
	 * 功能：将表单数据剥离成JSON数据
	 * 
	 * @return
	 */
	private JSONObject packRecord() {
		// Reads every bound field through the binder, then adds the record key XH, the edit time
		// and editor (XGSJ, XGR), the chosen staff ids and the region codes.
		JSONObject formData = new JSONObject();
		String yhid = SystemConfig.getInstance().getLoginedUser().getUserId();
		try {
			mViewBinder.recursiveFetchJson(formData);// 递归获取整个表格的数据
			// When SFCZHJWT is "0", HJWTLX is sent as an empty string so that no problem type goes
			// with a "no problem" answer.
			if ("0".equals(formData.optString("SFCZHJWT"))) {
				formData.put("HJWTLX", "");
			}
			formData.put("XH", superviseRecord.getXh());
			String dateXg = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
			formData.put("XGSJ", dateXg);
			formData.put("XGR", yhid);
			formData.put("ZFRYID", processerId);
			// provId and cityId stay null until a region is picked. org.json's put with a null
			// value removes the key, so SSSF and SSDS are then left out.
			formData.put("SSSF", provId);
			formData.put("SSDS", cityId);
			// With an empty district SSQX is left out, so the value already in the original record
			// survives the merge in submit.
			if (!TextUtils.isEmpty(mDistrict)) {
				formData.put("SSQX", mDistrict);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return formData;
	}

	/**
	 * 功能：提交检查记录
	 */
	private void submit() {
		// Photo rule: when the environment-problem radio is "1", at least one evidence in
		// mEvidences or a picNum of at least 1 is required. Example: picNum 0 and no tiles shows
		// the prompt and submits nothing.
		String isExistWT = mSfhjwt.getBindValue();
		if ("1".equals(isExistWT) && (mEvidences == null || mEvidences.size() < 1) && picNum < 1) {
			MessageDialog dialog = new MessageDialog(this, "请上传现场照片");
			dialog.show();
			dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {

				@Override
				public void onClick(Dialog dialog, View v) {
					dialog.dismiss();
				}
			});
		} else {
			// resetEditField must run before the merge loop, because that loop takes keys out of
			// mEditField.
			resetEditField();
			// Disabled until the request reports success or error, so a second tap cannot start a
			// parallel upload.
			submitItem.setEnabled(false);

			// Starts from the original record as JSON and overwrites each key that packRecord
			// produced, so fields the form does not hold keep their original values.
			JSONObject submitRecord = BeanUtil.entitys2JsonObj(superviseRecord);
			JSONObject tempRecord = packRecord();
			@SuppressWarnings("unchecked")
			Iterator<String> sIterator = tempRecord.keys();
			while (sIterator.hasNext()) {
				String key = sIterator.next();
				String value = null;
				try {
					// getString turns numbers and booleans into their string form, so every merged
					// value is sent as a string. A key that throws here is skipped and keeps its
					// original value.
					value = tempRecord.getString(key);
					submitRecord.put(key, value);
					if (mEditField.contains(key)) {
						mEditField.remove(key);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				System.out.println("key: " + key + "," + "value" + value);
			}
			// 表单中未提交的可编辑字段置空
			if (mEditField.size() > 0) {
				// Of XWGBH, XCQK and XFBH, any key missing from the packed form is sent as ""
				// instead of the original record's value.
				for (String key : mEditField) {
					try {
						submitRecord.put(key, "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// 将查询记录变成表对象
			SuperviseRecord record = (SuperviseRecord) BeanUtil.convertJsonStr2Entity(submitRecord.toString(), SuperviseRecord.class);

			// The merged record goes as one JSON string under "data", with the logged-in user id
			// under "yhid".
			UploadParams params = new UploadParams(ServiceType.UPTATE_XCJC_DATA_ZX_NEW);
			params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
			params.addFormData("data", submitRecord.toString());
			System.out.println("upload---revise" + submitRecord.toString());

			// Each evidence whose compressed path names an existing regular file is attached as a
			// binary part named after that file.
			if (mEvidences.size() > 0) {
				for (int i = 0; i < mEvidences.size(); i++) {
					Evidence e = mEvidences.valueAt(i);
					String compressPath = e.getCompressPath();
					File file = new File(compressPath);
					if (!TextUtils.isEmpty(compressPath) && file.exists() && file.isFile()) {
						String fn = StringUtils.parseFileName(compressPath);
						params.addBodyParameter(fn, file, "application/octet-stream");
					}
				}
			}

			// TimeHttpTask shows the given progress text. The timeout is 60000 ms, that is 60
			// seconds.
			HttpTask submitTask = new TimeHttpTask(this, "正在提交...");
			submitTask.setTimeOut(60000);
			submitTask.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
				@Override
				public void onSuccessTyped(JSONObject response) {
					// Only result "1" counts as success. The dialog button returns to
					// SuperviseConfirmActivity; CLEAR_TOP with SINGLE_TOP reuses a running
					// instance and closes activities above it. It then posts SubmitEvent and
					// finishes.
					if ("1".equals(response.optString("result"))) {
						MessageDialog dialog = new MessageDialog(SuperviseReviseActivity.this, "提交成功");
						dialog.show();
						dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {

							@Override
							public void onClick(Dialog dialog, View v) {
								Intent intent = new Intent(SuperviseReviseActivity.this, SuperviseConfirmActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
								startActivity(intent);
								EventBus.getDefault().post(new SubmitEvent());
								finish();
							}
						});
					}
					// The compressed copies are deleted only when the result is "1", so they are
					// still available if the record is submitted again.
					if ("1".equals(response.optString("result")) && mEvidences != null && mEvidences.size() > 0) {
						for (int i = 0; i < mEvidences.size(); i++) {
							Evidence e = mEvidences.valueAt(i);
							if (!TextUtils.isEmpty(e.getCompressPath())) {
								FileUtils.deleteFiles(e.getCompressPath());
							}
						}
					}
					// Re-enabled on any response, including results other than "1", so the user
					// can retry.
					submitItem.setEnabled(true);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
					submitItem.setEnabled(true);
				}
			});
		}
	}

	/**
	 * 功能：查询是否有未提交的缓存任务
	 * 
	 * @return
	 */
	private SuperviseRecord findCacheRecord() {
		// Looks for today's unsubmitted local record: xgsj starts with the current yyyy-MM-dd,
		// wrymc is not empty and is_submit is "0". The newest one comes first. Returns null if the
		// table is missing, nothing matches, or the query throws.
		SuperviseRecord record = null;
		try {
			SQLiteDao dao = DbHelper.getDao();
			if (dao.isTableExist(SuperviseRecord.class)) {// 表是否存在
				String todayStr = DateUtils.formatDate(new Date(), "yyyy-MM-dd");// 以当日的时间进行比较
				// 按条件查找记录
				record = dao.selector(SuperviseRecord.class).where("xgsj", "LIKE", todayStr + "%").and("wrymc", "!=", "").and("is_submit", "=", "0")
						.orderBy("xgsj", true).findFirst();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return record;
	}

	/**
	 * 功能：提示是否退出
	 * 
	 * @return
	 */
	private boolean tipForExit() {
		// A true result means the exit was taken over by the confirmation dialog. False, returned
		// after a submit, lets the caller leave at once.
		boolean flag = false;
		if (this.isDoSubmitted) {
			flag = false;
		} else {
			MessageDialog dialog = new MessageDialog(this, "数据未提交，是否确定退出？");
			dialog.show();
			dialog.setPositiveButton("退出", new BaseDialog.OnDialogButtonClickListener() {
				@Override
				public void onClick(Dialog dialog, View v) {
					finish();
				}
			});
			flag = true;
		}
		return flag;
	}

	/**
	 * 功能：提示是否继续未提交的缓存记录
	 */
	private void tipForBindCache() {
		// "继续" binds the cached record into the form with the name listener detached. "取消" deletes
		// that record by its XH.
		final SuperviseRecord cacheRecord = findCacheRecord();
		if (null != cacheRecord) {
			String msg = "检测到您对[" + cacheRecord.getWrymc() + "]的检查未提交，是否继续检查？";
			MessageDialog dialog = new MessageDialog(this, msg);
			dialog.show();
			dialog.setPositiveButton("继续", new BaseDialog.OnDialogButtonClickListener() {

				@Override
				public void onClick(Dialog dialog, View v) {
					mExistRecord = cacheRecord;
					mEditName.removeTextChangedListener(mEditListener);
					JSONObject recordJson = BeanUtil.entitys2JsonObj(cacheRecord);
					mViewBinder.recursiveBindData(recordJson, true);
					mEditName.addTextChangedListener(mEditListener);
				}
			});

			dialog.setNegativeButton("取消", new BaseDialog.OnDialogButtonClickListener() {

				@Override
				public void onClick(Dialog dialog, View v) {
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
	 * 功能：校验表单数据的有效性
	 * 
	 * @return
	 */
	private boolean isRecordEffective() {
		// The fetched JSON is thrown away. The call runs so the binder recomputes notEmptyMsg, and
		// an empty message means every required field is filled.
		JSONObject json = new JSONObject();
		mViewBinder.recursiveFetchJson(json);// 递归获取json数据
		notEmptyMsg = mViewBinder.getNotEmptyMsg();
		return TextUtils.isEmpty(notEmptyMsg);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, an open record dropdown or nearby popup is closed first and the key is
		// consumed. Only when neither is showing does the base class handle it.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按的返回键
			if (null != mDropdownWindow && mDropdownWindow.isShowing()) {// 下拉提示框是否显示
				mDropdownWindow.dismiss();
			} else if (mNearbyWindow != null && mNearbyWindow.isShowing()) {
				mNearbyWindow.dismiss();
			} else {// 是否退出
				flag = super.onKeyDown(keyCode, event);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * 功能：初始化数据
	 */
	private void initData() {
		// Runs about 100 ms after onCreate. It binds the detail JSON, then loads the stored
		// evidence for this record.
		try {
			// 将jsonObj数据绑定到view
			jsonObject = new JSONObject(detailJson);
			// A missing or empty SFCZHJWT defaults to "0", so the radio binds to the "no" value.
			// The checks below read that value back.
			if (jsonObject.opt("SFCZHJWT") == null || "".equals(jsonObject.opt("SFCZHJWT"))) {
				jsonObject.put("SFCZHJWT", "0");
			}
			// SSQX is kept as mDistrict, so packRecord sends the stored district unless the user
			// picks a new region.
			mDistrict = jsonObject.optString("SSQX");// 把企业行政区域的编码记录
			mViewBinder.recursiveBindData(jsonObject, true);
			String ssqxtext = jsonObject.optString("SSQXTEXT");
			mRegion.setText(ssqxtext);

			// RWNR "5312" is the same task code that TaskItemSelectedListener uses to show the two
			// petition fields.
			String rwnr = jsonObject.optString("RWNR");
			if ("5312".equals(rwnr)) {
				xfbh.setVisibility(View.VISIBLE);
				xfsfss.setVisibility(View.VISIBLE);
			}

			// optString returns "" when ZFRYID is absent, so processerId is not null once this
			// line runs.
			processerId = jsonObject.optString("ZFRYID");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 强制滚动窗口至顶部
		container.smoothScrollTo(0, 0);
		// Binding can move focus and scroll the page, so it is reset to the top afterwards.
		container.fullScroll(ScrollView.FOCUS_UP);
		try {
			// 添加图片至视图
			final List<Evidence> evidenceList;
			// Evidence rows are linked to this record by RECORDID equal to the record's XH.
			Selector<Evidence> selector1 = DbHelper.getDao().selector(Evidence.class);
			selector1.where("RECORDID", "=", superviseRecord.getXh());
			evidenceList = selector1.findAll();
			if ((evidenceList != null && evidenceList.size() > 0)) {
				// The 300 ms delay lets the add tile from initEvidenceItemDimenDelay be in place,
				// since addEvidenceItem inserts before the last child.
				mEvidenceContainer.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (Evidence e : evidenceList) {
							mEvidences.put(mEvidences.size(), e);
							addEvidenceItem(e);
						}
						// Example: two stored photos get keys 0 and 1, and index becomes 3, so the
						// next picked photo is stored under key 3. Positional order is unaffected
						// by the gap. With no stored photos index stays 0.
						index = mEvidences.size() + 1;
					}
				}, 300L);
			}

		} catch (DbException e) {
			e.printStackTrace();
		}

		// The second-level type can only be chosen when the record already says there is an
		// environment problem.
		if ("1".equals(mSfhjwt.getBindValue())) {
			mSpinnerEnvironmentType.setEnabled(true);
		} else {
			mSpinnerEnvironmentType.setEnabled(false);
		}

		// When SFRW is "1" the task type is locked, so the chained problem-type lists keep the
		// stored task's options.
		String sfrw = jsonObject.optString("SFRW");
		if (TextUtils.equals("1", sfrw)) {
			mSpinnerTaskType.setEnabled(false);
		}

	}

	/**
	 * 功能：初始化下拉框
	 */
	private void initSpinner() {
		// One query loads all valid codes (SFYX = "1") ordered by ZXPRIORITY, then sorts each code
		// into a selector by its dmjbh category.
		try {
			commonMap = new HashMap<>();
			// commonMap is assigned before the query, so initSjWtlx always finds a map even when
			// this query throws or returns nothing.
			List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
			// 如果代码码数据不为空就绑定
			if (codes != null && codes.size() > 0) {
				illegalItems = new ArrayList<>();
				illegalValues = new ArrayList<>();
				solutionItems = new ArrayList<>();
				solutionValues = new ArrayList<>();
				itemAndValues = new HashMap<>();
				taskMap = new HashMap<>();
				enVironmentItems = new ArrayList<>();
				enVironmentValues = new ArrayList<>();
				informationItems = new ArrayList<>();
				informationValues = new ArrayList<>();
				ArrayList<String> taskItems = new ArrayList<>();
				ArrayList<String> taskValues = new ArrayList<>();
				ArrayList<String> scztItems = new ArrayList<>();
				ArrayList<String> scztValues = new ArrayList<>();
				List<CommonCode> wtlxCommonList = new ArrayList<>();
				List<CommonCode> sjwtlxCommonList = new ArrayList<>();
				ArrayList<String> xfssshItems = new ArrayList<>();
				ArrayList<String> xfssshValues = new ArrayList<>();

				for (int i = 0; i < codes.size(); i++) {
					CommonCode ce = codes.get(i);
					String code = ce.getCode();
					String content = ce.getContent();
					String dmjbh = ce.getDmjbh();
					// HJWTLX2018 codes fill the environment lists, the code-to-text map, and the
					// second-level list stored in commonMap.
					if ("HJWTLX2018".equals(dmjbh)) {
						enVironmentItems.add(content);
						enVironmentValues.add(code);
						itemAndValues.put(code, content);
					}
					// taskMap maps display text to code, the reverse of the order used by
					// itemAndValues.
					if ("RWNR".equals(dmjbh)) {
						taskItems.add(content);
						taskValues.add(code);
						taskMap.put(content, code);
					}
					if ("DC_SCZT".equals(dmjbh)) {
						scztItems.add(content);
						scztValues.add(code);
					}
					if ("HJWTLX2018".equals(dmjbh)) {
						wtlxCommonList.add(ce);
					}
					// Third-level codes are only cached here. initSjWtlx filters them later by
					// parent code.
					if ("HJWTLXSJ2018".equals(dmjbh)) {
						sjwtlxCommonList.add(ce);
					}

					// The petition-truth selector's own bound field name is used as its code
					// category.
					if (TextUtils.equals(xfsfss.getField(), dmjbh)) {
						xfssshItems.add(content);
						xfssshValues.add(code);
					}

				}
				// Both second- and third-level lists are stored even when empty.
				commonMap.put("HJWTLX2018", wtlxCommonList);
				commonMap.put("HJWTLXSJ2018", sjwtlxCommonList);

				// Values and display texts are set as parallel lists, so list position i of one
				// matches position i of the other.
				mSpinnerTaskType.setItemValues(taskValues);// 用于存储code值
				mSpinnerTaskType.bindAdapterData(taskItems);// 存储名字

				// If jsonObject is null or has no RWNR, an exception here skips the bindings for
				// the state and petition-truth selectors; the catch below only prints it.
				String rwlx = jsonObject.getString("RWNR");
				initEnvionmentSpinner(rwlx);

				mScztElement.setItemValues(scztValues);
				mScztElement.bindAdapterData(scztItems);

				jsonObject.optString("HJWTLX");

				// xfsfss stays hidden until the task type or the stored RWNR shows it.
				xfsfss.setItemValues(xfssshValues);
				xfsfss.bindAdapterData(xfssshItems);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The checked RadioButton's parent tells which question changed. Only the text "是" counts as
	 * yes.
	 */
	@Override
	public void onCheck(View checkView) {
		RadioElement viewParent = (RadioElement) checkView.getParent();
		String text = ((RadioButton) checkView).getText().toString();
		boolean visible = "是".equals(text);// 选择是
		switch (viewParent.getId()) {
		case R.id.is_exist_environment_problem:
			// Changing the answer always clears the chosen second-level type. On "no" the required
			// message is cleared too, so validation no longer asks for it.
			mSpinnerEnvironmentType.resetSelection();
			mSpinnerEnvironmentType.setEnabled(visible ? true : false);
			if (visible) {
				mSpinnerEnvironmentType.setEmptyMsg("请选择问题类型");
			} else {
				mSpinnerEnvironmentType.setEmptyMsg("");
				mSpinnerSjType.setVisibility(View.GONE);
				mSpinnerSjType.setNotEmptyMessage("");
				mSpinnerSjType.resetSelection();
			}
			break;
		// On "no" the small grid number is hidden, no longer required, and cleared, so packRecord
		// sends it empty.
		case R.id.sfrdwgrw:// 是否网格任务
			if (visible) {
				xwgbhView.setVisibility(View.VISIBLE);
				xwgbhView.setEmptyMsg("请输入小网格编号");
			} else {
				xwgbhView.setVisibility(View.GONE);
				xwgbhView.setEmptyMsg("");
				xwgbhView.setText("");
			}
			break;
		}

	}

	private String mDistrict;

	private HashMap<String, List<CommonCode>> commonMap;// 存储环境问题类型及其下级类型

	/**
	 * Any click not on a named view is taken as an evidence tile click, so new clickable views
	 * need an id branch above the final else.
	 */
	@Override
	public void onClick(View v) {
		// The nearby popup is shown only if showNearbyRecord has already built it.
		if (v.getId() == R.id.location_address || v.getId() == R.id.indicator) {
			if (null != mNearbyWindow) {
				mNearbyWindow.showAsDropDown(mTxtAddress);
			}
		} else if (v.getId() == R.id.select_processor) {
			Intent intent = new Intent(this, SelectPersonActivity.class);
			startActivityForResult(intent, SELECTPERSONCODE);
		} else if (v.getId() == R.id.region) {
			Intent intent = new Intent(SuperviseReviseActivity.this, AreaSelectActivity.class);
			startActivityForResult(intent, SELECTAREAINFO);
		} else {
			// Example: three photos plus the add tile give children 0 to 3. Tapping child 3 opens
			// the picker; tapping child 1 previews mEvidences.valueAt(1).
			int index = mEvidenceContainer.indexOfChild(v);
			if (index == mEvidenceContainer.getChildCount() - 1) {
				pickEvidence();
			} else {
				previewEvidence(index);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// The position is captured before the dialog. Only photo tiles get this listener, so the
		// add tile can never be removed.
		final int index = mEvidenceContainer.indexOfChild(v);
		MessageDialog dialog = new MessageDialog(this, "您是否要移除该证据？");
		dialog.setTitle("移除提示");
		dialog.show();
		// Removes the compressed copy, the map entry, the tile and the database row. Entry and
		// tile are removed at the same position to keep them aligned.
		dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
			@Override
			public void onClick(Dialog dialog, View v) {
				Evidence evidence = mEvidences.valueAt(index);
				if (null != evidence) {
					String compressPath = evidence.getCompressPath();
					if (!TextUtils.isEmpty(compressPath)) {
						FileUtils.deleteFiles(compressPath);
					}
					mEvidences.removeAt(index);
					mEvidenceContainer.removeViewAt(index);
					try {
						DbHelper.getDao().delete(evidence);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		});
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position one past the last evidence is the add item.
		if (position == mEvidences.size()) {
			pickEvidence();
		} else {
			previewEvidence(position);
		}
	}

	/**
	 * 功能：执行拍照事件
	 */
	private void pickEvidence() {
		// Opens the image browser by action string with RESULT_NUM 10 and bucketName "Camera"; the
		// result comes back under REQUEST_IMAGE_PICK.
		Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
		intent.putExtra("RESULT_NUM", 10);
		intent.putExtra("bucketName", "Camera");
		startActivityForResult(intent, REQUEST_IMAGE_PICK);
	}

	/**
	 * 功能：执行预览事件
	 * 
	 * @param position
	 */
	private void previewEvidence(int position) {
		// The compressed copy is previewed, not the original, under image_paths with showType 2.
		Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
		intent.putExtra("showType", 2);
		Evidence e = mEvidences.valueAt(position);
		if (null != e) {
			intent.putExtra("image_paths", e.getCompressPath());
			startActivity(intent);
		}
	}

	/**
	 * Comma-joined staff ids sent as ZFRYID, set from the detail JSON or the person picker.
	 */
	private String processerId;

	/**
	 * Handles three request codes. Each case does nothing unless the result is RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SELECTPERSONCODE:
			if (resultCode == RESULT_OK) {
				String processer = "";
				processerId = "";
				// Example: picking A (id 7) then B (id 9) builds ",A,B" and ",7,9"; stripping the
				// leading comma gives "A,B" and "7,9". An empty list leaves both as "".
				ArrayList<ZfryXx> ZfryXxs = data.getParcelableArrayListExtra("PERSON_RESULT");
				memberArray = new JSONArray();

				for (ZfryXx zfryXx : ZfryXxs) {
					processer = processer + "," + zfryXx.getXm();
					processerId = processerId + "," + zfryXx.getYhid();
				}
				if (processer.startsWith(",")) {
					processer = processer.substring(1);
				}
				if (processerId.startsWith(",")) {
					processerId = processerId.substring(1);
				}
				editProcessor.setText(processer);
			}
			break;
		case REQUEST_IMAGE_PICK:
			if (resultCode == RESULT_OK) {
				String[] paths = data.getStringExtra("IMAGE_PATH").split(",");// 获取图片路径
				for (String p : paths) {
					// 若证据列表也包含该项则不添加
					if (!isEvidenceExist(p)) {
						// A path already held by an existing evidence, compared by local path, is
						// skipped.
						final Evidence e = new Evidence();
						e.setEid(UUID.randomUUID().toString());
						e.setName(FileUtils.parseFileName(p));
						e.setLocalPath(p);
						// 采用阻塞队列
						LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<Runnable>();
						// Each image gets its own single-thread executor, so compressions run in
						// parallel and may finish, and be added, in any order.
						ExecutorService exec = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, blockingQueue);
						new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... params) {
								// The compressed copy goes to compress/ under the app file root,
								// named with a yyyyMMddHHmmss stamp and the original file name,
								// and scaled with 841 for both bounds.
								String date = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
								String targetPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + date + "_"
										+ FileUtils.parseFileName(e.getLocalPath());
								ImageHelper.scaleImage(e.getLocalPath(), 841.0F, 841.0F, targetPath);
								e.setCompressPath(targetPath);
								return null;
							}

							@Override
							protected void onPostExecute(Void aVoid) {
								// Runs on the main thread after compression. The counter index
								// supplies a fresh key, and the tile is inserted before the add
								// tile.
								mEvidences.put(index++, e);
								addEvidenceItem(e);
							}
						}.executeOnExecutor(exec);
						// shutdown lets the one queued task finish and then ends the thread.
						exec.shutdown();
					}
				}
			}
			break;

		case SELECTAREAINFO:
			if (resultCode == RESULT_OK && data != null) {
				// The picked province, city and district names are joined with no separator, and a
				// missing part counts as "".
				@SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("addressInfo");
				String areaName = "";
				areaName += (map.get("provName") == null ? "" : map.get("provName").toString());
				areaName += (map.get("cityName") == null ? "" : map.get("cityName").toString());
				areaName += (map.get("districtName") == null ? "" : map.get("districtName").toString());
				mRegion.setText(areaName);
				// These ids go into packRecord as SSSF, SSDS and SSQX; a missing id is stored as
				// "".
				provId = map.get("provId") == null ? "" : map.get("provId").toString();
				cityId = map.get("cityId") == null ? "" : map.get("cityId").toString();
				mDistrict = map.get("districtId") == null ? "" : map.get("districtId").toString();
			}
			break;
		}// end switch
		// The base class is called for every request code, after the cases above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 功能：检查证据是否存在
	 * 
	 * @param path
	 * @return
	 */
	private boolean isEvidenceExist(String path) {
		// A linear scan over mEvidences by exact local path match.
		boolean flag = false;
		for (int i = 0; i < mEvidences.size(); i++) {
			if (mEvidences.valueAt(i).getLocalPath().equals(path)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Request code for AreaSelectActivity; the address result comes back under "addressInfo".
	 */
	private static final int SELECTAREAINFO = 0x12f;
	private TextView mEditName;// 检查地点名称
	private TextView mEditID;// 企业ID
	private TextView mEditAddress;// 检查地点地址
	private TextView mRegion;// 行政区域
	private TextView mTxtAddress;// 检查地点地址
	private BindableTextView mHjwtlx;// 环境问题类型
	private int picNum;
	/**
	 * The next key for mEvidences. It is shadowed by local variables named index in onClick,
	 * onLongClick and the dropdown builders.
	 */
	int index = 0;

	/**
	 * All three callbacks do nothing.
	 */
	private TextWatcher mEditListener = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Only afterTextChanged acts, querying enterprises with the full current text.
	 */
	private TextWatcher mEditIDListener = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		// Runs once per edit with the whole text, not only the changed part.
		@Override
		public void afterTextChanged(Editable s) {
			// 按输入内容查询企业
			matchEnterpriseRecord(s.toString());
		}
	};

	/**
	 * 功能：在本地数据库中按企业名称模糊匹配检查记录
	 * 
	 * @param keyword
	 */
	private void matchLocalRecord(String keyword) {
		try {
			// LIKE with % on both sides matches the name anywhere. An empty keyword matches every
			// row with a non-null name. Newest XGSJ comes first.
			List<SuperviseRecord> matchRecords = DbHelper.getDao().selector(SuperviseRecord.class).where("WRYMC", "LIKE", "%" + keyword + "%")
					.orderBy("XGSJ", true).findAll();
			tipForLocalRecord(matchRecords);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 功能：以下拉框提示匹配到的记录
	 * 
	 * @param matchRecords
	 */
	private void tipForLocalRecord(List<SuperviseRecord> matchRecords) {
		// A null or empty list shows nothing and leaves any popup already open as it is.
		if (null != matchRecords && matchRecords.size() > 0) {
			int offsetX = DimensionUtils.dip2Px(this, 10);
			// The popup is created once, so its width is taken from the name field's size at first
			// use.
			if (mDropdownWindow == null) {
				mDropdownWindow = new PopupWindow(this);
				mDropdownWindow.setOutsideTouchable(true);
				mDropdownWindow.setWidth(mEditName.getWidth() - mEditName.getPaddingLeft() + offsetX);
				mDropdownWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				@SuppressWarnings("deprecation")
				Drawable bg = getResources().getDrawable(android.R.drawable.dialog_holo_light_frame);
				mDropdownWindow.setBackgroundDrawable(bg);
			}
			// The grey parent shows through the 1 dp top margin of every row after the first,
			// drawing the dividers. Example: three rows get margins 0, 1 dp and 1 dp.
			LinearLayout parent = new LinearLayout(this);
			parent.setOrientation(LinearLayout.VERTICAL);
			parent.setBackgroundColor(Color.parseColor("#DDDDDD"));
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			parent.setLayoutParams(lp);
			int padding = DimensionUtils.dip2Px(this, 10);
			int dividerHeight = DimensionUtils.dip2Px(this, 1);
			int index = 0;
			for (final SuperviseRecord sr : matchRecords) {
				TextView itemView = new TextView(this);
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				itemView.setTextColor(Color.parseColor("#666666"));
				itemView.setBackgroundColor(Color.WHITE);
				itemView.setSingleLine();
				itemView.setEllipsize(TextUtils.TruncateAt.END);
				itemView.setPadding(padding, padding, padding, padding);
				LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				if (index > 0) {
					ilp.topMargin = dividerHeight;
				}
				itemView.setLayoutParams(ilp);
				itemView.setText(sr.getWrymc());
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Choosing a row binds the whole stored record into the form, with the
						// name listener detached during the bind.
						mDropdownWindow.dismiss();
						mEditName.removeTextChangedListener(mEditListener);
						JSONObject recordJson = BeanUtil.entitys2JsonObj(sr);
						mViewBinder.recursiveBindData(recordJson, true);
						mEditName.addTextChangedListener(mEditListener);
					}
				});
				parent.addView(itemView);
				index++;
			}
			mDropdownWindow.setContentView(parent);
			// Example: field width 600 px, padding 20 px, 10 dp = 30 px: width 610 px at x −10.
			// The left edge sits 10 dp before the text start, and the right edge meets the field's
			// right edge.
			mDropdownWindow.showAsDropDown(mEditName, mEditName.getPaddingLeft() - offsetX, 0);
		}
	}

	/**
	 * Only the first call builds the popup, so its list holds the items from that call. Later
	 * calls do nothing.
	 */
	private void showNearbyRecord(JSONArray items) {
		// Title at the top, close button pinned to the bottom, and the list placed between them by
		// the BELOW and ABOVE rules.
		if (mNearbyWindow == null) {
			mNearbyWindow = new PopupWindow(this);
			mNearbyWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			mNearbyWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			mNearbyWindow.setOutsideTouchable(true);
			ColorDrawable bg = new ColorDrawable(Color.parseColor("#FFEDED"));
			mNearbyWindow.setBackgroundDrawable(bg);
			RelativeLayout parent = new RelativeLayout(this);
			ViewGroup.LayoutParams parentLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			parent.setLayoutParams(parentLp);
			TextView txtTip = new TextView(this);
			txtTip.setText("当前位置发现执法记录：");
			txtTip.setId(R.id.location_tip_title);
			RelativeLayout.LayoutParams txtLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			txtLp.leftMargin = DimensionUtils.dip2Px(this, 10);
			txtTip.setLayoutParams(txtLp);
			parent.addView(txtTip);
			TextView txtClose = new TextView(this);
			txtClose.setText("关闭");
			txtClose.setId(R.id.location_tip_close);
			txtClose.setGravity(Gravity.CENTER);
			txtClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			txtClose.setTextColor(Color.WHITE);
			txtClose.setBackgroundColor(getResources().getColor(R.color.theme_color));
			int padding = DimensionUtils.dip2Px(this, 10);
			txtClose.setPadding(padding, padding, padding, padding);
			RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			closeLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			txtClose.setLayoutParams(closeLp);
			parent.addView(txtClose);
			txtClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mNearbyWindow.dismiss();
				}
			});
			ListView listView = new ListView(this);
			listView.setId(R.id.location_tip_list);
			listView.setDividerHeight(DimensionUtils.dip2Px(this, 1));
			RelativeLayout.LayoutParams listLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Both rules rely on the title and close views having their ids set before this point.
			listLp.addRule(RelativeLayout.BELOW, R.id.location_tip_title);
			listLp.addRule(RelativeLayout.ABOVE, R.id.location_tip_close);
			listView.setLayoutParams(listLp);
			// 将查询结果转换为列表数据
			final List<JSONObject> data = new ArrayList<>();
			for (int i = 0; i < items.length(); i++) {
				JSONObject json = items.optJSONObject(i);
				data.add(json);
			}
			// Each row shows the item's "title" and "detail" strings; optString gives "" when a
			// key is missing.
			UniversalAdapter<JSONObject> adapter = new UniversalAdapter<JSONObject>(this, data, R.layout.list_item_nearby) {
				@Override
				public void bindViewsData(int position, View convertView, JSONObject itemData) {
					TextView txtTitle = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.title);
					TextView txtDistance = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.distance);
					txtTitle.setText(itemData.optString("title"));
					txtDistance.setText(itemData.optString("detail"));
				}
			};
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The clicked JSON object is bound straight into the form, so its keys must
					// match the binder's field names.
					mNearbyWindow.dismiss();
					// 绑定所点击的记录
					mEditName.removeTextChangedListener(mEditListener);
					mViewBinder.recursiveBindData(data.get(position), true);
					mEditName.addTextChangedListener(mEditListener);
				}
			});
			parent.addView(listView);
			mNearbyWindow.setContentView(parent);
		}
	}

	/**
	 * 功能：企业查询
	 * 
	 * @param keyword
	 */
	private void matchEnterpriseRecord(String keyword) {
		// Same LIKE %keyword% match as matchLocalRecord, but on enterprise rows, newest XGSJ
		// first.
		try {
			List<EnterpriseInfo> matchRecords = DbHelper.getDao().selector(EnterpriseInfo.class).where("WRYMC", "LIKE", "%" + keyword + "%")
					.orderBy("XGSJ", true).findAll();
			tipForEnterpriseInfo(matchRecords);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same dropdown as tipForLocalRecord, anchored under the enterprise number field.
	 */
	private void tipForEnterpriseInfo(List<EnterpriseInfo> matchRecords) {
		if (null != matchRecords && matchRecords.size() > 0) {
			int offsetX = DimensionUtils.dip2Px(this, 10);
			if (mEnterDropdownWindow == null) {
				mEnterDropdownWindow = new PopupWindow(this);
				mEnterDropdownWindow.setOutsideTouchable(true);
				mEnterDropdownWindow.setWidth(mEditID.getWidth() - mEditID.getPaddingLeft() + offsetX);
				mEnterDropdownWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				@SuppressWarnings("deprecation")
				Drawable bg = getResources().getDrawable(android.R.drawable.dialog_holo_light_frame);
				mEnterDropdownWindow.setBackgroundDrawable(bg);
			}
			LinearLayout parent = new LinearLayout(this);
			parent.setOrientation(LinearLayout.VERTICAL);
			parent.setBackgroundColor(Color.parseColor("#DDDDDD"));
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			parent.setLayoutParams(lp);
			int padding = DimensionUtils.dip2Px(this, 10);
			int dividerHeight = DimensionUtils.dip2Px(this, 1);
			int index = 0;
			for (final EnterpriseInfo info : matchRecords) {
				TextView itemView = new TextView(this);
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				itemView.setTextColor(Color.parseColor("#666666"));
				itemView.setBackgroundColor(Color.WHITE);
				itemView.setSingleLine();
				itemView.setEllipsize(TextUtils.TruncateAt.END);
				itemView.setPadding(padding, padding, padding, padding);
				LinearLayout.LayoutParams ilp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				if (index > 0) {
					ilp.topMargin = dividerHeight;
				}
				itemView.setLayoutParams(ilp);
				itemView.setText(info.getWrymc());
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Selecting an enterprise writes its id and name into the two fields, not
						// a whole record.
						mEnterDropdownWindow.dismiss();
						mEditID.removeTextChangedListener(mEditListener);
						String wryid = info.getWryid();
						String wrymc = info.getWrymc();
						mEditID.setText(wryid);
						mEditName.setText(wrymc);
						mEditID.addTextChangedListener(mEditListener);
					}
				});
				parent.addView(itemView);
				index++;
			}
			mEnterDropdownWindow.setContentView(parent);
			mEnterDropdownWindow.showAsDropDown(mEditID, mEditID.getPaddingLeft() - offsetX, 0);
		}
	}

	/**
	 * Task display text to code, filled in initSpinner.
	 */
	private HashMap<String, String> taskMap;

	// 任务类型
	private class TaskItemSelectedListener implements SingleSelectElement.OnItemSelectedListener {

		/**
		 * A new task type clears any dependent selections, so no stale second- or third-level
		 * value stays bound.
		 */
		@Override
		public void onItemSelected(SingleSelectElement parent) {
			int parentId = parent.getId();
			String bindValue = parent.getBindValue();
			switch (parentId) {
			case R.id.task_type:
				// Task code "5312" shows the petition number and truth fields with required
				// messages. Any other code hides them, clears their messages and values.
				if ("5312".equals(bindValue)) {
					xfbh.setVisibility(View.VISIBLE);
					xfbh.setEmptyMsg("请填写信访编号");
					xfsfss.setVisibility(View.VISIBLE);
					xfsfss.setEmptyMsg("请选择信访是否属实");
				} else {
					xfbh.setVisibility(View.GONE);
					xfbh.setEmptyMsg("");
					xfbh.setText("");
					xfsfss.setVisibility(View.GONE);
					xfsfss.setEmptyMsg("");
					xfsfss.resetSelection();
				}
				// The second-level list is reloaded for the new task code, and the third level is
				// hidden until a second-level item is picked.
				mSpinnerSjType.setVisibility(View.GONE);
				mSpinnerSjType.setNotEmptyMessage("");
				mSpinnerSjType.resetSelection();
				initEnvionmentSpinner(bindValue);
				break;
			}
		}
	}

	/**
	 * Only prints the selected item.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		System.out.println(parent.getSelectedItem().toString());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * 环境问题类型
	 * 
	 * @param bindValue
	 */
	private void initEnvionmentSpinner(String bindValue) {
		// An empty task code leaves the selector unchanged. Otherwise the second-level types whose
		// FBH equals the task code are loaded; if none are found, the old items stay.
		if (!TextUtils.isEmpty(bindValue)) {
			ArrayList<String> enVironmentItems = new ArrayList<>();
			ArrayList<String> enVironmentValues = new ArrayList<>();
			try {
				List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").and("FBH", "=", bindValue).orderBy("ZXPRIORITY")
						.findAll();
				if (codes != null && codes.size() > 0) {
					for (CommonCode code : codes) {
						enVironmentItems.add(code.getContent());
						enVironmentValues.add(code.getCode());
					}
					mSpinnerEnvironmentType.setItemValues(enVironmentValues);
					mSpinnerEnvironmentType.bindAdapterData(enVironmentItems);
					// Items are refreshed either way, but the selector stays disabled unless the
					// problem radio is "1".
					if ("1".equals(mSfhjwt.getBindValue())) {
						mSpinnerEnvironmentType.setEnabled(true);
					} else {
						mSpinnerEnvironmentType.setEnabled(false);
					}
					mSpinnerEnvironmentType.resetSelection();
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Filters the cached HJWTLXSJ2018 codes down to those whose parent equals the chosen
	 * second-level code. Nothing changes when the cache is null or empty.
	 */
	private void initSjWtlx(String bindValue) {
		List<CommonCode> wtlxList = this.commonMap.get("HJWTLXSJ2018");
		if (wtlxList != null && wtlxList.size() > 0) {
			ArrayList<String> wtlxItem = new ArrayList<>();
			ArrayList<String> wtlxValues = new ArrayList<>();
			for (CommonCode commonCode : wtlxList) {

				// String.valueOf works for any type of getFbh; a null parent becomes "null" and
				// matches no real code.
				if (TextUtils.equals(bindValue, String.valueOf(commonCode.getFbh()))) {
					String code = commonCode.getCode();
					String content = commonCode.getContent();
					wtlxItem.add(content);
					wtlxValues.add(code);
				}
			}
			// With no children the third level is hidden and not required. Otherwise it is shown
			// as required, cleared, and refilled.
			if (wtlxItem.size() < 1 || wtlxValues.size() < 1) {
				mSpinnerSjType.setVisibility(View.GONE);
				mSpinnerSjType.setNotEmptyMessage("");
				mSpinnerSjType.resetSelection();
			} else {
				mSpinnerSjType.setVisibility(View.VISIBLE);
				mSpinnerSjType.setNotEmptyMessage("请选择三级问题类型");
				mSpinnerSjType.resetSelection();
				mSpinnerSjType.setItemValues(wtlxValues);
				mSpinnerSjType.bindAdapterData(wtlxItem);
			}
		}
	}

	/**
	 * 巡查环境问题类型监听
	 *
	 */
	private class EnvironmentTypeListener implements SingleSelectElement.OnItemSelectedListener {
		/**
		 * Chains the second level to the third on each selection.
		 */
		@Override
		public void onItemSelected(SingleSelectElement parent) {
			String bindValue = parent.getBindValue();
			initSjWtlx(bindValue);
		}
	}
}
