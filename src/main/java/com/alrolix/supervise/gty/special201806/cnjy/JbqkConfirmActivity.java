/*
 * Shows a paged, searchable list of records from the GET_LIST_GTQYCNYJ service queried with JCZT
 * "YTH", and opens JbqkInspectActivity for a tapped row. Every load goes through
 * querySupervisedList, which reads the shared page cursor and search key, posts the request,
 * appends the returned rows to the adapter and then turns pull-to-load-more on or off. Resume,
 * pull-to-refresh and a search submission first reset the cursor and clear the adapter, so each
 * starts again from the first page. Load-more skips that reset and appends.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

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

public class JbqkConfirmActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private static final int FRAG_SUPERVISED = 10010;

    /**
     * Search text last submitted; it stays null until the first search, and null or empty sends no
     * KEY parameter.
     */
    private String key;

    private MyXListView mListView;

    private ConfirmRecordListAdapter mListAdapter;

    private BindableEditText mSearchView;

    /**
     * Created in initView during onCreate, which the lifecycle runs before onResume first uses it.
     */
    private PageCursor mPageCursor;

    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        initActionBar("退回列表");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return from the inspect screen, so the list is rebuilt
        // from page one instead of appended to.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        mListAdapter = new ConfirmRecordListAdapter(getApplicationContext(), null, R.layout.confirm_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more stays off until a response shows the cursor has more pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int divideHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(divideHeight);
        mPageCursor = new PageCursor();
    }

    /**
     * 公司列表
     */
    private void querySupervisedList() {
        // Offline, no request is sent and no callback runs, so the pull indicators are stopped here.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }

        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_GTQYCNYJ);
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("JCZT", "YTH");
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The requested page depends on cursor state: reset clears it, and each successful page
        // advances it through addLoadedCount.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }

        new TimeHttpTask(this, "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                // Only a result of "1" touches rows and the cursor; any other result still reaches
                // the pull-enable and indicator-stop steps below.
                if ("1".equals(response.optString("result"))) {
                    JSONArray listArr = response.optJSONArray("data");
                    int totalCount = response.optInt("total");
                    int curCount = listArr.length();
                    mPageCursor.init(totalCount, curCount);
                    TypeToken<List<ListItem>> typeToken = new TypeToken<List<ListItem>>() {
                    };
                    List<ListItem> list = BeanUtil.convertArrayStr2Entitys(listArr.toString(), typeToken.getType());
                    // Visibility follows this page's row count alone, not the adapter's
                    // accumulated rows.
                    noDataView.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(curCount);
                    mListAdapter.addData(list);
                    mListAdapter.notifyDataSetChanged();
                    // Subscribers get the server total after every successful page, later pages
                    // included.
                    EventBus.getDefault().post(new SupervisedQueryComplete(totalCount));
                }
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Stops the indicators on failure as well; otherwise refresh or load-more would
                // keep spinning.
                onLoad();
            }
        });
    }

    /**
     * Stops both indicators, because a response does not record whether refresh or load-more
     * started it.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are taken as one ahead of adapter indexes, so a tap at position 1 reads
        // adapter item 0.
        ListItem ZFListItem = mListAdapter.getItem(position - 1);
        Intent in = new Intent(getApplicationContext(), JbqkInspectActivity.class);
        in.putExtra("XH", ZFListItem.getXh());
        in.putExtra("QYBH", ZFListItem.getWrybh());
        in.putExtra("STATE", 31);
        startActivity(in);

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
        // No reset: the cursor keeps its count and the adapter keeps its rows, so the new page is
        // appended.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Accepts the keyboard's search action or a hardware Enter key; returning true consumes
        // the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 进行搜索
            Handler handler = new Handler();
            // With a key event only ACTION_DOWN searches, so one Enter press does not query twice;
            // with no event the IME action alone triggers it.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged);
            }

            return true;
        }
        return false;
    }

    /**
     * Posted rather than run inline, so the search runs after the editor callback has returned.
     */
    Runnable eChanged = new Runnable() {
        public void run() {
            // An empty box yields an empty key, which TextUtils.isEmpty treats as no filter.
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    /**
     * Clears state and notifies the adapter so the list shows the cleared rows.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

}
