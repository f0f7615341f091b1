/*
 * Shows a paged, searchable list of records from the GET_LIST_DQR_ZWR service for the logged-in
 * user, and opens a detail screen for the tapped row. Resume, pull-to-refresh and search each
 * clear the PageCursor and adapter before calling querySupervisedList. Load-more calls it without
 * clearing, so the next page is added to the rows already shown. The search key is kept in a
 * field, so later refreshes and resumes keep filtering by the last text submitted.
 */
package com.alrolix.supervise.gty.special201806.zwr;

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
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter;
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

public class ZwrConfirmListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
    MyXListView.IXListViewListener, TextView.OnEditorActionListener  {
  private static final int FRAG_SUPERVISED = 10010;
  private BindableEditText mSearchView;
  private MyXListView mListView;
  private TextView noDataView;
  private ConfirmRecordListAdapter mListAdapter;
  private PageCursor mPageCursor;
  private String key;
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.frag_supervised);
    initActionBar("待确认");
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

  private void initView(){
    mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
    mSearchView.setOnEditorActionListener(this);
    
    mListView = (MyXListView) findViewById(R.id.supervised_list_view);
    noDataView = (TextView) findViewById(R.id.no_data);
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
  
  private void querySupervisedList(){
    // With no network no request is sent, and the list stays as it was. The refresh and load-more
    // indicators are still stopped so they do not keep spinning.
    if(!NetworkUtils.isNetworkOpened(getApplicationContext())){//没网络
      onLoad();
      return;
    }
    InvokeParams params = new InvokeParams(ServiceType.GET_LIST_DQR_ZWR);
    params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
    params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
    // KEY is sent only for non-empty text, so submitting an empty search lists every record again.
    if (!TextUtils.isEmpty(key)) {
      params.addQueryStringParameter("KEY", key);
    }
    TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
    task.executePost(params, true,new SuperviseResponseProcessor<JSONObject>(){

      @Override
      public void onSuccessTyped(JSONObject t) {
        String result = t.optString("result");
        // Only a result of "1" updates the cursor and rows. Any other result leaves the rows
        // unchanged, but load-more is still updated and the indicators are still stopped below.
        if("1".equals(result)){
          JSONArray array = t.optJSONArray("data");
          int totalCount = t.optInt("total");
          int pageCount = array.length();
          mPageCursor.init(totalCount, pageCount);
          List<ListItem> datas =  BeanUtil.convertArrayStr2Entitys(array.toString(), new TypeToken<List<ListItem>>(){}.getType());
          noDataView.setVisibility((datas == null || datas.size() == 0) ? View.VISIBLE : View.INVISIBLE);
          mPageCursor.addLoadedCount(pageCount);
          mListAdapter.addData(datas);
          mListAdapter.notifyDataSetChanged();
          EventBus.getDefault().post(new SupervisedQueryComplete(totalCount));
        }
        // Load-more is enabled only while the cursor reports more rows, so after the last page the
        // footer offers no further fetch.
        mListView.setPullLoadEnable(mPageCursor.hasMore());
        onLoad();
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        // Stops the indicators after the base error handling so a failed request does not leave
        // them spinning.
        onLoad();
      }
      
    });
  }
  
  /**
   * 停止下拉刷新，上拉加载更多刷新
   */
  private void onLoad(){
    mListView.stopRefresh();
    mListView.stopLoadMore();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The adapter index is one less than the list position, so tapping position 3 opens adapter
    // item 2.
    ListItem bean = mListAdapter.getItem(position-1);
    String sjly = bean.getSjly();
    Intent intent = new Intent(getApplicationContext(), ZwrInspectDetailActivity.class);
    // Rows whose source is "XJ" open ZwrAddDetailActivity and all others open
    // ZwrInspectDetailActivity. Both receive the row's XH and state 31.
    if("XJ".equals(sjly)){
      intent.setClass(getApplicationContext(), ZwrAddDetailActivity.class);
    }
    intent.putExtra("XH", bean.getXh());
    intent.putExtra("STATE",31);
    startActivity(intent);
  }
  
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      // 点击搜搜按钮或者event!=null,且是手机的回车键，则执行搜索操作
      Handler handler = new Handler();
      // A hardware Enter arrives as a down event and then an up event. Only the down event, or an
      // IME action with no event, posts the search, so one press runs one query. True is returned
      // in both cases so the key is consumed.
      if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
        handler.post(eChanged);
      }
      return true;
    }
    return false;
  }
  
  /**
   * Posted instead of run inline, so it executes after the editor callback has returned. It stores
   * the text as the new key, clears the list and loads the first page.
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
  public void onRefresh() {
    mPageCursor.reset();
    mListAdapter.clearData();
    mListAdapter.notifyDataSetChanged();
    querySupervisedList();
  }

  @Override
  public void onLoadMore() {
    querySupervisedList();
  }
  
  /**
   * Clears the cursor and the data and notifies the adapter. The next response fills the view
   * again.
   */
  public void reset(){
    mPageCursor.reset();
    mListAdapter.clearData();
    mListAdapter.notifyDataSetChanged();
  }
}
