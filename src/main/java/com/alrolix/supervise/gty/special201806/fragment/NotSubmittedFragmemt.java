/*
 * Lists stored ListItem records whose IS_SUBMIT column is false, reloading them from scratch each
 * time the fragment resumes. A tapped record opens NotSubmittedDetailActivity with its Xh in the
 * "XH" extra. All matching rows load in one query. PageCursor is given the row count as both of
 * its sizes and marked as having loaded that count, and its hasMore result decides whether load
 * more is enabled. The empty-text view is shown when the query returns nothing.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.content.Intent;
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
import com.alrolix.supervise.gty.special201806.activity.NotSubmittedDetailActivity;
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.List;

import org.xutils.ex.DbException;

/**
 *
 * 未提交的记录列表
 */
public class NotSubmittedFragmemt extends Fragment implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener{
    private MyXListView mListView;
    /**
     * Created in onCreate and reset before each full reload.
     */
    private PageCursor mPageCursor;
    private RecordListAdapter mListAdapter;

    private  TextView noDataView;

    public NotSubmittedFragmemt() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageCursor = new PageCursor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_supervised, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (MyXListView) view.findViewById(R.id.supervised_list_view);
        noDataView = (TextView) view.findViewById(R.id.no_data);
        // The adapter starts without data; onResume fills it.
        mListAdapter = new RecordListAdapter(getContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);

        // A 1 dp divider, converted to pixels for the screen density.
        int dividerHeight = DimensionUtils.dip2Px(getContext(), 1);
        mListView.setDividerHeight(dividerHeight);
        mListView.setEmptyView(noDataView);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is cleared before the query because the query appends to it; without this,
        // rows would repeat on every resume.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        queryNotSumbmittedList(true);
    }

    private void queryNotSumbmittedList(boolean isFirst) {

        try {
            // IS_SUBMIT = false selects the unsubmitted records; there is no paging in the query.
            List<ListItem> listItems = DbHelper.getDao().selector(ListItem.class).where("IS_SUBMIT", "=", false).findAll();

            if (listItems!=null && listItems.size() > 0) {
                mPageCursor.init(listItems.size(), listItems.size());
                mPageCursor.addLoadedCount(listItems.size());
                mListAdapter.addData(listItems);
                mListAdapter.notifyDataSetChanged();
            }
            // INVISIBLE rather than GONE, so the view keeps its space in the layout.
            noDataView.setVisibility(((listItems==null)||(listItems.size()==0)) ? View.VISIBLE : View.INVISIBLE);
            mListView.setPullLoadEnable(mPageCursor.hasMore());
            // Only a load-more call passes false, and so it is the only one that ends the list's
            // load-more state.
            if (!isFirst)
                mListView.stopLoadMore();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted down by one, so list position 1 maps to the first record.
        ListItem listItem = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), NotSubmittedDetailActivity.class);
        intent.putExtra("XH", listItem.getXh());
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
        // Reached only when hasMore has enabled load more; it passes false so stopLoadMore runs.
        queryNotSumbmittedList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
