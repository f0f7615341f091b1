/*
 * Lists records waiting for confirmation, loaded page by page from a POST request, with
 * pull-to-refresh, load-more and keyword search. onResume, onRefresh and a search through eChanged
 * each reset the PageCursor and empty the adapter, then querySupervisedList asks for the page the
 * cursor computes. onLoadMore asks again without resetting, so new rows are appended. The response
 * handler feeds the cursor and the adapter, posts SupervisedQueryComplete with the server total
 * and turns load-more on or off. A tapped row opens GyylInspectDetailActivity with the row's XH
 * and STATE 31.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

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

/**
 * 待确认___实体列表
 *
 */
public class GyylConfirmListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,MyXListView.IXListViewListener, TextView.OnEditorActionListener{

    /** 检查记录列表 */
    private MyXListView mListView;

    /** 无数据文本视图 */
    private TextView noDataView;

    /** 列表适配器 */
    private ConfirmRecordListAdapter mListAdapter;

    /** 分页游标 */
    private PageCursor mPageCursor;

    private BindableEditText mSearchView;

    /**
     * Search keyword; null until the first search, and sent only when non-empty.
     */
    private String key;

    private static final int FRAG_SUPERVISED= 10010;

    /**
     * Copies the search box text into key, clears the list and queries again from the first page.
     */
    Runnable eChanged = new Runnable(){
        @Override
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frag_supervised);
        initActionBar("待确认");
        initView();
    }

    /**
     * Reloads from the first page on every resume, so the list is refreshed on return from the
     * detail screen. It relies on initView having created mPageCursor and mListAdapter in
     * onCreate.
     */
    @Override
    protected void onResume(){
        super.onResume();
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
        // The adapter starts with no data; rows arrive only through addData in the response
        // handler.
        mListAdapter = new ConfirmRecordListAdapter(getApplicationContext(),
                null,R.layout.confirm_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more stays off until a response shows that more pages remain.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);

        // One dip is converted to pixels for the divider height.
        int dividerSpace = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dividerSpace);

        // init page cursor
        mPageCursor = new PageCursor();
    }

    private void querySupervisedList() {
        // Without network no request is made; onLoad stops the indicators.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())){
            onLoad();
            return;
        }

        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_DQR_GYLY);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The page index comes from the cursor, so it is the first page after a reset and later
        // pages after appended loads.
        params.addQueryStringParameter("P_CURRENT",mPageCursor.caculateCurPageIndex() + "");
        if(!TextUtils.isEmpty(key)){
            params.addQueryStringParameter("KEY",key);
        }
        // TimeHttpTask shows the loading message while the POST runs.
        TimeHttpTask httpTask = new TimeHttpTask(this,"正在努力加载...");
        httpTask.executePost(params,true,new SuperviseResponseProcessor<JSONObject>(){
            @Override
            public void onSuccessTyped(JSONObject response) {
                String result = response.optString("result");
                // Only result "1" changes the cursor and rows. Any other result still updates
                // load-more and stops the indicators.
                if("1".equals(result)){
                    JSONArray obj = response.optJSONArray("data");
                    int total = response.optInt("total");
                    int count = obj.length();
                    // The cursor receives the server total and this page's size before the loaded
                    // count is added; hasMore below reads that state.
                    mPageCursor.init(total,count);
                    List<ListItem> list = BeanUtil.convertArrayStr2Entitys(obj.toString(),
                            new TypeToken<List<ListItem>>(){}.getType());
                    // The no-data text is shown when the page converts to an empty list or to
                    // null.
                    if (list == null || list.size() == 0){
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.INVISIBLE);
                    }
                    mPageCursor.addLoadedCount(count);
                    mListAdapter.addData(list);
                    mListAdapter.notifyDataSetChanged();
                    // Listeners get the server's total, not the number of rows shown.
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }
                // Load-more is enabled only while the cursor reports further pages.
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex,isOnCallback);
                onLoad();
            }
        });
    }

    /**
     * Stops both pull indicators; it is called on every completion path, including when there is
     * no network.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before it indexes the adapter, so position 1
        // maps to adapter item 0.
        position = position - 1;
        ListItem item = mListAdapter.getItem(position);
        Intent intent = new Intent(getApplicationContext(), GyylInspectDetailActivity.class);
        intent.putExtra("XH",item.getXh());
        // STATE 31 is passed to the detail screen together with the record's XH.
        intent.putExtra("STATE",31);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    /**
     * No reset here, so the cursor advances and the next page is appended.
     */
    @Override
    public void onLoadMore() {
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the IME search action or an Enter key event; both are consumed by returning
        // true.
        if(actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 搜索键或回车时按关键字重新查询
            Handler handler = new Handler();
            // For key events only ACTION_DOWN posts the search, so one Enter press does not query
            // twice. A null event, as from the IME action, always posts.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting delays the reload until this callback has returned.
                handler.post(eChanged);
            }
            return true;
        }
        return false;
    }
    /**
     * Notifies the adapter, so the list empties at once.
     */
    public void reset(){
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }
}
