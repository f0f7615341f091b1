/*
 * Shows a paged, pull-to-refresh list of records still to be checked, fetched from the GET_LIST_HC
 * service for the logged-in user. The list can be narrowed by SSDS and SSQX from the launching
 * intent's "args" bundle and by a search keyword. onResume calls onRefresh, which resets the
 * PageCursor and the adapter and then queries; onLoadMore queries again with the same cursor, so
 * each new page is appended to the rows already shown. Each successful response feeds the cursor,
 * appends the rows and turns pull-to-load on only while the cursor reports more data. A search
 * submitted from the editor posts eChanged, which stores the keyword, resets and queries, and
 * tapping a row opens InspectAcitityKt with that record.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.InspectRecord;
import com.alrolix.supervise.gty.special201806.fragment.ToInstpectFragment;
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
import com.fenrito.android.platform.view.BindableEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 待巡查企业列表
 */
public class InspectSubActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private MyXListView mListView;
    private InspectRecordListAdapter mListAdapter;
    private ToInstpectFragment parentFragment;
    private BindableEditText mSearchView;

    private TextView noDataView;
    private List<InspectRecord> recordList;
    /**
     * The cursor is shared by onRefresh, onLoadMore, reset() and the success callback, and it
     * decides which page the next request asks for.
     */
    private PageCursor mPageCursor;
    private MenuItem syncItem;
    /**
     * ssds and ssqx are set once in onCreate. key holds the last submitted search text and is sent
     * with every later page and refresh, because onRefresh does not clear it.
     */
    private String ssds;
    private String ssqx;
    private String key;

    private Handler mHandler = new Handler();
    /**
     * Posted from onEditorAction when a search is submitted.
     */
    Runnable eChanged = new Runnable() {

        @Override
        public void run() {
            // If the editor is empty, key becomes empty, and the next request leaves out KEY.
            key = mSearchView.getText().toString();
            // reset() clears paging and adapter rows and notifies the list; the list redraws
            // again once the new page arrives.
            reset();
            querySupervisedList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_inspect);
        initActionBar("待核查列表");
        // The bundle is optional. Without it, both filters stay null and are left out of the
        // request.
        Bundle extra = getIntent().getBundleExtra("args");
        if (extra != null) {
            ssds = extra.getString("SSDS");
            ssqx = extra.getString("SSQX");
        }
        initView();
    }

    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        noDataView.setVisibility(View.GONE);
        mPageCursor = new PageCursor();
        int devideHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(devideHeight);
        mListView.setEmptyView(noDataView);
        // The adapter starts with no data. Rows arrive only through addData in the success
        // callback.
        mListAdapter = new InspectRecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        // Pull-to-load stays off until a response shows that the cursor has more to load.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        recordList = new ArrayList<InspectRecord>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared and requeried each time the activity returns to the foreground,
        // including right after onCreate.
        onRefresh();
    }

    /**
     * 查询待核查列表（公司）
     */
    public void querySupervisedList() {
        long startTime = System.currentTimeMillis();
        System.out.println("开始加载巡查清单" + startTime);

        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_HC);
        params.setCharset("UTF-8");


        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());

        // PageCursor derives the index from the counts it is given in the success callback.
        // onRefresh and reset() reset the cursor before the first page.
        int pageIndex = mPageCursor.caculateCurPageIndex();
        params.addQueryStringParameter("PAGENUM", "" + pageIndex);
        if (!TextUtils.isEmpty(ssds)) {
            params.addQueryStringParameter("SSDS", ssds);
        }
        if (!TextUtils.isEmpty(ssqx)) {
            params.addQueryStringParameter("SSQX", ssqx);
        }

        // KEY is sent only for non-empty text, so an empty search fetches the unfiltered list.
        if(!TextUtils.isEmpty(key)){
            key=key;
            params.addQueryStringParameter("KEY", key);
        }

        TimeHttpTask mTimeHttpTask = new TimeHttpTask(this, "正在加载数据...");
        mTimeHttpTask.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject obj) {
                String result = obj.optString("result");
                // Only result "1" changes the rows. Any other result just stops the refresh and
                // load indicators and keeps the current rows.
                if ("1".equals(result)) {
                    JSONArray array = obj.optJSONArray("data");
                    int no = obj.optInt("total");
                    int curCount = array.length();
                    // init receives the server total and this page's size. addLoadedCount then
                    // adds the page's size, and hasMore() is read after both steps to set
                    // pull-to-load.
                    mPageCursor.init(no, curCount);
                    List<InspectRecord> cList = BeanUtil.convertArrayStr2Entitys(array.toString(),
                            new TypeToken<List<InspectRecord>>() {
                            }.getType());

                    // Visibility is decided from this page's rows alone, not from the adapter's
                    // full contents.
                    noDataView.setVisibility(cList == null || cList.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(curCount);
                    // Pages are appended, so rows build up until onRefresh or reset() clears the
                    // adapter.
                    mListAdapter.addData(cList);
                    mListAdapter.notifyDataSetChanged();
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                    mListView.setPullLoadEnable(mPageCursor.hasMore());
                } else {
                    mListView.stopRefresh();
                    mListView.stopLoadMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base handling runs first, then both indicators are stopped so the list does
                // not stay in a loading state.
                super.onError(ex, isOnCallback);
                mListView.stopRefresh();
                mListView.stopLoadMore();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one from the list position gives the adapter row index.
        InspectRecord record = mListAdapter.getItem(position - 1);
        Intent intent = new Intent();

        intent.setClass(this,InspectAcitityKt.class);
        // type, the record, its XH and STATE 47 are passed to InspectAcitityKt exactly as written
        // here.
        intent.putExtra("type", "TOINSPECT");
        intent.putExtra("RECORD", record);
        intent.putExtra("XH",record.getXh());
        intent.putExtra("STATE",47);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // Performs the same steps as reset() and then requests a fresh first set of rows.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        // Nothing is reset, so the cursor's state picks the next page and the response appends it.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes both the IME search action and the Enter key events, so the
        // editor does not handle them itself.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Posting runs the search after the editor event has finished; a hardware Enter
            // brings a key-down and a key-up, and only the key-down searches.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the paging state and the rows but sends no request. eChanged queries right after
     * calling it.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves long clicks unhandled.
        return false;
    }
}
