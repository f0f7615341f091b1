/*
 * Shows a paged list of nearby tasks for the logged-in user, fetched from a server service with
 * the position taken from the JD and WD extras of the starting intent. onCreate inflates the
 * layout and calls initView, which wires the list and search box and requests the first page.
 * querySupervisedList builds the request from the user, the page cursor and the optional keyword
 * and type filters, then appends each page to the adapter. Search, filter and pull-to-refresh
 * reset the cursor and adapter before querying again, while load-more just asks for the next page.
 * Tapping a row opens CompanyInfoActivity.
 */
package com.alrolix.supervise.gty.special201806.activity.map;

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
import com.alrolix.supervise.gty.special201806.adapter.NearbyListAdapter;
import com.alrolix.supervise.gty.special201806.bean.TaskListEntity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityNearbyListBinding;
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

/**
 * 附近企业页面
 */
public class NearbyListActivity extends BaseActivity implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private static final int FRAG_SUPERVISED = 10010;

    private BindableEditText mSearchView;
    private MyXListView mListView;
    private TextView noDataView;

    private NearbyListAdapter mListAdapter;
    private PageCursor mPageCursor;

    private ArrayList<ArrayList<String>> recordList;

    private String key;

    private String ms="任务类型：";
    private DropdownButton btn1, btn2, btn3;

    private String qylx;

    private ActivityNearbyListBinding binding;

    /**
     * Reads the keyword when it runs rather than when posted, then clears the list and reloads
     * from the first page with that keyword.
     */
    Runnable eChanged = new Runnable() {

        @Override
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding=ActivityNearbyListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("附近企业");

        initView();
    }

    private void initSelect() {
        String sql=" SELECT DMZBH, DMNR FROM T_ZFPT_GGDMZ WHERE  DMJBH='RWNR'; ";
        List<DropdownButton.DropBean>  dropBeanList = DbHelper.getDao().
                getEntitysBySql(sql, new TypeToken<List<DropdownButton.DropBean>>() {
                }.getType());
        dropBeanList.add(0,new DropdownButton.DropBean("","全部"));
        binding.btnScreen.setData(dropBeanList);
        binding.btnScreen.setTvInitText("任务类型");
        binding.btnScreen.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int position) {
                binding.btnScreenMs.setText(ms+dropBeanList.get(position).getDMNR());
                qylx=dropBeanList.get(position).getDMZBH();
                reset();
                querySupervisedList();
            }
        });
    }


    /**
     * init views
     */
    private void initView() {
        mSearchView = binding.keyWordEd;
        mSearchView.setOnEditorActionListener(this);
        mListView = binding.supervisedListView;
        noDataView = binding.noData;
        // The adapter starts with no rows; each successful response adds rows through addData.
        mListAdapter = new NearbyListAdapter(getApplicationContext(), null, R.layout.inspect_list_item_task);
        mListView.setAdapter(mListAdapter);

        mListView.setOnItemClickListener(this);
        // Load-more stays off until a response shows the cursor has further pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));

        mPageCursor = new PageCursor();

        // The first page is requested as soon as the views are ready.
        querySupervisedList();
    }

    /**
     * 查询
     */
    private void querySupervisedList() {
        // With no network nothing is sent; the refresh and load-more indicators are stopped and
        // the rows already shown stay in place.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_NEARBY_RWTS);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("JCZMC", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
        // The page index comes from the cursor, so refresh and reset lead back to the first page
        // and load-more asks for a later one.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        params.addQueryStringParameter("P_PAGESIZE", "15");
        // JD and WD are always sent, as empty strings when the intent lacks those extras.
        params.addQueryStringParameter("JD",getIntent().getStringExtra("JD")!=null?getIntent().getStringExtra("JD"):"");
        params.addQueryStringParameter("WD",getIntent().getStringExtra("WD")!=null?getIntent().getStringExtra("WD"):"");

        // KEY and RWLX are added only when non-empty, so a null or empty keyword or type filter
        // means the server is not filtered by it.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        if (!TextUtils.isEmpty(qylx)) {
            params.addQueryStringParameter("RWLX", qylx);
        }
        new TimeHttpTask(this, "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject result) {

                // Rows are added only when the result field is the string "1"; any other value
                // leaves the list as it is but still updates load-more and stops the indicators
                // below.
                if ("1".equals(result.optString("result"))) {
                    JSONArray array = result.optJSONArray("data");
                    int total = result.optInt("total");
                    int loadCount = array.length();
                    // The cursor takes the server's total and this page's row count, and then
                    // counts the page as loaded; hasMore later uses these numbers to decide
                    // whether load-more stays on.
                    mPageCursor.init(total, loadCount);
                    List<TaskListEntity> list = BeanUtil.convertArrayStr2Entitys(array.toString(), new TypeToken<List<TaskListEntity>>() {
                    }.getType());

                    // The no-data view depends only on this page: it shows when the page parses to
                    // null or to no entries.
                    noDataView.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.INVISIBLE);

                    mPageCursor.addLoadedCount(loadCount);
                    // Pages are appended, so rows add up until reset or onRefresh clears the
                    // adapter.
                    mListAdapter.addData(list);
                    mListAdapter.notifyDataSetChanged();
                }
                // Runs for every successful response, so a response that is not "1" still sets
                // load-more from the cursor's current state.
                mListView.setPullLoadEnable(mPageCursor.hasMore());

                onLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // On failure the indicators are stopped so the list does not stay stuck in its
                // loading state.
                onLoad();
            }
        });
    }

    /**
     * Stops both indicators whichever one started the request, so one helper serves refresh,
     * load-more, errors and the offline case.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.
     * widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one to get the adapter index, so position 1 reads
        // adapter item 0.
        TaskListEntity entity = mListAdapter.getItem(position - 1);
        Intent supervisedIntent = new Intent(getApplicationContext(), CompanyInfoActivity.class);
        supervisedIntent.putExtra("XH", entity.getXh());
        supervisedIntent.putExtra("SFRW", entity.getSfrw());
        supervisedIntent.putExtra("SFDJC", entity.getSfdjc());
        startActivity(supervisedIntent);

    }

    @Override
    public void onRefresh() {
        // Same steps as reset: start again from the first page with an empty list, keeping the
        // current keyword and type filter.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        // No reset here, so the cursor's page index and the rows already loaded are kept and the
        // new page is appended.
        querySupervisedList();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.widget.TextView.OnEditorActionListener#onEditorAction(android.
     * widget.TextView, int, android.view.KeyEvent)
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the keyboard's search action or an Enter key; event is null when the action
        // comes from the soft keyboard, so the null check comes before reading the key code.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            Handler handler = new Handler();
            // For a hardware Enter, only the key-down posts the search, so one press does not
            // start two queries, yet both key events return true so the Enter is consumed.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged);
            }
            return true;
        }
        return false;
    }

    /**
     * 重置分页并清空列表
     */
    public void reset() {
        // The cursor is reset first and the list is redrawn empty, so old rows are gone before the
        // next query's rows are appended.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

}
