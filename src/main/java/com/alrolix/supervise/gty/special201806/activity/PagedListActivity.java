package com.alrolix.supervise.gty.special201806.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 带关键字搜索的分页列表页面：下拉刷新、上拉加载更多，点击一行打开该行
 */
public abstract class PagedListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    protected BindableEditText mSearchView;
    protected MyXListView mListView;
    protected TextView noDataView;
    protected UniversalAdapter<T> mListAdapter;
    protected PageCursor mPageCursor;
    protected String key;

    Runnable eChanged = new Runnable() {
        @Override
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            queryList();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume()) {
            reset();
            queryList();
        }
    }

    protected boolean reloadOnResume() {
        return true;
    }

    protected void initList(UniversalAdapter<T> adapter) {
        mSearchView = findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = findViewById(R.id.supervised_list_view);
        noDataView = findViewById(R.id.no_data);
        mListAdapter = adapter;
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        mListView.setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1));
        mPageCursor = new PageCursor();
    }

    protected abstract ServiceType getServiceType();

    protected abstract Type getItemListType();

    protected abstract void onRowClick(T item);

    protected InvokeParams createParams() {
        InvokeParams params = new InvokeParams(getServiceType());
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        return params;
    }

    protected void onPageLoaded(int total) {
    }

    /**
     * 查询列表数据，新的一页追加在已显示的行之后
     */
    protected void queryList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams params = createParams();
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key);
        }
        new TimeHttpTask(this, "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject result) {
                if ("1".equals(result.optString("result"))) {
                    JSONArray array = result.optJSONArray("data");
                    int total = result.optInt("total");
                    int loadCount = array == null ? 0 : array.length();
                    mPageCursor.init(total, loadCount);
                    List<T> list = array == null ? null : BeanUtil.<T>convertArrayStr2Entitys(array.toString(), getItemListType());
                    noDataView.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(loadCount);
                    mListAdapter.addData(list);
                    mListAdapter.notifyDataSetChanged();
                    onPageLoaded(total);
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

    /**
     * 重置分页并清空列表，不刷新列表视图
     */
    protected void clearList() {
        mPageCursor.reset();
        mListAdapter.clearData();
    }

    /**
     * 重置分页并清空列表
     */
    protected void reset() {
        clearList();
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onRowClick(mListAdapter.getItem(position - 1));
    }

    @Override
    public void onRefresh() {
        reset();
        queryList();
    }

    @Override
    public void onLoadMore() {
        queryList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                new Handler().post(eChanged);
            }
            return true;
        }
        return false;
    }
}
