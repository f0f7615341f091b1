/*
 * Shows per-area counts of records already checked ("YHC") from GET_DATA_COUNT_HC for the
 * logged-in user, with optional start time, end time and SSDS intent extras. One request returns
 * the whole statistic array. Rows whose SSDSTEXT is "合计" are dropped, and the rest replace the
 * adapter's data. Refresh clears the adapter and requeries, while load-more repeats the same
 * request because no page parameter is sent. Tapping a row opens InspectedSubActivity with that
 * row's SSDS and SSQX in an "args" bundle.
 */
package com.alrolix.supervise.gty.special201806.activity;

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
import com.alrolix.supervise.gty.special201806.adapter.InspectedRecordCountAdapter;
import com.alrolix.supervise.gty.special201806.bean.XcCountNew;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 已巡查列表
 */
public class InspectedListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private static final int FRAG_SUPERVISED = 10010;
    private MyXListView mListView;
    private InspectedRecordCountAdapter mListAdapter;

    private BindableEditText mSearchView;
    private TextView noDataView;
    private PageCursor mPageCursor;


    /**
     * These are read straight from the intent extras. A null value leaves the matching parameter
     * out of the request.
     */
    private String SSDS;
    private String startTime;
    private String endTime;

    Runnable eChanged = new Runnable() {

        @Override
        public void run() {
            // Clears the list only when the editor holds text, and it sends no new request.
            if (mSearchView.getText().toString().length() > 0) {
                reset();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_list);
        initActionBar("已核查企业");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        SSDS = getIntent().getStringExtra("SSDS");
        initView();
    }

    private void initView() {
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        mListAdapter = new InspectedRecordCountAdapter(getApplicationContext(), null, R.layout.inspect_count);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Pull-to-load is turned off here and never turned on in this class, so pull-to-refresh is
        // how the list requeries.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int devideHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(devideHeight);
        mPageCursor = new PageCursor();
        // The first query is sent from initView, once per creation. onResume does not refresh this
        // list.
        queryXcCount();
    }


    /**
     * 查询已核查的统计
     */
    public void queryXcCount() {
        InvokeParams params = new InvokeParams(ServiceType.GET_DATA_COUNT_HC);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // RWZT is fixed to YHC. JCZ and LC come from the logged-in user, together with the user
        // id.
        params.addQueryStringParameter("RWZT", "YHC");
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
        // These checks test only for null, so an empty string extra is still sent as a parameter.
        if (startTime != null) {
            params.addQueryStringParameter("KSSJ", startTime);
        }
        if (endTime != null) {
            params.addQueryStringParameter("JSSJ", endTime);
        }
        if (SSDS != null) {
            params.addQueryStringParameter("SSDS", SSDS);
        }

        HttpTask mTimeHttpTask = new TimeHttpTask(this);
        // The timeout is raised to 60 seconds for this request.
        mTimeHttpTask.setTimeOut(60 * 1000);
        mTimeHttpTask.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject obj) {
                // onLoad runs before the result is checked, so the indicators stop on every
                // success response whatever its result.
                InspectedListActivity.this.onLoad();
                String result = obj.optString("result");
                if ("1".equals(result)) {
                    JSONObject dataObj = obj.optJSONObject("data");
                    JSONArray array = dataObj.optJSONArray("statistic");
                    if (array != null) {
                        List<XcCountNew> cList = BeanUtil.convertArrayStr2Entitys(array.toString(),
                                new TypeToken<List<XcCountNew>>() {
                                }.getType());
                        // A missing or empty statistic array leaves the adapter as it was, which
                        // is empty after a refresh.
                        if (cList != null && cList.size() > 0) {
                            Iterator<XcCountNew> iterator = cList.iterator();
                            while (iterator.hasNext()) {
                                XcCountNew xcCount = iterator.next();
                                // Removing through the iterator drops the "合计" row without a
                                // ConcurrentModificationException.
                                if (TextUtils.equals(xcCount.getSSDSTEXT(), "合计")) {
                                    iterator.remove();
                                }
                            }

                            // setData replaces the rows rather than appending them, so repeated
                            // queries do not create duplicates.
                            mListAdapter.setData(cList);
                            mListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                InspectedListActivity.this.onLoad();
                ex.printStackTrace();
            }
        });
    }

    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting one from the list position gives the adapter row index.
        XcCountNew record = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(InspectedListActivity.this, InspectedSubActivity.class);
        Bundle bundle = new Bundle();
        // The values go under the "args" key, in the same bundle layout that InspectSubActivity
        // reads in onCreate.
        bundle.putString("SSDS", record.getSSDS());
        bundle.putString("SSQX", record.getSSQX());
        intent.putExtra("args", bundle);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // The page cursor is reset along with the rows, but the query sends no page value.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        queryXcCount();

    }

    @Override
    public void onLoadMore() {
        // Runs the same full query again, and its result replaces the current rows.
        queryXcCount();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the IME search action and the Enter key the same way as the to-check list,
        // acting only on key-down or when there is no key event.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the rows and the cursor without sending a request.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }
}
