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
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.hc.InspectAcitityKt;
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
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 核查 待确认企业界面
 */
public class InspectConfirmActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private ConfirmRecordListAdapter mListAdapter;
    private MyXListView mListView;
    private PageCursor mPageCursor;
    private BindableEditText mSearchView;
    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        initActionBar("待确认企业");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        queryConfirmList();
    }

    private void initView() {
        mSearchView = findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = findViewById(R.id.supervised_list_view);
        noDataView = findViewById(R.id.no_data);
        mListAdapter = new ConfirmRecordListAdapter(getApplicationContext(), null, R.layout.confirm_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
        mPageCursor = new PageCursor();
    }

    /**
     * 查询列表数据
     */
    private void queryConfirmList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_HCJC_CONFIRM_LIST_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        HttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                if ("1".equals(response.optString("result"))) {
                    JSONArray array = response.optJSONArray("data");
                    int total = response.optInt("total");
                    int pageLen = array == null ? 0 : array.length();
                    mPageCursor.init(total, pageLen);
                    List<ListItem> records = array == null ? null : BeanUtil.<ListItem>convertArrayStr2Entitys(array.toString(),
                            new TypeToken<List<ListItem>>() {
                            }.getType());
                    noDataView.setVisibility(records == null || records.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(pageLen);
                    mListAdapter.addData(records);
                    mListAdapter.notifyDataSetChanged();
                }
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                onLoad();
            }
        });
    }

    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListItem record = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(getApplicationContext(), InspectAcitityKt.class);
        intent.putExtra("XH", record.getXh());
        intent.putExtra("STATE", 95);
        intent.putExtra("DETAIL_STATE", 31);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        mPageCursor.reset();
        mListAdapter.clearData();
        queryConfirmList();
    }

    @Override
    public void onLoadMore() {
        queryConfirmList();
    }

    //////////////////////////////--------搜索相关--------///////////////////////////////
    private String key;
    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            key = mSearchView.getText().toString();
            mPageCursor.reset();
            mListAdapter.clearData();
            queryConfirmList();
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            new Handler().post(eChanged);
            return true;
        }
        return false;
    }
}
