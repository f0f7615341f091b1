/*
 * Shows a paged, searchable list of checked records for the logged-in user, optionally narrowed by
 * the start time, end time and SSDS values passed in the launching Intent. Every load goes through
 * querySupervisedList. It builds request parameters from the user profile, the page cursor and the
 * filters, posts them, then appends the parsed ListItem rows to the adapter and advances the
 * cursor. Pull-to-refresh, the search box and each onResume first clear the cursor and the
 * adapter, so the next reply refills the list from scratch. Pull-to-load-more keeps both and
 * appends the next page. Tapping a row opens one of two detail screens for that row's XH.
 */
package com.alrolix.supervise.gty.special201806.zwr;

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

/**
 * 已检查列表
 */
public class ZwrYjcListActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener,
        TextView.OnEditorActionListener {
    private static final int FRAG_SUPERVISED = 10010;
    private ArrayList<ArrayList<String>> recordList;
    private TextView noDataView;
    private RecordListAdapter mListAdapter;
    private MyXListView mListView;
    private PageCursor mPageCursor;
    private BindableEditText mSearchView;
    private String key;
    private String startTime;
    private String endTime;
    private String SSDS;

    /**
     * Reads the search text when it runs, not when it is posted, then clears the list and asks for
     * the first page with that KEY. An empty text leaves the KEY parameter out of the request.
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
        initActionBar("已检查");
        // Any of these three extras may be absent and stay null; the matching KSSJ, JSSJ or SSDS
        // parameter is then not sent. No request is made here, because the first load comes from
        // onResume, which follows onCreate.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        SSDS = getIntent().getStringExtra("SSDS");
        initView();
    }

    private void initView() {
        mSearchView = ((BindableEditText) this.findViewById(R.id.key_word_ed));
        mSearchView.setOnEditorActionListener(this);
        // 已检查列表
        mListView = (MyXListView) this.findViewById(R.id.supervised_list_view);
        noDataView = ((TextView) findViewById(R.id.no_data));
        mListAdapter = new RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more starts disabled and is turned on only after a reply shows that the cursor has
        // more pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));

        // 分页信息
        mPageCursor = new PageCursor();
    }

    /**
     * When the device reports no network, only the pending refresh or load-more spinner is stopped
     * and no request is made. The list keeps whatever rows it already had.
     */
    private void querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YJC_ZWR);
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The page index comes from the cursor, so after reset() this asks for the first page, and
        // after each successful reply it asks for the next one.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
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

        TimeHttpTask httpTask = new TimeHttpTask(this, "正在努力加载...");
        httpTask.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject arg0) {
                // A result other than "1" leaves the adapter and the cursor unchanged, but the
                // code after this block still updates load-more and stops the spinners.
                if ("1".equals(arg0.optString("result"))) {
                    JSONArray array = arg0.optJSONArray("data");
                    int total = arg0.optInt("total");
                    int curCount = array.length();
                    // The cursor is given the server total and this page's size, then the same
                    // count is added to its loaded tally. hasMore() is read only after both calls.
                    mPageCursor.init(total, curCount);
                    List<ListItem> list = BeanUtil.convertArrayStr2Entitys(array.toString(),
                            new TypeToken<List<ListItem>>() {
                            }.getType());
                    // The no-data view shows when this page parsed to null or to an empty list,
                    // even if earlier pages already filled the list.
                    noDataView.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.INVISIBLE);
                    // 累加加载过的数据量
                    mPageCursor.addLoadedCount(curCount);
                    // New rows are appended, not swapped in, which is why every fresh load clears
                    // the adapter first.
                    mListAdapter.addData(list);
                    mListAdapter.notifyDataSetChanged();
                    // 通知已检查数量
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }
                // 设置是否有更多
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            // On failure only the spinners stop; the list content and the load-more setting stay
            // as they were.
            @Override
            public void onError(Throwable arg0, boolean arg1) {
                super.onError(arg0, arg1);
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
        Intent intent = null;
        // The position is shifted down by one before indexing the adapter, so row position 1 maps
        // to adapter item 0.
        ListItem item = mListAdapter.getItem(position - 1);
        // 判断是否是新建的数据
        String sjly = item.getSjly();
        intent = new Intent(getApplicationContext(), ZwrInspectDetailActivity.class);
        // Rows whose SJLY is "XJ" switch the target to ZwrAddDetailActivity. Every other value,
        // including null, keeps ZwrInspectDetailActivity.
        if ("XJ".equals(sjly)) {
            intent.setClass(getApplicationContext(), ZwrAddDetailActivity.class);
        }
        intent.putExtra("XH", item.getXh());
        // STATE is the constant 63 on this screen and is sent together with the row's XH.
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

    private final int MENU_ID_REVISE = 0x2f;


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on the keyboard search action or on an Enter key. With a key event, only
        // ACTION_DOWN posts the search, so one press (down, then up) runs it once. Both events are
        // still consumed by returning true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting defers the search to a later turn of this thread's message loop instead
                // of running it inside the editor callback.
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * Notifies the adapter; the next reply fills it again.
     */
    public void reset() {
        // Same three steps as onRefresh and onResume, without the request that follows them there.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the external storage root as a path string, and looks it up only when the storage
     * state is MEDIA_MOUNTED.
     */
    private String getSDPath() {
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        return sdDir.toString();

    }

    /**
     * Creates missing ancestors first by recursing on the parent until one exists, then creates
     * this directory. The boolean result of mkdir is ignored at every level.
     */
    public void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again each time the screen comes back to the foreground, for
        // example back from a detail screen, so the list is rebuilt from the first page each time.
        super.onResume();
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }
}
