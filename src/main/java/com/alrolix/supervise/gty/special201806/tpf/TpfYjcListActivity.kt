/*
 * Shows a paged list with pull-to-refresh and a search box. The list is loaded from the
 * `GET_LIST_YJC_ZWR_20` service and can be filtered by a start time, end time and SSDS taken from
 * the intent, and by a typed keyword. A `PageCursor` supplies the page index for each request and
 * records the total and loaded counts from each reply. Load-more is enabled only while the cursor
 * reports more pages. `onResume`, `onRefresh` and a search all clear the cursor and adapter before
 * querying, while `onLoadMore` queries without clearing, so the next page is appended. Tapping a
 * row opens `TpfInspectActivity` for that record's `xh`.
 */
package com.alrolix.supervise.gty.special201806.tpf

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
import org.json.JSONObject

class TpfYjcListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    private var noDataView: TextView? = null
    private var mListView: MyXListView? = null
    private var mListAdapter: RecordListAdapter? = null
    private var mPageCursor: PageCursor? = null //分页信息
    private var mSearchView: BindableEditText? = null
    /**
     * A null start or end time leaves the matching KSSJ/JSSJ parameter out of the request.
     */
    private var startTime: String? = null//开始时间
    private var endTime: String? = null//结束时间
    private val MENU_ID_REVISE = 47
    private var recordList: ArrayList<ArrayList<String>>? = null
    /**
     * Holds the last searched text; it is kept across refresh and load-more, so the filter stays
     * until a new search replaces it.
     */
    private var key: String? = null
    private var SSDS: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("已检查")
        // Missing extras come back as null, which simply drops that filter from the query.
        startTime = intent.getStringExtra("startTime")
        endTime = intent.getStringExtra("endTime")
        SSDS = intent.getStringExtra("SSDS")
        initView()
    }

    private fun initView() {

        mSearchView = findViewById<View>(R.id.key_word_ed) as BindableEditText
        mSearchView!!.setOnEditorActionListener(this)

        mListView = findViewById<View>(R.id.supervised_list_view) as MyXListView
        noDataView = findViewById<View>(R.id.no_data) as TextView
        mListAdapter = RecordListAdapter(this.applicationContext, null, R.layout.inspected_list_item_company)
        mListView!!.setAdapter(mListAdapter)
        mListView!!.setOnItemClickListener(this)
        // Load-more starts off and is switched on only after a reply shows that more pages remain.
        mListView!!.setPullLoadEnable(false)
        mListView!!.setPullRefreshEnable(true)
        mListView!!.setXListViewListener(this)
        // The list shows `noDataView` on its own whenever the adapter is empty.
        mListView!!.setEmptyView(noDataView)
        mListView!!.dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)
        // The cursor must exist before the first query, which `onResume` triggers right after
        // `onCreate`.
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // When offline, no request is sent. Only the refresh and load-more indicators are stopped,
        // so a list just cleared by `onResume` stays empty.
        if (!NetworkUtils.isNetworkOpened(this.applicationContext)) {
            onLoad()
            return
        }

        val invokeParams = InvokeParams(ServiceType.GET_LIST_YJC_ZWR_20)
        invokeParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page number comes from the cursor's current state, so it has to be reset before a
        // fresh load and left alone for load-more.
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        invokeParams.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        if (startTime != null) invokeParams.addQueryStringParameter("KSSJ", startTime)
        if (endTime != null) invokeParams.addQueryStringParameter("JSSJ", endTime)
        if (SSDS != null) invokeParams.addQueryStringParameter("SSDS", SSDS)
        // `TextUtils.isEmpty` treats both null and "" as no keyword, so an empty search lists
        // everything.
        if (!TextUtils.isEmpty(key)) invokeParams.addQueryStringParameter("KEY", key)
        val httpTask = TimeHttpTask(this, "正在努力加载...")
        httpTask.executePost(invokeParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                val result = response.optString("result")
                if ("1" == result) {
                    val recordJSONArray = response.optJSONArray("data")
                    val total = response.optInt("total")
                    // `pageItemCount` is the number of records in this reply; it is passed to
                    // `init` with the server total and then added to the loaded count.
                    val pageItemCount = recordJSONArray!!.length()
                    mPageCursor!!.init(total, pageItemCount)

                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(recordJSONArray.toString(),
                            object : TypeToken<List<ListItem>>() {

                            }.type) as List<ListItem>?
                    noDataView!!.visibility = if (list == null || list.size == 0) View.VISIBLE else View.INVISIBLE


                    mPageCursor!!.addLoadedCount(pageItemCount)
                    // The adapter appends, so pages build up until a reset clears it.
                    mListAdapter!!.addData(list)
                    mListAdapter!!.notifyDataSetChanged()

                    // Subscribers receive the server total after each successful page, including
                    // later pages from load-more.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }

                // This runs for every reply that reaches the callback, including non-"1" results,
                // so the load-more state always follows the cursor.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // The parent handler runs first, then the indicators are stopped so the list does not
            // stay in a loading state.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })

    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The position is shifted down by one before the adapter lookup, so position 1 reads
        // adapter item 0.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(applicationContext, TpfInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        // These extras differ from the STATE 79 the main screen sends when creating a new record.
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 63)
        startActivity(intent)
    }


    /**
     * Pull-to-refresh discards all loaded pages and starts over from the cursor's reset state.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * There is no reset here, so the cursor moves to the next page and the results are appended.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Fires on the keyboard's search action or on an Enter key; returning true consumes both
        // kinds of event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            val handler = Handler()
            // A hardware Enter sends both a down and an up event; querying only on ACTION_DOWN, or
            // on a null event from the IME action, keeps one keypress to one search.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until after this editor callback has returned.
                handler.post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Stores the typed text as `key` before resetting, so the new query and later pages all carry
     * the KEY filter.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }


    /**
     * This notifies the adapter. The next query that succeeds fills it again.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Returns the external storage root when it is mounted.
     */
    private fun getSDPath(): String {
        var sdDir: File? = null
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory()//获取根目录
        }
        return sdDir.toString()

    }

    //创建不存在的文件夹
    fun makeDir(dir: File) {
        // Missing ancestors are created recursively from the top down before this directory; the
        // `mkdir` result is not checked.
        if (!dir.parentFile.exists()) {
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }

    /**
     * The list is rebuilt from scratch on every resume, so records changed in `TpfInspectActivity`
     * show up on return; this is also where the first load happens.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    companion object {
        private const val FRAG_SUPERVISED = 10010
    }

}
