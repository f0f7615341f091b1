/*
 * Shows the paged list of enterprises already checked by the logged-in user's group, with
 * pull-to-refresh, load-more and keyword search. Every load goes through querySupervisedList,
 * which reads the page index from mPageCursor, appends the returned rows to mListAdapter and then
 * stops the list's loading indicators. Search and refresh both clear the cursor and the adapter
 * before querying, so the next request starts from a cleared state. Load-more queries without
 * clearing, so its rows are appended. Tapping a row opens JbqkInspectActivity for that record.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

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

public class JbqkListedActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    private static final int FRAG_SUPERVISED = 10010;
    private final int MENU_ID_REVISE = 47;

    private RecordListAdapter mListAdapter;
    private TextView noDataView;
    private MyXListView mListView;
    private BindableEditText mSearchView;

    private String key;

    private ArrayList<ArrayList<String>> recordList;
    private PageCursor mPageCursor;

    /**
     * Runs the search after the editor callback returns. It captures the typed keyword, clears
     * paging and rows through reset, and then queries. Reset must come first so the request is
     * built from a cleared cursor and its rows are not appended after the previous results.
     */
    Runnable eChanged = new Runnable() {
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
        initActionBar("已检查企业");
        initView();

    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        mSearchView = findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);

        mListView = findViewById(R.id.supervised_list_view);
        noDataView = findViewById(R.id.no_data);
        mListAdapter = new RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more stays off until the first response, where
        // setPullLoadEnable(mPageCursor.hasMore()) decides it; refresh is available from the
        // start.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        // The divider height is the pixel value DimensionUtils returns for 1 dip on this device.
        int width = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(width);
        mPageCursor = new PageCursor();

        // 查询已检查企业列表
        querySupervisedList();
    }


    /**
     * 查询已检查企业列表
     */
    private void querySupervisedList() {
        // With no network, no request is sent and onLoad stops the pull indicators.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        // JCZ and yhid come from the logged-in user and JCZT is fixed, so only P_CURRENT and the
        // optional KEY change between requests from this screen.
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_GTQYCNYJ);
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("JCZT", "YJC");
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());

        // The page number is read from the cursor, whose state is set by init and addLoadedCount
        // in the success handler and cleared by reset.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");

        // KEY is sent only for a non-empty keyword. Searching with an empty box sets key to "",
        // which sends no filter.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key + "");
        }


        new TimeHttpTask(this, "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject responseInfo) {
                // Only result "1" updates the list. Any other result leaves the rows unchanged but
                // still reaches the pull-load setting and onLoad below.
                if ("1".equals(responseInfo.optString("result"))) {
                    JSONArray jsonArray = responseInfo.optJSONArray("data");
                    // 获取检查清单的总数量
                    int total = responseInfo.optInt("total");
                    // curNum is the number of rows on this page, for example 10 of a total of 35.
                    // The cursor receives it through init and again through addLoadedCount, and
                    // hasMore below is read from that state.
                    int curNum = jsonArray.length();
                    mPageCursor.init(total, curNum);
                    List<ListItem> gtqyList = BeanUtil.convertArrayStr2Entitys(
                            jsonArray.toString(), new TypeToken<List<ListItem>>() {
                            }.getType());
                    // 刷新界面
                    noDataView.setVisibility((gtqyList == null || gtqyList.size() == 0) ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(curNum);
                    // addData appends, so rows from successive pages accumulate until reset or
                    // onRefresh clears the adapter.
                    mListAdapter.addData(gtqyList);
                    mListAdapter.notifyDataSetChanged();

                    // 发出查询完成的通知
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }
                // 加载完成后，支持加载更多
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                // onLoad is called on success, on error and in the no-network branch, so the
                // refresh and load-more indicators stop after each attempt.
                onLoad();
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                super.onError(error, isOnCallback);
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

        // The click position is one greater than the adapter index here, so position 1 reads item
        // 0.
        ListItem tempItem = mListAdapter.getItem(position - 1);

        Intent mIntent = new Intent(getApplicationContext(),
                JbqkInspectActivity.class);

        mIntent.putExtra("XH", tempItem.getXh());
        mIntent.putExtra("QYBH", tempItem.getWrybh());
        mIntent.putExtra("STATE", 63);   //已检查
        startActivity(mIntent);
    }

    @Override
    public void onRefresh() {
        // 重置分页并清空已加载的数据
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
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            Handler threadHandler = new Handler();
            // A null event means the IME search action fired. With a key event, only ACTION_DOWN
            // posts, so the down and up of one Enter press start a single search. Returning true
            // consumes both events.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                threadHandler.post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the cursor and the adapter and redraws the now empty list; callers query afterwards
     * to load the first page again.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取存储卡路径
     */
    private String getSDPath() {
        // Returns the external storage root path when the storage state equals MEDIA_MOUNTED.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        return sdDir.toString();
    }

    /**
     * Recurses up the parent chain first, so mkdir runs from the topmost missing ancestor down to
     * dir itself.
     */
    public void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

}
