/*
 * Shows a searchable, pageable list of records from the GET_LIST_YTH_GYLY service, with
 * pull-to-refresh and load-more, and opens a detail screen when a row is tapped. onResume,
 * onRefresh and the search runnable each clear mPageCursor and mListAdapter and then call
 * querySupervisedList, so they start again at page one. onLoadMore calls it without clearing, so
 * the next page is appended. Each successful response updates the shared cursor, appends rows to
 * the adapter and posts the total on EventBus. Load-more is then enabled only while the cursor
 * reports more pages.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class GyylYthListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private ArrayList<ArrayList<String>> recordList;
    private RecordListAdapter mListAdapter;
    private TextView noDataView;
    private MyXListView mListView;
    private PageCursor mPageCursor;
    /**
     * Last submitted search text, sent as KEY. It is cleared only by a new search, so
     * pull-to-refresh and onResume keep the current filter.
     */
    private String key;
    private BindableEditText mSearchView;

    /**
     * Posted through a Handler from onEditorAction, so it runs after the current key or IME event
     * has been handled; it then restarts the query from page one with the new key.
     */
    Runnable eChanged = new Runnable() {

        @Override
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    private static final int FRAG_SUPERVISED = 10010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("已退回");
        initView();
    }

    private void initView() {

        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);

        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        mListAdapter = new RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more starts off and is switched on only after a response shows that the cursor has
        // more pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        // The list view shows noDataView whenever the adapter is empty, on top of the explicit
        // visibility set after each response.
        mListView.setEmptyView(noDataView);

        int dividerHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dividerHeight);

        // Created here because onResume, which always follows onCreate, resets and reads this
        // cursor right away.
        mPageCursor = new PageCursor();

    }

    /**
     * Without a network connection only onLoad runs. The page sent comes from mPageCursor, so
     * callers reset the cursor first to get page one; KEY is sent only when non-empty.
     */
    private void querySupervisedList() {
        // With no network, only the refresh and load-more indicators are stopped, and the list
        // keeps what it already shows.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }

        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YTH_GYLY);
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("JCZT", "DJC");
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The page index comes from the cursor's state after earlier init and addLoadedCount
        // calls, which is why callers reset it first to get the first page.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        if (!TextUtils.isEmpty(key))
            params.addQueryStringParameter("KEY", key);
        TimeHttpTask querySuperviseListTask = new TimeHttpTask(this, "正在努力加载...");
        querySuperviseListTask.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            public void onSuccessTyped(JSONObject result) {
                // Only result "1" changes the list. Any other value still runs the two lines after
                // this block, so the indicators stop and load-more follows the unchanged cursor.
                if ("1".equals(result.optString("result"))) {
                    JSONArray jsonArray = result.optJSONArray("data");
                    int total = result.optInt("total");
                    int len = jsonArray.length();
                    // The total and this page's length are given to the cursor before the loaded
                    // count grows, and hasMore later reads both.
                    mPageCursor.init(total, len);
                    List<ListItem> data = BeanUtil.convertArrayStr2Entitys(jsonArray.toString(),
                            new TypeToken<List<ListItem>>() {
                            }.getType());
                    // Visibility follows this page alone, so an empty later page also shows the
                    // no-data text.
                    noDataView.setVisibility(
                            data == null || data.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(len);
                    mListAdapter.addData(data);
                    mListAdapter.notifyDataSetChanged();
                    // Subscribers receive the server total on every successful page, not only on
                    // the first.
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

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
        // The adapter index is the list position minus one, so a tap at position 1 opens adapter
        // item 0.
        ListItem item = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(getApplicationContext(), GyylInspectDetailActivity.class);
        intent.putExtra("XH", item.getXh());
        // The detail screen receives the record's XH and the fixed state value MENU_ID_REVISE,
        // which is 47.
        intent.putExtra("STATE", MENU_ID_REVISE);
        startActivity(intent);
    }

    private final int MENU_ID_REVISE = 47;

    @Override
    public void onRefresh() {
        // Same steps as reset(), but key is kept, so the refresh keeps the current search filter.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        // No reset, so the cursor gives the next page index and addData appends those rows below
        // the existing ones.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Responds to the IME search action or to an Enter key. Both are consumed by returning
        // true, so the editor does not handle them further.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            // A hardware Enter sends both down and up events; acting only on ACTION_DOWN (or on a
            // null event from the IME) queues exactly one search per press.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the cursor and the adapter and notifies the adapter so the list redraws empty.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();

    }

    /**
     * Recursively creates the directory and its missing parents.
     */
    public void makeDir(File dir) {
        // Missing parents are made first, from the top down, because File.mkdir creates only the
        // last path element. The recursion stops at the first ancestor that exists.
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, the list reloads from page one, for
        // example after returning from the detail screen.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }
}
