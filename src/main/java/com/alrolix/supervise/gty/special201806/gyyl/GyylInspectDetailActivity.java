/*
 * Shows a read-only detail screen for one enterprise record. It fetches the record by the XH
 * intent extra, binds it into the layout, lists its sub-items and lays out its attached photos in
 * a four-column grid. The STATE extra, which defaults to 63, decides which hidden menu actions
 * become visible once the record arrives, and whether long-pressing a photo opens delete and
 * rename actions. Three delayed steps depend on each other's timing: the detail request starts
 * after 100 ms, the grid column width is measured at 300 ms, and photo tiles are added 400 ms
 * after the response so they use the measured width.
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

import com.baidu.location.BDLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.databinding.ActivityInspectGyylBinding;
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog;
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.FileHelper;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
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

public class GyylInspectDetailActivity extends BaseActivity implements
		View.OnClickListener, View.OnLongClickListener {
	/**
	 * Holds the same value as MENU_ID_REVISE (47), so the state switch in loadNetData matches
	 * either name.
	 */
	public static final int SELECTPERSONCODE = 47;
	private final int MENU_ID_SUBMIT = 31;

	private boolean isDoSubmitted = false;
	private boolean isDoSaved = false;
	private static final int SELECTAREAINFO = 287;
	private final int mEvidenceColumnCount = 4;
	/**
	 * Stays -1 until initEvidenceItemDimenDelay measures the container; photo tiles are sized from
	 * it.
	 */
	private int mColumnWidth = -1;
	private Map<String, List<Integer>> viewMap;
	private String mDistrict;
	private int mEvidenceItemMargin = -1;
	private PopupWindow mEnterDropdownWindow;

	private JSONObject mDataJson;
	private BDLocation mPinnedLocation;
	private String notEmptyMsg;
	/**
	 * Taken from the STATE extra. It selects which menu items are revealed and whether long-press
	 * actions are allowed; 63 (MENU_ID_CONFIRM) is the default.
	 */
	private int mCurrentState;
	/**
	 * Photo list and container of the tile last tapped or long-pressed. The delete and rename
	 * handlers read these rather than taking them as arguments, so they must be set before those
	 * handlers run.
	 */
	private SparseArray<Evidence> mCurEvidences;
	private AutoLineFeedLayout mCurEvidenceContainer;
	private View mRootView = null;
	private SuperviseRecord mExistRecord;
	private String provId;
	private String processerId = "";
	/**
	 * Maps each photo container's tag string to its photos. The key order in each SparseArray must
	 * match the child order of the container, because taps resolve photos by child index.
	 */
	private Map<String, SparseArray<Evidence>> evidenceMap = new HashMap<String, SparseArray<Evidence>>();
	private List<Integer> emptyView = null;
	private MenuItem reviseItem;
	private ArrayList<String> mEditField = new ArrayList<String>();
	/**
	 * Running key for photos loaded from FJXX. It only increases, so SparseArray keys stay
	 * ascending and valueAt order matches insertion order.
	 */
	int index = 0;
	private static final int SELECT_AREAINFO_QX = 303;
	private String sfmc;
	private String dsmc;
	private String qxmc;
	private List<CommonCode> codesQDLY;
	private List<CommonCode> codes;
	private ActivityInspectGyylBinding binding;
	private CustomViewBinder mViewBinder;
	private String cityId;

	@BindView(R.id.wrymc)
	EditText mEditName;
	@BindView(R.id.ssxz)
	EditText mEditAddress;
	@BindView(R.id.task_processor)
	BindableTextView editProcessor;
	@BindView(R.id.wrybh)
	TextView mEditID;

	@BindView(R.id.jd)
	TextView mTxtJd;
	@BindView(R.id.wd)
	TextView mTxtWd;
	@BindView(R.id.region)
	TextView mRegion;
	@BindView(R.id.qysfnrdfjpqd)
	SingleSelectElement qysfnrdfjpqd;
	@BindView(R.id.qysfbzyjjpya)
	SingleSelectElement qysfbzyjjpya;
	@BindView(R.id.zhy)
	PropertyView zhy;
	@BindView(R.id.location_address)
	TextView mTxtAddress;
	@BindView(R.id.evidences_container_xz)
	AutoLineFeedLayout mCzEvidenceContainer;
	@BindView(R.id.yl_list_container)
	LinearLayout ylContainer;
	@BindView(R.id.QDLY)
	SingleSelectElement mQDLY;
	private MenuItem submitItem;
	private MenuItem confirmItem;
	private final int MENU_ID_REVISE = 47;
	private final int MENU_ID_CONFIRM = 63;
	private final int REQUEST_IMAGE_PICK = 271;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityInspectGyylBinding.inflate(getLayoutInflater());
		ScrollView layout = binding.getRoot();
		mRootView = layout;
		mViewBinder = new CustomViewBinder(layout);
		setContentView(mRootView);
		initActionBar("企业详细信息");
		ButterKnife.bind(this);
		// Read before the options menu and the network callbacks run, since both branch on it.
		mCurrentState = getIntent().getIntExtra("STATE", MENU_ID_CONFIRM);
		initView();
		initSpinner();
		// Scheduled before the photos load, so mColumnWidth is known by the time loadEvidences
		// adds tiles.
		initEvidenceItemDimenDelay();

		loadNetData();
		loadYlList();
	}

	/**
	 * Hides the editing controls that this read-only view shares with the layout, and registers an
	 * empty photo list under the photo container's tag so loadNetData has a list to fill.
	 */
	private void initView() {
		findViewById(R.id.select_processor).setVisibility(View.GONE);
		findViewById(R.id.no_code).setVisibility(View.GONE);
		findViewById(R.id.location_wrapper).setVisibility(View.GONE);
		findViewById(R.id.add_yl).setVisibility(View.GONE);
		evidenceMap.put(mCzEvidenceContainer.getTag().toString(),
				new SparseArray<Evidence>());
	}

	private void loadNetData() {
		// Deferred 100 ms after onCreate, which gives the options menu time to create reviseItem
		// and confirmItem before the callback toggles them.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				InvokeParams params = new InvokeParams(
						ServiceType.GET_DETAIL_QY_GYLY);
				params.addQueryStringParameter("xh",
						getIntent().getStringExtra("XH"));
				params.addQueryStringParameter("yhid", SystemConfig
						.getInstance().getLoginedUser().getUserId());
				HttpTask task = new HttpTask(GyylInspectDetailActivity.this,
						"正在加载");
				task.executePost(params, new ResponseProcessor<JSONObject>() {

					@Override
					public void onSuccessTyped(JSONObject result) {
						// Nothing happens unless the server returns result "1"; any other value
						// leaves the screen unbound.
						if ("1".equals(result.optString("result"))) {
							JSONObject data = result.optJSONObject("data");
							mDataJson = data;
							provId = data.optString("SSSF");
							cityId = data.optString("SSDS");
							mDistrict = data.optString("SSQX");
							String sfyqr = data.optString("SFYQR");
							// With state 31, revise and confirm are shown only while SFYQR is "0",
							// meaning not yet confirmed. With state 47, only revise is shown. Any
							// other state, including the default 63, keeps both hidden.
							switch (mCurrentState) {
							case MENU_ID_SUBMIT:
								if ("0".equals(sfyqr)) {
									reviseItem.setVisible(true);
									confirmItem.setVisible(true);
								}
								break;
							case SELECTPERSONCODE:
								reviseItem.setVisible(true);
								break;
							}
							try {
								String allRegion = RegionHelper
										.getAllRegion(mDistrict);
								// Builds the full region text from the district id. When that
								// gives an empty string, it falls back to the city id.
								data.put("SSQXTEXT", TextUtils.isEmpty(allRegion)?RegionHelper
										.getAllRegion(cityId):allRegion);
								clearJsonNull(data);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							initLayoutWithData(data);
							// Binding runs after SSQXTEXT is added and nulls are cleared, so the
							// region view gets the composed text.
							mViewBinder.recursiveBindData(data, false);
							clearHint(mRootView);
							setSelectable();
							if (data != null) {
								JSONArray array = data.optJSONArray("FJXX");
								if (array != null && array.length() > 0) {
									List<Evidence> evidences = BeanUtil
											.convertArrayStr2Entitys(
													array.toString(),
													new TypeToken<List<Evidence>>() {
													}.getType());
									for (Evidence evidence : evidences) {
										evidence.imageType = 1;
										// Looks up the list by the evidence_xcjc string. This must
										// be the same key as the container tag registered in
										// initView.
										evidenceMap
												.get(getString(R.string.evidence_xcjc))
												.put(index++, evidence);
									}
									loadEvidences(
											evidenceMap
													.get(getString(R.string.evidence_xcjc)),
											mCzEvidenceContainer);
								}
							}
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						super.onError(ex, isOnCallback);
					}
				});
			}
		}, 100);
	}

	/**
	 * Lets the user select and copy the bound values. It also drops the region view's click
	 * listener, so tapping the region opens nothing on this read-only screen.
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
	 * Runs right away, in parallel with the delayed detail request. It fills the sub-item list
	 * using the same XH extra, sent as qyxh.
	 */
	private void loadYlList() {
		InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YL_GYLY);
		params.addQueryStringParameter("qyxh",
				getIntent().getStringExtra("XH"));
		HttpTask task = new HttpTask(GyylInspectDetailActivity.this,
				"正在加载");
		task.executePost(params, new ResponseProcessor<JSONObject>() {

			@Override
			public void onSuccessTyped(JSONObject result) {
				if ("1".equals(result.optString("result"))) {
					JSONArray array = result.optJSONArray("data");
					if (array != null && array.length() > 0) {
						addYlItem(array);
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
			}
		});
	}

	/**
	 * Clears the container before adding rows, so a repeated call leaves one row per array element
	 * rather than duplicates.
	 */
	private void addYlItem(final JSONArray array) {
		ylContainer.removeAllViews();
		for (int i = 0; i < array.length(); i++) {
			final JSONObject obj = array.optJSONObject(i);
			View view = LayoutInflater.from(this).inflate(R.layout.item_yl,null);
			TextView item_yl_title = (TextView) view.findViewById(R.id.item_yl_title);
			TextView item_yl_delete = (TextView) view.findViewById(R.id.item_yl_delete);
			TextView item_yl_copy = (TextView) view.findViewById(R.id.item_yl_copy);
			// Delete and copy stay hidden because this screen only views items.
			item_yl_delete.setVisibility(View.GONE);
			item_yl_copy.setVisibility(View.GONE);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							GyylInspectDetailActivity.this,
							GyylYlInspectDetailActivity.class);
					intent.putExtra("XH", obj.optString("XH"));
					intent.putExtra("STATE", mCurrentState);
					// Passes the zhy property text on to the sub-item screen, but only when it is
					// non-null.
					if(zhy.getText()!=null) {
						intent.putExtra("ZHY", zhy.getText()+"");
					}
					startActivity(intent);
				}
			});
			item_yl_title.setText("编号：" + obj.optString("LYBH"));
			ylContainer.addView(view);
		}
	}

	/**
	 * Adds tiles 400 ms later. This lands after the 300 ms setup in initEvidenceItemDimenDelay,
	 * which calls removeAllViews and would otherwise wipe tiles added earlier.
	 */
	private void loadEvidences(final SparseArray<Evidence> evidenceList,
			final AutoLineFeedLayout eviContainer) {
		if (evidenceList == null || evidenceList.size() <= 0) {
			return;
		}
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

	/**
	 * Adds a bare square image tile with no filename label. Null evidence adds nothing, though
	 * listeners are still set on the unattached view.
	 */
	private void addEvidenceItemOnline(AutoLineFeedLayout eviContainer,
			Evidence evidence) {
		ImageView img = new ImageView(this);
		int w = mColumnWidth, h = w;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
		img.setLayoutParams(params);

		img.setOnClickListener(this);
		if (null != evidence) {
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setOnLongClickListener(this);
			eviContainer.addView(img, eviContainer.getChildCount());
			Glide.with(getApplicationContext()).load(evidence.getLink())
					.into(img);
		}

	}

	/**
	 * Waits 300 ms so the container has been measured. Example: width 1000 px, margin 30 px (10 dp
	 * at density 3) and padding 20 px give (1000 - 30*3 - 20*2) / 4 = 870 / 4 = 217 px per column
	 * after integer division.
	 */
	private void initEvidenceItemDimenDelay() {
		mCzEvidenceContainer.postDelayed(new Runnable() {
			@Override
			public void run() {
				mEvidenceItemMargin = DimensionUtils.dip2Px(
						GyylInspectDetailActivity.this.getApplication(), 10);
				mCzEvidenceContainer
						.setHorizontalMargin(mEvidenceItemMargin);
				mCzEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
				int w = mCzEvidenceContainer.getMeasuredWidth();
				// Left padding is doubled to stand for both sides, so the container's padding is
				// taken as symmetric.
				mColumnWidth = (w - mEvidenceItemMargin
						* (mEvidenceColumnCount - 1) - mCzEvidenceContainer
						.getPaddingLeft() * 2)
						/ mEvidenceColumnCount;
				mCzEvidenceContainer.removeAllViews();
			}
		}, 300);
	}

	/**
	 * Builds a tile with the square image above an 11 sp filename label. Listeners sit on the
	 * wrapper so its parent is the AutoLineFeedLayout that onClick and onLongClick check for. Null
	 * evidence adds no tile.
	 */
	private void addNameEvidenceItem(AutoLineFeedLayout eviContainer,
			Evidence evidence) {
		LinearLayout mLayoutEvi = new LinearLayout(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLayoutEvi.setOrientation(LinearLayout.VERTICAL);
		mLayoutEvi.setLayoutParams(layoutParams);

		ImageView img = new ImageView(this);
		int w = mColumnWidth, h = w;
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(w,
				h);
		img.setLayoutParams(imgParams);

		TextView tv = new TextView(this);
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(w,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(tvParams);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

		mLayoutEvi.addView(img);
		mLayoutEvi.addView(tv);
		mLayoutEvi.setOnClickListener(this);
		mLayoutEvi.setOnLongClickListener(this);

		if (null != evidence) {
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			eviContainer.addView(mLayoutEvi, eviContainer.getChildCount());
			// The label shows the link's file name without its extension. renamePicFromServer
			// later replaces this same TextView.
			tv.setText(FileHelper.parseFileNameNoSuffix(evidence.getLink()));
			Glide.with(getApplicationContext()).load(evidence.getLink())
					.into(img);
		}
	}

	private void initLayoutWithData(JSONObject data) {
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Every state takes the default branch. Both items are added hidden and become visible
		// only in loadNetData's callback.
		switch (mCurrentState) {
		default:
			menu.add(0, MENU_ID_REVISE, 0, "修改");
			reviseItem = menu.findItem(MENU_ID_REVISE);
			reviseItem.setTitle("修改").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			reviseItem.setVisible(false);

			menu.add(0, MENU_ID_CONFIRM, 0, "确认");
			confirmItem = menu.findItem(MENU_ID_CONFIRM);
			confirmItem.setTitle("确认").setShowAsAction(
					MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			confirmItem.setVisible(false);
			break;
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Opens the editing screen for the loaded record with STATE 31 and the current state as
		// DETAIL_STATE. mDataJson must already be loaded for XH to be read.
		if (MENU_ID_REVISE == menuItem.getItemId()) {
			Intent intent = new Intent(this, GyylInspectActivity.class);
			intent.putExtra("XH", mDataJson.optString("XH"));
			intent.putExtra("STATE", MENU_ID_SUBMIT);
			intent.putExtra("DETAIL_STATE", mCurrentState);
			startActivity(intent);
			return true;
		} else if (MENU_ID_CONFIRM == menuItem.getItemId()) {
			// Confirmation happens only after the user accepts the prompt. Cancel does nothing.
			new MessageDialog(this, "是否确认提交").setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
				@Override
				public void onClick(Dialog dialog, View button) {
					submit();
				}
			}).setNegativeButton("取消",null).show();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Sends the user id and record XH as form data with a 60-second timeout. On result "1" it
	 * shows a success dialog whose button closes this screen. Any other result shows nothing here.
	 */
	private void submit() {
		UploadParams uploadParams = new UploadParams(
				ServiceType.AFFIRM_DATA_GYLY);
		uploadParams.addFormData("yhid", SystemConfig.getInstance()
				.getLoginedUser().getUserId());
		uploadParams.addFormData("xh", mDataJson.optString("XH"));
		TimeHttpTask uploadTask = new TimeHttpTask(this, "正在提交...");
		uploadTask.setTimeOut(60 * 1000);
		uploadTask.executePost(uploadParams, true,
				new SuperviseResponseProcessor<JSONObject>() {

					@Override
					public void onSuccessTyped(JSONObject result) {
						if ("1".equals(result.optString("result"))) {
							MessageDialog dialog = new MessageDialog(
									GyylInspectDetailActivity.this, "确认成功");
							dialog.show();
							dialog.setNegativeButton("确定",
									new BaseDialog.OnDialogButtonClickListener() {
										@Override
										public void onClick(Dialog dialog,
												View button) {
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

	protected void initSpinner() {
		try {
			// codes holds every valid entry (SFYX = 1) ordered by ZXPRIORITY, while codesQDLY
			// keeps only entries whose DMJBH is GYLY_QDLY. A database failure is printed and the
			// selectors stay uninitialised.
			codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX","=","1").orderBy("ZXPRIORITY").findAll();
			codesQDLY = DbHelper.getDao().selector(CommonCode.class)
					.where("DMJBH", "=", "GYLY_QDLY").orderBy("ZXPRIORITY").findAll();
			initSingleSelectElement(mQDLY, codesQDLY, "GYLY_QDLY");
			// Both yes/no selectors share the same code list and the GYLY_WFHQ key.
			initSingleSelectElement(qysfnrdfjpqd, codes, "GYLY_WFHQ");
			initSingleSelectElement(qysfbzyjjpya, codes, "GYLY_WFHQ");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only photo tiles react to a tap, since they are the only views here whose parent is an
	 * AutoLineFeedLayout. The tile's child index picks the photo at the same SparseArray position.
	 */
	@Override
	public void onClick(View v) {
		ViewParent pa = v.getParent();
		if (pa instanceof AutoLineFeedLayout) {
			mCurEvidenceContainer = (AutoLineFeedLayout) pa;
			mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
			previewEvidence(mCurEvidenceContainer.indexOfChild(v));
		}
	}

	@Override
	public boolean onLongClick(final View v) {
		// In the default confirm state, returning false lets the press fall through with no action
		// sheet, so photos cannot be changed.
		switch (mCurrentState) {
		case MENU_ID_CONFIRM:
			return false;

		default:
			break;
		}
		ViewParent pa = v.getParent();
		if (pa instanceof AutoLineFeedLayout) {
			mCurEvidenceContainer = (AutoLineFeedLayout) pa;
			mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
			final ActionSheetDialog dialog = new ActionSheetDialog(this);
			dialog.setDeleteListener(new View.OnClickListener() {
				@Override
				public void onClick(View button) {
					deletePics(v);
					dialog.dismiss();
				}
			});
			dialog.setRenameListener(new View.OnClickListener() {
				@Override
				public void onClick(View button) {
					renamePics(v);
					dialog.dismiss();
				}
			});
			dialog.setCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View button) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		// Returns true whenever the state allows editing, even if the view is not a photo tile.
		return true;
	}

	private void deletePics(final View view) {
		// The position is captured when the prompt opens. The list entry and the view are then
		// removed at that same index, which keeps the two aligned.
		final int position = mCurEvidenceContainer.indexOfChild(view);
		MessageDialog dialog = new MessageDialog(this, "您是否要移除该照片？");
		dialog.setTitle("移除提示");
		dialog.show();
		dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {

			@Override
			public void onClick(Dialog dialog, View button) {
				Evidence evidence = mCurEvidences.valueAt(position);
				if (evidence != null) {
					evidence.getCompressPath();
					mCurEvidences.removeAt(position);
					mCurEvidenceContainer.removeViewAt(position);
					deletePicFromServer(evidence);
				}
			}
		});
	}

	private boolean renamePics(final View v) {
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		// Assumes the tile index still matches its photo's SparseArray position, as kept by
		// addNameEvidenceItem and deletePics.
		final int position = mCurEvidenceContainer.indexOfChild(v);
		final Evidence finalEvidence = mCurEvidences.valueAt(position);
		final RenameDialog renameDialog = new RenameDialog(this);
		if (finalEvidence != null) {
			renameDialog.setText(FileHelper.parseFileNameNoSuffix(finalEvidence.getLink
					()));
			renameDialog.setPositiveButton("确定",
					new BaseDialog.OnDialogButtonClickListener() {
						@Override
						public void onClick(Dialog dialog, View button) {
							String newName = renameDialog.getText();
							// Ignores an empty name, so nothing is sent and the dialog's button
							// does nothing.
							if (!TextUtils.isEmpty(newName)) {
								renamePicFromServer(v, finalEvidence, newName);
							}
						}
					});
			renameDialog.show();
		}
		return true;
	}

	/**
	 * Sends the photo's eid as xh together with the new name. The old name is cut from the link
	 * between the last "/" and the last "." (for example ".../img/abc.jpg" gives "abc") and is
	 * only printed.
	 */
	private void renamePicFromServer(final View v,
			final Evidence finalEvidence, final String newName) {
		final String eid = finalEvidence.getEid();
		String link = finalEvidence.getLink();
		final String oldName = link.substring(link.lastIndexOf("/") + 1,
				link.lastIndexOf("."));
		System.out.println("照片原名字为" + oldName);
		InvokeParams params = new InvokeParams(
				ServiceType.RENAME_PIC_ZXXD_LJFS);
		params.addQueryStringParameter("xh", eid);
		params.addQueryStringParameter("name", newName);
		new HttpTask(GyylInspectDetailActivity.this, "重命名中...").executePost(
				params, true, new ResponseProcessor<JSONObject>() {
					@Override
					public void onSuccessTyped(JSONObject result) {
						String message = result.optString("message");
						int resultCode = result.optInt("result");
						// The link and label change only on result 1, but the server's message is
						// shown in every case.
						if (resultCode == 1) {
							String newLink = result.optString("newLink");
							finalEvidence.setLink(newLink);
							// Looks the position up again when the response arrives, because other
							// tiles may have been removed while the request was in flight.
							int position = mCurEvidenceContainer.indexOfChild(v);
							View item = mCurEvidenceContainer
									.getChildAt(position);
							if (item instanceof LinearLayout) {
								LinearLayout temp = (LinearLayout) item;
								// The label is the wrapper's last child, as built in
								// addNameEvidenceItem.
								View child = temp.getChildAt(temp
										.getChildCount() - 1);
								if (child instanceof TextView) {
									TextView txt = (TextView) child;
									txt.setText(FileHelper
											.parseFileNameNoSuffix(newLink));
								}
							}
						}
						new MessageDialog(GyylInspectDetailActivity.this, message)
								.show();
						System.out.println("返回结果" + message);
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						super.onError(ex, isOnCallback);
					}
				});
	}

	/**
	 * Opens the image viewer through an implicit action with showType 2 and the tapped photo's
	 * link. A null entry at that position leaves without starting anything.
	 */
	private void previewEvidence(int position) {
		Intent intent = new Intent("com.alrolix.supervise."
				+ "gty.special201806.IMAGE_SHOW");
		intent.putExtra("showType", 2);
		Evidence clickEvi = mCurEvidences.valueAt(position);
		if (null == clickEvi) {
			return;
		}
		intent.putExtra("image_paths", clickEvi.getLink());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
