/*
 * Shows a searchable, pull-to-refresh list of records loaded page by page from the
 * GET_LIST_YTH_GLZHZZ service, and opens a detail screen for a tapped row. Resume, pull-to-refresh
 * and search all reset mPageCursor and empty the adapter before calling querySupervisedList. That
 * call sends the user, the page index and any stored key. A successful reply feeds the cursor and
 * appends rows to the adapter. It also posts the total on EventBus and enables or disables
 * load-more from the cursor. The key field, the cursor and the adapter's rows are the state these
 * paths share.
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
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class GlYthListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    /**
     * Last submitted search text, set only by eChanged; refresh and resume do not clear it, so
     * later queries keep filtering by it until a new search replaces it.
     */
    private var key: String? = null
    private lateinit var mSearchView: BindableEditText
    private lateinit var mListView: MyXListView
    private lateinit var noDataView: TextView
    private var recordList: ArrayList<ArrayList<String>>? = null
    private lateinit var mListAdapter: RecordListAdapter
    private lateinit var mPageCursor: PageCursor
    /**
     * Passed to the detail screen as the DETAIL_STATE extra of every opened row.
     */
    private val MENU_ID_REVISE = 47

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("已退回")
        initView()

    }

    private fun initView() {
        mSearchView = findViewById(R.id.key_word_ed)
        mSearchView.setOnEditorActionListener(this)

        mListView = findViewById(R.id.supervised_list_view)
        noDataView = findViewById(R.id.no_data)
        mListAdapter = RecordListAdapter(applicationContext, null, R.layout.inspected_list_item_company)
        mListView.setAdapter(mListAdapter)
        mListView.setOnItemClickListener(this)
        // Load-more stays off until a response lets mPageCursor.hasMore() decide.
        mListView.setPullLoadEnable(false)
        mListView.setPullRefreshEnable(true)
        mListView.setXListViewListener(this)
        mListView.setEmptyView(this.noDataView)
        val dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)
        mListView.setDividerHeight(dividerHeight)

        mPageCursor = PageCursor()
    }

    /**
     * Builds the request for the page the cursor points at and appends the result; callers must
     * reset the cursor and adapter first when they want page one, because rows are only ever added
     * here.
     */
    private fun querySupervisedList() {
        // Without a network connection no request is made; only the refresh and load-more
        // indicators are stopped.
        if (NetworkUtils.isNetworkOpened(applicationContext)) {
            val params = InvokeParams(ServiceType.GET_LIST_YTH_GLZHZZ)
            params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
            params.addQueryStringParameter("JCZT", "DJC")
            params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
            params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex())
            // An empty or null key sends no KEY parameter, so the unfiltered list is returned.
            if (!TextUtils.isEmpty(key)) {
                params.addQueryStringParameter("KEY", key)
            }
            TimeHttpTask(this@GlYthListActivity, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
                override fun onSuccessTyped(response: JSONObject) {
                    // Rows, cursor and event are only updated when result is "1"; any other reply
                    // still falls through to the load-more toggle and onLoad below.
                    if ("1" == response.optString("result")) {
                        val data = response.optJSONArray("data")
                        val total = response.optInt("total")
                        val length = data.length()
                        // The cursor is given the server total and this page's length before the
                        // loaded count is increased at the next step, which hasMore then compares
                        // against.
                        mPageCursor.init(total, length)
                        val type = object : TypeToken<List<ListItem>>() {

                        }.type
                        val list: List<ListItem>? = BeanUtil.convertArrayStr2Entitys<ListItem>(data.toString(), type)
                        // Hidden only when this page has at least one row.
                        noDataView.visibility = if (list != null && list.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                        mPageCursor.addLoadedCount(length)

                        // Appends rather than replaces, so each page stacks onto earlier ones.
                        mListAdapter.addData(list)
                        mListAdapter.notifyDataSetChanged()

                        //告诉主界面，已督导数量
                        EventBus.getDefault().post(SupervisedQueryComplete(total))
                    }
                    mListView.setPullLoadEnable(mPageCursor.hasMore())
                    onLoad()
                }

                // Stops the indicators after the base processor handles the error; cursor and rows
                // stay unchanged, so load-more retries the same page.
                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    super.onError(ex, isOnCallback)
                    onLoad()
                }
            })
        } else {
            onLoad()
        }
    }

    /**
     * Stops both indicators, since the same query serves refresh, load-more and search.
     */
    private fun onLoad() {
        mListView.stopRefresh()
        mListView.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Position is shifted by one before the adapter lookup, so list position 1 maps to adapter
        // item 0.
        val item = mListAdapter.getItem(position - 1)
        val intent = Intent(applicationContext, GlInspectActivity::class.java)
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
        // Accepts the keyboard's search action, or an Enter key event; the event may be null for
        // the search action.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // For Enter, only the key-down fires the search, so a down/up pair triggers one query;
            // both are reported as handled.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                Handler().post(eChanged)
            }
            true
        } else {
            false
        }
    }

    /**
     * Reloads from the first page on every resume; onCreate issues no query, so this is also the
     * first load.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Reads the search box, clears the current rows, and queries from the first page with the new
     * key.
     */
    var eChanged: Runnable = Runnable {
        //执行搜索的动作
        key = mSearchView.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * The adapter is notified here so the cleared list is redrawn before the following query
     * responds.
     */
    fun reset() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }

    private fun getSDPath(): String {
        // Uses the external storage directory only when its state is "mounted".
        val sdDir = if (Environment.getExternalStorageState() == "mounted") Environment.getExternalStorageDirectory() else null
        return sdDir.toString()
    }

    // Creates the directory, creating missing parent directories first
    fun makeDir(dir: File) {
        // Recurses upward until it reaches an existing parent, then creates each level on the way
        // back down.
        if (!dir.parentFile.exists()) {
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }

    companion object {


        /**
         * 指标执行工单已督导
         */
        private val FRAG_SUPERVISED = 10010
    }

}
