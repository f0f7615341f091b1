/*
 * Lists the records still to be inspected, loaded page by page from GET_LIST_DJC_MGQ with
 * JCZT=DJC, the user's JCZ and id, an optional keyword and an optional district. initSelect looks
 * up, in the local area table, the area whose name contains the first two characters of JCZ. It
 * shows that area on a fixed city button and fills the district dropdown with the area's active
 * child areas. Picking a district, resuming, pulling down or searching clears the cursor and the
 * list, then reloads from page one, while pulling up adds the next page. Tapping a row opens
 * MgqInspectActivity for that record.
 */
package com.alrolix.supervise.gty.special201806.mgq;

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
 * 未监察页面
 */

public class MgqDjcListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private static final int FRAG_SUPERVISED = 10010;
    private MyXListView mListView;
    private RecordListAdapter mListAdapter;
    private BindableEditText mSearchView;
    private PageCursor mPageCursor;
    /**
     * Last submitted keyword, reused for every later page until another search. When it is null or
     * empty, KEY is not sent.
     */
    private String key;
    private ArrayList<ArrayList<String>> recordList;
    private TextView noDataView;
    /**
     * District code picked in the dropdown. It is empty for the "全部" entry, and in that case SSQX
     * is omitted.
     */
    private String ssqx;
    /**
     * District name picked in the dropdown. It is sent as QXMC unless it is empty or "全部".
     */
    private String qxmc;
    /**
     * Captures the search text, then resets before querying, so the new keyword's results start at
     * page one and do not mix with earlier rows.
     */
    Runnable eChanged = new Runnable() {
        public void run() {
            key=mSearchView.getText().toString();
            reset();
            querySupervisedList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_unsupervise);
        initActionBar("待检查");
        initView();
        initSelect();
    }

    private void initView() {
        mSearchView=(BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView=(TextView) this.findViewById(R.id.no_data);
        mListAdapter = new RecordListAdapter(this.getApplicationContext(), null,R.layout.inspected_list_item_company);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        int dividerHeight=DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(dividerHeight);
        mPageCursor = new PageCursor();
    }

    private void initSelect(){
        DropdownButton btnDs = (DropdownButton) findViewById(R.id.btn_ds);
        // The city comes from the user's JCZ, so this button cannot be clicked and is given no
        // items.
        btnDs.setClickable(false);
        // JCZ must have at least two characters, or substring throws. Only these two characters
        // are matched, anywhere within AREA_NAME, among areas of level 1 or 2.
        String jcz = SystemConfig.getInstance().getLoginedUser().getJcz().substring(0, 2);
        // escape single quotes so values cannot break out of the SQL literal
        JSONObject ds = DbHelper.getDao().getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%"+jcz.replace("'", "''")+"%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')");
        // When no area matches, the district dropdown is never filled. ssqx and qxmc then stay
        // null, and queries carry no district filter.
        if (ds != null) {
            btnDs.setTvInitText(ds.optString("AREA_NAME"));
            btnDs.setData(null);

            final DropdownButton btnQx = (DropdownButton) findViewById(R.id.btn_qx);
            final List<DropdownButton.DropBean> checkList=new ArrayList<DropdownButton.DropBean>();
            // Selects only the active children (SFYX='1') of the matched area, in area-code order.
            // The columns are aliased to DMZBH and DMNR so the rows convert into DropBean.
            List<DropdownButton.DropBean> qxs=DbHelper.getDao().getEntitysBySql(" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='" + ds.optString("AREA_CODE").replace("'", "''") + "' AND SFYX='1'  ORDER BY AREA_CODE; ", new TypeToken<List<DropdownButton.DropBean>>(){}.getType());
            // The "全部" entry, with an empty code, sits at index 0, so dropdown positions map
            // directly to checkList indices: position 0 clears the filter and position 1 is the
            // first district.
            checkList.add(new DropdownButton.DropBean("", "全部"));
            if(qxs!=null) {
                checkList.addAll(qxs);
            }
            btnQx.setData(checkList);
            btnQx.setTvInitText("区县");

            btnQx.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
                @Override
                public void onDropItemSelect(int position) {
                    // Example: picking position 0 sets ssqx to "" and qxmc to "全部", so
                    // querySupervisedList then omits both SSQX and QXMC.
                    DropdownButton.DropBean bean=checkList.get(position);
                    qxmc = bean.getDMNR();
                    ssqx=bean.getDMZBH();
                    // onRefresh resets the cursor and the list before querying, so results for the
                    // chosen district start at page one.
                    onRefresh();
                }
            });
        }
    }

    private void querySupervisedList() {
        // When offline, the indicators are stopped and the current rows are kept. No request is
        // sent.
        if(!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_LIST_DJC_MGQ);
        invokeParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        invokeParams.addQueryStringParameter("JCZT", "DJC");
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        if(!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key);
        }
        if(!TextUtils.isEmpty(ssqx)){
            invokeParams.addQueryStringParameter("SSQX", ssqx);
        }
        // "全部" is the dropdown's label for no filter, so it is never sent as a district name.
        if(!TextUtils.isEmpty(qxmc)&&!TextUtils.equals(qxmc,"全部")){
            invokeParams.addQueryStringParameter("QXMC", qxmc);
        }
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(invokeParams, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject result) {
                // When the result is not "1", nothing is added. The load-more state and indicators
                // below are still updated.
                if ("1".equals(result.optString("result"))) {
                    JSONArray dataArray = result.optJSONArray("data");
                    int total = result.optInt("total");
                    int dataLen = dataArray.length();
                    // The cursor takes the server total and this page's length, then counts those
                    // rows as loaded. hasMore below depends on both calls.
                    mPageCursor.init(total, dataLen);
                    List<ListItem> data = BeanUtil.convertArrayStr2Entitys(dataArray.toString(), new TypeToken<List<ListItem>>(){}.getType());
                    noDataView.setVisibility(data!=null&&data.size()!=0?View.INVISIBLE:View.VISIBLE);
                    mPageCursor.addLoadedCount(dataLen);
                    mListAdapter.addData(data);
                    mListAdapter.notifyDataSetChanged();

                    // Subscribers receive the server's total count for this query.
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }

                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback){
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
    public void onItemClick(AdapterView<?> arg0, View arg1, int index,
            long arg3) {
        // The adapter row is the click position minus one: a tap at position 1 opens item 0.
        ListItem item = mListAdapter.getItem(
                index - 1);
        Intent intent = new Intent(getApplicationContext(), MgqInspectActivity.class);
        intent.putExtra("XH", item.getXh());
        intent.putExtra("STATE", 47);
        startActivity(intent);
    }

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

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
            // Fires on the search action or on Enter. With a key event, only ACTION_DOWN posts
            // eChanged, so one key press searches once. Both halves of the press are consumed by
            // returning true.
            if( (actionId == EditorInfo.IME_ACTION_SEARCH)|| (event != null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                Handler h=new Handler();
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    h.post(eChanged);
                }
                return true;
            }
            return false;
    }

    /**
     * Clears the cursor and the rows and redraws the list. eChanged calls it before querying,
     * while onRefresh repeats these steps itself.
     */
    public void reset(){
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    private final int MENU_ID_REVISE=47;

    @Override
    protected void onResume(){
        super.onResume();
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

    private String getSDPath(){
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    /**
     * Creates missing ancestors first by recursing upward until an existing parent is found, then
     * creates each directory on the way back down. mkdir's boolean result is ignored, so a
     * directory that already exists causes no error.
     */
    public void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }
}
