/*
 * Fetches the pending-confirmation list from the GET_LIST_DQR_VOCS service one page at a time and
 * shows it in a pull-to-refresh list with a keyword search box. Each full reload (resume,
 * pull-down refresh or a search) clears mPageCursor and the adapter and then calls
 * querySupervisedList. Load-more calls querySupervisedList without clearing, so the next page is
 * appended. The response callback is the only place that adds rows, advances the cursor and
 * re-enables load-more, and the spinners are stopped after a success, an error or a missing
 * network. Tapping a row opens VocsInspectDetailActivity with the row's XH and STATE 31.
 */
package com.alrolix.supervise.gty.special201806.vocs;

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
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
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
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 挥发性有机物待确认列表
 */
public class VocsConfirmListActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    /**
     * Keyword box; its text is copied into key only when a search action fires, not on every
     * keystroke.
     */
    private BindableEditText mSearchView;
    private MyXListView mListView;
    private TextView noDataView;
    /**
     * Created in initView and shared by every reload path; it supplies P_CURRENT for each request
     * and decides whether load-more stays enabled.
     */
    private PageCursor mPageCursor;
    /**
     * Starts with no data and grows only through addData, so pages pile up until clearData empties
     * it.
     */
    private ConfirmRecordListAdapter mListAdapter;
    /**
     * Last submitted keyword; while it is null or empty, no KEY parameter is sent and the server
     * list is unfiltered.
     */
    private String key;
    private static final int FRAG_SUPERVISED = 10010;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("待确认");
        // initView must run here, because onResume, which follows, dereferences mPageCursor and
        // mListAdapter.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen comes to the foreground, including the
        // first start and each return from the detail screen, so earlier pages are not appended a
        // second time.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();

    }

    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);

        mListAdapter = new ConfirmRecordListAdapter(getApplicationContext(), null,R.layout.confirm_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more starts off and is switched on only by a response, from mPageCursor.hasMore().
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        // While the adapter is empty, the list shows noDataView in its place.
        mListView.setEmptyView(noDataView);
        final int px = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(px);
        mPageCursor = new PageCursor();
    }

    private void querySupervisedList() {
        // Offline: no request is made and the current rows stay as they are; only the refresh and
        // load-more spinners are stopped.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams param = new InvokeParams(ServiceType.GET_LIST_DQR_VOCS);
        param.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The page number comes from the cursor, which was reset for a full reload or advanced by
        // the previous response for load-more.
        param.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        if (!TextUtils.isEmpty(key)) {
            param.addQueryStringParameter("KEY", key);
        }

        new TimeHttpTask(this, "正在努力加载...").executePost(param, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                final String result = response.optString("result");
                // Any result other than "1" leaves the rows and the cursor untouched, but the
                // lines after this block still run.
                if ("1".equals(result)) {
                    JSONArray array = response.optJSONArray("data");
                    final int total = response.optInt("total");
                    final int size = array.length();
                    // The cursor takes the server total and this page's size, and addLoadedCount
                    // then counts the page as loaded; hasMore below reads this state.
                    mPageCursor.init(total, size);
                    final Type type = new TypeToken<List<ListItem>>() {
                    }.getType();
                    List<ListItem> items = BeanUtil.convertArrayStr2Entitys(array.toString(), type);
                    // The visibility depends on the converted items, not on the server total, so
                    // an empty or unparsable page shows the no-data text.
                    noDataView.setVisibility((items == null || items.size() == 0) ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(size);
                    mListAdapter.addData(items);
                    mListAdapter.notifyDataSetChanged();
                    // Announces the server total to any EventBus subscriber after each successful
                    // page.
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }
                // Runs for every successful callback, so a result other than "1" recomputes
                // load-more from the unchanged cursor.
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Stops the spinners once the base class has handled the error; the rows and the
                // cursor stay as they were.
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
        // The list reports positions one higher than the adapter index, so position 1 is item 0.
        ListItem item = mListAdapter.getItem(position - 1);
        item.getSjly();
        Intent intent = new Intent(getApplicationContext(), VocsInspectDetailActivity.class);
        intent.putExtra("XH", item.getXh());
        intent.putExtra("STATE", 31);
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
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handle = false;
        // Accepts either the keyboard's search action or an Enter key event; any other action
        // returns false and is left to the widget.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            handle = true;
            // A hardware Enter sends both a down and an up event, so filtering on ACTION_DOWN (or
            // on a missing event for the IME action) runs one search instead of two.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until this editor callback has returned.
                new Handler().post(eChanged);
            }
        }
        return handle;
    }

    Runnable eChanged = new Runnable() {

        @Override
        public void run() {
            key = mSearchView.getText().toString();
            // Clearing first makes the new keyword start at page one with an empty list instead of
            // appending to the old results.
            reset();
            querySupervisedList();
        }
    };

    /**
     * Clears the cursor and rows and notifies the adapter; the next successful response fills
     * the view again.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }
}
