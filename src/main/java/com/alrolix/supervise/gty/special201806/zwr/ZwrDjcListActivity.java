/*
 * Lists records awaiting a check from GET_LIST_DJC_ZWR for the user's JCZ group, with keyword
 * search and a district filter, and opens a screen to start a check on the tapped row. Resume,
 * pull-to-refresh, search and a district pick each clear the PageCursor and adapter before
 * querying from the first page, while load-more appends. initSelect reads the local area table to
 * fill the district dropdown. The chosen district is kept in ssqx and qxmc, which every later
 * query sends together with the search key.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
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
import com.alrolix.supervise.gty.special201806.view.DropdownButton;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZwrDjcListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
    MyXListView.IXListViewListener, TextView.OnEditorActionListener  {
  private static final int FRAG_SUPERVISED = 10010;
  private BindableEditText mSearchView;
  private MyXListView mListView;
  private TextView noDataView;
  private RecordListAdapter mListAdapter;
  private PageCursor mPageCursor;
  private String key;
  /**
   * 所属区县编码查询
   */
  private String ssqx;
  /**
   * 区县名称查询
   */
  private String qxmc;
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.frag_unsupervise);
    initActionBar("待检查");
    initView();
    initSelect();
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
  
  private void initSelect() {
    DropdownButton ds = (DropdownButton)findViewById(R.id.btn_ds);
    // The first dropdown is display-only: it is made unclickable and given no data, only the name
    // of the matched area.
    ds.setClickable(false);
    String jcz = SystemConfig.getInstance().getLoginedUser().getJcz();
    // Areas are matched by the first two characters of the group code, so that code needs at least
    // two characters. The query keeps level 1 or 2 areas whose name contains those characters.
    final String tempJczStr = jcz.substring(0, 2);
    String sql = "SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%" + tempJczStr + "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')";
    JSONObject cityJson = DbHelper.getDao().getSingleValue(sql);
    // If no area matches, neither dropdown gets a label, and the district dropdown gets no items
    // and no listener.
    if(cityJson != null) {
      ds.setTvInitText(cityJson.optString("AREA_NAME"));
      ds.setData(null);
      final DropdownButton qx = (DropdownButton)findViewById(R.id.btn_qx);
      List<DropdownButton.DropBean> qxDropData = new ArrayList<>(); 
      // Districts are the children of the matched area with SFYX='1', ordered by code. They are
      // aliased to DMZBH and DMNR so they fill DropBean.
      String qxsql = " SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='"+cityJson.optString("AREA_CODE")+"' AND SFYX='1'  ORDER BY AREA_CODE; ";
      List<DropdownButton.DropBean> qxList = DbHelper.getDao().getEntitysBySql(qxsql, new TypeToken<List<DropdownButton.DropBean>>(){}.getType());
      // A "全部" entry with an empty code always sits at position 0, ahead of the database rows.
      // When the query returns null, it is the only choice.
      qxDropData.add(new DropdownButton.DropBean("", "全部"));
      if(qxList != null) {
        qxDropData.addAll(qxList);
      }
      qx.setData(qxDropData);
      qx.setTvInitText("区县");
      qx.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
        @Override
        public void onDropItemSelect(int position) {
          // The position indexes the same list that was passed to setData. Entry 0 yields an empty
          // ssqx and the name "全部", which the query leaves out, so choosing it clears the filter
          // before page one reloads.
          DropdownButton.DropBean item = qxDropData.get(position);
          qxmc=item.getDMNR();
          ssqx=item.getDMZBH();
          onRefresh();
        }
      });;
    }
  }
  
  private void querySupervisedList(){
    if(!NetworkUtils.isNetworkOpened(getApplicationContext())){//没网络
      onLoad();
      return;
    }
    InvokeParams params = new InvokeParams(ServiceType.GET_LIST_DJC_ZWR);
    params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());//检查组
    params.addQueryStringParameter("JCZT", "DJC");//待检查标识
    params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
    params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
    if (!TextUtils.isEmpty(key)) {
      params.addQueryStringParameter("KEY", key);
    }
    // A district is sent only when one is chosen. SSQX goes out for a non-empty code, and QXMC
    // goes out unless the name is "全部". Picking a listed district sends both, while the first
    // entry sends neither.
    if (!TextUtils.isEmpty(ssqx)) {
      params.addQueryStringParameter("SSQX", ssqx);
    }
    if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
      params.addQueryStringParameter("QXMC", qxmc);
    }
    TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
    task.executePost(params, true,new SuperviseResponseProcessor<JSONObject>(){

      @Override
      public void onSuccessTyped(JSONObject t) {
        String result = t.optString("result");
        // Only result "1" refreshes the cursor and rows. Other results keep the rows, but
        // load-more is still updated and the indicators are still stopped.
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
        // Load-more stays enabled only while the cursor reports rows not yet loaded.
        mListView.setPullLoadEnable(mPageCursor.hasMore());
        onLoad();
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        // Stops the indicators after the base error handling so a failed page does not leave them
        // spinning.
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
    // The adapter index is the position minus one, so position 1 maps to item 0.
    ListItem bean = mListAdapter.getItem(position-1);
    String sjly = bean.getSjly();
    Intent intent = new Intent(getApplicationContext(), ZwrInspectActivity.class);
    // "XJ" rows open ZwrAddActivity and all others open ZwrInspectActivity. Both start in
    // STATE_CREATE with the row's XH.
    if(TextUtils.equals("XJ", sjly)){
      intent.setClass(getApplicationContext(), ZwrAddActivity.class);
    }
    intent.putExtra("XH", bean.getXh());
    intent.putExtra("STATE",ZwrInspectActivity.STATE_CREATE);
    startActivity(intent);
  }
  
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      // 点击搜搜按钮或者event!=null,且是手机的回车键，则执行搜索操作
      Handler handler = new Handler();
      // Only the key-down of a hardware Enter, or an IME action with no event, posts the search,
      // so one press queries once.
      if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
        handler.post(eChanged);
      }
      return true;
    }
    return false;
  }
  
  /**
   * Runs after the editor callback returns. It keeps the text as the key, clears the list and
   * loads the first page, and the district filter chosen earlier still applies.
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
   * Clears the cursor and the data and notifies the adapter. The next response fills the list
   * again.
   */
  public void reset(){
    mPageCursor.reset();
    mListAdapter.clearData();
    mListAdapter.notifyDataSetChanged();
  }


  private ArrayList<ArrayList<String>> recordList;  
  private final int MENU_ID_REVISE = 47; 
  
  
  /**
   * Returns the external storage root as a string when the storage state is MEDIA_MOUNTED.
   */
  private String getSDPath() {
    File sdDir = null;
    boolean sdCardExist = Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
    if (sdCardExist) {
      sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
    }
    return sdDir.toString();

  }
  
  /**
   * Creates missing parent directories first, from the top down, and then the directory itself.
   * For a/b/c where only a exists, it recurses to create b and then creates c.
   */
  public void makeDir(File dir) {
    if (!dir.getParentFile().exists()) {
      makeDir(dir.getParentFile());
    }
    dir.mkdir();
  }

}
