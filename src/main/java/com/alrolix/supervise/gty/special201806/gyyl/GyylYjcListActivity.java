/*
 * Shows a paged list of already-checked records from the server. Records can be filtered by start
 * time, end time and SSDS taken from the launching intent, and by a typed search key. onResume and
 * pull-to-refresh reset the PageCursor and clear the adapter before querying. Load-more queries
 * the next page without clearing, and the keyboard search action posts a Runnable that stores the
 * key, resets and queries. A successful reply updates the cursor, appends items to the adapter and
 * posts the total on EventBus. It then enables load-more only while the cursor reports more pages.
 * Tapping a row opens GyylInspectDetailActivity for that record.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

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
 * 已检查
 */
public class GyylYjcListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, MyXListView.IXListViewListener,
        TextView.OnEditorActionListener {

    private MyXListView mListView;
    private RecordListAdapter mListAdapter;
    private BindableEditText mSearchView;
    /**
     * Tracks page position and loaded count; it is reset whenever the list is rebuilt from the
     * first page.
     */
    private PageCursor mPageCursor;
    private TextView noDataView;
    /**
     * Last submitted search text; it is sent as KEY only when not empty.
     */
    private String key;

    private ArrayList<ArrayList<String>> recordList;

    /**
     * Filter values read once from the intent in onCreate; each one left null is simply not sent.
     */
    private String startTime;

    private String endTime;

    private String SSDS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("已检查");
        this.startTime = getIntent().getStringExtra("startTime");
        this.endTime = getIntent().getStringExtra("endTime");
        this.SSDS = getIntent().getStringExtra("SSDS");
        initView();
    }

    private static final int FRAG_SUPERVISED = 10010;
    private final int MENU_ID_REVISE = 47;

    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        // The adapter starts without data and is filled only through addData in the query
        // callback.
        mListAdapter = new RecordListAdapter(this.getApplicationContext(), null,
                R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more stays off until a reply shows more pages exist; pull-to-refresh is always
        // available.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        // The no-data view is shown by the list whenever the adapter is empty.
        mListView.setEmptyView(noDataView);
        // The divider is one density-independent pixel, converted to pixels for this screen.
        int dividerHeight = DimensionUtils.dip2Px(
                this.getApplicationContext(), 1);
        mListView.setDividerHeight(dividerHeight);
        // The cursor is created here in onCreate, so it exists before onResume triggers the first
        // query.
        mPageCursor = new PageCursor();
    }

    /**
     * 检查结果list
     */
    private void querySupervisedList() {
        // With no network nothing is sent, and onLoad stops the indicators on this path.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }


        // The logged-in user's JCZ, id and LC are always sent, and the optional filters and key
        // follow.
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_LIST_YJC_GYLY);

        invokeParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        invokeParams.addQueryStringParameter("yhid",SystemConfig.getInstance().getLoginedUser().getUserId());
        invokeParams.addQueryStringParameter("LC",SystemConfig.getInstance().getLoginedUser().getLc());
        if (this.startTime != null) {
            invokeParams.addQueryStringParameter("KSSJ", this.startTime);
        }
        if (this.endTime != null) {
            invokeParams.addQueryStringParameter("JSSJ", this.endTime);
        }
        if (this.SSDS != null) {
            invokeParams.addQueryStringParameter("SSDS", this.SSDS);
        }
        // The page index comes from the cursor, so after a reset this requests the first page and
        // after each reply the next one.
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        
        if (!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key);
        }
        // The request shows the given loading message while it runs.
        new TimeHttpTask(GyylYjcListActivity.this, "正在努力加载...").executePost(invokeParams, true,
                new SuperviseResponseProcessor<JSONObject>() {

                    @Override
                    public void onSuccessTyped(JSONObject jsonObject) {
                        // A result other than "1" changes no data, but load-more and the
                        // indicators are still updated below.
                        if ("1".equals(jsonObject.optString("result"))) {
                            JSONArray array = jsonObject.optJSONArray("data");
                            // optInt gives 0 when total is absent, which the cursor then receives
                            // as the total.
                            int total = jsonObject.optInt("total");
                            int currentCount = array.length();
                            // The cursor is initialised with the total and this page's size before
                            // the size is added to the loaded count.
                            mPageCursor.init(total, currentCount);
                            List<ListItem> list = BeanUtil.<ListItem>convertArrayStr2Entitys(array.toString(), new TypeToken<List<ListItem>>() {

                            }.getType());
                            // Visibility depends on this page's item count alone, so a null or
                            // empty page shows the no-data view.
                            noDataView.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                            mPageCursor.addLoadedCount(currentCount);
                            mListAdapter.addData(list);
                            mListAdapter.notifyDataSetChanged();
                            // Subscribers receive the server total after each successful page.
                            EventBus.getDefault().post(new SupervisedQueryComplete(total));
                        }
                        // Runs for every successful reply, so load-more reflects the cursor's
                        // latest state.
                        mListView.setPullLoadEnable(mPageCursor.hasMore());
                        onLoad();
                    }

                    @Override
                    public void onError(Throwable t, boolean isNetworkError) {
                        super.onError(t, isNetworkError);
                        // Errors also stop the refresh and load-more indicators so the list does
                        // not keep spinning.
                        onLoad();
                    }

                });
    }

    /**
     * Stops both indicators; every exit path of querySupervisedList ends here.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list position is offset by one, so tapping position 1 opens adapter item 0.
        ListItem entity = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(this.getApplicationContext(),
                GyylInspectDetailActivity.class);
        intent.putExtra("XH", entity.getXh());
        // The record's XH goes to the detail screen together with the fixed STATE value 63.
        intent.putExtra("STATE", 63);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Clearing before the query makes the reply replace the list instead of appending to it.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        // No reset here, so the next page's items are appended after the loaded ones.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires on the keyboard's search action or on an Enter key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // For key events only ACTION_DOWN starts a search, so one press and release runs one
            // query; the event is consumed either way.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the current input event has finished.
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    Runnable eChanged = new Runnable() {
        public void run() {
            // The key is read when the Runnable runs, so it reflects the text at that moment.
            key = mSearchView.getText().toString();
            // Clears and notifies the list before the new query is sent.
            reset();
            mListAdapter.notifyDataSetChanged();
            GyylYjcListActivity.this.querySupervisedList();
        }
    };

    /**
     * Clears paging and adapter data so the following query starts from the first page.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the external storage root path when its state equals MEDIA_MOUNTED.
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return sdDir.toString();
    }

    /**
     * Creates missing parents first by recursion, then the directory itself. Example: if only a
     * exists, a/b/c creates b and then c. The mkdir result is not checked.
     */
    public void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here as well, since onResume follows onCreate. Returning from the
        // detail screen also reloads the list from page one.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }
}
