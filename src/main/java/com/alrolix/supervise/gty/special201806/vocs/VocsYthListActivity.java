/*
 * Shows a paged, searchable list of records from the GET_LIST_YTH_VOCS service and opens a detail
 * screen for a tapped record. Every load goes through querySupervisedList, which sends the
 * logged-in user's identifiers, the page index from mPageCursor and an optional keyword, then
 * appends the returned rows to the adapter. Pull-to-refresh, the search box and onResume first
 * reset the cursor and clear the adapter, so the reply starts a fresh list. Pull-up loading skips
 * that reset and appends the next page. The cursor's hasMore result decides whether pull-up
 * loading stays enabled.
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

public class VocsYthListActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    private final static int FRAG_SUPERVISED = 0x271A;

    private ArrayList<ArrayList<String>> recordList;
    private RecordListAdapter mListAdapter;
    private MyXListView mListView;
    private TextView noDataView;

    /**
     * Records the server's total and the rows loaded so far; it supplies the page index sent as
     * P_CURRENT and decides whether more pages remain.
     */
    private PageCursor mPageCursor;

    /**
     * Keyword from the last submitted search. It stays set for later refreshes, page loads and
     * resumes, and while it is null or empty no KEY parameter is sent.
     */
    private String key;
    private BindableEditText mSearchView;

    /**
     * Sent to the detail screen as the STATE extra on every item click.
     */
    private final int MENU_ID_REVISE = 0x2f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("已退回");
        initView();
    }

    private void initView() {
        mSearchView = findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);

        mListView = findViewById(R.id.supervised_list_view);
        noDataView = findViewById(R.id.no_data);

        // The adapter starts with no data; rows arrive only through addData in a successful query
        // reply.
        mListAdapter = new RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Pull-up loading starts disabled and is switched on only after a reply shows that more
        // pages remain; pull-down refresh stays enabled.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        // A 1 dp divider, converted to pixels for the screen's density.
        int divideHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(divideHeight);
        // Must exist before onResume, which resets it and starts the first query.
        mPageCursor = new PageCursor();
    }

    /**
     * 获取监察列表数据
     */
    @SuppressWarnings("unchecked")
    private void querySupervisedList() {
        // Without a network the spinners are stopped at once so a pull gesture does not stay
        // stuck, and no request is sent.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YTH_VOCS);
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("JCZT", "DJC");
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The page index is computed by the cursor from what it has recorded, so a fresh load must
        // reset the cursor first.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());

        //增加查询条件
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject data) {
                String result = data.optString("result");
                // Only a result of "1" changes the list; any other value leaves the rows as they
                // were and just ends the spinners below.
                if ("1".equals(result)) {
                    JSONArray array = data.optJSONArray("data");
                    int total = data.optInt("total");
                    int count = array.length();
                    // init takes the server total and this page's row count; addLoadedCount below
                    // adds the same count, and both feed hasMore.
                    mPageCursor.init(total, count);
                    List<ListItem> items = BeanUtil.convertArrayStr2Entitys(array.toString(), new TypeToken<List<ListItem>>() {
                    }.getType());
                    // Visible when conversion yields null or no items, hidden otherwise.
                    noDataView.setVisibility(
                            (items == null || items.size() == 0) ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(count);
                    mListAdapter.addData(items);
                    mListAdapter.notifyDataSetChanged();
                    // Subscribers on the event bus receive the server total after each successful
                    // page.
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }
                // Runs for every successful reply, even when result is not "1", so pull-up loading
                // follows the cursor's current state.
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // After the base error handling, the spinners are stopped so the list can be
                // pulled again.
                onLoad();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more indicator; each exit path of a query calls it so
     * neither indicator stays visible.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position is shifted down by one before indexing the adapter, so a click
        // reported at position 1 opens the first loaded record.
        ListItem item = mListAdapter.getItem(i - 1);
        item.getSjly();
        //跳转到详情界面
        Intent intent = new Intent(getApplicationContext(), VocsInspectDetailActivity.class);
        intent.putExtra("XH", item.getXh());//传值 xh
        intent.putExtra("STATE", MENU_ID_REVISE);//传值 state
        startActivity(intent);
    }

    /**
     * 下拉列表时调用，重新查询所有
     */
    @Override
    public void onRefresh() {
        // A successful reply appends with addData, so without this reset and clear the first page
        // would be shown twice, for example 10 old rows followed by the same 10 again.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    /**
     * 上拉列表时调用，查询下一页
     */
    @Override
    public void onLoadMore() {
        // No reset here, so the cursor's next page index is used and the reply is appended after
        // the rows already shown.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Reacts to the IME search action or to an Enter key; keyEvent can be null when the action
        // comes from the soft keyboard.
        if (i == EditorInfo.IME_ACTION_SEARCH ||
                keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Posting to a Handler on this thread runs the search after this editor callback has
            // returned.
            Handler handler = new Handler();
            // An Enter press arrives as a down and an up event. Only the down event, or an action
            // with no event, starts the search, so one press queries once.
            if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged);
            }
            // The event is consumed in both cases, so the editor does not handle it further.
            return true;
        }
        return false;
    }

    /**
     * Takes the current box text as the new keyword, clears the list and cursor, then loads the
     * first page with that filter; an empty box removes the filter.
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
     * Like onRefresh, this notifies the adapter. The list is filled again when the query's
     * response arrives.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取SD卡的根目录
     **/
    private String getSDPath() {
        File sdDir = null;
        //判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            //获取根目录
            sdDir = Environment.getExternalStorageDirectory();
        }
        //字符串类型
        return sdDir.toString();
    }

    /**
     * 如果该文件夹的父文件夹不存在的话，就递归。
     **/
    public void makeDir(File dir) {
        // Missing parents are created first, from the topmost missing one down, because mkdir only
        // creates the last path element and fails when its parent does not exist.
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes to the foreground, including
        // right after onCreate and after returning from the detail screen.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }
}
