/*
 * Shows a read-only detail view of one VOCS enterprise inspection record, fetched from the server
 * by the XH Intent extra, and lets the user open it for revision or confirm it. onCreate inflates
 * the data-binding layout, hides unused controls and fills the dictionary selects from the local
 * database. It then schedules the photo-tile measurement and the network load. The load callback
 * binds the returned JSON into the views, picks an industry fragment by HYDM, lists the enterprise
 * photos and decides which menu items to show. Photos live in evidenceMap, one SparseArray per
 * container tag, whose positions stay in step with the container's child views so click, preview,
 * delete and rename can map a tile to its Evidence by index. The STATE extra sets mCurrentState,
 * which controls both the menu items and whether a long press may edit photos.
 */
package com.alrolix.supervise.gty.special201806.vocs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.databinding.ActivityInspectVocsBinding;
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog;
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog;
import com.alrolix.supervise.gty.special201806.fragment.BaseVocsFragment;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.FileHelper;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.alrolix.supervise.gty.special201806.vocs.fragment.BzyshyInspectFragment;
import com.alrolix.supervise.gty.special201806.vocs.fragment.CykhyInspectFragment;
import com.alrolix.supervise.gty.special201806.vocs.fragment.GytzhyInspectFragment;
import com.alrolix.supervise.gty.special201806.vocs.fragment.HghyInspectFragment;
import com.alrolix.supervise.gty.special201806.vocs.fragment.JyzhyInspectFragment;
import com.alrolix.supervise.gty.special201806.vocs.fragment.QthyInspectFragment;
import com.alrolix.supervise.gty.special201806.vocs.fragment.ShhyInspectFragment;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click and long-click listener for every photo tile it builds, so both handlers
 * recover the tile's position from its parent container.
 */
public class VocsInspectDetailActivity extends BaseActivity implements View.OnClickListener,View.OnLongClickListener {
	@BindView(R.id.task_processor) BindableTextView editProcessor;// 执法人
	@BindView(R.id.wtlx) SingleSelectElement wtlx;// 问题类型
	@BindView(R.id.qtwtms) LabelBindableEdit qtwtms;// 其他问题描述（选填）
	@BindView(R.id.xhydm) PropertyView xhydm;// 行业补充代码
	@BindView(R.id.xhylb) PropertyView xhylb;

	@BindView(R.id.location_address) TextView mTxtAddress;
	@BindView(R.id.jd) TextView mTxtJd;
	@BindView(R.id.wd) TextView mTxtWd;

	@BindView(R.id.evidences_container_hj) AutoLineFeedLayout mHjEvidenceContainer;

	@BindView(R.id.region) TextView mRegion;
	private PopupWindow mEnterDropdownWindow;

	@BindView(R.id.sczt) SingleSelectElement sczt;// 是否存在环境问题
	@BindView(R.id.hylb) PropertyView hylb;
	@BindView(R.id.xczp_container) LinearLayout xczpContainer;
	@BindView(R.id.sfczhjwt) SingleSelectElement sfczhjwt;
	@BindView(R.id.xcqkms) LabelBindableEdit xcqkms;// 现场勘查或取证情况说明
	@BindView(R.id.wrybh) TextView mEditID;
	@BindView(R.id.wrydz) EditText mEditAddress;
	@BindView(R.id.wrymc) EditText mEditName;
	@BindView(R.id.section_five_title) TextView sectionFiveTitle;
	@BindView(R.id.section_six_title) TextView sectionSixTitle;

	private ActivityInspectVocsBinding binding;
	/**
	 * These menu ids also serve as STATE values in the launching Intent: 31 and 47 decide which
	 * menu items appear, and 63 is the default when no STATE extra is given.
	 */
	private final int MENU_ID_SUBMIT = 31;// 提交
	private final int REQUEST_IMAGE_PICK = 271;// 选择本地图片
	private final int MENU_ID_REVISE = 47;// 修改
	private final int MENU_ID_CONFIRM = 63;// 确认
	/**
	 * provId, cityId and mDistrict are copied from SSSF, SSDS and SSQX of the loaded record.
	 */
	private String provId, cityId, mDistrict, notEmptyMsg, processer,dsmc,qxmc,sfmc;
	/**
	 * Holds every active dictionary entry loaded by initSpinner; each select is given this whole
	 * list together with its own code type.
	 */
	private List<CommonCode> codes,codesQDLY,codesDXAL;

