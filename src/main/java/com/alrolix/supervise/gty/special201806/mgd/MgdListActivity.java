package com.alrolix.supervise.gty.special201806.mgd;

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
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete;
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
import com.fenrito.android.platform.view.BindableEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 统计调查：已提交的煤改电调查记录。Tapping a row opens MgdDetailActivity with that row's XH.
 */
public class MgdListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    private MyXListView mListView;
    private RecordListAdapter mListAdapter;
    private BindableEditText mSearchView;
    private TextView noDataView;
    private PageCursor mPageCursor;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("统计调查");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        mListAdapter = new RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
        mPageCursor = new PageCursor();
    }

    private void querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YTJ_MGD);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        new TimeHttpTask(this, "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                if ("1".equals(result.optString("result"))) {
                    JSONArray array = result.optJSONArray("data");
                    int total = result.optInt("total");
                    int datasize = array.length();
                    mPageCursor.init(total, datasize);
                    List<ListItem> list = BeanUtil.convertArrayStr2Entitys(array.toString(),
                            new TypeToken<List<ListItem>>() {
                            }.getType());
                    noDataView.setVisibility((list != null && list.size() != 0) ? View.INVISIBLE : View.VISIBLE);
                    mPageCursor.addLoadedCount(datasize);
                    mListAdapter.addData(list);
                    mListAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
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
        ListItem itemData = mListAdapter.getItem(position - 1);
        Intent intent = new Intent(getApplicationContext(), MgdDetailActivity.class);
        intent.putExtra("XH", itemData.getXh());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        mPageCursor.reset();
        mListAdapter.clearData();
        querySupervisedList();
    }

    @Override
    public void onLoadMore() {
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            new Handler().post(eChanged);
            return true;
        }
        return false;
    }

    Runnable eChanged = new Runnable() {
        public void run() {
            key = mSearchView.getText().toString();
            mPageCursor.reset();
            mListAdapter.clearData();
            querySupervisedList();
        }
    };
}
