/*
 * Lists records returned by the GET_LIST_YTH_SLW service for the logged-in user, paged through a
 * PageCursor and narrowed by an optional keyword from the search box. A full reload resets the
 * cursor, clears the adapter and calls querySupervisedList, which appends each successful page.
 * onResume performs that reload, so the screen refetches every time it becomes visible, while
 * pulling up for more reuses the cursor without resetting it. Tapping a row opens a detail screen
 * with STATE_YTH. The inspect_cnjy menu item starts JbqkInspectActivity under a freshly generated
 * identifier.
 */
package com.alrolix.supervise.gty.special201806.slw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.cnjy.JbqkInspectActivity;
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SlwYthListActivity extends BaseActivity implements AdapterView.OnItemClickListener,MyXListView.IXListViewListener, TextView.OnEditorActionListener {

	private BindableEditText mSearchView;
	private MyXListView mListView;
	private TextView noDataView;
	private RecordListAdapter mListAdapter;
	/**
	 * Keyword from the last submitted search; when null or empty the request carries no KEY.
	 */
	private String key;

	private static final int FRAG_SUPERVISED = 10010;

	/**
	 * Keeps the loaded and total counts that choose the next page index and decide whether
	 * load-more is offered.
	 */
	private PageCursor mPageCursor;
	private ArrayList<ArrayList<String>> recordList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_supervised);
		initActionBar("已退回");
		// No data is requested here; the first query comes from onResume, which runs next.
		initView();
	}

	private void initView() {
		mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
		mSearchView.setOnEditorActionListener(this);
		mListView = (MyXListView) findViewById(R.id.supervised_list_view);
		noDataView = (TextView) findViewById(R.id.no_data);
		mListAdapter = new RecordListAdapter(getApplicationContext(),
				null, R.layout.inspected_list_item_company);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(this);
		// Load-more begins disabled and is enabled only after a successful response whose cursor
		// reports further pages.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mListView.setEmptyView(noDataView);
		mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
		mPageCursor = new PageCursor();
	}

	private void querySupervisedList() {
		// Offline, the request is skipped and onLoad ends any running spinner so the list does not
		// appear stuck.
		boolean isOpened = NetworkUtils.isNetworkOpened(getApplicationContext());
		if (!isOpened) {
			onLoad();
			return;
		}
		InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YTH_SLW);
		params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
		// JCZT is sent with the same constant on every request; this query adds no time range,
		// SSDS or LC.
		params.addQueryStringParameter("JCZT", "DJC");
		params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());

		// The page number is taken from the cursor, whose state is changed by reset and
		// addLoadedCount.
		String curIndex = mPageCursor.caculateCurPageIndex() + "";
		params.addQueryStringParameter("P_CURRENT", curIndex);
		// A blank keyword adds no KEY, so an empty search behaves like a plain reload.
		if (!TextUtils.isEmpty(key)) {
			params.addQueryStringParameter("KEY", key);
		}
		new TimeHttpTask(this, "正在努力加载...").executePost(params,
				true, new SuperviseResponseProcessor<JSONObject>() {

					@Override
					public void onSuccessTyped(JSONObject responseInfo) {
						String result = responseInfo.optString("result");
						// Rows and cursor change only when result is "1"; other results skip this
						// block yet still update load-more and stop the spinners.
						if ("1".equals(result)) {
							JSONArray dataObj = responseInfo
									.optJSONArray("data");
							int total = responseInfo.optInt("total");
							int queryCount = dataObj.length();
							// The server total and this page's row count set up the cursor before
							// addLoadedCount records the page.
							mPageCursor.init(total, queryCount);
							List<ListItem> listArray = BeanUtil
									.convertArrayStr2Entitys(
											dataObj.toString(),
											new TypeToken<List<ListItem>>() {
											}.getType());
							if (listArray == null || listArray.size() == 0) {
								noDataView.setVisibility(View.VISIBLE);
							} else {
								noDataView.setVisibility(View.INVISIBLE);
							}
							mPageCursor.addLoadedCount(queryCount);
							// Rows are appended, not replaced, so a fresh list depends on
							// clearData running before the query.
							mListAdapter.addData(listArray);
							mListAdapter.notifyDataSetChanged();
							// Posts the server's total on the default EventBus for any subscriber
							// after each successful page.
							EventBus.getDefault().post(new SupervisedQueryComplete(total));
						}
						mListView.setPullLoadEnable(mPageCursor.hasMore());
						onLoad();
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						super.onError(ex, isOnCallback);
						// On failure only the spinners stop; the rows already shown and the cursor
						// are kept.
						onLoad();
					}
				});

	}

	/**
	 * Stops both the refresh and load-more indicators; every exit of a query reaches it.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are looked up at position minus one; e.g. position 1 reads adapter item 0.
		ListItem item = mListAdapter.getItem(position - 1);
		String sjly = item.getSjly();

		Intent intent = new Intent(getApplicationContext(),SlwInspectDetailActivity.class);
		// Source "XJ" routes to SlwAddDetailActivity, any other source to
		// SlwInspectDetailActivity; the XH and STATE_YTH extras are set either way.
		if ("XJ".equals(sjly)) {
			intent.setClass(getApplicationContext(), SlwAddDetailActivity.class);
		}
		intent.putExtra("XH", item.getXh());
		intent.putExtra("STATE",SlwInspectDetailActivity.STATE_YTH);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Clearing cursor and adapter first makes a pull-to-refresh start over instead of
		// appending to stale rows.
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		querySupervisedList();
	}

	@Override
	public void onLoadMore() {
		// Keeps the cursor as is, so the next page is fetched and appended.
		querySupervisedList();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Handles the keyboard's search action or an Enter key; anything else returns false for
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			Handler eHandler = new Handler();
			// Enter arrives as down then up; only the down event, or a null event from an IME
			// action, posts the search, so each press searches once while both events are
			// consumed.
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
				eHandler.post(eChanged);
			}
			return true;
		}
		return false;
	}
	/**
	 * Posted from onEditorAction; runs after the key event finishes, then reloads from a reset
	 * cursor with the new key.
	 */
	Runnable eChanged = new Runnable() {
		public void run() {
			key = mSearchView.getText().toString(); // 获取搜索框的值
			reset();
			querySupervisedList(); // 根据key值重新搜索
		}
	};

	/**
	 * Notifies the adapter; the cleared list is filled again when the next query succeeds.
	 */
	public void reset(){
		mPageCursor.reset(); // 游标重置
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
	}
	/**
	 * Gives the external storage root path only while its state is MEDIA_MOUNTED; otherwise null.
	 */
	private String getSDPath(){
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);   //判断sd卡是否存在

		if(sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();//获取根目录

		}
		if (sdDir != null) {
			return sdDir.toString();
		} else {
			return null;
		}

	}

	/**
	 * Creates missing ancestors first by recursing up to an existing parent, then creates dir
	 * itself.
	 */
	public void  makeDir(File dir) {
		if (!dir.getParentFile().exists()) {
			makeDir(dir.getParentFile());
		}
		dir.mkdir();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// XH is the current time as yyyyMMddHHmmss (14 digits) followed by a random UUID with its
		// four dashes removed (32 hex characters), 46 characters in all; the same string is sent
		// as both XH and QYBH.
		if (R.id.inspect_cnjy == id) {
			Intent intent = new Intent(this, JbqkInspectActivity.class);
			String xh = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "");
			intent.putExtra("XH", xh);
			intent.putExtra("QYBH", xh);
			intent.putExtra("STATE", MENU_ID_REVISE);
			startActivity(intent);
			return true;
		}
		// Other menu items fall through to the base class handling.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the full reload on every resume, including the first one after onCreate and
		// returns from detail or inspect screens.
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		querySupervisedList();
	}

	/**
	 * Sent as the STATE extra when the menu starts JbqkInspectActivity.
	 */
	private final int MENU_ID_REVISE = 47;
}
