/*
 * Shows a paged, pull-to-refresh list of records from the GET_LIST_YJC_SLW service for the
 * logged-in user. The list can be narrowed by start time, end time and SSDS values from the
 * launching Intent, and by a keyword typed in the search box. Every full reload runs the same
 * sequence: reset the PageCursor, clear the adapter, then call querySupervisedList, which sends
 * the cursor's page index and appends the returned items on success. onResume runs that sequence,
 * so the first load and each return to the screen both fetch fresh data. Load-more skips the reset
 * so the cursor chooses the following page, and tapping a row opens a detail screen chosen by the
 * item's source field.
 */
package com.alrolix.supervise.gty.special201806.slw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SlwYjcListActivity extends BaseActivity implements AdapterView.OnItemClickListener,MyXListView.IXListViewListener, TextView.OnEditorActionListener {

	private BindableEditText mSearchView;
	private MyXListView mListView;
	private TextView noDataView;
	private RecordListAdapter mListAdapter;
	/**
	 * Search keyword, set only when a search is submitted; while null or empty, no KEY parameter
	 * is sent.
	 */
	private String key;

	private static final int FRAG_SUPERVISED = 10010;

	/**
	 * Holds the total and loaded counts across pages; it decides which page index is requested and
	 * whether load-more stays enabled.
	 */
	private PageCursor mPageCursor;
	private ArrayList<ArrayList<String>> recordList;
	private  String startTime;
	private  String endTime;
	private String SSDS;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_supervised);
		initActionBar("已检查");
		// Any of these extras may be absent, leaving the field null, and a null filter is left out
		// of the request.
		startTime= getIntent().getStringExtra("startTime");
		endTime= getIntent().getStringExtra("endTime");
		SSDS= getIntent().getStringExtra("SSDS");
		// No query starts here; onResume, which follows onCreate, performs the first load.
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
		// Load-more starts off and is switched on only when a successful response leaves the
		// cursor reporting more pages.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mListView.setEmptyView(noDataView);
		mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
		mPageCursor = new PageCursor();
	}

	private void querySupervisedList() {
		// Without a network no request is sent, but onLoad still runs so a refresh or load-more
		// spinner does not stay visible.
		boolean isOpened = NetworkUtils.isNetworkOpened(getApplicationContext());
		if (!isOpened) {
			onLoad();
			return;
		}
		InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YJC_SLW);
		params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
		params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
		params.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
		if (startTime!=null){
			params.addQueryStringParameter("KSSJ",startTime);
		}
		if (endTime!=null){
			params.addQueryStringParameter("JSSJ",endTime);
		}
		if (SSDS!=null){
			params.addQueryStringParameter("SSDS",SSDS);
		}
		// The page number comes from the cursor's current state, which reset and addLoadedCount
		// change between calls.
		String curIndex = mPageCursor.caculateCurPageIndex() + "";
		params.addQueryStringParameter("P_CURRENT", curIndex);
		// An empty keyword sends no KEY, so searching with a cleared box repeats the unfiltered
		// query.
		if (!TextUtils.isEmpty(key)) {
			params.addQueryStringParameter("KEY", key);
		}
		new TimeHttpTask(this, "正在努力加载...").executePost(params,
				true, new SuperviseResponseProcessor<JSONObject>() {

					@Override
					public void onSuccessTyped(JSONObject responseInfo) {
						String result = responseInfo.optString("result");
						// Only a result of "1" touches the list and cursor; any other value leaves
						// both unchanged but still reaches the load-more and spinner handling
						// below.
						if ("1".equals(result)) {
							JSONArray dataObj = responseInfo
									.optJSONArray("data");
							int total = responseInfo.optInt("total");
							int queryCount = dataObj.length();
							// The cursor takes the server's total and this page's size before the
							// page is counted with addLoadedCount.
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
							// addData appends, so pages accumulate; a full reload relies on
							// clearData having been called first.
							mListAdapter.addData(listArray);
							mListAdapter.notifyDataSetChanged();
							// Subscribers on the default EventBus receive the server's total after
							// each successful page.
							EventBus.getDefault().post(new SupervisedQueryComplete(total));
						}
						mListView.setPullLoadEnable(mPageCursor.hasMore());
						onLoad();
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						super.onError(ex, isOnCallback);
						// A failure only stops the spinners; loaded rows and cursor stay as they
						// were.
						onLoad();
					}
				});

	}

	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is position minus one; e.g. a tap reported at position 1 opens adapter
		// item 0.
		ListItem item = mListAdapter.getItem(position - 1);
		String sjly = item.getSjly();

		Intent intent = new Intent(getApplicationContext(),SlwInspectDetailActivity.class);
		// Items whose source is "XJ" open SlwAddDetailActivity, all others
		// SlwInspectDetailActivity; both get the item's XH and STATE_YJC.
		if ("XJ".equals(sjly)) {
			intent.setClass(getApplicationContext(), SlwAddDetailActivity.class);
		}
		intent.putExtra("XH", item.getXh());
		intent.putExtra("STATE",SlwInspectDetailActivity.STATE_YJC);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		querySupervisedList();
	}

	@Override
	public void onLoadMore() {
		// No reset here, so the cursor's current state picks the page and its rows are appended
		// after those already shown.
		querySupervisedList();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			Handler eHandler = new Handler();
			// A hardware Enter sends a down and an up event; only the down event, or the null
			// event of an IME action, posts the search, so one press searches once while both are
			// consumed.
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
				// Posting runs the search after the current key dispatch returns, on the thread
				// the Handler was created on.
				eHandler.post(eChanged);
			}
			return true;
		}
		return false;
	}
	Runnable eChanged = new Runnable() {
		public void run() {
			key = mSearchView.getText().toString(); // 获取搜索框的值
			reset();
			querySupervisedList(); // 根据key值重新搜索
		}
	};

	/**
	 * Like onRefresh this notifies the adapter; the list is filled again when the next query
	 * succeeds.
	 */
	public void reset(){
		mPageCursor.reset(); // 游标重置
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
	}
	/**
	 * Returns the external storage root only when its state is MEDIA_MOUNTED, otherwise null.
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
	 * Recurses up to the first existing ancestor, then creates each missing directory on the way
	 * back down, ending with dir.
	 */
	public void  makeDir(File dir) {
		if (!dir.getParentFile().exists()) {
			makeDir(dir.getParentFile());
		}
		dir.mkdir();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and each time the screen returns to the foreground, e.g. after
		// closing a detail screen, so the list is rebuilt from an empty adapter.
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		querySupervisedList();
	}

	private final int MENU_ID_REVISE = 47;
}
