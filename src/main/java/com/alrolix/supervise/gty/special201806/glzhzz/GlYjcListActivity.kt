/*
 * Lists checked records in a pull-to-refresh list with keyword search. querySupervisedList builds
 * a GET_LIST_YJC_GLZHZZ request from the logged-in user, the page index held by mPageCursor,
 * optional time and SSDS filters read from the launching intent, and the search key. It appends
 * the returned ListItem rows to mListAdapter and posts a SupervisedQueryComplete event carrying
 * the total. Refresh, search and resume reset the cursor and clear the adapter before querying,
 * while load-more queries without clearing so the next page is appended. Tapping a row opens
 * GlInspectActivity for that row's XH.
 */
package com.alrolix.supervise.gty.special201806.glzhzz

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
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText

import com.google.gson.reflect.TypeToken

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 已检查列表
 */
class GlYjcListActivity : BaseActivity(), AdapterView.OnItemClickListener,
    MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    // 搜索框
    private lateinit var mSearchView: BindableEditText
    // 数据列表
    private lateinit var mListView: MyXListView
    // 列表没有数据提示
    private lateinit var noDataView: TextView
    // 列表适配器
    private lateinit var mListAdapter: RecordListAdapter
    // 分页游标
    private lateinit var mPageCursor: PageCursor
    // 查询关键字
    private var key: String? = null
    private var recordList: ArrayList<ArrayList<String>>? = null
    // 按搜索框关键字重新查询
    @JvmField
    var eChanged: Runnable = Runnable {
        // Runs on the main thread after onEditorAction posts it, and reads the key only when it
        // runs; reset clears the earlier rows so the search result replaces them instead of
        // extending them.
        key = mSearchView.text.toString()
        reset()
        querySupervisedList()
    }
    private val MENU_ID_REVISE = 47

    private var SSDS: String?=null
    private var startTime: String?=null
    private var endTime: String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        this.initActionBar("已检查")
        // Missing extras leave these null, and querySupervisedList then sends no KSSJ, JSSJ or
        // SSDS parameter.
        startTime = intent.getStringExtra("startTime")
        endTime = intent.getStringExtra("endTime")
        SSDS = intent.getStringExtra("SSDS")
        initView()
    }

    private fun initView() {
        mSearchView = this.findViewById(R.id.key_word_ed)
        mSearchView.setOnEditorActionListener(this)
        mListView = this.findViewById(R.id.supervised_list_view)
        noDataView = this.findViewById(R.id.no_data)
        mListAdapter = RecordListAdapter(applicationContext, null, R.layout.inspected_list_item_company)
        mListView.setAdapter(mListAdapter)
        mListView.setOnItemClickListener(this)
        // Load-more starts disabled and is switched on after each response only while
        // mPageCursor.hasMore() reports more rows.
        mListView.setPullLoadEnable(false)
        mListView.setPullRefreshEnable(true)
        mListView.setXListViewListener(this)
        // The list view shows noDataView on its own when the adapter is empty, and the success
        // handler also sets that view's visibility.
        mListView.setEmptyView(noDataView)
        val dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)
        mListView.setDividerHeight(dividerHeight)
        mPageCursor = PageCursor()
    }

    /**
     * 调用接口获取数据
     */
    private fun querySupervisedList() {
        // Offline, the call returns without a request after calling onLoad.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_YJC_GLZHZZ)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)

        // The page index comes from mPageCursor, so a reset before a query, or addLoadedCount
        // after one, changes which page is requested next.
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex().toString() + "")
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)

        if(startTime!=null)
            params.addQueryStringParameter("KSSJ", startTime)
        if(endTime!=null)
            params.addQueryStringParameter("JSSJ", endTime)
        if(SSDS!=null){
            params.addQueryStringParameter("SSDS", SSDS)
        }
        // A null or empty key sends no KEY, so an empty search box queries without a keyword
        // filter.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        TimeHttpTask(this,"正在努力加载...").executePost(params, true,
            object : SuperviseResponseProcessor<JSONObject>() {
                override fun onSuccessTyped(response: JSONObject) {
                    val result = response.optString("result")
                    // A result other than "1" skips the cursor and adapter updates, but load-more
                    // is still set from the cursor state and the loading indicators are still
                    // stopped.
                    if ("1" == result) {
                        val jdata = response.optJSONArray("data")
                        val totalCount = response.optInt("total")
                        val pageCount = jdata.length()
                        mPageCursor.init(totalCount, pageCount)
                        val records = BeanUtil.convertArrayStr2Entitys<ListItem>(jdata.toString(),
                            object : TypeToken<List<ListItem>>() {}.type)
                        // Judged from the rows in this response alone, not from the adapter's
                        // accumulated rows.
                        noDataView.visibility = if (records == null || records.size == 0) View.VISIBLE else View.INVISIBLE
                        mPageCursor.addLoadedCount(pageCount)
                        mListAdapter.addData(records)
                        mListAdapter.notifyDataSetChanged()
                        // Posts on the default EventBus with the server's total, not with the
                        // number of rows loaded so far.
                        EventBus.getDefault().post(SupervisedQueryComplete(totalCount))
                    }
                    mListView.setPullLoadEnable(mPageCursor.hasMore())
                    onLoad()
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    super.onError(ex,isOnCallback)
                    // The parent handler runs first; then onLoad stops the refresh and load-more
                    // indicators so the list does not stay in a loading state.
                    onLoad()
                }
            })
    }

    private fun onLoad() {
        mListView.stopRefresh()
        mListView.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, l: Long) {
        // The list position is reduced by one before the adapter lookup, so position 1 reads
        // adapter item 0.
        val item = mListAdapter.getItem(position - 1)
        val intent = Intent(applicationContext, GlInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        // These fixed values travel with the row's XH to GlInspectActivity.
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 63)
        startActivity(intent)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Same clearing as reset() and onResume, done inline so the query starts again from the
        // first page of the cursor.
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        // Nothing is cleared here, so the next page's rows are added after those already shown.
        querySupervisedList()
    }


    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Handles both the IME search action and a hardware Enter key. With Enter, only
        // ACTION_DOWN posts a query and ACTION_UP is consumed without a second one, while a null
        // event from the IME always queries.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting runs the query after this callback returns instead of inside it.
                Handler().post(eChanged)
            }
            // Returning true for both Enter events keeps them from reaching other handlers.
            return true
        }
        return false
    }


    /**
     * 重置
     */
    fun reset() {
        mPageCursor.reset()
        // Like onRefresh, this notifies the adapter so the cleared list redraws at once.
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }

    /**
     * 获取SDCard的目录路径功能
     */
    private fun getSDPath(): String {
        var sdDir: File? = null
        // When media is not mounted, sdDir stays null and Kotlin's nullable toString returns the
        // text "null".
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory()//获取跟目录
        }
        return sdDir.toString()
    }

    fun makeDir(dir: File) {
        // Recurses up to the nearest existing ancestor, then creates each level on the way back
        // down. For example, with only /a present, makeDir(/a/b/c) creates /a/b and then /a/b/c.
        // The result of mkdir is not checked.
        if (!dir.getParentFile().exists()) {
            makeDir(dir.getParentFile())
        }
        dir.mkdir()
    }

    companion object {
        private val FRAG_SUPERVISED = 10010
    }

    override fun onResume() {
        super.onResume()
        // 页面返回重置
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

}
