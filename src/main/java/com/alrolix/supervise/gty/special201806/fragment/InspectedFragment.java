/*
 * Shows the logged-in user's records that the server marks as already inspected, fetched page by
 * page with SFYXC set to 1. Becoming visible, resuming while visible, and onRefresh each reset the
 * page cursor and clear the adapter before queryInspectedList sends its request. onLoadMore sends
 * the same request without clearing, so the results are appended. Tapping a row opens the
 * inspected-detail screen for that row's XH.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.InspectedDetailActivity;
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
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

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InspectedFragment extends Fragment implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
	private PageCursor mPageCursor;
	private RecordListAdapter mListAdapter;
	private MyXListView mListView;
	private TextView noDataView;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isVisible() is false until the view is attached, so a hint that arrives early sends no
		// request. The null checks cover a cursor or adapter that does not exist yet.
		if (isVisibleToUser && isVisible()) {
			if (mPageCursor != null) {
				mPageCursor.reset();
			}
			if (mListAdapter != null) {
				mListAdapter.clearData();
				mListAdapter.notifyDataSetChanged();
			}
			queryInspectedList(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made in onCreate so that it exists before any visibility callback reaches the reset
		// above.
		mPageCursor = new PageCursor();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_supervised, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView = (MyXListView) view.findViewById(R.id.supervised_list_view);
		noDataView = (TextView) view.findViewById(R.id.no_data);
		mListAdapter = new RecordListAdapter(getContext(), null, R.layout.inspected_list_item_company);
		mListView.setAdapter(mListAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setPullLoadEnable(false);
		// Pull-to-refresh stays off. Load-more is enabled only after a response shows that more
		// rows remain.
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(this);
		int height = DimensionUtils.dip2Px(getContext(), 1);
		mListView.setDividerHeight(height);
		mListView.setEmptyView(noDataView);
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
			queryInspectedList(true);
		}
	}
	private void queryInspectedList(final boolean isRfresh) {
		// Without a network the request is skipped. The caller has already cleared the list, so a
		// refresh leaves it empty, and a load-more only has its footer stopped.
		if (!NetworkUtils.isNetworkOpened(getContext())) {
			if(!isRfresh) mListView.stopLoadMore();
			return;
		}

		InvokeParams params = new InvokeParams(ServiceType.GET_XCJL_LIST_ZX_NEW);
		params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
		params.addQueryStringParameter("SFYXC", "1");
		// The page number is computed by the cursor. A reset before a refresh is what makes the
		// request start over.
		params.addQueryStringParameter("PAGENUM", "" + mPageCursor.caculateCurPageIndex());
		new TimeHttpTask(getContext(), "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

			@Override
			public void onSuccessTyped(JSONObject data) {
				// For any result other than "1" the rows are left alone, but the load-more switch
				// below is still set from the cursor's current state.
				if("1".equals(data.optString("result"))){
					JSONArray array = data.optJSONArray("data");
					int totalCount = data.optInt("total");

					int curCount = array.length();
					// The cursor gets the server's total and this page's size. For a total of 25
					// with 10 rows in the array, it holds 25 and 10 before the 10 are added as
					// loaded.
					mPageCursor.init(totalCount, curCount);

					List<ListItem> records = BeanUtil.convertArrayStr2Entitys(array.toString(),
							new TypeToken<List<ListItem>>() {}.getType());
					// INVISIBLE hides the empty-state text when this page brought rows. VISIBLE
					// shows it for an empty or null page, even if earlier pages are still listed.
					noDataView.setVisibility((null != records && records.size() != 0) ? View.INVISIBLE : View.VISIBLE);
					mPageCursor.addLoadedCount(curCount);
					mListAdapter.addData(records);
					mListAdapter.notifyDataSetChanged();

				}
				mListView.setPullLoadEnable(mPageCursor.hasMore());
				// Only load-more shows a footer to stop, because pull-to-refresh is disabled here.
				if(!isRfresh) mListView.stopLoadMore();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// On error the paging state is unchanged, so the next load-more computes the same
				// page index again.
				if(!isRfresh) mListView.stopLoadMore();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// The adapter index is one behind the list position. Only the row's XH is passed to the
		// detail screen, with type INSPECTED.
		ListItem item = mListAdapter.getItem(position - 1);
		Intent intent = new Intent(getActivity(), InspectedDetailActivity.class);
		intent.putExtra("type", "INSPECTED");
		intent.putExtra("XH", item.getXh());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		queryInspectedList(true);
	}

	@Override
	public void onLoadMore() {
		queryInspectedList(false);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
