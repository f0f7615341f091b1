/*
 * Shows a paged list of checked records from the GET_HCJC_LIST_ZX_NEW service, optionally narrowed
 * by the SSDS and SSQX values from the "args" bundle and by a typed search keyword. All loading
 * goes through querySupervisedList, which sends the cursor's current page index and appends the
 * parsed InspectRecord rows to the adapter. onResume, onRefresh and a search each reset the cursor
 * and clear the adapter first, while onLoadMore only asks for the next page. Tapping a row opens
 * InspectAcitityKt with that record, its XH and fixed state codes.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.InspectRecord;
import com.alrolix.supervise.gty.special201806.fragment.ToInstpectFragment;
import com.alrolix.supervise.gty.special201806.hc.InspectAcitityKt;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InspectedSubActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		MyXListView.IXListViewListener, TextView.OnEditorActionListener {
	private List<InspectRecord> recordList;
	private MyXListView mListView;
	private InspectRecordListAdapter mListAdapter;
	private TextView noDataView;
	private ToInstpectFragment parentFragment;
	private MenuItem syncItem;
	/**
	 * Paging state: reset before a fresh load, init from each response's total and page size, then
	 * addLoadedCount once the rows are appended; hasMore then decides whether pull-to-load is
	 * offered.
	 */
	private PageCursor mPageCursor;
	private Handler mHandler = new Handler();
	private BindableEditText mSearchView;
	private String ssds;
	private String ssqx;
	/**
	 * Last submitted search text; it stays applied to every later page, refresh and resume reload
	 * until another search replaces it, and an empty search drops the filter because empty values
	 * are not sent.
	 */
	private String key;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_inspect);
		initActionBar("已核查列表");
		// Both filters are optional; without the bundle, ssds and ssqx stay null and are left out
		// of every request.
		Bundle bundle = getIntent().getBundleExtra("args");
		if (bundle != null) {
			ssds = bundle.getString("SSDS");
			ssqx = bundle.getString("SSQX");
		}
		initView();
	}

	private void initView() {
		mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
		mSearchView.setOnEditorActionListener(this);
		mListView = (MyXListView) findViewById(R.id.supervised_list_view);
		noDataView = (TextView) findViewById(R.id.no_data);
		noDataView.setVisibility(View.GONE);
		mPageCursor = new PageCursor();
		int dividerHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
		mListView.setDividerHeight(dividerHeight);
		mListView.setEmptyView(noDataView);
		mListAdapter = new InspectRecordListAdapter(getApplicationContext(),
				null, R.layout.inspected_list_item_company);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		// Load-more starts off and is only turned on by a response whose cursor reports more
		// pages.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		recordList = new ArrayList<>();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, including the first one after onCreate, so it is also the
		// initial load; clearing first keeps a return to this screen from appending a second copy
		// of the rows.
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		querySupervisedList();

	}

	public void querySupervisedList() {
		long startTime = System.currentTimeMillis();
		System.out.println("开始加载巡查清单" + startTime);
		InvokeParams params = new InvokeParams(ServiceType.GET_HCJC_LIST_ZX_NEW);
		params.setCharset("UTF-8");
		params.addQueryStringParameter("yhid", SystemConfig.getInstance()
				.getLoginedUser().getUserId());
		params.addQueryStringParameter("PAGENUM", ""
				+ mPageCursor.caculateCurPageIndex());
		// Null or empty filters are omitted from the request rather than sent blank.
		if (!TextUtils.isEmpty(ssds)) {
			params.addQueryStringParameter("SSDS", ssds);
		}
		if (!TextUtils.isEmpty(ssqx)) {
			params.addQueryStringParameter("SSQX", ssqx);
		}
		if (!TextUtils.isEmpty(key)) {
			key = key;
			params.addQueryStringParameter("KEY", key);
		}

		TimeHttpTask taks = new TimeHttpTask(this, "正在加载数据...");
		taks.executePost(params, true,
				new SuperviseResponseProcessor<JSONObject>() {
					@Override
					public void onSuccessTyped(JSONObject result) {
						// A response whose result is not "1" leaves the list, cursor and load-more
						// state unchanged.
						if ("1".equals(result.optString("result"))) {
							JSONArray array = result.optJSONArray("data");
							int total = result.optInt("total");
							int count = array.length();
							// The cursor is initialised from the server total and this page's
							// size, and the rows are counted as loaded below, before hasMore is
							// read to set load-more.
							mPageCursor.init(total, count);
							List record = BeanUtil.convertArrayStr2Entitys(
									array.toString(),
									new TypeToken<List<InspectRecord>>() {
									}.getType());

							// An empty page shows the no-data text; INVISIBLE instead of GONE
							// keeps its layout space.
							int visibleMode = (record == null || record
									.size() == 0) ? View.VISIBLE : View.INVISIBLE;
							noDataView.setVisibility(visibleMode);
							mPageCursor.addLoadedCount(count);
							mListAdapter.addData(record);
							mListAdapter.notifyDataSetChanged();
							mListView.stopRefresh();
							mListView.stopLoadMore();
							mListView.setPullLoadEnable(mPageCursor.hasMore());
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						super.onError(ex, isOnCallback);
						mListView.stopRefresh();
						mListView.stopLoadMore();
					}
				});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of adapter indexes, so position 1 reads the adapter's first
		// record.
		InspectRecord record = mListAdapter.getItem(position - 1);
		Intent intent = new Intent();
		intent.setClass(this, InspectAcitityKt.class);
		intent.putExtra("type", "TOINSPECT");
		intent.putExtra("RECORD", record);
		intent.putExtra("XH", record.getXh());
		intent.putExtra("STATE", 95);
		intent.putExtra("DETAIL_STATE", 63);
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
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
		// No reset here: the request uses the cursor's current page index and the new rows are
		// appended to those already shown.
		querySupervisedList();
	}

	/**
	 * Runs a search: takes the edit text as the new key, clears cursor and adapter, then queries
	 * from page one with it.
	 */
	Runnable eChanged = new Runnable() {
		@Override
		public void run() {
			key = mSearchView.getText().toString();
			// Like onRefresh, this notifies the adapter, so the old rows leave the list at once.
			reset();
			querySupervisedList();
		}
	};

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Accepts the keyboard search action or an Enter key; with a key event only ACTION_DOWN
		// starts the search, so one press searches once, yet both halves are consumed by returning
		// true.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
				// Posting runs the search after this editor callback has returned.
				new Handler().post(eChanged);
			}
			return true;
		}
		return false;
	}

	public void reset() {
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
	}
}
