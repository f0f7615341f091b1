/*
 * Shows the logged-in user's records awaiting confirmation in a pull-to-refresh list, loaded page
 * by page from the GET_LIST_DQR_MGQ service, with an optional search keyword. Resuming the screen,
 * pulling down or searching clears the page cursor and the adapter, then calls querySupervisedList
 * for page one. Pulling up calls it without clearing, so the next page is added after the rows
 * already shown. Each response updates the cursor, and the cursor then decides whether load-more
 * stays enabled. Tapping a row opens MgqInspectActivity for that record.
 */
package com.alrolix.supervise.gty.special201806.mgq;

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
 * 待确认页面
 *
 */

public class MgqConfirmListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private static final int FRAG_SUPERVISED = 10010;
    private MyXListView mListView;
    private ConfirmRecordListAdapter mListAdapter;
    private BindableEditText mSearchView;
    private TextView noDataView;
    private PageCursor mPageCursor;
    /**
     * Last submitted keyword. Every later page request reuses it, so load-more stays inside the
     * same filter. When it is null or empty, no KEY parameter is sent.
     */
    private String key;
    /**
     * reset must run before the query so that the page index starts over and old rows are not
     * mixed with the new results.
     */
    Runnable eChanged = new Runnable() {
        public void run() {
            key=mSearchView.getText().toString();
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

    @Override
    protected void onResume(){
        super.onResume();
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    private void initView() {
        mSearchView=(BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView=(TextView) this.findViewById(R.id.no_data);
        mListAdapter = new ConfirmRecordListAdapter(this.getApplicationContext(), null,R.layout.confirm_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int dividerHeight=DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dividerHeight);
        mPageCursor = new PageCursor();
    }

    private void querySupervisedList() {
        // When offline, only the refresh and load-more indicators are stopped. The rows already
        // shown are kept and no request is sent.
        if(!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_LIST_DQR_MGQ);
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        if(!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key);
        }
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(invokeParams, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject result) {
            	// Any result other than "1" adds no rows. The code after this block still runs, so
            	// the indicators stop and load-more follows the cursor's existing state.
            	if ("1".equals(result.optString("result"))) {
                    JSONArray dataArray = result.optJSONArray("data");
                    int total = result.optInt("total");
                    int dataLen = dataArray.length();
                    // The cursor is first initialized from the server total and this page's
                    // length, and addLoadedCount then adds the same length. hasMore is read only
                    // after both calls.
                    mPageCursor.init(total, dataLen);
                    List<ListItem> data = BeanUtil.convertArrayStr2Entitys(dataArray.toString(), new TypeToken<List<ListItem>>(){}.getType());
                    // The no-data text is judged on this page alone: it is visible when the page
                    // converts to null or to zero items.
                    noDataView.setVisibility(data!=null&&data.size()!=0?View.INVISIBLE:View.VISIBLE);
                    mPageCursor.addLoadedCount(dataLen);
                    mListAdapter.addData(data);
                    mListAdapter.notifyDataSetChanged();

                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }

                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback){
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
    public void onItemClick(AdapterView<?> arg0, View arg1, int index,
            long arg3) {
        // The adapter row is the click position minus one, so a tap at position 1 reads item 0.
        ListItem item = mListAdapter.getItem(
                index - 1);
        Intent intent = new Intent(getApplicationContext(), MgqInspectActivity.class);
        intent.putExtra("XH", item.getXh());
        intent.putExtra("STATE", 95);
        intent.putExtra("DETAIL_STATE", 31);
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
            // Fires on the keyboard's search action or on an Enter key event. With a key event,
            // only ACTION_DOWN posts the search, so one press (down then up) runs it once. True is
            // returned in both cases to consume the event.
            if( (actionId == EditorInfo.IME_ACTION_SEARCH)|| (event != null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Posting defers the reset and the query until after this callback has
                    // returned.
                    Handler h=new Handler();
                    h.post(eChanged);
                }
                return true;
            }
            return false;
    }

    /**
     * Clears paging and rows and notifies the adapter, so the list redraws at once.
     */
    public void reset(){
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }
}
