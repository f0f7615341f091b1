/*
 * Shows a paged, pull-to-refresh list of records fetched by a POST query, filtered by the
 * startTime, endTime and SSDS extras from the launching Intent and by an optional search keyword.
 * Each query sends fields of the logged-in user and a page index from mPageCursor. A successful
 * response updates the cursor, appends rows to mListAdapter and posts a SupervisedQueryComplete
 * event carrying the total. Refresh, a keyboard search and every onResume clear the cursor and
 * adapter before querying, while load-more just asks for the next page; tapping a row opens
 * ZwryjInspectActivity for that record.
 */
package com.alrolix.supervise.gty.special201806.zwr20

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
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

/**
 * The activity serves as its own item-click, pull-list and editor-action listener, and initView
 * registers it for all three.
 */
class ZwrYjcListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    private lateinit var mListAdapter: RecordListAdapter

    private var recordList: ArrayList<ArrayList<String>>? = null
    private lateinit var mListView: MyXListView
    private lateinit var mSearchView: BindableEditText
    /**
     * Holds the total and loaded counts; it supplies each request's page index and decides whether
     * load-more stays enabled.
     */
    private lateinit var mPageCursor: PageCursor
    private lateinit var noDataView: TextView

    /**
     * Filters are read once in onCreate, and each one is sent only when it is non-null.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    private var SSDS: String? = null
    /**
     * Set from the search box when a search is submitted, and sent as KEY only when it is
     * non-empty.
     */
    private var key: String? = null
    companion object {
        private val FRAG_SUPERVISED = 10010
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("已检查")

        startTime = intent.getStringExtra("startTime")
        endTime = intent.getStringExtra("endTime")
        SSDS = intent.getStringExtra("SSDS")
        // No query starts here; the first load comes from onResume, which runs after this, so the
        // lateinit views and cursor are already set.
        initView()
    }

    private fun initView() {
        mSearchView = findViewById<View>(R.id.key_word_ed) as BindableEditText
        mSearchView.setOnEditorActionListener(this)
        mListView = findViewById<View>(R.id.supervised_list_view) as MyXListView
        noDataView = findViewById<View>(R.id.no_data) as TextView
        mListAdapter = RecordListAdapter(applicationContext, null, R.layout.inspected_list_item_company)
        mListView.setAdapter(mListAdapter)
        mListView.setOnItemClickListener(this)
        // Load-more stays off until a successful response shows that more rows remain.
        mListView.setPullLoadEnable(false)
        mListView.setPullRefreshEnable(true)
            mListView.setXListViewListener(this)
        mListView.setEmptyView(noDataView)
        var dividerHeight = 1
        dividerHeight = DimensionUtils.dip2Px(applicationContext, dividerHeight)
        mListView.setDividerHeight(dividerHeight)
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // When offline, no request is made; stopping the indicators keeps a pull gesture from
        // spinning forever.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }

        val params = InvokeParams(ServiceType.GET_LIST_YJC_ZWR_20)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // Only reset and addLoadedCount change the cursor in this class, so they decide which page
        // index is sent here.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex())
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        startTime?.let {
            params.addQueryStringParameter("KSSJ", startTime)
        }
        endTime?.let {
            params.addQueryStringParameter("JSSJ", endTime)
        }
        SSDS?.let {
           params.addQueryStringParameter("SSDS", SSDS)
        }

        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        // Both the success and error callbacks end with onLoad, so the pull indicators stop
        // whatever the outcome.
        TimeHttpTask(this, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {


            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" adds rows; any other result leaves the list as it is but
                // still updates load-more.
                if ("1" == response.optString("result")) {
                    val data = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val curCount = data.length()
                    // The cursor gets the server total and this page's row count before those rows
                    // are counted as loaded below.
                    mPageCursor.init(total, curCount)
                    val items = BeanUtil.convertArrayStr2Entitys<ListItem>(data.toString(), object : TypeToken<List<ListItem>>() {

                    }.type)

                    // The empty message shows when this page parsed to no items, and is hidden
                    // otherwise.
                    noDataView.visibility = if (items == null || items.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor.addLoadedCount(curCount)
                    mListAdapter.addData(items)
                    mListAdapter.notifyDataSetChanged()
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // Runs whatever the result, so after a rejected page load-more is set from the
                // cursor's unchanged counts.
                mListView.setPullLoadEnable(mPageCursor.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    private fun onLoad() {
        mListView.stopRefresh()
        mListView.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // the list view's header occupies position 0
        val item = mListAdapter.getItem(position - 1)
        // For example, a tap at position 1 reads adapter item 0.
        val intent = Intent(applicationContext, ZwryjInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 63)
        startActivity(intent)
    }

    /**
     * Pull-to-refresh drops every row and restarts paging from a reset cursor.
     */
    override fun onRefresh() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Asks for the next page; its rows are appended to the ones already shown.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Acting only on key-down, or on an IME action without a key event, keeps one Enter
            // press from starting two searches.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search to a later pass of this thread's message loop instead
                // of running it inside the editor callback.
                Handler().post(eChanged)
            }
            // Returning true consumes the action, so the editor does not handle it as well.
            return true
        }
        return false
    }

    /**
     * Reads the keyword and clears the list and cursor before querying, so results for a new
     * keyword start from the first page.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Like onRefresh this notifies the adapter; the list is filled again when the query succeeds.
     */
    fun reset() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }

    /**
     * Gives the external storage directory as a string when the storage state is mounted.
     */
    private val sDPath: String
        get() {
            var sDDir: File? = null
            val sDStateType = Environment.MEDIA_MOUNTED

            val sDState = Environment.getExternalStorageState()

            if (sDState == sDStateType) {
                sDDir = Environment.getExternalStorageDirectory()
            }
            return sDDir.toString()
        }

    /**
     * Recursion creates missing ancestors first, so for a/b/c it makes a, then a/b, then a/b/c.
     */
    fun makeDir(dir: File) {
        if (!dir.parentFile.exists()) {
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }
    private  val MENU_ID_REVISE=47
    /**
     * Runs on every resume, including right after onCreate; clearing first keeps the reloaded
     * first page from being appended after the old rows.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }
}
