/*
 * Lists the signed-in user's history records from GET_ZC_HISTORY_LIST, matched by the user's phone
 * number, and opens the detail screen that fits a tapped row. initView wires the list and loads
 * the first page; later pages come only from onLoadMore, since pull-to-refresh is switched off and
 * onRefresh is empty. Each successful response appends CompanyHistoryItem rows to the adapter and
 * updates the PageCursor, whose hasMore decides whether load-more stays available.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.CompanyHistoryItem;
import com.alrolix.supervise.gty.special201806.cnjy.JbqkInspectActivity;
import com.alrolix.supervise.gty.special201806.company.CompanyDetailActivity;
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryAdapter;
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
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.alrolix.supervise.gty.special201806.vocs.VocsInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.zwr.ZwrAddDetailActivity;
import com.alrolix.supervise.gty.special201806.zwr.ZwrInspectDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LsjlMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private PageCursor mPageCursor;
    private CompanyHistoryAdapter mListAdapter;
    private MyXListView myListView;
    //提示没有记录
    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsjl_main);
        // Both views are looked up here because initView uses them right away.
        myListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        initActionBar("个人检查记录");
        initView();
    }

    private void queryLSJLList() {
        // When offline, no request is sent and no message is shown; the list keeps its rows and
        // its load-more state.
        if(!NetworkUtils.isNetworkOpened(getApplicationContext())){
            return;
        }
        InvokeParams param = new InvokeParams(ServiceType.GET_ZC_HISTORY_LIST);
        param.addQueryStringParameter("SJHM", SystemConfig.getInstance()
                .getLoginedUser().getPhoneNum());
        // The page index comes from the cursor, which is reset nowhere in this screen, so pages
        // are only ever appended.
        param.addQueryStringParameter("P_CURRENT",
                "" + mPageCursor.caculateCurPageIndex());
        TimeHttpTask task = new TimeHttpTask(this,"正在努力加载...");
        task.executePost(param, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject result) {
                // A result other than "1" leaves list, cursor and load-more state as they were.
                if ("1".equals(result.optString("result"))) {
                    JSONArray array = result.optJSONArray("data");
                    int total = result.optInt("total");
                    int count = array.length();
                    mPageCursor.init(total, count);
                    List record = BeanUtil.convertArrayStr2Entitys(
                            array.toString(),
                            new TypeToken<List<CompanyHistoryItem>>() {
                            }.getType());
                    // An empty page shows the no-data text; INVISIBLE keeps its layout space.
                    int visibleMode = (record == null || record
                            .size() == 0) ? View.VISIBLE : View.INVISIBLE;
                    noDataView.setVisibility(visibleMode);
                    mListAdapter.addData(record);
                    mListAdapter.notifyDataSetChanged();
                    // Rows go into the adapter before addLoadedCount here, but both finish before
                    // hasMore is read on the next line.
                    mPageCursor.addLoadedCount(count);
                    //是否允许加载更多
                    myListView.setPullLoadEnable(mPageCursor.hasMore());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                //结束加载状态
                myListView.setPullLoadEnable(mPageCursor.hasMore());
            }
        });
    }

    private void initView() {
        mListAdapter = new CompanyHistoryAdapter(getApplicationContext(), null, R.layout.item_company_history);
        myListView.setAdapter(mListAdapter);
        myListView.setOnItemClickListener(this);
        myListView.setPullLoadEnable(false);
        // Pull-to-refresh is off, matching the empty onRefresh; loading happens only in initView
        // and on load-more.
        myListView.setPullRefreshEnable(false);
        myListView.setXListViewListener(this);
        myListView.setEmptyView(noDataView);
        int dividerHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
        myListView.setDividerHeight(dividerHeight);
        mPageCursor = new PageCursor();
        queryLSJLList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so position 1 reads the adapter's first
        // record.
        CompanyHistoryItem record = mListAdapter.getItem(position - 1);
        Intent i = new Intent();
        i.putExtra("XH", record.getXh());
        // sjly "XJ" selects the Add detail screens for SLW and ZWR rows; any other value, null
        // included, selects the Inspect detail screens because equals is called on the literal.
        String sjly = record.getSjly();
        //HC DC SLW ZWR GYLY MGQ MGD
        String dataType = record.getDataType();
        // dataType chooses the target screen and extras; every row carries XH, DC and MGD rows get
        // nothing more, SLW and GTQYCNJY rows get STATE 63, VOCS rows STATE 95, and ZWR, GYLY and
        // MGQ rows STATE 95 with DETAIL_STATE 63.
        switch (dataType){
            case "DC":
                i.setClass(this,CompanyDetailActivity.class);
                break;
            case "SLW":
                if("XJ".equals(sjly)){
                    i.setClass(getApplicationContext(),SlwAddDetailActivity.class);
                }else{
                    i.setClass(this, SlwInspectDetailActivity.class);
                }
                i.putExtra("STATE", 63);
                break;
            case "ZWR":
                if("XJ".equals(sjly)){
                    i.setClass(getApplicationContext(),ZwrAddDetailActivity.class);
                }else {
                    i.setClass(this, ZwrInspectDetailActivity.class);
                }
                i.putExtra("STATE", 95);
                i.putExtra("DETAIL_STATE", 63);
                break;
            case "HC":
                // lc is parsed as an integer and compared with 202102: lc 202103 opens
                // InspectAcitityKt with STATE 95 and DETAIL_STATE 63, while 202102 or lower opens
                // InspectedDetailActivity with XH alone.
                int lc = Integer.valueOf(record.getLc());
                if(lc > 202102){
                    i.putExtra("STATE", 95);
                    i.putExtra("DETAIL_STATE", 63);
                    i.setClass(this, InspectAcitityKt.class);
                }else{
                    i.setClass(this, InspectedDetailActivity.class);
                }
                break;
            case "GYLY":
                i.setClass(this, GyylInspectDetailActivity.class);
                i.putExtra("STATE", 95);
                i.putExtra("DETAIL_STATE", 63);
                break;
            case "MGQ":
                i.setClass(this,MgqInspectActivity.class);
                i.putExtra("STATE", 95);
                i.putExtra("DETAIL_STATE", 63);
                break;
            case "MGD":
                i.setClass(this,MgdDetailActivity.class);
                break;
            case "GTQYCNJY":
                i.setClass(this, JbqkInspectActivity.class);
                i.putExtra("STATE", 63);
                break;
            case "VOCS":
                i.setClass(this, VocsInspectDetailActivity.class);
                i.putExtra("STATE", 95);
                break;
        }
        startActivity(i);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        queryLSJLList();
    }
}
