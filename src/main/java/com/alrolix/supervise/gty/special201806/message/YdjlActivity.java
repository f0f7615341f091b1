/*
 * Shows a searchable, pull-to-refresh list of read records for the message given by the "xh"
 * intent extra. onCreate builds the views, then loads the first page. queryMsgList posts the user
 * id, that extra, the cursor's page index and an optional KEY. When the reply's result is "1", it
 * parses the reply into Ydbean, updates the PageCursor and appends the rows. Refresh and search
 * clear the cursor and rows through reset before querying. Load-more queries again without
 * clearing, so new rows are appended. The network-off, success and error paths each call onLoad to
 * stop the list indicators.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityYdjlBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.Gson;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class YdjlActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    private MyXListView mListView;
    private YdAdapter mListAdapter;
    private BindableEditText mSearchView;
    private TextView noDataView;
    private PageCursor mPageCursor;
    private List<Ydbean> records;
    /**
     * Holds the last submitted search text, which is also sent on later refresh and load-more
     * requests; when it is null or empty, no KEY parameter is sent.
     */
    private String key;
    ActivityYdjlBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYdjlBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("阅读记录");
        // initView must run first, because queryMsgList uses the cursor, adapter and views it
        // creates.
        initView();
        queryMsgList();
    }

    private void initData() {
        List<Ydbean.DataBean> data = new ArrayList<>();
        Ydbean.DataBean bean =new Ydbean.DataBean();

        Date date = new Date();
        DateUtils.formatDate(date, "yyyy-MM-dd");

        data.add(bean);
        mListAdapter.addData(data);
        mListAdapter.notifyDataSetChanged();
    }

    private void initView() {
        mSearchView = binding.keyWordEd;
        mSearchView.setOnEditorActionListener(this);
        mListView = binding.supervisedListView;
        noDataView = binding.noData;
        // The adapter starts with no list; rows arrive only through addData in the query callback.
        mListAdapter = new YdAdapter(getApplicationContext(), null, R.layout.ydjl_item);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more stays off until a reply shows that the cursor has more pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        // The list shows noDataView in its place when the adapter is empty.
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
        mPageCursor = new PageCursor();
    }

    /**
     * With no network it returns before any request, after calling onLoad.
     */
    private void queryMsgList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        Intent intent = getIntent();
        String XXXH = intent.getStringExtra("xh");
        InvokeParams params = new InvokeParams(ServiceType.GET_MSG_LIST_YDQK);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("xxxh",XXXH);
        // The page index comes from the cursor, which reset() restarts and each successful reply
        // updates through init and addLoadedCount.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        new TimeHttpTask(this, "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                // optString turns a numeric 1 into "1", so a result sent as a number or as a
                // string both pass this check.
                if ("1".equals(result.optString("result"))){
                    Ydbean records = new Gson().fromJson(result.toString(),Ydbean.class);
                    List<Ydbean.DataBean> lists = records.getData();
                    // A reply without data becomes an empty list, so size() and addData still work
                    // and the no-data view is shown.
                    if (lists == null) lists = new ArrayList<>();
                    int total = records.getTotal();
                    int datasize = lists.size();
                    mPageCursor.init(total,datasize);
                    // With 0 rows the no-data view becomes VISIBLE; with any rows it becomes
                    // INVISIBLE.
                    noDataView.setVisibility((lists != null && lists.size() != 0) ? View.INVISIBLE : View.VISIBLE);
                    mPageCursor.addLoadedCount(datasize);
                    mListAdapter.addData(lists);
                    mListAdapter.notifyDataSetChanged();
                }
                // This runs even when result is not "1", so load-more follows whatever the cursor
                // last recorded.
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Stops the indicators on failure too, so a pull gesture does not stay stuck in
                // its loading state.
                onLoad();
            }
        });
    }

    private void onLoad() {
        // Stops both indicators, because the same query serves pull-refresh and load-more.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        // Clears the cursor and rows first, so the query asks for the first page again and old
        // rows are not kept.
        reset();
        queryMsgList();
    }

    @Override
    public void onLoadMore() {
        // No reset here: the cursor's current page index is requested and the results are
        // appended.
        queryMsgList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the keyboard's search action or an Enter key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // When a key event is present, only ACTION_DOWN starts a search, so Enter's down and
            // up do not query twice; both still return true and consume the key.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting runs the search after this callback returns instead of inside the editor
                // action.
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    Runnable eChanged = new Runnable() {
        public void run() {
            // Empty text clears the filter, because queryMsgList skips KEY when key is empty.
            key = mSearchView.getText().toString();
            reset();
            queryMsgList();
        }
    };

    /**
     * Clears the cursor and rows and notifies the adapter, so the list redraws at once.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }
}
