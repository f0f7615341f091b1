/*
 * Lists records from the GET_LIST_GTQYCNYJ service queried with JCZT "DJC", paged and filterable
 * by a search key, and opens JbqkInspectActivity for a tapped row or, from the options menu, for a
 * newly generated key. Loading follows one path. onResume, pull-to-refresh and search clear the
 * page cursor and adapter and then call querySupervisedList, while load-more calls it without
 * clearing so the next page is appended. The response callback updates the cursor, the adapter and
 * the load-more switch, then stops the pull indicators on success and on error alike.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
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
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class JbqkListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private static final int FRAG_SUPERVISED = 10010;

    /**
     * Last submitted search text; null before any search, and null or empty means the request
     * carries no KEY.
     */
    private String key;

    private MyXListView mListView;

    private RecordListAdapter mListAdapter;

    private BindableEditText mSearchView;

    /**
     * Shared by every load path; reset before a fresh list and advanced after each successful
     * page.
     */
    private PageCursor mPageCursor;

    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("企业列表");
        initView();
    }

    private ArrayList<ArrayList<String>> recordList;

    private final int MENU_ID_REVISE = 47;

    /**
     * 初始化视图
     */
    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        mListAdapter = new RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Pull-to-load-more starts disabled and is switched by hasMore after each response.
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
        // Without a network no request is made and no callback will fire, so the pull indicators
        // must be stopped here.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }

        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_GTQYCNYJ);
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("JCZT", "DJC");
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // Page index comes from the cursor, so its state decides whether the first or a following
        // page is requested.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }

        new TimeHttpTask(this, "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                // Rows and cursor change only when result is "1"; other results skip to the
                // load-more switch and indicator stop.
                if ("1".equals(response.optString("result"))) {
                    JSONArray listArr = response.optJSONArray("data");
                    int totalCount = response.optInt("total");
                    int curCount = listArr.length();
                    // The cursor gets the server total and this page's size first, then
                    // addLoadedCount counts the page in.
                    mPageCursor.init(totalCount, curCount);
                    TypeToken<List<ListItem>> typeToken = new TypeToken<List<ListItem>>() {
                    };
                    List<ListItem> list = BeanUtil.convertArrayStr2Entitys(listArr.toString(), typeToken.getType());
                    // Judged on this page alone: an empty later page shows the no-data view even
                    // though earlier rows remain.
                    noDataView.setVisibility((list == null || list.size() == 0) ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(curCount);
                    mListAdapter.addData(list);
                    mListAdapter.notifyDataSetChanged();
                    // Announces the server total on the event bus after each successful page.
                    EventBus.getDefault().post(new SupervisedQueryComplete(totalCount));
                }
                // Evaluated for every success response, whatever its result value.
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Failed requests also stop the indicators so the list does not stay in a loading
                // state.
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
        // The adapter index is one less than the list position, so list position 3 reads adapter
        // item 2.
        ListItem ZFListItem = mListAdapter.getItem(position - 1);
        Intent in = new Intent(getApplicationContext(), JbqkInspectActivity.class);
        in.putExtra("XH", ZFListItem.getXh());
        in.putExtra("QYBH", ZFListItem.getWrybh());
        // Row taps send the item's xh and wrybh as XH and QYBH with STATE 31.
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
        // Appends the next page; nothing is cleared here.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Search triggers on the IME search action or on an Enter key event; both are consumed by
        // returning true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 进行搜索
            Handler handler = new Handler();
            // When a key event is present only its down action posts the search, so the up action
            // of the same press does nothing.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged);
            }

            return true;
        }
        return false;
    }

    /**
     * Reads the box, clears the list and cursor, then queries, so search results always start from
     * the first page.
     */
    Runnable eChanged = new Runnable() {
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }


    /**
     * Takes the external storage root only after checking that its state is MEDIA_MOUNTED.
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist)

        {
            // 获取根目录
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    /**
     * Recurses up to the first existing ancestor, then creates each missing level top-down: for
     * /a/b/c with only /a present, b is made before c.
     */
    public void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu comes from R.menu.cnjy_inspect; returning true makes it show.
        getMenuInflater().inflate(R.menu.cnjy_inspect, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the inspect_cnjy item is handled here; every other item falls through to the
        // superclass.
        if (R.id.inspect_cnjy == item.getItemId()) {
            Intent i = new Intent(this, JbqkInspectActivity.class);
            Date date = new Date();
            // The key is a 14-digit "yyyyMMddHHmmss" stamp plus a 32-hex-char UUID without dashes:
            // 14 + 32 = 46 characters.
            String xh = DateUtils.formatDate(date, "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "");
            i.putExtra("XH", xh);
            // The same generated string is sent as both XH and QYBH, whereas row taps send two
            // separate item values.
            i.putExtra("QYBH", xh);
            // New entries pass STATE 47, while row taps pass 31.
            i.putExtra("STATE", 47);
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every return to this screen the cursor and rows are cleared and page one is reloaded.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

}
