/*
 * Lists checked records page by page from the GET_LIST_YJC_MGQ service, with keyword search,
 * pull-to-refresh and load-more, and opens a tapped record in MgqInspectActivity. initView wires
 * the list, adapter, empty view and PageCursor. onResume, onRefresh and the search Runnable all
 * clear the cursor and adapter before calling querySupervisedList, while onLoadMore calls it
 * without clearing so that rows append. The optional time-range and SSDS filters come from the
 * starting intent and stay fixed for the life of the screen.
 */
package com.alrolix.supervise.gty.special201806.mgq;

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
 * function: 煤改气 - 已检查
 */

public class MgqYjcListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private MyXListView mListView;
    private TextView noDataView;
    private RecordListAdapter mListAdapter;
    private BindableEditText mSearchView;
    private PageCursor mPageCursor;
    private static final int FRAG_SUPERVISED = 10010;
    private String key;
    private ArrayList<ArrayList<String>> recordList;
    /**
     * Runs a search with the current text. The key is stored first, so this query and every later
     * page request send it as KEY until the next search.
     */
    Runnable eChanged = new Runnable() {

        @Override
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    private final int MENU_ID_REVISE = 47;
    private String startTime;
    private String endTime;
    private String SSDS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("已检查");
        // Each of these extras may be absent, and a null value simply omits the matching query
        // parameter.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        SSDS = getIntent().getStringExtra("SSDS");
        initView();
    }

    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        mListAdapter = new RecordListAdapter(getApplicationContext(), null,
                R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more starts disabled and is turned on only after a response whose cursor reports
        // more.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int dip = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dip);

        // The cursor is created before any query can run, since onResume follows onCreate and
        // reads it at once.
        mPageCursor = new PageCursor();
    }

    /**
     * 查询已巡查记录
     */
    private void querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_LIST_YJC_MGQ);
        invokeParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The page index comes from the cursor, so after a reset the request starts over and after
        // loaded pages it moves on.
        invokeParams.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        invokeParams.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
        if(startTime != null){
            invokeParams.addQueryStringParameter("KSSJ",startTime);
        }
        if(endTime != null){
            invokeParams.addQueryStringParameter("JSSJ",endTime);
        }
        if(SSDS != null){
            invokeParams.addQueryStringParameter("SSDS",SSDS);
        }
        // A null or empty key sends no KEY parameter at all.
        if (!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key);
        }
        new TimeHttpTask(this, "正在努力加载...").executePost(invokeParams, true,
                new SuperviseResponseProcessor<JSONObject>() {

                    @Override
                    public void onSuccessTyped(JSONObject jsonObject) {
                        String result = jsonObject.optString("result");
                        if ("1".equals(result)) {
                            JSONArray datas = jsonObject.optJSONArray("data");
                            int total = jsonObject.optInt("total");
                            int length = datas.length();
                            // init receives the reported total and this page's size, and
                            // addLoadedCount below adds the same size. hasMore, read after this
                            // block, decides load-more from that state.
                            mPageCursor.init(total, length);
                            List<ListItem> items = BeanUtil.convertArrayStr2Entitys(datas.toString(),
                                    new TypeToken<List<ListItem>>() {
                                    }.getType());
                            noDataView.setVisibility(items == null || items.size() == 0 ? View.VISIBLE
                                    : View.INVISIBLE);
                            mPageCursor.addLoadedCount(length);
                            mListAdapter.addData(items);
                            mListAdapter.notifyDataSetChanged();
                            // Subscribers on the default EventBus receive the reported total after
                            // each successful page.
                            EventBus.getDefault().post(new SupervisedQueryComplete(total));
                        }
                        // 设置是否可以加载更多
                        mListView.setPullLoadEnable(mPageCursor.hasMore());
                        // onLoad runs after every success, whatever the result, and after every
                        // error, so the refresh and load-more indicators stop once a request ends.
                        onLoad();
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        super.onError(e, isOnCallback);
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
        // The adapter is read at position minus one, so a tap on list position 1 opens the first
        // loaded record.
        ListItem record = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(getApplicationContext(), MgqInspectActivity.class);
        intent.putExtra("XH", record.getXh());
        // The record's XH goes with STATE 95 and DETAIL_STATE 63; the returned-records list sends
        // 47 as DETAIL_STATE instead.
        intent.putExtra("STATE", 95);
        intent.putExtra("DETAIL_STATE", 63);
        startActivity(intent);
    }



    @Override
    public void onRefresh() {
        // A pull-to-refresh empties the adapter and restarts the cursor before querying, the same
        // steps reset performs.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        // Without clearing, the rows of the next page are appended after those already loaded.
        querySupervisedList();
    }



    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both the keyboard search action and a hardware Enter key start a search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter arrives as a down and an up event. Only the down event posts the
            // search, so one press runs one query, while returning true consumes both.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting moves the search to a later turn of this thread's message queue instead
                // of running it inside the editor callback.
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * Clears paging and rows and notifies the adapter, so the list redraws at once.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * 获取sd卡路劲
     *
     * @return SD路径
     */
    private String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        File sdDir = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    /**
     * 递归创建多级目录
     *
     * @param dir 要创建的目录
     */
    public void makeDir(File dir) {
        // The recursion climbs to the nearest existing ancestor and creates the missing levels on
        // the way back down, outermost first. For a/b/c where only a exists, b is created, then c.
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one after onCreate, rebuilds the list from the first
        // page, so returning from the detail screen shows fresh server data.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

}
