/*
 * Shows a paged history list for the record named by the launching intent's XH and WRYMC extras.
 * querySupervisedList posts the user id, page index and optional keyword. Its success callback
 * sizes the PageCursor from the server total and the page length, appends the parsed ListRecord
 * items to the adapter and posts SupervisedQueryComplete on the EventBus. Pull-to-refresh and
 * keyboard search both reset the cursor and adapter before querying again, while load-more queries
 * the next page without clearing. Tapping an item opens a detail screen chosen by the record's
 * type.
 */
package com.alrolix.supervise.gty.special201806.activity;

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
import com.alrolix.supervise.gty.special201806.adapter.HistoryListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListRecord;
import com.alrolix.supervise.gty.special201806.activity.DetailActivity;
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete;
import com.alrolix.supervise.gty.special201806.hc.InspectAcitityKt;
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

public class HistoryListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private TextView noDataView;
    private MyXListView mListView;
    private BindableEditText mSearchView;
    private HistoryListAdapter mListAdapter;
    private PageCursor mPageCursor;
    /**
     * Search keyword read from the edit text by eChanged; when null or empty, no KEY parameter is
     * sent.
     */
    private String key;
    private static final int FRAG_SUPERVISED = 10010;
    private ArrayList<ArrayList<String>> recordList ;
    private final int MENU_ID_REVISE = 47;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("历史记录");
        initView();
    }

    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mSearchView.setVisibility(View.GONE);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        mListAdapter = new HistoryListAdapter(getApplicationContext(), null,
                R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more starts off; after each response it is re-enabled or not according to
        // mPageCursor.hasMore().
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        
		int dividerHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
		mListView.setDividerHeight(dividerHeight);
        
        // Must exist before the first query, because querySupervisedList reads the page index from
        // it.
        mPageCursor = new PageCursor();
        querySupervisedList();
    }

    private void querySupervisedList() {
        // Offline: no request is sent, and onLoad stops the spinning pull indicators so the
        // gesture does not hang.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        /*****************************
         *通过XH查询historyList
         * *************************/
        InvokeParams params = new InvokeParams(ServiceType.GET_HCJC_HISTORY);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("PAGENUM", "" + mPageCursor.caculateCurPageIndex());
        params.addQueryStringParameter("DCJCXH", getIntent().getStringExtra("XH"));
        params.addQueryStringParameter("WRYMC", getIntent().getStringExtra("WRYMC"));
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(params, true,
                new SuperviseResponseProcessor<JSONObject>() {

                    @Override
                    public void onSuccessTyped(JSONObject result) {
                        // Only a result of "1" touches the list; any other result just
                        // re-evaluates load-more and stops the indicators below.
                        if ("1".equals(result.optString("result"))) {
                            JSONArray array = result.optJSONArray("data");
                            final int total = result.optInt("total");
                            final int length = array.length();
                            // The cursor gets the server total and this page's size, and the
                            // loaded count is then advanced by the same length. hasMore is read
                            // after both updates.
                            mPageCursor.init(total, length);
                            List<ListRecord> records = BeanUtil
                                    .convertArrayStr2Entitys(array.toString(),
                                            new TypeToken<List<ListRecord>>() {
                                            }.getType());
                            
                            // Shown when this page parsed to null or to no records; otherwise
                            // INVISIBLE, which keeps its layout space.
                            noDataView.setVisibility(records == null ||
                                    records.size() == 0 ? View.VISIBLE :
                                    View.INVISIBLE);
                            mPageCursor.addLoadedCount(length);
                            mListAdapter.addData(records);
                            mListAdapter.notifyDataSetChanged();
                            // Lets EventBus subscribers receive the server's total count.
                            EventBus.getDefault().post(
                                    new SupervisedQueryComplete(total));

                        }
                        mListView.setPullLoadEnable(mPageCursor.hasMore());
                        // Both the success path and onError end here, whichever gesture started
                        // the query.
                        onLoad();
                    }
                    @Override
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

    /**
     * 进入详情界面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter index is the click position minus one, offsetting the list view's row at
        // position 0.
        ListRecord record = mListAdapter.getItem(position - 1);
        Intent i = new Intent();
        i.putExtra("XH", record.getXh());
        /************************************
         * 根据记录类型区分历史记录的详情页
         ***********************************/
        if ( "督查".equals(record.getType())) {
            i.setClass(getApplicationContext(), DetailActivity.class);
        }
        else if ("核查".equals(record.getType()) ) {
            if (Integer.valueOf(record.getLc())>202102) {
                i.putExtra("STATE", 95);
                i.putExtra("DETAIL_STATE", 63);
                i.setClass(getApplicationContext(), InspectAcitityKt.class);
            }else {
                i.setClass(getApplicationContext(), InspectedDetailActivity.class);
            }
        }
        startActivity(i);
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor and adapter first makes the reloaded first page replace the list
        // instead of appending to it.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        // The cursor is not reset, so the query asks for the next page index and its records are
        // appended.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the keyboard's search action or to a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() ==
                KeyEvent.KEYCODE_ENTER)) {
            // A key press arrives as ACTION_DOWN then ACTION_UP, so only the down event posts the
            // search and it runs once. An IME action arrives with a null event and posts directly.
            // Both events are consumed by returning true.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the current key dispatch on the main thread has
                // finished.
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * Captures the typed keyword, clears the list and queries from the first page.
     */
    Runnable eChanged = new Runnable() {

        @Override
        public void run() {

            key = mSearchView.getText().toString();
                reset();
                querySupervisedList();
        }
    };

    /**
     * Performs the same clearing steps as onRefresh, without starting a query.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }
    /**
     * SD卡根目录路径
     *
     * @return
     */
    private String getSDPath() {
        // Returns the external storage root when its state is MEDIA_MOUNTED.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
        }
        return sdDir.toString();
    }

    /**
     * 文件夹创建
     */
    public void makeDir(File dir)
    {
        // Recurses to the topmost missing ancestor before creating this directory, so creation
        // runs top-down. For a/b/c where only a exists, b is created first, then c.
        if (! dir.getParentFile().exists())
        {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }


}
