/*
 * Shows a paged, searchable list of pushed messages of one kind, chosen by the "type" extra, and
 * opens a detail screen for a tapped row. Every fresh load (resume, pull-to-refresh, keyboard
 * search) calls reset to clear the page cursor and adapter, then calls queryMsgList. Load-more
 * calls queryMsgList alone, so the next page is appended to what is shown. The page cursor
 * compares the rows received with the server total and decides whether pull-to-load stays enabled.
 * The search text is kept in key, so later refreshes and pages stay filtered until another search
 * replaces it.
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
import com.alrolix.supervise.gty.special201806.databinding.ActivityMessageBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener
        , TextView.OnEditorActionListener {

    private MyXListView mListView;

    private BindableEditText mSearchView;

    private MessageItemAdapter mListAdapter;

    /**
     * Holds only the rows of the last page received; the adapter keeps the accumulated list.
     */
    private List<PushItem> records = new ArrayList<>();

    private TextView noDataView;

    /**
     * Created in initView, so reset and queryMsgList rely on onCreate having run first.
     */
    private PageCursor mPageCursor;

    /**
     * Search keyword; when it is null or empty, no KEY parameter is sent.
     */
    private String key;

    /**
     * Expected to be "RCXX" or "DJXX"; it picks the action bar title, the TYPE query parameter and
     * the type passed on to the detail screen. Any other value gets none of these.
     */
    private String type;

    private ActivityMessageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        type = getIntent().getStringExtra("type");
        if (type.equals("RCXX")) {
            initActionBar("消息列表");
        }
        if (type.equals("DJXX")) {
            initActionBar("党建列表");
        }
        // initView must run before onResume, whose reset and query use the adapter, list view and
        // cursor built there.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, for example after a detail screen closes,
        // the list reloads from page one so no stale pages stay appended.
        reset();
        queryMsgList();
    }

    /**
     * Builds a single placeholder row dated today and appends it to the adapter.
     */
    private void initData() {

        List<PushItem> items = new ArrayList<>();

        PushItem item1 = new PushItem();
        item1.setTitle("你有一条新消息！");
        item1.setDate(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        items.add(item1);

        mListAdapter.addData(items);

        mListAdapter.notifyDataSetChanged();
    }

    private void initView() {

        mSearchView = binding.keyWordEd;
        mSearchView.setOnEditorActionListener(this);

        mListView = binding.supervisedListView;
        noDataView = binding.noData;
        mListAdapter = new MessageItemAdapter(getApplicationContext(), null, R.layout.item_msg);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more starts off and is turned on only after a response whose cursor reports more
        // pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        // The no-data view is shown whenever the adapter is empty.
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
        mPageCursor = new PageCursor();
    }

    private void queryMsgList() {
        // Without a network the request is skipped, but the refresh and load-more indicators are
        // still stopped so they do not keep spinning.
        if(!NetworkUtils.isNetworkOpened(getApplicationContext())){
            onLoad();
            return;
        }

        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_MSG_LIST_ZX_NEW);
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        invokeParams.addQueryStringParameter("JCZMC", SystemConfig.getInstance().getLoginedUser().getJcz());
        invokeParams.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());

        // The page number comes from the cursor, which advances with the counts recorded on
        // success; the page size is fixed at 15 rows.
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        invokeParams.addQueryStringParameter("P_PAGESIZE", "15");

        if (type.equals("DJXX")) {
            invokeParams.addQueryStringParameter("TYPE", "DJXX");
        }
        if (type.equals("RCXX")) {
            invokeParams.addQueryStringParameter("TYPE", "RCXX");
        }
        if (!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key);
        }

        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(invokeParams, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject typedData) {
                // Only a "result" of "1" is treated as data; any other result leaves the list
                // unchanged but still updates load-more and stops the indicators.
                if ("1".equals(typedData.optString("result"))) {
                    JSONArray dataArray = typedData.optJSONArray("data");
                    int totalSize = typedData.optInt("total");
                    int size = dataArray.length();
                    // For example, with a total of 40 and a first page of 15, the cursor is set up
                    // with those numbers, then addLoadedCount(15) records the arrival, and hasMore
                    // later decides whether another page is requested.
                    mPageCursor.init(totalSize, size);
                    records = BeanUtil.convertArrayStr2Entitys(dataArray.toString(), new TypeToken<List<PushItem>>() {
                    }.getType());
                    noDataView.setVisibility(records == null || records.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(size);
                    // addData appends, so a load-more page lands after the rows already shown;
                    // fresh loads start empty because reset cleared the adapter.
                    mListAdapter.addData(records);
                    mListAdapter.notifyDataSetChanged();
                }
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Errors also stop the indicators, after the base processor's own error handling.
                MessageListActivity.this.onLoad();
            }
        });

    }


    /**
     * Ends both the pull-to-refresh and load-more animations; it is called on every exit path of a
     * query.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Decrementing maps the list's click position onto the adapter index, so a click at
        // position 1 reads adapter item 0.
        position--;

        PushItem xj = mListAdapter.getItem(position);

        Intent intent = new Intent(MessageListActivity.this, CommentMessageDetailActivity.class);

        // Rows whose FBLX is "PDF" open CommentPdfDetailActivity; every other value keeps
        // CommentMessageDetailActivity.
        String fblx = xj.getFBLX();
        switch (fblx) {
            case "PDF":
                intent.setClass(this, CommentPdfDetailActivity.class);
                break;
        }
        if (type.equals("DJXX")) {
            intent.putExtra("type", "DJXX");
        }
        if (type.equals("RCXX")) {
            intent.putExtra("type", "RCXX");
        }
        // The detail screen receives the row's key under "XH".
        intent.putExtra("XH", xj.key);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        reset();
        queryMsgList();
    }

    @Override
    public void onLoadMore() {
        // There is no reset here, so the cursor's next page index is requested and its rows are
        // appended.
        queryMsgList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the keyboard's search action and a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware key sends both a down and an up event. Acting only on ACTION_DOWN, or on
            // the null event of an editor action, runs the search once per press. Returning true
            // consumes the up event as well.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting defers the query until the key event has been handled, on the current
                // thread's looper.
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the typed text into key, then reloads from page one with that filter.
     */
    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            queryMsgList();
        }
    };

    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

}
