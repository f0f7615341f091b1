/*
 * Lists records waiting for inspection. Each page comes from a POST request filtered by the user's
 * JCZ, status "DJC", a keyword and an optional district. initSelect fills a city label and a
 * district dropdown from the local area table, and picking a district stores its code and name and
 * calls onRefresh. onResume, onRefresh and a search through eChanged reset the PageCursor and
 * empty the adapter before querySupervisedList runs; onLoadMore appends the next page. A tapped
 * row opens GyylInspectActivity with the row's XH and STATE MENU_ID_REVISE.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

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

/**
 * 待检查___实体列表
 *
 */
public class GyylDjcListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,MyXListView.IXListViewListener, TextView.OnEditorActionListener{

    /** 检查记录列表 */
    private MyXListView mListView;

    /** 无数据文本视图 */
    private TextView noDataView;

    /** 列表适配器 */
    private RecordListAdapter mListAdapter;

    /** 分页游标 */
    private PageCursor mPageCursor;

    private BindableEditText mSearchView;

    private String key;

    /**
     * District code from the dropdown; it is empty for the "全部" entry and null if the dropdown was
     * never used.
     */
    private String ssqx;

    /**
     * District name from the dropdown; it is sent as QXMC unless it is empty or "全部".
     */
    private String qxmc;

    private ArrayList<ArrayList<String>> recordList;

    private static final int FRAG_SUPERVISED = 10010;

