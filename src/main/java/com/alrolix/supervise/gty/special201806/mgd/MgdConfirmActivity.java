/*
 * Shows a searchable, paged list of items waiting for confirmation for the logged-in user. The
 * list reloads from the first page in every onResume, so it is rebuilt each time the screen comes
 * back to the front. querySupervisedList posts the user id, page index and an optional KEY. When
 * the reply's result is "1", it turns the data array into ListItem objects, appends them, and
 * posts the total on EventBus as a SupervisedQueryComplete. Tapping a row opens
 * MgdConfirmDetailActivity with that row's XH.
 */
package com.alrolix.supervise.gty.special201806.mgd;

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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MgdConfirmActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    private MyXListView mListView;
    private static final int FRAG_SUPERVISED = 10010;
    private ConfirmRecordListAdapter mListAdapter;
    private BindableEditText mSearchView;
    private TextView noDataView;
    private PageCursor mPageCursor;
    private String key;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No query is made here; onResume, which runs after onCreate, does the first load.
        setContentView(R.layout.activity_confirm);
        initActionBar("待确认");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Performs the same clear as reset(), so each resume starts at the first page with an
        // empty list.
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
        // The adapter starts with no list; query replies fill it through addData.
        mListAdapter = new ConfirmRecordListAdapter(getApplicationContext(), null, R.layout.confirm_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more stays off until a reply shows that the cursor has more pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int dividerH = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dividerH);
        mPageCursor = new PageCursor();
    }

    private void querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_CONFIRM_MGD);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The page index comes from the cursor, which reset() restarts and each successful reply
        // updates through init and addLoadedCount.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        new TimeHttpTask(this, "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(final JSONObject result) {
                // optString turns a numeric 1 into "1", so a result sent as a number or as a
                // string both pass this check.
                if ("1".equals(result.optString("result"))){
                    JSONArray array = result.optJSONArray("data");
                    // optInt gives 0 when total is missing or not a number.
                    int total = result.optInt("total");
                    int datasize = array.length();
                    mPageCursor.init(total,datasize);
                    // The TypeToken subclass keeps the generic type List<ListItem> at runtime, so
                    // the array is converted into ListItem elements.
                    List<ListItem> list = BeanUtil.convertArrayStr2Entitys(array.toString(),
                            new TypeToken<List<ListItem>>() {
                            }.getType());
                    // With 0 items the no-data view becomes VISIBLE; with any items it becomes
                    // INVISIBLE.
                    noDataView.setVisibility((list != null && list.size() != 0) ? View.INVISIBLE : View.VISIBLE);
                    mPageCursor.addLoadedCount(datasize);
                    mListAdapter.addData(list);
                    mListAdapter.notifyDataSetChanged();
                    // The total is posted on every successful page, including load-more pages, and
                    // only when result is "1".
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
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
        // Subtracts one from the click position, so position 1 maps to the first adapter item.
        ListItem itemData = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(getApplicationContext(), MgdConfirmDetailActivity.class);
        // The detail screen receives the row's number under the key "XH".
        intent.putExtra("XH", itemData.getXh());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Clears the cursor and rows first, so the query asks for the first page again and old
        // rows are not kept.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        // No reset here: the cursor's current page index is requested and the results are
        // appended.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // When a key event is present, only ACTION_DOWN starts a search, so Enter's down and
            // up do not query twice; both still return true and consume the key.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    Runnable eChanged = new Runnable() {
        public void run() {
            String newText = mSearchView.getText().toString();
            // The stored key is also sent on later refresh, load-more and resume queries; empty
            // text sends no KEY.
            key = newText;
            reset();
            querySupervisedList();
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
