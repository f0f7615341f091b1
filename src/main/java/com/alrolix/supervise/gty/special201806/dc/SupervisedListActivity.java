/*
 * Shows the companies already checked as a paged list fetched from a service, with
 * pull-to-refresh, load-more and a keyword search. querySupervisedList builds each request from
 * mPageCursor and the current key, and each response appends rows, advances the cursor and enables
 * load-more while pages remain. Refresh and search clear the cursor and the adapter before
 * querying again, so the list restarts from a cleared cursor. Tapping a row opens DetailActivity
 * with that row's XH.
 */
package com.alrolix.supervise.gty.special201806.dc;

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
import com.alrolix.supervise.gty.special201806.activity.DetailActivity;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 已监管列表界面
 */
public class SupervisedListActivity extends BaseActivity implements 
		AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {

	private static final int FRAG_SUPERVISED = 10010;

	//列表相关
	private MyXListView mListView;
	//列表配置器
	private RecordListAdapter mListAdapter;
	//翻页辅助类，主要用来支持翻页
	private PageCursor mPageCursor;

	private TextView noDataView;

	/**
	 * Search box; its text becomes key when a search is triggered.
	 */
	private BindableEditText mSearchView;

	/**
	 * Current search text; it is sent as KEY only when not empty, so an empty search sends no
	 * filter.
	 */
	private String key;

	private ArrayList<ArrayList<String>> recordList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_supervised);

		initActionBar("已检查企业");
		initView();
	}

	private void initView() {

		mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
		mSearchView.setOnEditorActionListener(this);

		mListView = (MyXListView) findViewById(R.id.supervised_list_view);
		noDataView = (TextView) findViewById(R.id.no_data);

		// The adapter starts with no data, and each query's response appends rows to it.
		mListAdapter = new RecordListAdapter(getApplicationContext(), null,
				R.layout.inspected_list_item_company);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(this);
		// Load-more starts disabled and is switched on only when a response shows more pages;
		// pull-to-refresh is always on.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mListView.setEmptyView(noDataView);

		mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));

		mPageCursor = new PageCursor();

		querySupervisedList();
	}

	private void querySupervisedList() {
		// Without a network connection nothing is requested; onLoad still stops the indicators.
		if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
			onLoad();
			return;
		}

		InvokeParams invokeParams = new InvokeParams(ServiceType.GET_XCJC_LIST_ZX_NEW);
		invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
		// The page number comes from the cursor, which reset() rewinds and each successful
		// response advances.
		invokeParams.addQueryStringParameter("PAGENUM", mPageCursor.caculateCurPageIndex() + "");
		if (!TextUtils.isEmpty(key))
			invokeParams.addQueryStringParameter("KEY", key);

		TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
		task.executePost(invokeParams, true, new SuperviseResponseProcessor<JSONObject>() {

			@Override
			public void onSuccessTyped(JSONObject t) {
				String result = t.optString("result");
				if ("1".equals(result)) {
					JSONArray array = t.optJSONArray("data");
					// total is the overall count and pageSize the length of this page; the cursor
					// is set up with both and then advanced by this page's count before hasMore
					// decides whether load-more stays enabled.
					int total = t.optInt("total");
					int pageSize = array.length();
					
					mPageCursor.init(total , pageSize);
					Type type = new TypeToken<List<ListItem>>() {}.getType();
					List<ListItem> companys = BeanUtil.convertArrayStr2Entitys(
							array.toString(), type);

					if (companys == null || companys.size() == 0)
						noDataView.setVisibility(View.VISIBLE);
					else
						noDataView.setVisibility(View.INVISIBLE);
					
					mPageCursor.addLoadedCount(pageSize);
					mListAdapter.addData(companys);
					mListAdapter.notifyDataSetChanged();
					// Other listeners receive the total through the event bus.
					EventBus.getDefault().post(new SupervisedQueryComplete(total));
				}
				// Runs for any result value, so a failed query still updates load-more and stops
				// the indicators.
				mListView.setPullLoadEnable(mPageCursor.hasMore());
				onLoad();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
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
		// The clicked position is shifted down by one, so position 1 maps to adapter item 0.
		ListItem company = mListAdapter.getItem(position - 1);
		Intent intent = new Intent(getApplicationContext(),
				DetailActivity.class);
		intent.putExtra("XH", company.getXh());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		// Cursor and rows are cleared before querying, so the refreshed page replaces the list
		// instead of extending it.
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		querySupervisedList();
	}

	@Override
	public void onLoadMore() {
		querySupervisedList();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Triggers on the search action or an Enter key; a key event searches only on ACTION_DOWN,
		// so one press searches once, yet true is returned for both down and up.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

			Handler handler = new Handler();
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
				// Posting delays the search on the main looper until the current editor event has
				// returned.
				handler.post(eChanged);
			}
			return true;
		}
		return false;
	}

	Runnable eChanged = new Runnable() {
		@Override
		public void run() {
			// Reads the text, clears the list and queries again with the new key.
			key = mSearchView.getText().toString();
			reset();
			querySupervisedList();
		}
	};

	/**
	 * The adapter is notified here, so the list redraws as soon as its rows are cleared.
	 */
	public void reset(){
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
	};
	
	private String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		// 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir.toString();
	}
	
	/**
	 * Creates missing ancestors first, recursing until it reaches one that exists, then creates
	 * dir itself.
	 */
	public void makeDir(File dir) {
		if (!dir.getParentFile().exists()) {
			makeDir(dir.getParentFile());
		}
		dir.mkdir();
	}

	private final int MENU_ID_REVISE                = 0X2f;

}
