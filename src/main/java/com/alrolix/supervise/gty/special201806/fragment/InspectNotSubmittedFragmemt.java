/*
 * Shows inspection records that are kept in the local database and not yet submitted, and reloads
 * the whole list each time the fragment resumes. onCreate makes the page cursor and onViewCreated
 * wires up the list view and adapter. onResume and onRefresh clear both before
 * queryNotSumbmittedList reads every matching row in one query and appends them to the adapter.
 * Tapping a row opens the detail screen for that record's ZFID.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.InspectNotDetailActivity;
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.InspectRecordCopy;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class InspectNotSubmittedFragmemt extends Fragment implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener{
	/**
	 * Paging state for the list. It is filled from the single query's row count, so the total and
	 * the loaded count are the same number.
	 */
	private PageCursor mPageCursor;
	private RecordListAdapter mListAdapter;
	private MyXListView mListView;
	private TextView noDataView;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		// Pull-to-refresh and load-more start disabled. Load-more is later set from the cursor's
		// hasMore after each query, and refresh is never turned on here.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(this);
		int height = DimensionUtils.dip2Px(getContext(), 1);
		mListView.setDividerHeight(height);
		mListView.setEmptyView(noDataView);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The query appends to the adapter, so resetting and clearing first keeps rows from the
		// previous visit from showing twice.
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		queryNotSumbmittedList(true);
	}

	/**
	 * 获取未上传至服务器的巡查清单列表
	 */
	private void queryNotSumbmittedList(final boolean isRefresh){
		// With no local copy table there is nothing to list. The method returns before the dialog
		// is shown, and the adapter stays empty as the caller left it.
		if(!DbHelper.getDao().isTableExist(InspectRecordCopy.class)) return;

		CustomProgressDialog progress = new CustomProgressDialog(getActivity(), "正在努力加载...");
		progress.show();

		List<ListItem> inspects = new ArrayList<ListItem>();
		try {
			// Takes only rows whose IS_SUBMIT is 0, newest CJSJ first. The LEFT JOINs keep a
			// record even when it has no match in the joined tables, and then WRYMC and WRYDZ come
			// back null. SUBSTR keeps a leading part of each time string under its original column
			// name.
			String sql = "select XCJL.ZFID, XCJL.XH, XCJC.WRYMC, XCJC.WRYDZ, SUBSTR(XCJL.XCSJ,0,11) XCSJ, SUBSTR(XCJL.XGSJ,0,11) XGSJ from T_COPY_XCJL XCJL LEFT JOIN  T_ZFPT_GSJCJL GSJC ON XCJL.ZFID=GSJC.ZFID LEFT JOIN T_ZFPT_XCJC XCJC ON XCJC.XH=XCJL.ZFID \tWHERE XCJL.IS_SUBMIT=0 ORDER BY XCJL.CJSJ DESC";
			Cursor cursor = DbHelper.getDao().execQuery(sql);
			if (cursor != null && cursor.getCount() > 0) {
				while(cursor.moveToNext()) {
					ListItem item = new ListItem();
					item.setXh(cursor.getString(cursor.getColumnIndex("ZFID")));
					item.setWrymc(cursor.getString(cursor.getColumnIndex("WRYMC")));
					item.setWrydz(cursor.getString(cursor.getColumnIndex("WRYDZ")));
					item.setXgsj(cursor.getString(cursor.getColumnIndex("XGSJ")));
					// The XCSJ column is stored in the item's cjsj field.
					item.setCjsj(cursor.getString(cursor.getColumnIndex("XCSJ")));

					inspects.add(item);
				}

			}
			if (cursor != null) {
				cursor.close();
			}

			// All rows are loaded at once, so the total and the current count are equal. For 5
			// rows the cursor is initialised with 5 and 5 and then told that 5 were loaded.
			if(inspects.size()>0){
				int totalCount = inspects.size();
				int curCount = inspects.size();
				mPageCursor.init(totalCount, curCount);
				mPageCursor.addLoadedCount(inspects.size());
				mListAdapter.addData(inspects);
				mListAdapter.notifyDataSetChanged();
			}else{
				mListAdapter.notifyDataSetChanged();
			}

			mListView.setPullLoadEnable(mPageCursor.hasMore());
			// Only a load-more call has a footer to stop. Refresh calls come from onResume or
			// onRefresh.
			if(!isRefresh) mListView.stopLoadMore();
		} catch (DbException e) {
			e.printStackTrace();
		}finally {
			if(progress!=null){
				progress.dismiss();
			}
		}
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// The list position is one ahead of the adapter index, so position 1 opens adapter item 0.
		ListItem item = mListAdapter.getItem(position - 1);
		Intent intent = new Intent(getActivity(), InspectNotDetailActivity.class);
		intent.putExtra("ZFID", item.getXh());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		mPageCursor.reset();
		mListAdapter.clearData();
		mListAdapter.notifyDataSetChanged();
		queryNotSumbmittedList(true);
	}

	@Override
	public void onLoadMore() {
		queryNotSumbmittedList(false);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
