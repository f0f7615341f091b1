/*
 * Fetches the to-inspect list (GET_LIST_DJC_VOCS with JCZT set to DJC) for the logged-in user's
 * JCZ and user id, and shows it page by page with a keyword search and a district filter.
 * initSelect reads the local area table to find one area whose name contains the first two
 * characters of the user's JCZ. It shows that name on a fixed area button and loads the area's
 * valid child areas into a district dropdown, behind a leading "全部" entry. Picking a district, a
 * resume, a pull-down or a search each clears mPageCursor and the adapter before
 * querySupervisedList, while load-more appends. Tapping a row opens VocsInspectActivity with the
 * row's XH and STATE 47.
 */
package com.alrolix.supervise.gty.special201806.vocs;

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
import com.alrolix.supervise.gty.special201806.view.DropdownButton.DropBean;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 待检查
 */
public class VocsDjcListActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener{
    private BindableEditText mSearchView;
    private MyXListView mListView;
    private TextView noDataView;
    private PageCursor mPageCursor;
    private RecordListAdapter mListAdapter;
    private ArrayList<ArrayList<String>> recordList;
    private String key;
    private static final int FRAG_SUPERVISED = 10010;
    /**
     * Sent as the STATE extra when a row is opened.
     */
    private final int MENU_ID_REVISE = 47;
    /**
     * District code and name from the last dropdown pick; both stay null until a pick, and the
     * "全部" entry sets them to "" and "全部".
     */
    private String ssqx, qxmc;

