/*
 * Shows a paged list of checked VOCs records from GET_LIST_YJC_VOCS, with keyword search and
 * pull-to-refresh. Each query sends the logged-in user's JCZ, yhid and LC, the page index from
 * PageCursor, and optional KEY, KSSJ, JSSJ and SSDS filters. A successful response sets the
 * cursor's total, appends the items to the adapter, shows the empty view if the page is empty,
 * enables load-more when the cursor reports more pages, and posts a SupervisedQueryComplete event.
 * onResume, onRefresh and search each reset the cursor and clear the adapter before querying,
 * while onLoadMore appends the next page. Tapping a row opens VocsInspectDetailActivity for that
 * record.
 */
package com.alrolix.supervise.gty.special201806.vocs;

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

public class VocsYjcListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    private static final int FRAG_SUPERVISED = 10010;

    private BindableEditText mSearchView;
    private RecordListAdapter mListAdapter;
    private MyXListView mListView;
    private TextView noDataView;
    private PageCursor mPageCursor;
    private ArrayList<ArrayList<String>> recordList;
    /**
     * Last submitted search text; when null or empty, no KEY parameter is sent.
     */
    private String key;
    /**
     * Set once from the launching intent; each of these filters is null when its extra is absent,
     * and is then left out of the query.
     */
    private String startTime;
    private String endTime;
    private String SSDS;

    /**
     * Search handler: takes the current text as the new key, empties the list and cursor, then
     * queries from the cursor's reset state.
     */
    Runnable eChanged = new Runnable() {
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    final private int MENU_ID_REVISE = 47;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("已检查");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        SSDS = getIntent().getStringExtra("SSDS");
        initView();

    }

    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);

        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        // The adapter starts with no data; rows arrive only through addData in the query callback.
        mListAdapter = new RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more stays off until a response shows that the cursor has more pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int dip1 = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dip1);

        // Created here, before onResume first uses it.
        mPageCursor = new PageCursor();
    }

    private void querySupervisedList() {
        // When offline, the refresh and load-more indicators are stopped and no request is made,
        // so the list keeps whatever it held, which is nothing right after a reset.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) { // 网络不可用
            onLoad();
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YJC_VOCS);
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // 所需的全部请求参数
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        params.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
        if (startTime != null) {
            params.addQueryStringParameter("KSSJ", startTime);
        }
        if (endTime != null) {
            params.addQueryStringParameter("JSSJ", endTime);
        }
        if (SSDS != null) {
            params.addQueryStringParameter("SSDS", SSDS);
        }
        // Second request pattern, with a loading message passed to TimeHttpTask.
        TimeHttpTask timeHttpTask = new TimeHttpTask(VocsYjcListActivity.this, "正在努力加载...");
        timeHttpTask.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

                    @Override
                    public void onSuccessTyped(JSONObject result) {
                        if ("1".equals(result.optString("result"))) {
                            JSONArray jsonArray = result.optJSONArray("data");
                            // optInt gives 0 when total is missing.
                            int total = result.optInt("total");
                            int loadCount = jsonArray.length();
                            // The cursor takes the total first, then addLoadedCount adds this
                            // page's size, which hasMore later compares against.
                            mPageCursor.init(total, loadCount);
                            List<ListItem> listItems = BeanUtil.convertArrayStr2Entitys(jsonArray.toString(),
                                    new TypeToken<List<ListItem>>() {
                                    }.getType());
                            // The empty view depends only on this page, and is hidden with
                            // INVISIBLE rather than GONE.
                            noDataView.setVisibility(
                                    listItems == null || listItems.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                            mPageCursor.addLoadedCount(loadCount);
                            // Appends rather than replaces, so pages accumulate until the next
                            // reset.
                            mListAdapter.addData(listItems);
                            mListAdapter.notifyDataSetChanged();
                            // Lets any EventBus subscriber learn the server's total record count.
                            EventBus.getDefault().post(new SupervisedQueryComplete(total));
                        }
                        // 加载完毕，新数据还没加载进来时
                        mListView.setPullLoadEnable(mPageCursor.hasMore());
                        // Every exit path of a query ends here or in onLoad directly, so no
                        // indicator is left spinning.
                        onLoad();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // The parent processor handles the error first, then the indicators are
                        // stopped.
                        super.onError(ex, isOnCallback);
                        onLoad();
                    }
                });
    }

    /**
     * Stops both indicators, because the same query serves both refresh and load-more.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position - 1 skips the list header
        ListItem item = mListAdapter.getItem(position - 1);
        item.getSjly();
        Intent intent = new Intent(getApplicationContext(), VocsInspectDetailActivity.class);
        // XH identifies the record for the detail screen; STATE 63 is passed together with it.
        intent.putExtra("XH", item.getXh());
        intent.putExtra("STATE", 63);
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
        // Only the IME search action or the Enter key is handled; anything else returns false so
        // default editor handling continues.
        if (actionId != EditorInfo.IME_ACTION_SEARCH
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        // A hardware Enter produces both down and up events, so only ACTION_DOWN starts a search;
        // a null event comes from the IME action and also starts one.
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            // Posting defers the search until the current key event has been handled, on the main
            // thread's looper.
            new Handler().post(eChanged);
        }
        return true;
    }

    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }

        return sdDir.toString();
    }

    /**
     * Creates missing parents first by recursing up to an existing ancestor, then calls mkdir on
     * each level on the way back down.
     */
    public void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }
}
