/*
 * Lists the logged-in user's submitted supervision records, fetched from a server page by page.
 * Further pages load through pull-to-load-more, and tapping an item opens a detail screen.
 * querySupervisedList sends the user id and a page number, appends the returned items to the
 * adapter and updates the PageCursor from the reported total. It then posts the total as a
 * SupervisedQueryComplete event, which feeds the tab titles in SuperviseListFragment. The list
 * loads once when the view is created, and again on resume whenever isUpdate has been set by a
 * SubmitEvent or by an UPDATE result from the detail screen.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.activity.DetailActivity;
import com.alrolix.supervise.gty.special201806.event.SubmitEvent;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SupervisedFragment extends Fragment implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private MyXListView mListView;
    private RecordListAdapter mListAdapter;
    private PageCursor mPageCursor;
    private TextView noDataView;
    /**
     * Request code that marks results coming back from DetailActivity.
     */
    private static final int FRAG_SUPERVISED = 10010;
    /**
     * Set by a submit event or a detail result. onResume consumes it: it reloads the list once and
     * clears the flag.
     */
    private boolean isUpdate = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(isVisible()){

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cursor lives on the fragment rather than the view, so it is kept across view
        // recreation; onViewCreated resets it.
        mPageCursor = new PageCursor();
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, Bundle savedInstanceState) {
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
        // Both pull gestures start off. Load-more is switched on after a response only if the
        // cursor reports more pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int height = DimensionUtils.dip2Px(getContext(), 1);
        mListView.setDividerHeight(height);
        // Reset before the first query so the page index is computed from a fresh cursor.
        mPageCursor.reset();
        querySupervisedList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isUpdate){
            // Reset and clear before querying so the reloaded first page replaces the old rows
            // instead of being appended to them.
            mPageCursor.reset();
            mListAdapter.clearData();
            mListAdapter.notifyDataSetChanged();
            querySupervisedList(true);
            // The flag is cleared as soon as the request starts, not when it completes.
            isUpdate = false;
        }
    }

    private void querySupervisedList(final boolean refresh){
        // With no network no request is sent. A load-more also stops the list's load-more state; a
        // refresh just returns.
        if(!NetworkUtils.isNetworkOpened(getContext())){
            if(!refresh){
                mListView.stopLoadMore();
            }
            return;
        }
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_XCJC_LIST_ZX_NEW);
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // PAGENUM is taken from the cursor's state, which reset and the previous responses have
        // set.
        invokeParams.addQueryStringParameter("PAGENUM", mPageCursor.caculateCurPageIndex() + "");
        new TimeHttpTask(getContext(), "正在努力加载...").executePost(invokeParams, true, new SuperviseResponseProcessor<JSONObject>(){

            @Override
            public void onSuccessTyped(JSONObject result) {
                String flag = result.optString("result");
                // Only a result of "1" counts as data. Any other value appends nothing, but the
                // load-more switch and stopLoadMore below still run.
                if("1".equals(flag)){
                    JSONArray dataArr = result.optJSONArray("data");
                    int total = result.optInt("total");
                    int count = dataArr.length(); //当前查询所得条数
                    // Example: a total of 25 with 10 rows in this page passes (25, 10) to init and
                    // then adds 10 loaded rows.
                    mPageCursor.init(total, count);
                    List<ListItem> listData = BeanUtil.convertArrayStr2Entitys(dataArr.toString(), new TypeToken<List<ListItem>>(){}.getType());
                    // An empty or unparsed page shows the no-data message, even though rows
                    // appended earlier may still be listed.
                    if (listData == null || listData.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.INVISIBLE);
                    }
                    mPageCursor.addLoadedCount(count);
                    mListAdapter.addData(listData);
                    mListAdapter.notifyDataSetChanged();
                    // The server's total becomes the count in the submitted tab's title.
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                // stopLoadMore is called only for load-more requests, here and in onError.
                if(!refresh){
                    mListView.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                if(!refresh){
                    mListView.stopLoadMore();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indices here, so position 1 opens adapter item
        // 0.
        ListItem item = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("XH", item.getXh());
        // Started for a result so that onActivityResult can learn whether the record changed.
        startActivityForResult(intent, FRAG_SUPERVISED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == FRAG_SUPERVISED && resultCode == Activity.RESULT_OK){
            // The flag is assigned, not combined, so an OK result without a true UPDATE extra
            // clears a reload already requested by a SubmitEvent.
            isUpdate = data.getBooleanExtra("UPDATE", false);
        }
    }

    @Override
    public void onRefresh() {
        // Same reset, clear and query sequence as onResume, so a refresh starts again from the
        // first page.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList(true);
    }

    @Override
    public void onLoadMore() {
        // No reset here: the cursor keeps its position and the new rows are appended.
        querySupervisedList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event){
        // Only marks the list stale; the reload waits for the next onResume.
        isUpdate = true;
    }
}
