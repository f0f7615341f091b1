/*
 * Lists companies for the logged-in user, filtered by the "search" extra of the launching intent,
 * and loads them page by page from the server. onCreate calls initView, which sets up the list,
 * adapter and page cursor and requests the first page. onLoadMore requests later pages through the
 * same querySupervisedList. Each reply updates the cursor and appends its rows. Tapping a company
 * opens CompanyHistoryActivity for that company.
 */
package com.alrolix.supervise.gty.special201806.company;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.databinding.ActivityCompanyListBinding;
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

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业列表
 */
public class CompanyListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
                                                      MyXListView.IXListViewListener {

    private CompanyListAdapter mListAdapter;
    private MyXListView mListView;
    private TextView noDataView;
    /**
     * Shared by querySupervisedList and onLoadMore to know which page to ask for next and whether
     * more remain.
     */
    private PageCursor mPageCursor;
    private static final int FRAG_SUPERVISED = 10010;
    private ActivityCompanyListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompanyListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("企业列表");
        initView();
    }

    private void initView() {
        mListView = binding.supervisedListView;
        noDataView = binding.noData;
        mListAdapter = new CompanyListAdapter(getApplicationContext(), null, R.layout.confirm_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Pull-to-load starts off and is switched on only once a reply shows that more rows
        // remain.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
        mPageCursor = new PageCursor();
        querySupervisedList();
    }

    /**
     * 获取企业列表
     */
    private void querySupervisedList() {
        // With no network the request is skipped silently, and the list and cursor stay as they
        // were.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_COMPANY_LIST);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("WRYMC", getIntent().getStringExtra("search"));
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject json) {
                String result = json.optString("result");
                // Any result other than "1" leaves the list, the cursor and pull-to-load
                // unchanged.
                if ("1".equals(result)) {
                    JSONArray jsonArr = json.optJSONArray("data");
                    int totalCount = json.optInt("total");
                    // A missing "data" array counts as zero rows. The cursor is still initialised
                    // with the total, but the adapter is not touched, so earlier pages stay
                    // visible.
                    int queryCount = jsonArr == null ? 0 : jsonArr.length();
                    mPageCursor.init(totalCount, queryCount);
                    if (jsonArr != null) {
                        List<ListItem> array = BeanUtil.convertArrayStr2Entitys(jsonArr.toString(),
                                new TypeToken<List<ListItem>>() {
                                }.getType());
                        // Judged from this page only: no-data shows when this page converts to
                        // null or to an empty list.
                        int visibility = (array == null || array.size() == 0) ? View.VISIBLE : View.INVISIBLE;
                        noDataView.setVisibility(visibility);
                        // Here the loaded count is recorded before the rows reach the adapter.
                        // Only hasMore below depends on it, so the order between these calls does
                        // not matter.
                        mPageCursor.addLoadedCount(queryCount);
                        mListAdapter.addData(array);
                        mListAdapter.notifyDataSetChanged();
                    }
                    // Recomputed even when the data array was missing, so pull-to-load tracks the
                    // latest total.
                    mListView.setPullLoadEnable(mPageCursor.hasMore());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position minus one gives the adapter index, matching the offset used in
        // CompanyHistoryActivity.
        ListItem item = mListAdapter.getItem(position - 1);
        Intent i = new Intent(this, CompanyHistoryActivity.class);
        // CompanyHistoryActivity sends these two extras to the server as WRYMC and TYSHXYDM to
        // fetch this company's records.
        i.putExtra("search", item.getWrymc());
        i.putExtra("TYSHXYDM", item.getTyshxydm());
        startActivity(i);
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        querySupervisedList();
    }


}
