/*
 * Shows a paged list of inspection records for one company, fetched from the server, and opens a
 * detail screen chosen by each record's data type. onCreate inflates the binding and calls
 * initView. initView wires the list to an adapter, a page cursor and this activity as click and
 * load-more listener, then requests the first page. querySupervisedList posts the user id, the
 * "search" and "TYSHXYDM" extras of the launching intent and the cursor's page index. Each
 * successful page is appended to the adapter, and the cursor decides whether pull-to-load stays
 * on. A row tap builds its intent with detailIntent and starts it.
 */
package com.alrolix.supervise.gty.special201806.company;

import android.content.Context;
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
import com.alrolix.supervise.gty.special201806.databinding.ActivityCompanyHistoryBinding;
import com.alrolix.supervise.gty.special201806.glzhzz.GlInspectActivity;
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
import com.alrolix.supervise.gty.special201806.vocs.VocsInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.zwr.ZwrAddDetailActivity;
import com.alrolix.supervise.gty.special201806.zwr.ZwrInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.zwr20.ZwryjInspectActivity;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业检查历史记录
 */
public class CompanyHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener,
                                                      MyXListView.IXListViewListener {

    private String qylx;
    private String key;
    /**
     * Created with null data and only ever appended to, so every loaded page stays in the list.
     */
    private CompanyHistoryAdapter mListAdapter;
    private MyXListView mListView;
    private TextView noDataView;
    /**
     * Holds the total reported by the server and how many rows have been loaded so far.
     * querySupervisedList reads and updates it on every request, including those started by
     * onLoadMore.
     */
    private PageCursor mPageCursor;
    private DropdownButton btn1;
    private DropdownButton btn2;
    private DropdownButton btn3;
    private BindableEditText mSearchView;
    private ArrayList<ArrayList<String>> recordList;
    private static final int FRAG_SUPERVISED = 10010;
    private ActivityCompanyHistoryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompanyHistoryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("企业检查记录");
        initView();
    }

    private void initView() {
        mListView = binding.supervisedListView;
        noDataView = binding.noData;
        mListAdapter = new CompanyHistoryAdapter(getApplicationContext(), null, R.layout.item_company_history);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Pull-to-load starts off and is switched on only after a page reply shows more rows
        // remain.
        mListView.setPullLoadEnable(false);
        // Refresh stays off, which is why onRefresh can be left empty.
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        // The list shows noDataView by itself while the adapter has no rows.
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
        mPageCursor = new PageCursor();
        // The first page is requested here; later pages come only through onLoadMore.
        querySupervisedList();
    }

    /**
     * 获取企业检查记录列表
     */
    private void querySupervisedList() {
        // With no network the method returns silently: no request is sent, the list and cursor
        // stay as they were, and nothing is shown to the user here.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_COMPANY_HISTORY_LIST);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("WRYMC", getIntent().getStringExtra("search"));
        params.addQueryStringParameter("TYSHXYDM", getIntent().getStringExtra("TYSHXYDM"));
        // The page index comes from the cursor's state, so it moves forward only after
        // addLoadedCount has recorded a page.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject json) {
                String result = json.optString("result");
                // Only a result of "1" is handled. Any other value leaves the list, the cursor and
                // the pull-to-load state unchanged.
                if ("1".equals(result)) {
                    JSONArray jsonArr = json.optJSONArray("data");
                    int totalCount = json.optInt("total");
                    int queryCount = jsonArr.length();
                    // The cursor is given this reply's total and page size before the page is
                    // added to the loaded count.
                    mPageCursor.init(totalCount, queryCount);
                    List<CompanyHistoryItem> array = BeanUtil.convertArrayStr2Entitys(jsonArr.toString(),
                            new TypeToken<List<CompanyHistoryItem>>() {
                            }.getType());
                    // Visibility is judged from this page alone: no-data shows when this page
                    // converts to null or to an empty list.
                    int visibility = (array == null || array.size() == 0) ? View.VISIBLE : View.INVISIBLE;
                    noDataView.setVisibility(visibility);
                    mListAdapter.addData(array);
                    mListAdapter.notifyDataSetChanged();
                    // The loaded count is advanced before hasMore is read. For example, with a
                    // total of 25, a first page of 10 leaves pull-to-load on.
                    mPageCursor.addLoadedCount(queryCount);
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
        // The adapter index is the row position minus one, because this list's row positions are
        // offset by one from the adapter's items.
        startActivity(detailIntent(this, mListAdapter.getItem(position - 1)));
    }

    /** The screen that shows an inspection of the history by its data type (also the rows of WorkCourseHistoryActivity). */
    public static Intent detailIntent(Context context, CompanyHistoryItem item) {
        // Every intent carries the record's XH. The target class and the STATE/DETAIL_STATE extras
        // depend on the data type and, for some types, on the round or the source.
        Intent i = new Intent();
        i.putExtra("XH", item.getXh());
        String sjly = item.getSjly();
        // Stays -1 for any data type not listed above. The second switch then sets no class, so
        // the intent carries only XH.
        int case_ = -1;
        switch (item.getDataType()) {
            case "DC" :
                case_ = 0; break;
            case "HC" :
                case_ = 1; break;
            case "SLW" :
                case_ = 2; break;
            case "ZWRTZ" :
                case_ = 3; break;
            case "ZWRYJ" :
                case_ = 4; break;
            case "GYLY" :
                case_ = 5; break;
            case "MGQ" :
                case_ = 6; break;
            case "MGD" :
                case_ = 7; break;
            case "GTQYCNJY" :
                case_ = 8; break;
            case "VOCS" :
                case_ = 9; break;
            case "GL" :
                case_ = 10; break;
        }
        switch (case_) {
            case 0://DC
                i.setClass(context, CompanyDetailActivity.class);
                break;
            case 1://HC，202102 之后的轮次使用新的检查页面
                // The round is parsed as an integer, and a non-numeric value throws
                // NumberFormatException. For example, round 202103 opens InspectAcitityKt with
                // 95/63, while 202102 opens InspectedDetailActivity with only XH.
                if (Integer.valueOf(item.getLc()) > 202102) {
                    i.putExtra("STATE", 95);
                    i.putExtra("DETAIL_STATE", 63);
                    i.setClass(context, InspectAcitityKt.class);
                } else {
                    i.setClass(context, InspectedDetailActivity.class);
                }
                break;
            case 2://SLW，XJ 来源使用新建详情页
                // The literal is compared first, so a null source falls through to the inspect
                // detail page.
                if ("XJ".equals(sjly)) {
                    i.setClass(context, SlwAddDetailActivity.class);
                } else {
                    i.setClass(context, SlwInspectDetailActivity.class);
                }
                // Both SLW targets get the same STATE, taken from SlwInspectDetailActivity's
                // constant.
                i.putExtra("STATE", SlwInspectDetailActivity.STATE_YJC);
                break;
            case 3://ZWRTZ，XJ 来源使用新建详情页
                if ("XJ".equals(sjly)) {
                    i.setClass(context, ZwrAddDetailActivity.class);
                } else {
                    i.setClass(context, ZwrInspectDetailActivity.class);
                }
                // Both ZWRTZ targets get STATE 95 and DETAIL_STATE 63, whatever the source.
                i.putExtra("STATE", 95);
                i.putExtra("DETAIL_STATE", 63);
                break;
            case 4://ZWRYJ
                i.setClass(context, ZwryjInspectActivity.class);
                i.putExtra("STATE", 95);
                i.putExtra("DETAIL_STATE", 63);
                break;
            case 5://GYLY
                i.setClass(context, GyylInspectDetailActivity.class);
                i.putExtra("STATE", 95);
                i.putExtra("DETAIL_STATE", 63);
                break;
            case 6://MGQ
                i.setClass(context, MgqInspectActivity.class);
                i.putExtra("STATE", 95);
                i.putExtra("DETAIL_STATE", 63);
                break;
            case 7://MGD
                // MGD records get no STATE extras, only XH.
                i.setClass(context, MgdDetailActivity.class);
                break;
            case 8://GTQYCNJY
                i.setClass(context, JbqkInspectActivity.class);
                // GTQYCNJY and VOCS pass STATE 63 and no DETAIL_STATE.
                i.putExtra("STATE", 63);
                break;
            case 9://VOCS
                i.setClass(context, VocsInspectDetailActivity.class);
                i.putExtra("STATE", 63);
                break;
            case 10://GL
                i.setClass(context, GlInspectActivity.class);
                i.putExtra("STATE", 95);
                i.putExtra("DETAIL_STATE", 63);
                break;
        }
        return i;
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        querySupervisedList();
    }


}