	private boolean isDoSubmitted = false,// 是否复查提交完成
			isDoSaved = false;// 是否复查保存完成

	private static final int INSPECT_YL = 319;
	private static final int MENU_ID_SAVE = 47;
	private static final int SELECTAREAINFO = 287;// 地图定位
	private static final int SELECT_AREAINFO_QX = 303;
	public static final int SELECTPERSONCODE = 47;

	/**
	 * Used as the divisor when the tile width is computed, so a row holds this many tiles.
	 */
	private final int mEvidenceColumnCount = 4;// 1行显示4张证据照片

	/**
	 * Both stay -1 until the delayed measurement runs, and -1 equals
	 * ViewGroup.LayoutParams.MATCH_PARENT for any tile sized before then.
	 */
	private int mEvidenceItemMargin = -1;
	private int mColumnWidth = -1;// 每张证据照片宽度

	// 当前证据容器
	private AutoLineFeedLayout mCurEvidenceContainer;
	// 当前证据Map
	private SparseArray<Evidence> mCurEvidences;
	/**
	 * 证据容器tag与证据的Map
	 */
	private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<String, SparseArray<Evidence>>();
	/**
	 * The inflated root, which CustomViewBinder walks to fill views from JSON and which clearHint
	 * is given after binding.
	 */
	private View mRootView = null;
	private AMapLocation mPinnedLocation;// 地图定位地址对象
	private String processerId = "";
	private SuperviseRecord mExistRecord;// 已经存在的问题记录
	private CustomViewBinder mViewBinder;
	private String recordID;// 记录编号
	/**
	 * Set only on a successful load; revise and confirm both read XH from it, and their menu items
	 * become visible only after such a load.
	 */
	private JSONObject mDataJson;// 详情页面的JSON数据
	/**
	 * The previous fragment is removed before a new one is added, so at most one industry module
	 * sits in xcjc_container.
	 */
	private BaseVocsFragment mCurrentFragment;// 当前详情模块fragment
	private String mCurZgfs;
	private ArrayList<String> mEditField = new ArrayList<String>();

	// 画面初始状态，会影响按钮展示
	private int mCurrentState;// 当前跳转过来的状态

