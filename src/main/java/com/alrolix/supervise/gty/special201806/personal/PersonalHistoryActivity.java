/*
 * Lists the logged-in user's own inspection records and opens the matching detail screen for a
 * tapped record. The first page is requested once from initView. After that only load-more adds
 * pages, appending to the adapter while PageCursor tracks the loaded count; pull-to-refresh is
 * switched off. Each request sends the user id, phone number and current page index. A tapped
 * record's data type, and for some types its source or round, chooses the target activity and the
 * extras it receives.
 */
package com.alrolix.supervise.gty.special201806.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.activity.InspectedDetailActivity;
import com.alrolix.supervise.gty.special201806.bean.CompanyHistoryItem;
import com.alrolix.supervise.gty.special201806.cnjy.JbqkInspectActivity;
import com.alrolix.supervise.gty.special201806.company.CompanyDetailActivity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityCompanyHistoryBinding;
import com.alrolix.supervise.gty.special201806.gyyl.GyylInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.hc.InspectAcitityKt;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.mgd.MgdDetailActivity;
import com.alrolix.supervise.gty.special201806.mgq.MgqInspectActivity;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.slw.SlwAddDetailActivity;
import com.alrolix.supervise.gty.special201806.slw.SlwInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.DropdownButton;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.alrolix.supervise.gty.special201806.zwr.ZwrAddDetailActivity;
import com.alrolix.supervise.gty.special201806.zwr.ZwrInspectDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// 个人检查历史
public class PersonalHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private static final int FRAG_SUPERVISED = 10010;

    private ActivityCompanyHistoryBinding binding;

    //listview
    private MyXListView mListView;
    private TextView noDataView;

    private PageCursor mPageCursor;
    private CompanyHistoryAdapter mListAdapter;
    private ArrayList<ArrayList<String>> recordList;
    private DropdownButton btn1;
    private DropdownButton btn2;
    private DropdownButton btn3;
    private String qylx;
    private BindableEditText mSearchView;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityCompanyHistoryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("个人检查记录");
        initView();

    }

    private void initView() {
        mListView = binding.supervisedListView;
        noDataView = binding.noData;
        mListAdapter = new CompanyHistoryAdapter(getApplicationContext(),
                null, R.layout.item_company_history);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        // Pull-to-refresh is disabled, so the empty onRefresh is never reached from the list.
        // Load-more starts off and is enabled from the response.
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int dividerHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dividerHeight);
        mPageCursor = new PageCursor();

        // The first page loads here, once per onCreate and not in onResume, so returning from a
        // detail screen keeps the current list without reloading it.
        querySupervisedList();
    }


    /**
     * 查询个人检查记录
     */
    private void querySupervisedList() {
        // Offline, the call returns without a request and leaves the list and its views untouched.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_ZC_HISTORY_LIST);

        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());

        invokeParams.addQueryStringParameter("SJHM", SystemConfig.getInstance().getLoginedUser().getPhoneNum());

        // Only the page index is sent for paging; no P_PAGESIZE parameter is added.
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());

        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(invokeParams, true,
                new SuperviseResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject object) {
                        // Only a result of "1" changes anything: rows are appended, the loaded
                        // count grows, and load-more is turned on or off from hasMore(). Any other
                        // result or an error leaves the list and the load-more state unchanged.
                        if ("1".equals(object.optString("result"))) {
                            JSONArray array = object.optJSONArray("data");
                            int total = object.optInt("total");
                            int loadedCount = array.length();
                            mPageCursor.init(total, loadedCount);
                            List<CompanyHistoryItem> list = BeanUtil.convertArrayStr2Entitys(array.toString(),
                                    new TypeToken<List<CompanyHistoryItem>>() {
                                    }.getType());
                            noDataView
                                    .setVisibility(list == null || list.size() == 0 ? View.VISIBLE
                                            : View.INVISIBLE);
                            mListAdapter.addData(list);
                            mListAdapter.notifyDataSetChanged();
                            mPageCursor.addLoadedCount(loadedCount);
                            // 判断是否有更多，开启加载更多
                            mListView.setPullLoadEnable(mPageCursor.hasMore());
                        }
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        super.onError(arg0, arg1);
                    }

                });

    }


    // 单位列表项点击
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list position is one ahead of the adapter index, so position 1 maps to the adapter's
        // first record.
        CompanyHistoryItem item = mListAdapter.getItem(i - 1);
        Intent intent = new Intent();
        intent.putExtra("XH", item.getXh());
        String sjly = item.getSjly();
        switch (item.getDataType()) {
            case "DC":
                intent.setClass(this, CompanyDetailActivity.class);
                break;
            // HC records are split by round, with the LC text parsed as an integer. For example,
            // 202103 opens InspectAcitityKt with STATE 95 and DETAIL_STATE 63, while 202102 or
            // lower opens InspectedDetailActivity with only XH.
            case "HC":
                // 轮次晚于202102的记录使用新版检查页面
                if (Integer.valueOf(item.getLc()) > 202102) {
                    intent.putExtra("STATE", 95);
                    intent.putExtra("DETAIL_STATE", 63);
                    intent.setClass(this, InspectAcitityKt.class);
                    break;
                }
                intent.setClass(this, InspectedDetailActivity.class);
                break;
            case "SLW":
                // Records whose source is "XJ" open the add-detail screen and all others open the
                // inspect-detail screen; both targets get STATE 63.
                if ("XJ".equals(sjly)) {
                    intent.setClass(getApplicationContext(), SlwAddDetailActivity.class);
                } else {
                    intent.setClass(this, SlwInspectDetailActivity.class);
                }
                intent.putExtra("STATE", 63);
                break;
            case "ZWR":
                // Same "XJ" split as SLW, but both targets receive STATE 95 and DETAIL_STATE 63.
                if ("XJ".equals(sjly)) {
                    intent.setClass(getApplicationContext(), ZwrAddDetailActivity.class);
                } else {
                    intent.setClass(this, ZwrInspectDetailActivity.class);
                }
                intent.putExtra("STATE", 95);
                intent.putExtra("DETAIL_STATE", 63);
                break;
            case "GYLY":
                intent.setClass(this, GyylInspectDetailActivity.class);
                intent.putExtra("STATE", 95);
                intent.putExtra("DETAIL_STATE", 63);
                break;
            case "MGQ":
                intent.setClass(this, MgqInspectActivity.class);
                intent.putExtra("STATE", 95);
                intent.putExtra("DETAIL_STATE", 63);
                break;
            // MGD records, like DC, are sent with only the XH extra.
            case "MGD":
                intent.setClass(this, MgdDetailActivity.class);
                break;
            case "GTQYCNJY":
                intent.setClass(this, JbqkInspectActivity.class);
                intent.putExtra("STATE", 63);
                break;

        }

        startActivity(intent);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the cursor's next page; the success callback appends the rows.
        querySupervisedList();
    }
}
