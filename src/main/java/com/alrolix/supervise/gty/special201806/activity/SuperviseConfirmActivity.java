/*
 * Lists records awaiting confirmation one page at a time. initView sets up the list, its adapter
 * and a PageCursor; onResume, pull-to-refresh and the search action all clear the cursor and rows
 * before calling querySupervisedList, while load-more calls it without clearing so the next page
 * is appended. Each successful reply adds rows, updates the cursor, posts a
 * SupervisedQueryComplete event with the total and enables load-more from PageCursor.hasMore.
 * Tapping a row opens SuperviseConfirmDetailActivity with that row's XH.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 巡查监督 待确认企业界面
 */

public class SuperviseConfirmActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private ConfirmRecordListAdapter mListAdapter;
    private MyXListView mListView;
    private PageCursor mPageCursor;
    private BindableEditText mSearchView;
    private TextView noDataView;
    private static final int FRAG_SUPERVISED = 10010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        initActionBar("待确认企业");
        initView();
    }

    /**
     * Reloads from the first page on every resume, including the first one after onCreate and each
     * return from the detail screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    /**
     * 初始化界面组件
     */
    private void initView() {
        mSearchView = findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = findViewById(R.id.supervised_list_view);
        noDataView = findViewById(R.id.no_data);

        mListAdapter = new ConfirmRecordListAdapter(getApplicationContext(), null, R.layout.confirm_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more starts off and is switched on only after a reply shows more pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int dh = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dh);
        mPageCursor = new PageCursor();
    }


    /**
     * 查询列表数据
     */
    private void querySupervisedList() {
        // With no network the request is skipped and only the pull indicators are stopped.
        if (NetworkUtils.isNetworkOpened(getApplicationContext())) {
            InvokeParams params = new InvokeParams(ServiceType.GET_XCJC_CONFIRM_LIST_ZX_NEW);
            params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
            params.addQueryStringParameter("PAGENUM", "" + mPageCursor.caculateCurPageIndex());
            // key stays null until the first search, and an empty search box gives "", so in both
            // cases KEY is left out and the list is unfiltered.
            if (!TextUtils.isEmpty(key)) {
                params.addQueryStringParameter("KEY", key);
            }
            HttpTask task = new TimeHttpTask(this, "正在努力加载...");
            task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

                @Override
                public void onSuccessTyped(JSONObject response) {
                    if ("1".equals(response.optString("result"))) {
                        JSONArray array = response.optJSONArray("data");
                        int total = response.optInt("total");
                        int pageLen = array.length();
                        // The cursor gets the total and this page's size before its loaded count
                        // grows by that size; hasMore later reads that state to set load-more.
                        mPageCursor.init(total, pageLen);
                        List<ListItem> records = BeanUtil.convertArrayStr2Entitys(array.toString(),
                                new TypeToken<List<ListItem>>() {
                                }.getType());
                        noDataView.setVisibility(records == null || records.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                        mPageCursor.addLoadedCount(pageLen);
                        mListAdapter.addData(records);
                        mListAdapter.notifyDataSetChanged();

                        // Subscribers receive the server's total, not the number of rows shown.
                        EventBus.getDefault().post(new SupervisedQueryComplete(total));
                    }

                    // Runs for every reply, so a result other than "1" still refreshes the
                    // load-more switch and stops the indicators.
                    mListView.setPullLoadEnable(mPageCursor.hasMore());
                    onLoad();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    onLoad();
                }
            });
        } else {
            onLoad();
        }

    }

    /**
     * after load data
     */
    private void onLoad() {
        // Called on the success, error and offline paths, so the refresh and load-more indicators
        // are stopped however the query ends.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转至详情界面
        ListItem item = mListAdapter.getItem(position - 1);
        Intent detail = new Intent(getApplicationContext(), SuperviseConfirmDetailActivity.class);
        detail.putExtra("XH", item.getXh());
        startActivity(detail);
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
        // No reset here: the cursor and rows are kept and the next page is appended.
        querySupervisedList();
    }

    //////////////////////////////--------搜索相关--------///////////////////////////////
    private String key;
    /**
     * Stores the search text, clears paging and rows, then queries from the first page with the
     * new key.
     */
    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handledHere = false;
        // Acts on the keyboard search action or an Enter key; for a hardware Enter only
        // ACTION_DOWN starts the search, so a press and its release do not query twice, yet both
        // are reported as handled.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the editor has finished handling this event.
                new Handler().post(eChanged);
            }
            handledHere = true;
        }
        return handledHere;
    }

    /**
     * Clears paging and rows and notifies the list; it is redrawn again when the query adds data.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }
    ////////////////////////////////////////////////////////////////////////////////////
}
