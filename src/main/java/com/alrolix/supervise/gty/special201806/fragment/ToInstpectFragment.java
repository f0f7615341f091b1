/*
 * Shows the records waiting for inspection in a list. An options-menu refresh runs an
 * InspectDataHelper update, and tapping an item opens a detail screen. Every reload path resets
 * the PageCursor, clears the adapter and then calls querySupervisedList(true): becoming visible,
 * resuming while visible, pulling to refresh and receiving a QueryCompletedEvent. Load-more calls
 * it with false and resets nothing. The fragment listens on the EventBus from onCreate to
 * onDestroy and turns on its options menu in onCreate.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.ToInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.event.QueryCompletedEvent;
import com.alrolix.supervise.gty.special201806.utils.InspectDataHelper;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.util.DimensionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToInstpectFragment extends Fragment implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener, AdapterView.OnItemLongClickListener {

    private MyXListView mListView;
    private RecordListAdapter mListAdapter;
    private PageCursor mPageCursor;
    private TextView noDataView;
    private MenuItem syncItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageCursor = new PageCursor();
        EventBus.getDefault().register(this);
        // Without this the host does not call onCreateOptionsMenu or onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is only true once the view is attached. The null checks guard against fields
        // that are not yet set when the hint arrives.
        if(isVisibleToUser && isVisible()){
            if(mPageCursor != null){
                mPageCursor.reset();
            }
            if(mListAdapter != null){
                mListAdapter.clearData();
                mListAdapter.notifyDataSetChanged();
            }
            querySupervisedList(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_supervised, container, false);
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (MyXListView) view.findViewById(R.id.supervised_list_view);
        noDataView = (TextView) view.findViewById(R.id.no_data);
        mListAdapter = new RecordListAdapter(getContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        // Both pull gestures start off here.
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
        // The visibility hint stops a page that is hidden in a pager from reloading on every
        // resume; its data is fetched again when it becomes visible.
        if(getUserVisibleHint()){
            mPageCursor.reset();
            mListAdapter.clearData();
            mListAdapter.notifyDataSetChanged();
            querySupervisedList(true);
        }
    }

    private void querySupervisedList(final boolean refresh){
        List<ListItem> listData = new ArrayList<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same one-position offset as the supervised list: position 1 maps to adapter item 0.
        ListItem item = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), ToInspectDetailActivity.class);
        // The type extra and the record's XH are the only data passed. No result is requested;
        // when the user comes back, onResume reloads the list if this page is visible.
        intent.putExtra("type", "TOINSPECT");
        intent.putExtra("XH", item.getXh());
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
        // Keeps the cursor and the adapter contents so that further rows are appended.
        querySupervisedList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //保存对象方法
    private void saveRecordLocal(Serializable record) {
        try {
            // The record goes through saveOrUpdate; any exception is printed and goes no further.
            DbHelper.getDao().saveOrUpdate(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveRecordLocal(List<? extends Serializable> recordList){
        // One try wraps the whole loop, so the first failing record stops the rest, and earlier
        // saves are not undone here.
        try {
            for (Serializable record : recordList) {
                DbHelper.getDao().saveOrUpdate(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, R.id.MENU_ID_SYNC, 1, "刷新");
        // The item is looked up by MENU_ID_SYNC right after it is added, to set its refresh icon
        // and keep it shown as an action.
        syncItem = menu.findItem(R.id.MENU_ID_SYNC);
        syncItem.setIcon(R.drawable.menu_icon_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.MENU_ID_SYNC){
            // The list is not reloaded here. onQueryCompletedEvent does that when such an event is
            // posted.
            InspectDataHelper helper = new InspectDataHelper(getContext(), "正在更新数据");
            helper.queryInspectData(true);
        }
        // The result of super is returned even when the sync item was handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread because it clears the adapter and notifies the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryCompletedEvent(QueryCompletedEvent event){
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList(true);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
