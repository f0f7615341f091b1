/*
 * Lists inspection records that are fetched page by page from the server for the logged-in user,
 * optionally filtered by area or by a search key from the fragment arguments. The fetched records
 * are also copied into the local InspectRecord table. Becoming visible, onResume, pull-to-refresh,
 * a QueryCompletedEvent from EventBus and getmDataSub all follow the same order: reset the page
 * cursor, clear the adapter, then call querySupervisedList. Load-more calls the same query without
 * resetting, so the results are appended. The fragment stays registered with EventBus from
 * onCreate until onDestroy.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.InspectRecordListAdapter;
import com.alrolix.supervise.gty.special201806.activity.ToInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.bean.InspectRecord;
import com.alrolix.supervise.gty.special201806.event.QueryCompletedEvent;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class InspectSubOnlineFragment extends Fragment implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener,AdapterView.OnItemLongClickListener {
	/**
	 * Area filter. It is set only for the NORMAL label and sent only when it is not empty.
	 */
	private String ssqx;
	private String ssds;
	private PageCursor mPageCursor;
	private InspectRecordListAdapter mListAdapter;
	private MyXListView mListView;
	private TextView noDataView;
	private ToInstpectFragment parentFragment;
	private List<InspectRecord> recordList;
	private MenuItem syncItem;

    private Handler mHandler = new Handler();

    //综合查询条件，查询工作
    private String key = "";

	/**
	 * Arguments given here are read in onCreate, where LABEL chooses between the area filters and
	 * the search key.
	 */
	public static InspectSubOnlineFragment newInstance(Bundle bundle) {
		InspectSubOnlineFragment fragment = new InspectSubOnlineFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(null != bundle){
			String type = bundle.getString("LABEL");
			// Any other LABEL, or no arguments at all, leaves all three filters empty, so the
			// request carries none of them.
			if("NORMAL".equals(type)){
				ssds = bundle.getString("SSDS");
				ssqx = bundle.getString("SSQX");
			}else if("SEARCH".equals(type)){
				key = bundle.getString("KEY");
			}
		}
		// This registration is matched by the unregister in onDestroy, so the bus does not keep
		// delivering events to a destroyed fragment.
		EventBus.getDefault().register(this);
		setHasOptionsMenu(true);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isVisible() keeps this from running before the view is attached. The adapter check
		// guards the reset, which needs the cursor and adapter that onViewCreated makes.
		if (isVisibleToUser && isVisible()) {
			if(mListAdapter!=null){
				mPageCursor.reset();
				mListAdapter.clearData();
				mListAdapter.notifyDataSetChanged();
			}
			querySupervisedList(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_inspect, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView = (MyXListView) view.findViewById(R.id.supervised_list_view);
		noDataView = (TextView) view.findViewById(R.id.no_data);
		noDataView.setVisibility(View.GONE);
		// The cursor is made here and not in onCreate, so every method that touches it must run
		// after the view exists.
		mPageCursor = new PageCursor();
		int height = DimensionUtils.dip2Px(getContext(), 1);
		mListView.setDividerHeight(height);
		mListView.setEmptyView(noDataView);
		mListAdapter = new InspectRecordListAdapter(getContext(), null, R.layout.inspected_list_item_company);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		mListView.setPullLoadEnable(false);
		// Pull-to-refresh is on from the start. Load-more stays off until a response shows that
		// more rows remain.
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		recordList = new ArrayList<>();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when the user visible hint is true, so a fragment whose hint is false sends
		// no request on resume.
		if (getUserVisibleHint()) {
			mPageCursor.reset();
			mListAdapter.clearData();
			mListAdapter.notifyDataSetChanged();
			querySupervisedList(true);
		}
	}

	public void querySupervisedList(final boolean isRefresh) {
		long startTime = System.currentTimeMillis();
		System.out.println("开始加载巡查清单"+startTime);
		InvokeParams params = new InvokeParams(ServiceType.GET_LIST_HC);
		params.setCharset("UTF-8");
		params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
		// The page number is whatever the cursor works out from its state. Resetting the cursor
		// before a refresh is what makes the request start over.
		params.addQueryStringParameter("PAGENUM", "" + mPageCursor.caculateCurPageIndex());
		if(!TextUtils.isEmpty(ssds)) params.addQueryStringParameter("SSDS", ssds);
		if(!TextUtils.isEmpty(ssqx)) params.addQueryStringParameter("SSQX", ssqx);
		if(!TextUtils.isEmpty(key)) params.addQueryStringParameter("KEY", key);

		new TimeHttpTask(getActivity(), "正在加载数据...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

			@Override
			public void onSuccessTyped(JSONObject data) {
				// Only the result "1" counts as success. Any other result leaves the list as it
				// was and only stops the refresh and load-more indicators.
				if("1".equals(data.optString("result"))){
					JSONArray array = data.optJSONArray("data");
					int totalCount = data.optInt("total");
					int curCount = array.length();
					mPageCursor.init(totalCount, curCount);

					List<InspectRecord> records = BeanUtil.convertArrayStr2Entitys(array.toString(),
							new TypeToken<List<InspectRecord>>() {}.getType());
					try {
						// When the cursor reports page 1, the local InspectRecord table is emptied
						// first so it holds only the newly fetched list. Later pages are saved on
						// top of it without deleting. A DbException here is only printed, and the
						// records are still shown.
						if (mPageCursor.caculateCurPageIndex() == 1 && DbHelper.getDao().isTableExist(InspectRecord.class)) {
							DbHelper.getDao().delete(InspectRecord.class);
						}
						DbHelper.getDao().saveOrUpdate(records);
					} catch (DbException e) {
						e.printStackTrace();
					}


					// INVISIBLE hides the empty-state text when this page brought rows. VISIBLE
					// shows it for an empty or null page, even if earlier pages are still in the
					// list.
					noDataView.setVisibility((null != records && records.size() != 0) ? View.INVISIBLE : View.VISIBLE);
					mPageCursor.addLoadedCount(curCount);
					mListAdapter.addData(records);
					mListAdapter.notifyDataSetChanged();

					mListView.stopRefresh();
					mListView.stopLoadMore();

					// Load-more is switched on or off by whether the cursor, after counting this
					// page, still expects more rows.
					mListView.setPullLoadEnable(mPageCursor.hasMore());
				}else{
					mListView.stopRefresh();
					mListView.stopLoadMore();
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
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// The adapter index is one behind the list position. The whole record is passed as the
		// RECORD extra, with type TOINSPECT.
		InspectRecord record = mListAdapter.getItem(position - 1);
		Intent intent = new Intent();
		intent.setClass(getActivity(), ToInspectDetailActivity.class);
		intent.putExtra("type", "TOINSPECT");
		intent.putExtra("RECORD", record);
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		querySupervisedList(true);
	}

	@Override
	public void onLoadMore() {
		querySupervisedList(false);
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	/**
	 * 保存记录到本地数据库中，已存在就更新记录
	 * @param entity
	 */
	private void saveRecordLocal(final Serializable entity) {
		try {
			// saveOrUpdate updates the row if it already exists and inserts it otherwise. Errors
			// are only printed.
			DbHelper.getDao().saveOrUpdate(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 逐条保存记录到本地数据库中，已存在就更新记录
	 * @param entitys
	 */
	private void saveRecordLocal(final List<? extends Serializable> entitys) {
		try {
			// The catch is outside the loop, so the first entity that fails stops the save of
			// every entity after it.
			for (Serializable entity : entitys) {
				DbHelper.getDao().saveOrUpdate(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delivered on the main thread, so it can touch the adapter and list view directly. It reloads
	 * from a reset cursor with the current filters.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onQueryCompletedEvent(QueryCompletedEvent event){
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		querySupervisedList(true);
	}
	/**
	 * 按传入的关键字重新查询
	 */
	public void getmDataSub(String data){
		// The new key replaces any earlier one and the area filters are kept. An empty or null key
		// drops the KEY parameter from the request.
		key = data;
		mListAdapter.clearData();
		mPageCursor.reset();
		mListAdapter.notifyDataSetChanged();
		querySupervisedList(true);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