    /**
     * Passed as STATE to GyylInspectActivity; 0x2f is 47.
     */
    private final int MENU_ID_REVISE = 0x2f;
    /**
     * Takes the search box text as key, clears the list and queries again from the first page.
     */
    Runnable eChanged = new Runnable(){
        @Override
        public void run() {
            key = mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    /**
     * initView runs before initSelect, so the cursor and adapter exist before a district choice
     * can call onRefresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frag_unsupervise);
        initActionBar("待检查");
        initView();
        initSelect();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);

        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);
        mListAdapter = new RecordListAdapter(getApplicationContext(),
                null,R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);

        int dividerSpace = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dividerSpace);

        // init page cursor
        mPageCursor = new PageCursor();
    }
    /**
     * Sets up the city label and district dropdown from the local DbHelper area table. Nothing is
     * sent to the server here.
     */
    private void initSelect(){
        DropdownButton btnDs = (DropdownButton) findViewById(R.id.btn_ds);
        // The city button only shows the matched city and has no choices, since its data is set to
        // null.
        btnDs.setClickable(false);
        // The first two characters of the user's JCZ are used as a name fragment, so JCZ must have
        // at least two characters or substring throws.
        String jczPrefix = SystemConfig.getInstance().getLoginedUser().getJcz().substring(0,2);
        // Looks for an area of level 1 or 2 whose name contains that fragment. The row found gives
        // the name shown and the code used as the parent of the districts.
        JSONObject dsBean = DbHelper.getDao().getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE " +
                "AREA_NAME LIKE '%"+jczPrefix+ "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')");
        // With no matching area the district dropdown gets no data or listener, so ssqx and qxmc
        // stay null and no district filter is sent.
        if(dsBean!=null){
            btnDs.setTvInitText(dsBean.optString("AREA_NAME"));
            btnDs.setData(null);
            // 查询区县列表

            final DropdownButton btnQx = (DropdownButton) findViewById(R.id.btn_qx);
            final List<DropdownButton.DropBean> checkList= new ArrayList<DropdownButton.DropBean>();
            // Reads the valid districts (SFYX '1') under the city, ordered by code. The columns
            // are renamed to DMZBH and DMNR to fill the DropBean fields.
            List<DropdownButton.DropBean> beans = DbHelper.getDao().getEntitysBySql(" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR " +
                    "FROM T_ZFPT_AREAINFO_DQQHDC " +
                    "WHERE  AREA_PARENT='"+dsBean.optString("AREA_CODE")+"' AND SFYX='1'  ORDER BY AREA_CODE; ", new TypeToken<List<DropdownButton.DropBean>>() {}.getType());
            // "全部" with an empty code goes first. Choosing it sets ssqx to "" and qxmc to "全部",
            // and neither SSQX nor QXMC is sent.
            checkList.add(new DropdownButton.DropBean("","全部"));
            if(beans!= null){
                checkList.addAll(beans);
            }
            btnQx.setData(checkList);
            btnQx.setTvInitText("区县");
            btnQx.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
                @Override
                public void onDropItemSelect(int position) {
                    // position indexes checkList directly, so position 0 is "全部" and position 1 is
                    // the first district.
                    DropdownButton.DropBean bean =  checkList.get(position);
                    qxmc = bean.getDMNR();
                    ssqx = bean.getDMZBH();
                    // A new district restarts the list from the first page.
                    onRefresh();
                }
            });
        }

    }

    /**
     * 查询实体清单
     */
    private void querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())){
            onLoad();
            return;
        }

        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_DJC_GYLY);
        // Every request is limited to the user's JCZ, status "DJC" and user id. The page index
        // comes from the cursor.
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("JCZT", "DJC");
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("P_CURRENT",mPageCursor.caculateCurPageIndex() + "");
        if(!TextUtils.isEmpty(key)){
            params.addQueryStringParameter("KEY",key);
        }
        // SSQX is sent only for a real district code; the empty code of "全部" is skipped.
        if (!TextUtils.isEmpty(ssqx)) {
            params.addQueryStringParameter("SSQX", ssqx);
        }
        if(!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")){
            params.addQueryStringParameter("QXMC",qxmc);
        }
        TimeHttpTask httpTask = new TimeHttpTask(this,"正在努力加载...");
        httpTask.executePost(params,true,new SuperviseResponseProcessor<JSONObject>(){
            @Override
            public void onSuccessTyped(JSONObject response) {
                String result = response.optString("result");
                // Only result "1" changes the cursor, rows and no-data view. Otherwise only
                // load-more and the indicators are updated.
                if("1".equals(result)){
                    JSONArray obj = response.optJSONArray("data");
                    int total = response.optInt("total");
                    int count = obj.length();
                    // The cursor gets the total and the page size before the loaded count is
                    // added; hasMore below depends on both.
                    mPageCursor.init(total,count);
                    List<ListItem> list = BeanUtil.convertArrayStr2Entitys(obj.toString(),
                            new TypeToken<List<ListItem>>(){}.getType());
                    if (list == null || list.size() == 0){
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.INVISIBLE);
                    }
                    mPageCursor.addLoadedCount(count);
                    mListAdapter.addData(list);
                    mListAdapter.notifyDataSetChanged();
                    // Posts the server total for other listeners.
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));

                }
                // Load-more is enabled only while the cursor reports more pages.
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex,isOnCallback);
                onLoad();
            }
        });
    }

    /**
     * Stops both pull indicators after every outcome, including the no-network return.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * 进入详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before it indexes the adapter, so position 1
        // reads item 0.
        position = position -1;
        ListItem shitiBean = mListAdapter.getItem(position);
        Intent intent = new Intent(getApplicationContext(), GyylInspectActivity.class);
        intent.putExtra("XH",shitiBean.getXh());
        intent.putExtra("STATE",MENU_ID_REVISE);
        startActivity(intent);

    }

    /**
     * Like reset(), this also notifies the adapter, so the list empties at once while the
     * request runs.
     */
    @Override
    public void onRefresh() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    /**
     * No reset, so the cursor moves on and the next page is appended.
     */
    @Override
    public void onLoadMore() {
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the IME search action or an Enter key event, and consumes both.
        if(actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 搜索键或回车时按关键字重新查询
            Handler handler = new Handler();
            // For key events only ACTION_DOWN posts the search, so down and up do not query twice.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged);
            }
            return true;
        }
        return false;
    }
    /**
     * Clears the cursor and the rows without querying; eChanged follows it with
     * querySupervisedList.
     */
    public void reset(){
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }
    /**
     * Every resume reloads from the first page with the current key and district filters.
     */
    @Override
    protected void onResume(){
        super.onResume();
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }



    /**
     * 取SD卡路径
     **/
    private String getSDPath() {
        // The root directory is read only when the state string equals MEDIA_MOUNTED.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        File sdDir = null;
        if (sdCardExist){
            // 获取根目录
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }
    /**
     * Creates the directory chain from the top down: it recurses until a parent exists, then each
     * level calls mkdir on the way back.
     */
    public void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }
}
