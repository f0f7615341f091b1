/*
 * Shows a pageable, pull-to-refresh list of returned records for the logged-in user, fetched from
 * a remote service and optionally filtered by a search keyword. onResume, onRefresh and the search
 * action each clear the page cursor and adapter before calling querySupervisedList. onLoadMore
 * calls it without clearing, so the next page is appended to the rows already shown. Each
 * successful response feeds PageCursor, which gives the next page index and decides whether
 * load-more stays enabled. Tapping a row opens MgdInspectActivity for that record.
 */
package com.alrolix.supervise.gty.special201806.mgd1

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * 描述:已退回的任务列表
 */
class MgdYthListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    private lateinit var mSearchView: BindableEditText
    private lateinit var mListView: MyXListView
    private lateinit var mListAdapter: RecordListAdapter
    private lateinit var mPageCursor: PageCursor
    private var recordList: ArrayList<ArrayList<String>>? = null
    /**
     * Last submitted search text; it is sent as KEY only when non-empty, so an empty search lists
     * everything.
     */
    private var key: String? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("已退回")
        initView()
    }
    private lateinit var noDataView: TextView
    private fun initView() {
        mSearchView = findViewById(R.id.key_word_ed)
        mSearchView.setOnEditorActionListener(this)
        mListView = findViewById(R.id.supervised_list_view)
        noDataView = findViewById(R.id.no_data)
        mListAdapter = RecordListAdapter(applicationContext, null, R.layout.inspected_list_item_company)
        mListView.setAdapter(mListAdapter)
        mListView.setOnItemClickListener(this)
        // Load-more starts off and is switched on after each response only if
        // mPageCursor.hasMore() reports more pages.
        mListView.setPullLoadEnable(false)
        mListView.setPullRefreshEnable(true)
        mListView.setXListViewListener(this)
        mListView.setEmptyView(noDataView)
        val dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)
        mListView.setDividerHeight(dividerHeight)

        mPageCursor = PageCursor()
    }

    /**
     * 请求列表数据
     */
    private fun querySupervisedList() {
        // Without a network the request is skipped, but the refresh and load-more indicators are
        // still stopped so they do not spin forever.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }

        val params = InvokeParams(ServiceType.GET_LIST_YTH_MGD_20)

        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor, so after reset() this asks for the first page and
        // after a load-more it asks for the next one.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key))
            params.addQueryStringParameter("KEY", key)
        TimeHttpTask(this, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val data = response.optJSONArray("data") as JSONArray
                    val total = response.optInt("total")
                    val loadedCount = data.length()
                    // The cursor is initialised with the server total and this page's size before
                    // the page is counted, and hasMore() below depends on both steps.
                    mPageCursor.init(total, loadedCount)//初始化游标信息
                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(data.toString(), object : TypeToken<List<ListItem>>() {
                    }.type)
                    // The empty-view flag reflects only this page, so a later page with no rows
                    // also shows it.
                    noDataView.visibility = if (list == null || list.isEmpty()) View.VISIBLE else View.INVISIBLE
                    mPageCursor.addLoadedCount(loadedCount)
                    mListAdapter.addData(list)
                    mListAdapter.notifyDataSetChanged()
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // This runs even when result is not "1", so a rejected response still stops the
                // indicators and updates load-more from the unchanged cursor.
                mListView.setPullLoadEnable(mPageCursor.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Failures only stop the indicators; the rows already loaded stay in place.
                onLoad()
            }
        })
    }

    /**
     * 停止加载和刷新
     */
    private fun onLoad() {
        mListView.stopRefresh()
        mListView.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Subtracts one to turn the list view's position into an adapter index, which means one
        // row comes before the adapter's items.
        val item = mListAdapter.getItem(position - 1)

        val intent = Intent(applicationContext, MgdInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", MENU_ID_REVISE)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {

            // A hardware Enter key sends both a down and an up event; acting only on down, or on
            // an IME action with no event, runs the search once, while true consumes both events.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the current editor callback has returned on the
                // main thread.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Takes the current text as the filter, then clears the old rows and paging before asking for
     * page one.
     */
    var eChanged= Runnable { key = mSearchView.text.toString(); reset(); querySupervisedList() }


    /**
     * This clears the list and notifies the adapter. The query's success path notifies again
     * once data arrives.
     */
    fun reset() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }

    companion object {

        private val FRAG_SUPERVISED = 10010

    }

    /**
     * 获取外部SD卡的根目录路径
     */
    private val sDPath: String
        get() {

            var sdDir: File? = null
            val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED //判断sd卡是否存在 

            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory()           //获取根目录 

            }

            return sdDir.toString()
        }

    /**
     * Recursion creates the missing ancestors from the top down before this directory itself is
     * created.
     */
    fun makeDir(dir: File) {
        if (!dir.parentFile.exists()) {
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on every resume, including the first start after onCreate,
        // so the list is fresh again when the user comes back from MgdInspectActivity.
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    private val MENU_ID_REVISE = 47
}
