/*
 * Lists inspection records for a filtered group, paging through a list service with
 * pull-to-refresh, load-more and keyword search. initView reads ClickType, the start and end
 * times, the name and SSDS from the launching intent, sets up the list and its adapter, and starts
 * the first query. querySupervisedList builds the request from these filters, the page index from
 * mPageCursor and any search key. On a "1" result it appends the page to the adapter, updates the
 * cursor and posts the total on EventBus. Refresh and search clear the cursor and adapter before
 * querying. Load-more queries again without clearing, and tapping a row opens DetailActivity with
 * the row's XH.
 */
package com.alrolix.supervise.gty.special201806.company;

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
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.activity.DetailActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PmWCQKDetailListActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, MyXListView.IXListViewListener {

    private static final int FRAG_SUPERVISED = 10010;

    /**
     * Paging state shared by every query: refresh and search reset it, each successful response
     * feeds it, and hasMore decides whether load-more stays on.
     */
    private PageCursor mPageCursor;

    /**
     * Search text set only by eChanged; while null or empty, no KEY parameter is sent.
     */
    private String key;

    private BindableEditText mSearchView;
    private MyXListView mListView;

    private RecordListAdapter mListAdapter;
    private ArrayList<ArrayList<String>> recordList;
    private TextView noDataView;

    /**
     * Only "SFCZWT" or "SFRDWT" adds a problem-flag filter; any other value, or none, sends
     * neither flag.
     */
    private String ClickType;
    private String startTime, endTime, title;
    private String SSDS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_wcqkdetail_list);
        initView();
    }

    private void initView() {
        ClickType = getIntent().getStringExtra("ClickType");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // The name extra serves as both the action bar title and the JCZ filter in the query.
        title = getIntent().getStringExtra("name");
        SSDS = getIntent().getStringExtra("SSDS");
        initActionBar(title);
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        // The adapter starts with no data; rows arrive only through addData in the response
        // handler.
        mListAdapter = new RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more stays off until a response shows, through the cursor, that more pages remain.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
        mPageCursor = new PageCursor();

        querySupervisedList();
    }


    private void querySupervisedList() {
        // When offline, no request is sent; the refresh and load-more indicators are stopped so
        // they don't keep spinning, and the current rows stay.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_XCJC_LIST_ZX_NEW);
        // 用户ID
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        if (ClickType != null) {
            if (ClickType.equals("SFCZWT")) {
                params.addQueryStringParameter("SFCZWT", "1");
            }
            if (ClickType.equals("SFRDWT")) {
                params.addQueryStringParameter("SFRDWT", "1");
            }
        }
        if (title != null) {
            params.addQueryStringParameter("JCZ", title);
        }
        if (SSDS != null) {
            params.addQueryStringParameter("SSDS", SSDS);
        }
        params.addQueryStringParameter("KSSJ", startTime);
        params.addQueryStringParameter("JSSJ", endTime);
        // 第几页
        params.addQueryStringParameter("PAGENUM", mPageCursor.caculateCurPageIndex() + "");
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }

        new TimeHttpTask(this, "正在努力加载...").executePost(params, true, new
                SuperviseResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject json) {
                        // Any result other than "1" leaves the list and cursor unchanged, but the
                        // load-more switch and the indicators below are still updated.
                        if ("1".equals(json.optString("result"))) {
                            JSONArray data = json.optJSONArray("data");
                            int total = json.optInt("total");
                            int pageLength = data.length();
                            mPageCursor.init(total, pageLength);
                            List<ListItem> list = BeanUtil.convertArrayStr2Entitys(data.toString(),
                                    new TypeToken<List<ListItem>>() {
                                    }.getType());
                            // A page with no rows shows the no-data text.
                            if (list == null || list.size() == 0) {
                                noDataView.setVisibility(View.VISIBLE);
                            } else {
                                noDataView.setVisibility(View.INVISIBLE);
                            }
                            mPageCursor.addLoadedCount(pageLength);
                            // Rows are appended, not replaced, so load-more pages extend the list;
                            // refresh and search clear the adapter first.
                            mListAdapter.addData(list);
                            mListAdapter.notifyDataSetChanged();
                            // The total goes to any EventBus subscriber of
                            // SupervisedQueryComplete.
                            EventBus.getDefault().post(new SupervisedQueryComplete(total));
                        }
                        mListView.setPullLoadEnable(mPageCursor.hasMore());
                        onLoad();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        onLoad();
                    }
                });
    }

    /**
     * Stops both indicators. Every query ends here, whether offline, after a response or after an
     * error.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as a row above the data, so tapping position 3 opens adapter item
        // 2.
        ListItem item = mListAdapter.getItem(position - 1);

        Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
        intent.putExtra("XH", item.getXh());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The same steps as reset(), keeping key, so a pull-to-refresh repeats the current search
        // from page one.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        // No reset here: the cursor's next page index gives the following page.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search action or an Enter key event; true consumes both, so the
        // editor takes no further action on them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            Handler mHandler = new Handler();
            // A hardware Enter sends both a down and an up event; only the down event, or an
            // editor action with no event, starts a search, so each press searches once.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting runs the search after the current key handling has returned.
                mHandler.post(eChanged);
            }
            return true;
        }

        return false;
    }

    Runnable eChanged = new Runnable() {

        @Override
        public void run() {
            // The text is used untrimmed; an empty field clears the filter and lists all records.
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }

    };

    /**
     * Notifies the adapter so the emptied list is shown at once.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

}