    /**
     * Search action body: it stores the typed keyword, empties the list and cursor, and requests
     * page one with the new KEY.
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
        setContentView(R.layout.frag_unsupervise);
        initActionBar("待检查");
        initView();
        // initSelect runs after initView because its dropdown listener calls onRefresh, which uses
        // mPageCursor and mListAdapter.
        initSelect();
    }

    private void initView() {
        mSearchView = (BindableEditText) findViewById(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = (MyXListView) findViewById(R.id.supervised_list_view);
        noDataView = (TextView) findViewById(R.id.no_data);

        mListAdapter = new RecordListAdapter(getApplicationContext(), null, R.layout.inspect_list_item_vocs);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setEmptyView(noDataView);
        final int px = DimensionUtils.dip2Px(getApplicationContext(), 1);
        mListView.setDividerHeight(px);
        mPageCursor = new PageCursor();
    }

    private void initSelect(){
        final DropdownButton areaButton = (DropdownButton) findViewById(R.id.btn_ds);
            // The area is fixed by the user's JCZ, so this button only displays a name and offers
            // no choices.
            areaButton.setClickable(false);
            // Only the first two characters are kept; for a JCZ of "ABCD" the LIKE pattern matches
            // any level-1 or level-2 area name containing "AB".
            final String user_code  = SystemConfig.getInstance().getLoginedUser().getJcz().substring(0, 2);
            // 单引号转义，避免拼接进SQL时破坏语句
            String city_sql = "SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%" + user_code.replace("'", "''") + "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')";
            JSONObject obj = DbHelper.getDao().getSingleValue(city_sql);
            // If no area row matches, neither button gets data, so ssqx and qxmc stay null and the
            // list is never filtered by district.
            if(obj != null){
                areaButton.setTvInitText(obj.optString("AREA_NAME"));
                areaButton.setData(null);
                final DropdownButton qxButton = (DropdownButton) findViewById(R.id.btn_qx);
                final List<DropBean> checkList = new ArrayList<>();
                // The columns are aliased as DMZBH and DMNR so that each row maps onto a DropBean;
                // only children with SFYX='1' are kept, ordered by area code.
                List<DropBean> list = DbHelper.getDao().getEntitysBySql(
                        " SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='" + obj.optString("AREA_CODE").replace("'", "''") + "' AND SFYX='1'  ORDER BY AREA_CODE; ",
                        new TypeToken<List<DropBean>>() {
                        }.getType());
                // The "全部" entry with an empty code goes first, so choosing it clears the district
                // filter.
                checkList.add(new DropBean("", "全部"));
                // With no child rows, the dropdown still offers "全部" alone.
                if (list != null)
                    checkList.addAll(list);
                qxButton.setData(checkList);
                qxButton.setTvInitText("区县");
                qxButton.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
                    @Override
                    public void onDropItemSelect(int position) {
                        // The position indexes checkList directly, so position 0 is always "全部".
                        final DropBean bean = checkList.get(position);
                        qxmc = bean.getDMNR();
                        ssqx = bean.getDMZBH();
                        // A new district reloads from page one rather than appending to rows
                        // filtered by the old one.
                        onRefresh();
                    }
                });
            }
    }

    private void querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad();
            return;
        }
        InvokeParams param = new InvokeParams(ServiceType.GET_LIST_DJC_VOCS);
        // JCZ, JCZT, yhid and P_CURRENT go with every request, while KEY, SSQX and QXMC are added
        // only when set.
        param.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());
        param.addQueryStringParameter("JCZT", "DJC");
        param.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        param.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        if (!TextUtils.isEmpty(key)) {
            param.addQueryStringParameter("KEY", key);
        }
        // After "全部" is picked, ssqx is "" and qxmc is "全部", so neither SSQX nor QXMC is sent and
        // all districts are listed.
        if(!TextUtils.isEmpty(ssqx))
            param.addQueryStringParameter("SSQX", ssqx);
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部"))
            param.addQueryStringParameter("QXMC", qxmc);
        new TimeHttpTask(this, "正在努力加载...").executePost(param, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                final String result = response.optString("result");
                // Rows, cursor and EventBus total change only when result is "1"; the load-more
                // switch and spinners below are updated for any successful callback.
                if ("1".equals(result)) {
                    JSONArray array = response.optJSONArray("data");
                    final int total = response.optInt("total");
                    final int size = array.length();
                    // Records the server total and this page's size in the cursor before the page
                    // is counted as loaded, so hasMore reflects this page.
                    mPageCursor.init(total, size);
                    final Type type = new TypeToken<List<ListItem>>() {
                    }.getType();
                    List<ListItem> items = BeanUtil.convertArrayStr2Entitys(array.toString(), type);
                    // Shows the no-data text when the converted page is empty, even if earlier
                    // pages are still in the adapter.
                    noDataView.setVisibility((items == null || items.size() == 0) ? View.VISIBLE : View.INVISIBLE);
                    mPageCursor.addLoadedCount(size);
                    mListAdapter.addData(items);
                    mListAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new SupervisedQueryComplete(total));
                }
                mListView.setPullLoadEnable(mPageCursor.hasMore());
                onLoad();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // After the base class has handled the error, this stops the spinners and leaves
                // the rows and cursor as they were.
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
        // The list positions run one higher than the adapter index, so the item is read at
        // position minus one.
        ListItem item = mListAdapter.getItem(position - 1);
        final Intent intent;
        intent = new Intent(getApplicationContext(), VocsInspectActivity.class);
        intent.putExtra("XH", item.getXh());
        intent.putExtra("STATE", MENU_ID_REVISE);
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

    /**
     * Clears the cursor and rows and notifies the adapter; the next successful response
     * fills the view again.
     */
    public void reset() {
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the external storage root, which is read only after the storage state is reported as
     * MEDIA_MOUNTED.
     */
    private String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
        }
        return sdDir.toString();
    }

    /**
     * Creates dir and any missing ancestors by recursing up to the first parent that exists and
     * then calling mkdir on the way back down; for a/b/c with only a present, it makes b and then
     * c.
     */
    public void makeDir(File dir) {
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile());
        }
        dir.mkdir();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handle = false;
        // Either the IME search action or an Enter key event starts a search, and the event is
        // reported as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            handle = true;
            // Only the key-down half of an Enter press, or an IME action with no event, starts a
            // search, so one press gives one query.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                new Handler().post(eChanged);
            }
        }
        return handle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on every return to the foreground, so each visit starts again from
        // page one with an empty adapter.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        querySupervisedList();
    }

}