	private int mDetailState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityInspectVocsBinding.inflate(LayoutInflater.from(this));
		mRootView = binding.getRoot();
		// The root is cast to ScrollView here, so the layout's root view must be a ScrollView or
		// this throws ClassCastException.
		mViewBinder = new CustomViewBinder((ScrollView) mRootView);
		setContentView(mRootView);
		initActionBar("企业详细信息");
		ButterKnife.bind(this);
		// Defaults to MENU_ID_CONFIRM (63) when the extra is absent; in that state both menu items
		// stay hidden and long-press editing is refused.
		mCurrentState = getIntent().getIntExtra("STATE", MENU_ID_CONFIRM);// 判断是否从详情页面去往修改
		initView();
		initSpinner();
		// The tile size is computed 300 ms after onCreate; photo tiles are added no earlier than
		// 100 ms plus network time plus 400 ms, so they normally get the computed width.
		initEvidenceItemDimenDelay();
		loadNetData();
	}

	/**
	 * Running key for the enterprise photos' SparseArray; it grows by one per loaded photo, so
	 * three photos get keys 0, 1 and 2.
	 */
	int index = 0;
	/**
	 * Hides five controls of the shared layout that this screen does not use, and registers an
	 * empty photo SparseArray under the container's tag.
	 */
	private void initView() {
		findViewById(R.id.select_processor).setVisibility(View.GONE);
		findViewById(R.id.no_code).setVisibility(View.GONE);
		findViewById(R.id.location_wrapper).setVisibility(View.GONE);
		findViewById(R.id.hylx_match).setVisibility(View.GONE);
		findViewById(R.id.query_history).setVisibility(View.GONE);
		// The tag text must equal R.string.evidence_xcjc_hjwt, because the load callback fetches
		// this SparseArray by that string while the click handlers fetch it by tag.
		evidenceMap.put(mHjEvidenceContainer.getTag().toString(), new SparseArray<Evidence>());
	}

	/**
	 * Posts the detail request 100 ms later on the main thread; on result "1" the response drives
	 * the whole screen setup.
	 */
	private void loadNetData(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InvokeParams invokeParams = new InvokeParams(ServiceType.GET_DETAIL_VOCS);
                // XH from the launching Intent selects the record, and the logged-in user's id is
                // sent with it as yhid.
                invokeParams.addQueryStringParameter("xh", getIntent().getStringExtra("XH"));
                invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
                HttpTask task = new HttpTask(VocsInspectDetailActivity.this, "正在加载");
                task.executePost(invokeParams, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        // Any result other than "1" leaves the screen unbound and the menu items
                        // hidden, with no message from this callback.
                        String result = response.optString("result");
                        if ("1".equals(result)) {
                            JSONObject jsonObject = response.optJSONObject("data");
                            mDataJson = jsonObject;
                            provId = jsonObject.optString("SSSF");
                            cityId = jsonObject.optString("SSDS");
                            mDistrict = jsonObject.optString("SSQX");
                            String allRegion = null;
                            try {
                                // The region text prefers the district code; if RegionHelper
                                // returns an empty string for it, the city code is used instead,
                                // and the text is stored in the record as SSQXTEXT before binding.
                                allRegion = RegionHelper.getAllRegion(mDistrict);
                                jsonObject.put("SSQXTEXT", TextUtils.isEmpty(allRegion) ? RegionHelper.getAllRegion(cityId) : allRegion);
								// If put throws a JSONException, clearJsonNull is skipped along
								// with the rest of the try block, but binding still goes ahead.
								clearJsonNull(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Layout changes come before binding, and switchFragment comes after
                            // it, because switchFragment reads the bound values of sczt and
                            // sfsjvocspf to decide whether to hide the fragment.
                            initLayoutWithData(jsonObject);// 根据详情JSONObject的状态调整视图
                            mViewBinder.recursiveBindData(jsonObject, false);
                            clearHint(mRootView);
                            setSelectable();

                            String hydm = jsonObject.optString("HYDM");
                            switchFragment(jsonObject, hydm);
                            // Each photo is marked imageType 1 and stored under the next index
                            // key; tiles are then built from the whole SparseArray.
                            JSONArray jsonArray = jsonObject.optJSONArray("QYZP");//取企业照片的
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<Evidence> evidenceList = BeanUtil.convertArrayStr2Entitys(jsonArray.toString(), new TypeToken<List<Evidence>>() {
                                }.getType());
                                for (Evidence evidence : evidenceList) {
                                    evidence.imageType = 1;
                                    evidenceMap.get(getString(R.string.evidence_xcjc_hjwt)).put(index++, evidence);
                                }
                                loadEvidences(evidenceMap.get(getString(R.string.evidence_xcjc_hjwt)), mHjEvidenceContainer);
                            }

                            String sfyqr = jsonObject.optString("SFYQR");// 是否点击过确认按钮
                            // 根据跳转状态和是否点击过确认按钮来决定有无修改、确认按钮
                            switch (mCurrentState) {
                                // When SFYQR is "1" the callback returns here and neither item
                                // becomes visible; MENU_ID_REVISE shows only the revise item, and
                                // any other state, including the default 63, shows neither.
                                case MENU_ID_SUBMIT:
                                    if ("1".equals(sfyqr)) return;
                                    reviseItem.setVisible(true);
                                    confirmItem.setVisible(true);
                                    break;
                                case MENU_ID_REVISE:
                                    reviseItem.setVisible(true);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }
                });
            }
        },100);
	}

	/**
	 * Makes the identity, address, region and coordinate texts selectable so they can be copied,
	 * and drops any click listener on the region text.
	 */
	private void setSelectable() {
		binding.wrymc.setTextIsSelectable(true);
		binding.wrybh.setTextIsSelectable(true);
		binding.wrydz.setTextIsSelectable(true);
		binding.ssxz.setTextIsSelectable(true);
		binding.region.setTextIsSelectable(true);
		binding.region.setEnabled(true);
		mRegion.setOnClickListener(null);
		binding.jd.setTextIsSelectable(true);
		binding.wd.setTextIsSelectable(true);
	}

	/**
	 * 切换详情页行业类别
	 * @param jsonObject
	 * @param hydm
	 */
	private void switchFragment(JSONObject jsonObject, String hydm) {
		// The fragment receives the whole record as a JSON string under DATA, and DETAIL_VIEW set
		// to true.
		Bundle bundle = new Bundle();
		bundle.putString("QYXH", recordID);
		if (jsonObject==null) ;
		else bundle.putString("DATA", jsonObject.toString());
		bundle.putBoolean("DETAIL_VIEW", true);
		// commitAllowingStateLoss lets the removal run from a network callback even after the
		// activity's state has been saved.
		if (mCurrentFragment != null)
			getSupportFragmentManager().beginTransaction().remove(mCurrentFragment).commitAllowingStateLoss();
		// HYDM picks one of seven fragments, 100000 through 700000; for any other code no new
		// fragment is created.
		if ("100000".equals(hydm)) {// 石化
			mCurrentFragment = ShhyInspectFragment.newInstance(bundle);
		} else if ("200000".equals(hydm)) {
			mCurrentFragment = HghyInspectFragment.newInstance(bundle);
		} else if ("300000".equals(hydm)) {// 工业涂装
			mCurrentFragment = GytzhyInspectFragment.newInstance(bundle);
		} else if ("400000".equals(hydm)) {// 包装印刷
			mCurrentFragment = BzyshyInspectFragment.newInstance(bundle);
		} else if ("500000".equals(hydm)) {
			mCurrentFragment = CykhyInspectFragment.newInstance(bundle);
		} else if ("600000".equals(hydm)) {// 加油站
			mCurrentFragment = JyzhyInspectFragment.newInstance(bundle);
		} else if ("700000".equals(hydm)) {// 其他
			mCurrentFragment = QthyInspectFragment.newInstance(bundle);
		}
		if (mCurrentFragment != null){
			getSupportFragmentManager().beginTransaction()
					.add(R.id.xcjc_container, mCurrentFragment).commitAllowingStateLoss();
			// SCZT为10145或SFSJVOCSPF为9202时不展示现场检查模块
			if (TextUtils.equals(sczt.getBindValue(), "10145") || TextUtils.equals(binding.sfsjvocspf.getBindValue(), "9202"))
				getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).commit(); else getSupportFragmentManager().beginTransaction().show(mCurrentFragment).commit();
		}
	}

	/**
	 * Returns at once for a null or empty SparseArray. Otherwise, after 400 ms, it appends one
	 * tile per photo in SparseArray order, which keeps each tile's child index equal to its
	 * photo's position.
	 */
	private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
		if (evidenceList == null || evidenceList.size() <= 0) return;
		eviContainer.postDelayed(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < evidenceList.size(); i++) {
					Evidence evidence = evidenceList.valueAt(i);
					addNameEvidenceItem(eviContainer, evidence);
				}
			}
		}, 400);
	}

	private void addEvidenceItemOnline(AutoLineFeedLayout addLayout, Evidence evidence) {
		ImageView item = new ImageView(this);
		item.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
		item.setOnClickListener(this);
		if (evidence != null) {
			item.setScaleType(ImageView.ScaleType.CENTER_CROP);
			item.setOnLongClickListener(this);
			addLayout.addView(item, addLayout.getChildCount());
			Glide.with(getApplicationContext()).load(evidence.getLink()).into(item);
		}
	}

	/**
	 * 根据详情json更改相关选项的展示
	 * @param jsonObject
	 */
	private void initLayoutWithData(JSONObject jsonObject) {
		// HYDM 700000 is the only code that enables the supplementary industry code field.
		if(jsonObject!=null){
			String hydm = jsonObject.optString("HYDM");
			if (TextUtils.equals(hydm, "700000")) {
				xhydm.setEnabled(true);
			} else {
				xhydm.setEnabled(false);
			}
			// Code 600000 numbers the last two sections 4 and 5, while every other code numbers
			// them 5 and 6.
			if (TextUtils.equals(hydm, "600000")) {
				sectionFiveTitle.setText("4、其他环境问题");
				sectionSixTitle.setText("5、企业反馈意见");
			}else{
				sectionFiveTitle.setText("5、其他环境问题");
				sectionSixTitle.setText("6、企业反馈意见");
			}
			// The SCZT and SFSJVOCSPF checks run after the numbering, so either one replaces it
			// with unnumbered titles; SCZT 10145 also hides the sfsjvocspf select and clears its
			// empty message.
			String sczt = jsonObject.optString("SCZT");
			if (TextUtils.equals(sczt, "10145")){
				sectionFiveTitle.setText("其他环境问题");
				sectionSixTitle.setText("企业反馈意见");
				binding.sfsjvocspf.setVisibility(View.GONE);
				binding.sfsjvocspf.setEmptyMsg("");
			}
			if (TextUtils.equals(jsonObject.optString("SFSJVOCSPF"), "9202")){
				sectionFiveTitle.setText("其他环境问题");
				sectionSixTitle.setText("企业反馈意见");
			}
			// Only 9201 shows the problem-type select and its description; any other value,
			// including an empty one, hides both and clears the description's empty message.
			String sfczhjwt = jsonObject.optString("SFCZQTHJWT");// 是否存在其他环境问题
			if("9201".equals(sfczhjwt)){
				wtlx.setVisibility(View.VISIBLE);
				qtwtms.setVisibility(View.VISIBLE);
			}else{
				wtlx.setVisibility(View.GONE);
				qtwtms.setVisibility(View.GONE);
				qtwtms.setEmptyMsg("");
			}
		}
	}

	/**
	 * 证据坐标、尺寸预处理
	 */
	private void initEvidenceItemDimenDelay() {
		// container需要展示后计算宽度
		mHjEvidenceContainer.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The same 10 dp gap is used between tiles and between rows.
				mEvidenceItemMargin = DimensionUtils.dip2Px(VocsInspectDetailActivity.this.getApplication(), 10);
				mHjEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
				mHjEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
				// getMeasuredWidth is 0 if the container has not been measured yet; in that case
				// the full screen width is used.
				int width = mHjEvidenceContainer.getMeasuredWidth();
				int showWidth = width == 0 ? DimensionUtils.getScreenWidth(VocsInspectDetailActivity.this.getApplication())
						: width;

				// Three gaps separate four columns, and the left padding is counted for both
				// sides. For example, width 1080 px, gap 30 px and padding 30 px give (1080 - 90 -
				// 60) / 4 = 232 px after integer division.
				mColumnWidth =
						(showWidth - mEvidenceItemMargin * 3 - mHjEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;

				// 先删除所有子View
				mHjEvidenceContainer.removeAllViews();
				// With a null Evidence nothing is added, so the container ends up empty and its
				// child indexes stay aligned with the photo SparseArray.
				addNameEvidenceItem(mHjEvidenceContainer, null);
			}
		}, 300);
	}

	/**
	 * Builds a vertical tile with a square mColumnWidth image over an 11 sp file-name label, wired
	 * to this activity's click handlers. Only a non-null Evidence adds the tile to the container.
	 */
	private void addNameEvidenceItem(AutoLineFeedLayout addLayout, Evidence evidence) {
		LinearLayout item = new LinearLayout(VocsInspectDetailActivity.this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		item.setOrientation(LinearLayout.VERTICAL);
		item.setLayoutParams(layoutParams);
		ImageView imageView = new ImageView(this);//图片
		imageView.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth));
		TextView textView = new TextView(this);//文件名
		textView.setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		item.addView(imageView);
		item.addView(textView);
		item.setOnClickListener(this);
		item.setOnLongClickListener(this);

		if (null != evidence) {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addLayout.addView(item, addLayout.getChildCount());
			// The label shows the link's file name without its extension, and Glide loads the
			// image from the same link.
			textView.setText(FileHelper.parseFileNameNoSuffix(evidence.getLink()));
			Glide.with(this.getApplicationContext()).load(evidence.getLink()).into(imageView);
		}
	}

	/**
	 * Assigned in onCreateOptionsMenu; the load callback later makes them visible, so the menu
	 * must exist before a successful response arrives.
	 */
	private MenuItem reviseItem,confirmItem,submitItem,saveItem;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Both items start hidden, and only the load callback shows them, according to
		// mCurrentState and SFYQR.
		menu.add(Menu.NONE, MENU_ID_REVISE, Menu.NONE, "修改");
		reviseItem = menu.findItem(MENU_ID_REVISE);
		reviseItem.setTitle("修改").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		reviseItem.setVisible(false);
		menu.add(Menu.NONE, MENU_ID_CONFIRM, Menu.NONE, "确认");
		confirmItem = menu.findItem(MENU_ID_CONFIRM);
		confirmItem.setTitle("确认").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		confirmItem.setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Revise opens VocsInspectActivity for the same XH with STATE MENU_ID_SUBMIT and passes
		// this screen's state as DETAIL_STATE; this screen stays open underneath.
		if (MENU_ID_REVISE == id) {
			Intent intent = new Intent(this,VocsInspectActivity.class);
			intent.putExtra("XH",mDataJson.optString("XH"));
			intent.putExtra("STATE",MENU_ID_SUBMIT);
			intent.putExtra("DETAIL_STATE",mCurrentState);
			startActivity(intent);
			return true;
		} else if (MENU_ID_CONFIRM == id)  {
			// Confirm first asks in a dialog, and only its positive button sends the request.
			MessageDialog dialog = new MessageDialog(VocsInspectDetailActivity.this, "是否确认提交");
			dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
				@Override
				public void onClick(Dialog dialog, View view) {
					submit();
				}
			}).setNegativeButton("取消", null).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Sends AFFIRM_DATA_VOCS with the user id and record XH as form data and a 60 s timeout. On
	 * result "1" a success dialog appears whose button closes this screen; any other result shows
	 * nothing here.
	 */
	private void submit(){
		UploadParams up = new UploadParams(ServiceType.AFFIRM_DATA_VOCS);
		up.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
		up.addFormData("xh", mDataJson.optString("XH"));
		HttpTask task = new TimeHttpTask(VocsInspectDetailActivity.this, "正在提交...");
		task.setTimeOut(60000);
		task.executePost(up, true, new SuperviseResponseProcessor<JSONObject>() {
			@Override
			public void onSuccessTyped(JSONObject response) {
				String result = response.optString("result");
				if ("1".equals(result)) {
					final MessageDialog dialog = new MessageDialog(VocsInspectDetailActivity.this, "确认成功");
					dialog.show();
					dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
						@Override
						public void onClick(Dialog dialog, View view) {
							finish();
						}
					});
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				ex.printStackTrace();
			}
		});
	}

	/**
	 * 初始化字典项
	 */
	protected void initSpinner() {
		// Loads every active dictionary entry (SFYX = 1) once, ordered by ZXPRIORITY, and hands
		// the whole list to each select with its code type. If any step throws, the stack trace is
		// printed and later selects stay unfilled.
		try {
			codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
			// 是否
			initSingleSelectElement(sfczhjwt, codes, "COMMON_SF");
			// 是否存在环境问题
			initSingleSelectElement(sczt, codes, "VOCS_SCZT");
			// 问题类型
			initSingleSelectElement(wtlx, codes, "VOCS_WTLX");
			initSingleSelectElement(binding.sfsjvocspf, codes, "COMMON_SF");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only tiles whose parent is an AutoLineFeedLayout react. The parent's tag picks the photo
		// SparseArray, and the tile's child index is its position there.
		ViewParent viewParent = v.getParent();
		if (viewParent instanceof AutoLineFeedLayout) {
			mCurEvidenceContainer = (AutoLineFeedLayout) viewParent;
			mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
			previewEvidence(mCurEvidenceContainer.indexOfChild(v));
		}
	}

	@Override
	public boolean onLongClick(final View v) {
		// In the default MENU_ID_CONFIRM state long presses are ignored; returning false leaves
		// the press unconsumed, so releasing it still counts as a tap.
		if (mCurrentState == MENU_ID_CONFIRM) return false;
		ViewParent viewParent = v.getParent();
		if (viewParent instanceof AutoLineFeedLayout) {
			mCurEvidenceContainer = (AutoLineFeedLayout) viewParent;
			mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
			// The sheet's delete and rename choices act on the pressed tile and then close the
			// sheet; cancel only closes it.
			final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
			actionSheetDialog.setDeleteListener(new View.OnClickListener() {
				@Override
				public void onClick(View sheetView) {
					deletePics(v);
					actionSheetDialog.dismiss();
				}
			});
			actionSheetDialog.setRenameListener(new View.OnClickListener() {
				@Override
				public void onClick(View sheetView) {
					renamePics(v);
					actionSheetDialog.dismiss();
				}
			});
			actionSheetDialog.setCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View sheetView) {
					actionSheetDialog.dismiss();
				}
			});
			actionSheetDialog.show();
		}
		return true;
	}

	private void deletePics(View v) {
		// The index is taken when the dialog opens and used after confirmation.
		// SparseArray.removeAt and removeViewAt shift later items the same way, so photos and
		// tiles keep matching positions.
		final int index = mCurEvidenceContainer.indexOfChild(v);
		MessageDialog dialog = new MessageDialog(this, "您是否要移除该照片？");
		dialog.setTitle("移除提示");
		dialog.show();
		dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
			@Override
			public void onClick(final Dialog confirmDialog, View view) {
				// The Evidence is removed from the SparseArray and its tile from the container
				// before deletePicFromServer is called with it.
				Evidence evidence = mCurEvidences.valueAt(index);
				if (null != evidence) {
					evidence.getCompressPath();
					mCurEvidences.removeAt(index);
					mCurEvidenceContainer.removeViewAt(index);
					deletePicFromServer(evidence);
				}
			}
		});
	}

	/**
	 * Prefills the dialog with the current file name without its extension. An empty new name is
	 * ignored, and no dialog appears when the position holds no Evidence; the method returns true
	 * in every case.
	 */
	private boolean renamePics(final View v) {
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		int indexOfChild = mCurEvidenceContainer.indexOfChild(v);
		final Evidence finalEvidence = mCurEvidences.valueAt(indexOfChild);
		final RenameDialog renameDialog = new RenameDialog(this);
		if (null != finalEvidence) {
			renameDialog.setText(FileHelper.parseFileNameNoSuffix(finalEvidence.getLink()));
			renameDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
				@Override
				public void onClick(Dialog dialog, View view) {
					String newname = renameDialog.getText();
					if (!TextUtils.isEmpty(newname)){
						renamePicFromServer(v, finalEvidence, newname);
					}
				}
			});
			renameDialog.show();
		}
		return true;
	}

	private void renamePicFromServer(final View v, final Evidence finalEvidence, final String newname) {
		String eid = finalEvidence.getEid();
		String link = finalEvidence.getLink();
		// oldname is the text between the last '/' and the last '.', so a link ending in
		// /img/site1.jpg gives site1. A link with no '.' after its last '/' makes substring throw
		// StringIndexOutOfBoundsException.
		String oldname = link.substring(link.lastIndexOf("/")+1,link.lastIndexOf("."));
		System.out.println("照片原名字为"+oldname);
		// The server renames by the evidence id sent as xh; on result 1 it returns newLink, which
		// replaces both the Evidence link and the tile's label.
		InvokeParams invokeParams = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
		invokeParams.addQueryStringParameter("xh", eid);
		invokeParams.addQueryStringParameter("name", newname);
		HttpTask task = new HttpTask(this, "重命名中...");
		task.executePost(invokeParams, true, new ResponseProcessor<JSONObject>() {
			@Override
			public void onSuccessTyped(JSONObject response) {
				String message = response.optString("message");
				int result = response.optInt("result");
				if (result == 1){
					String newLink = response.optString("newLink");
					finalEvidence.setLink(newLink);
					// The tile's position is looked up again when the response arrives. The label
					// is the tile's last child, which addNameEvidenceItem made the TextView.
					int indexOfChild = mCurEvidenceContainer.indexOfChild(v);
					View childAt = mCurEvidenceContainer.getChildAt(indexOfChild);
					if (childAt instanceof LinearLayout){
						LinearLayout linearLayout= (LinearLayout) childAt;
						View node = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
						if (node instanceof TextView){
							((TextView)node).setText(FileHelper.parseFileNameNoSuffix(newLink));
						}
					}
				}
				// The server's message is shown whatever the result.
				MessageDialog messageDialog = new MessageDialog(VocsInspectDetailActivity.this,message);
				messageDialog.show();
				System.out.println("返回结果"+message);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
			}
		});
	}

	/**
	 * Opens the app's image viewer through an implicit action, passing the photo link as
	 * image_paths with showType 2; a position whose value is null does nothing.
	 */
	private void previewEvidence(int index) {
		Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
		intent.putExtra("showType", 2);
		Evidence evidence = mCurEvidences.valueAt(index);
		if (null == evidence) {
			return;
		}
		intent.putExtra("image_paths", evidence.getLink());
		startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
