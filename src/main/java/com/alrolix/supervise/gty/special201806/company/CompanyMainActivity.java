/*
 * Searches companies by keyword and shows the matches in a paged list. A tap on the query button
 * or the keyboard search action clears the list and the page cursor. It then calls startResult,
 * which checks the keyword and hands off to querySupervisedList. That method posts the keyword,
 * user id and page index and appends the returned items. mPageCursor carries the paging state from
 * the first query to each onLoadMore call, which requests the next page with the same keyword.
 * Tapping an item opens CompanyHistoryActivity for that company.
 */
package com.alrolix.supervise.gty.special201806.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.databinding.ActivityCompanyMainBinding;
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

public class CompanyMainActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private CompanyListAdapter mListAdapter;
    /**
     * Holds the total and loaded counts across pages. It is reset on every new search so the first
     * request asks for the first page again.
     */
    private PageCursor mPageCursor;
    private MyXListView mListView;
    private TextView noDataView;
    private ActivityCompanyMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompanyMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("企业查询");
        initView();
    }


    private void initView() {
        findViewById(R.id.query_one).setOnClickListener(this);
        binding.keyWordEd.setOnEditorActionListener(this);
        mListView = binding.supervisedListView;
        noDataView = binding.noData;
        mListAdapter = new CompanyListAdapter(getApplicationContext(), null, R.layout.confirm_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Pull-to-load starts off and is switched on only after a response reports more pages.
        // Pull-to-refresh stays off, which matches the empty onRefresh.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        // Hidden right after it is set as the empty view, so the no-data hint does not appear
        // before the first search.
        noDataView.setVisibility(View.GONE);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
        mPageCursor = new PageCursor();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_one:
                // The cursor and rows are reset before querying so the page index starts over and
                // old rows do not mix with the new results.
                mPageCursor.reset();
                mListAdapter.clearData();
                mListAdapter.notifyDataSetChanged();
                startResult();
                break;
        }
    }


    private void startResult() {
        Intent intent = new Intent(this, CompanyListActivity.class);
        Editable editable = binding.keyWordEd.getText();
        // Only an empty keyword is rejected. A keyword made of spaces passes and is sent as typed.
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            Toast.makeText(this, "请输入统一社会信用代码或企业名称！", Toast.LENGTH_LONG).show();
            return;
        }
        querySupervisedList();

    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard search action, like the button, resets the cursor and clears the list
        // before startResult.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mPageCursor.reset();
            mListAdapter.clearData();
            mListAdapter.notifyDataSetChanged();
            startResult();
            // Returning true consumes the search action. Any other action returns false and keeps
            // its default handling.
            return true;
        }
        return false;
    }

    private void querySupervisedList() {
        // With no network the request is dropped silently: no toast is shown, and the list that
        // was just cleared stays empty.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_COMPANY_LIST);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("WRYMC", binding.keyWordEd.getText().toString());
        // The page index comes from the cursor, so after a reset it is the first page and each
        // onLoadMore asks for the following one.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                String result = response.optString("result");
                if ("1".equals(result)) {
                    JSONArray data = response.optJSONArray("data");
                    int totalCount = response.optInt("total");
                    // pageSize is the number of items this response actually returned, not a fixed
                    // size. A missing "data" array counts as zero.
                    int pageSize = data != null ? data.length() : 0;
                    mPageCursor.init(totalCount, pageSize);
                    if (null != data) {
                        List<ListItem> datas = BeanUtil.convertArrayStr2Entitys(data.toString(), new TypeToken<List<ListItem>>() {
                        }.getType());
                        // The empty hint appears only when the converted list is empty. A response
                        // with no "data" array leaves the hint as it was.
                        noDataView.setVisibility(datas == null || datas.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                        mPageCursor.addLoadedCount(pageSize);
                        mListAdapter.addData(datas);
                        mListAdapter.notifyDataSetChanged();
                    }
                    // Load-more is re-evaluated after every successful response from the counts
                    // recorded in the cursor. A result other than "1" leaves it unchanged.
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
        // The list position is one ahead of the adapter index, so position 1 maps to adapter item
        // 0.
        ListItem listItem = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(this, CompanyHistoryActivity.class);
        intent.putExtra("search", listItem.getWrymc());
        intent.putExtra("TYSHXYDM", listItem.getTyshxydm());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Uses the same keyword and the cursor without a reset, so the next page is appended below
        // the rows already loaded.
        querySupervisedList();
    }
}
