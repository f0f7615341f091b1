/*
 * Shows the logged-in user's task list as a paged list with pull-to-refresh. The list is filtered
 * by values passed in the starting Intent, a keyword field and two dropdowns: task type and
 * whether the task has been checked. Every filter change runs the same sequence: store the new
 * filter in a field, call reset() to empty the page cursor and adapter, then call
 * querySupervisedList(). That method reads all filter fields to build one POST request and appends
 * the returned page. The first load happens in onResume, not onCreate, so the list is also rebuilt
 * each time the screen returns to the foreground.
 */
package com.alrolix.supervise.gty.special201806.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.activity.map.CompanyInfoActivity;
import com.alrolix.supervise.gty.special201806.adapter.TaskRecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.TaskListEntity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityNewsListBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.DropdownButton;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListActivity extends BaseActivity implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private ActivityNewsListBinding binding;

    //listview
    private MyXListView mListView;
    private TextView noDataView;
    private BindableEditText mSearchView;
    private String qylx;
    private String name;
    private PageCursor mPageCursor;
    private TaskRecordListAdapter mListAdapter;
    private ArrayList<ArrayList<String>> recordList;
    private String ms="任务类型：";
    private String key;
    private String SSDS;
    private String startTime, endTime, lc;
    /**
     * Check-status filter sent as SFYJC. It starts at the "0" code, which matches the "否" initial
     * text of the check dropdown, so the first query asks for SFYJC 0 until the user picks another
     * entry.
     */
    private String sfyjc = "0";

    /**
     * Runs a keyword search: the typed text becomes the KEY filter, the list is cleared and
     * loading starts over from a reset cursor. It is posted from onEditorAction rather than called
     * there directly.
     */
    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            key=mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityNewsListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("任务");
        initView();
        // initView must run first, because the dropdown listeners installed by initSelect call
        // reset(), which needs the mPageCursor and mListAdapter created there.
        initSelect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears cursor and rows before querying, so the reload replaces the list instead of
        // appending to what was shown before the screen was left.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    private void initSelect() {
        // Task-type choices come from local table rows whose DMJBH is RWNR and SFYX is 1. DMZBH is
        // the code sent to the server and DMNR is the label.
        String sql = " SELECT DMZBH, DMNR FROM T_ZFPT_GGDMZ WHERE  DMJBH='RWNR' AND SFYX='1'; ";
        List<DropdownButton.DropBean> dropBeanList = DbHelper.getDao().getEntitysBySql(sql,
                new TypeToken<List<DropdownButton.DropBean>>() {
                }.getType());
        // If the lookup returns null, the task-type button gets neither data nor a listener, so
        // qylx stays null and no RWLX filter is sent.
        if (null != dropBeanList) {
            // The "all" entry is inserted at index 0 with an empty code, so dropdown positions
            // match list indices. Choosing it sets qylx to "", which querySupervisedList treats as
            // no filter.
            dropBeanList.add(0, new DropdownButton.DropBean("", "任务类型：全部"));
            binding.btnScreen.setData(dropBeanList);
            binding.btnScreen.setTvInitText("任务类型");
            binding.btnScreen.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
                @Override
                public void onDropItemSelect(int position) {
                    qylx = dropBeanList.get(position).getDMZBH();
                    reset();
                    querySupervisedList();
                }
            });
        }


        // 是否检查
        final List<DropdownButton.DropBean> checkList = new ArrayList<>();
        // Codes are "", "1" and "0". The empty "all" code makes the SFYJC parameter be left out,
        // while "1" and "0" are sent as they are.
        checkList.add(0, new DropdownButton.DropBean("", "是否已检查：全部"));
        checkList.add(new DropdownButton.DropBean("1", "是"));
        checkList.add(new DropdownButton.DropBean("0", "否"));
        binding.btnIsCheck.setData(checkList);
        binding.btnIsCheck.setTvInitText("否");
        binding.btnIsCheck.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int position) {
                sfyjc = checkList.get(position).getDMZBH();
                reset();
                querySupervisedList();
            }
        });

    }

    private void initView() {

        // These extras are fixed for the life of the screen. Each stays null when the caller did
        // not pass it, and querySupervisedList uses that null to decide whether to send the
        // matching parameter.
        name = getIntent().getStringExtra("name");
        SSDS = getIntent().getStringExtra("SSDS");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        lc = getIntent().getStringExtra("LC");
        mSearchView = binding.keyWordEd;
        mSearchView.setOnEditorActionListener(this);
        mListView = binding.supervisedListView;
        noDataView = binding.noData;
        mListAdapter = new TaskRecordListAdapter(getApplicationContext(),
                null, R.layout.inspect_list_item_task);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Load-more starts disabled and is switched on from the success callback once the cursor
        // reports more rows.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int dividerHeight = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dividerHeight);
        mPageCursor = new PageCursor();


    }


    /**
     * 查询任务信息
     */
    private void querySupervisedList() {
        // Without a network the request is skipped, but onLoad still runs so a pull-to-refresh or
        // load-more indicator stops spinning.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams invokeParams = new InvokeParams(
                ServiceType.GET_ALL_DATA_RWTS);
        if (name != null) {
            invokeParams.addQueryStringParameter("JCZ", name);
        }
        if (SSDS != null) {
            invokeParams.addQueryStringParameter("SSDS", SSDS);
        }
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        invokeParams.addQueryStringParameter("JCZMC", SystemConfig.getInstance().getLoginedUser().getJcz());
        // LC falls back to the logged-in user's value when no LC extra was passed, so this
        // parameter is sent on every request.
        invokeParams
                .addQueryStringParameter("LC", lc != null ? lc : SystemConfig.getInstance().getLoginedUser().getLc());
        // KSSJ and JSSJ are sent as a pair, gated only on startTime; endTime is sent as whatever
        // the Intent held.
        if (startTime != null) {
            invokeParams.addQueryStringParameter("KSSJ", startTime);
            invokeParams.addQueryStringParameter("JSSJ", endTime);
        }
        invokeParams.addQueryStringParameter("SFZXZ", SystemConfig.getInstance().getLoginedUser().getSfzxz());
        // The page number comes from mPageCursor, so a query after reset() and one triggered by
        // load-more ask for different pages with the same filters. The requested page size is
        // fixed at 15.
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        invokeParams.addQueryStringParameter("P_PAGESIZE", "15");
        if (!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY",key);
        }
        if (!TextUtils.isEmpty(qylx)) {
            invokeParams.addQueryStringParameter("RWLX", qylx);
        }
        if (!TextUtils.isEmpty(sfyjc)) {
            invokeParams.addQueryStringParameter("SFYJC", sfyjc);
        }
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(invokeParams, true,
                new SuperviseResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject object) {
                        // Rows are appended only when result is "1". Any other result leaves the
                        // list as it was, but the load-more flag and the indicators are still
                        // updated below.
                        if ("1".equals(object.optString("result"))) {
                            JSONArray array = object.optJSONArray("data");
                            int total = object.optInt("total");
                            int loadedCount = array.length();
                            // The cursor is given the server's total and this page's size, and the
                            // page size is then added to its loaded count. hasMore() decides from
                            // this state whether load-more stays on.
                            mPageCursor.init(total, loadedCount);
                            List<TaskListEntity> list = BeanUtil.convertArrayStr2Entitys(array.toString(),
                                    new TypeToken<List<TaskListEntity>>() {
                                    }.getType());
                            noDataView
                                    .setVisibility(list == null || list.size() == 0 ? View.VISIBLE
                                            : View.INVISIBLE);
                            mPageCursor.addLoadedCount(loadedCount);
                            mListAdapter.addData(list);
                            mListAdapter.notifyDataSetChanged();
                        }
                        // 判断是否有更多，开启加载更多
                        mListView.setPullLoadEnable(mPageCursor.hasMore());
                        onLoad();
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        super.onError(arg0, arg1);
                        // Errors also end the refresh and load-more animation; the rows already
                        // shown are kept.
                        onLoad();
                    }

                });

    }

    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    // 单位列表项点击
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list position is one ahead of the adapter index, so position 1 maps to the adapter's
        // first task.
        TaskListEntity item = mListAdapter.getItem(i - 1);
        Intent intent = new Intent(getApplicationContext(),
                CompanyInfoActivity.class);
        intent.putExtra("XH", item.getXh());
        intent.putExtra("RWXH", item.getRwxh());
        // SFRW is set to "是" for every row; the other extras are copied from the tapped task.
        intent.putExtra("SFRW", "是");
        intent.putExtra("SFDJC", item.getSfdjc());
        intent.putExtra("RWNR", item.getRwnr());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh rebuilds the whole list: cursor and rows are emptied, then the first
        // query runs again with the current filters.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the cursor and the current rows, so the next page is appended.
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the keyboard's search action and a hardware Enter key. Enter arrives as
        // separate down and up events, so only ACTION_DOWN, or a null event from the keyboard
        // action, starts the search. True is returned in both cases, so the up event is consumed
        // too.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // 执行搜索操作
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                // The Handler binds to the current thread's looper, so eChanged runs after this
                // callback returns rather than inside it.
                Handler handler = new Handler();
                handler.post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * Empties cursor and adapter together. Callers follow it with querySupervisedList, so the new
     * filter's first page fills the empty list.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }
}
