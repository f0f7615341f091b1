/*
 * Shows the enterprises that match a search text passed in the Intent under "search", and opens
 * PwxkDetailActivity for the tapped one. initView builds the empty adapter and the list and then
 * calls querySupervisedList. That method posts the text with the logged-in user id and reads the
 * enterprises from the first element of the response's data array. Refresh and load-more are
 * switched off and their callbacks are empty, so the list shows only the result set loaded once
 * from initView.
 */
package com.alrolix.supervise.gty.special201806.pwxk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.adapter.PwxkListAdapter;
import com.alrolix.supervise.gty.special201806.bean.PwxkItem;
import com.alrolix.supervise.gty.special201806.databinding.ActivityPwxkListBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.DropdownButton;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PwxkListActivity extends BaseActivity implements MyXListView.IXListViewListener, AdapterView.OnItemClickListener {
    private MyXListView mListView;
    private BindableEditText mSearchView;
    private DropdownButton btn1,btn2,btn3;
    private PwxkListAdapter mListAdapter;
    private TextView noDataView;
    private PageCursor mPageCursor;
    private static final int FRAG_SUPERVISED = 10010;

    private String key,qylx;
    private ArrayList<ArrayList<String>> recordList;

    private ActivityPwxkListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPwxkListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("企业列表");
        initView();
    }

    private void initView() {
        mListView = binding.supervisedListView;
        noDataView = binding.noData;
        // The adapter starts with no data; rows arrive only through addData in the response
        // handler.
        mListAdapter = new PwxkListAdapter(getApplicationContext(), null, R.layout.pwxk_list_item);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        // noDataView is the list's empty view, and the success handler also sets its visibility
        // directly.
        mListView.setEmptyView(noDataView);
        // One dip converted to pixels for the divider, e.g. about 3 px on a 3.0-density screen.
        int datalineWidth = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(datalineWidth);
        mPageCursor = new PageCursor();

        querySupervisedList();
    }

    private void querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.QUERY_QY_LIST_PWXZ);
        // getLoginedUser() is dereferenced without a check, so a logged-in user must exist here.
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("search", getIntent().getStringExtra("search"));
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject xx) {
                // The payload is nested: result "1" at the top, then data[0] with flag "1" and a
                // non-empty "result" array. Any other shape leaves the list unchanged.
                if ("1".equals(xx.optString("result"))) {
                    JSONArray array = xx.optJSONArray("data");

                    JSONObject object = array == null ? null : array.optJSONObject(0);
                    if (object != null && "1".equals(object.optString("flag"))) {
                        if (object.optJSONArray("result") != null && object.optJSONArray("result").length() > 0) {
                            List<PwxkItem> result = BeanUtil.convertArrayStr2Entitys(object.optJSONArray("result").toString(), new TypeToken<List<PwxkItem>>() {
                            }.getType());

                            // INVISIBLE rather than GONE keeps the no-data view's space in the
                            // layout.
                            noDataView.setVisibility(result != null && result.size() != 0 ? View.INVISIBLE : View.VISIBLE);
                            // addData appends, so a second successful load would add rows after
                            // the existing ones instead of replacing them.
                            mListAdapter.addData(result);
                            mListAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is position minus one. The whole PwxkItem goes under "data", the key
        // PwxkDetailActivity reads with getSerializableExtra.
        PwxkItem item = mListAdapter.getItem(position - 1);
        Intent mIntent = new Intent(this, PwxkDetailActivity.class);
        mIntent.putExtra("data", item);
        startActivity(mIntent);
    }
}
