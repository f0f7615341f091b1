/*
 * Shows a paged, pull-to-refresh list of records fetched from a remote service, with an optional
 * keyword search, and opens a detail screen when a row is tapped. Resuming, pull-to-refresh and
 * search all clear the page cursor and adapter before calling querySupervisedList, while load-more
 * calls it without clearing, so the next page is appended. Each successful response advances the
 * shared PageCursor, appends rows to the adapter and decides whether load-more stays enabled.
 * Every request path ends in onLoad, which stops the list's loading indicators.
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
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

/**
 * Acts as its own click, pull/load-more and editor-action listener, so the list and search box
 * call back into the methods below.
 */
class TpfYthListActivity: BaseActivity(),AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener, TextView.OnEditorActionListener {
    private var mListAdapter: RecordListAdapter? = null
    /**
     * Tracks paging state across requests; set in initView and reset before every fresh load.
     */
    private var mPageCursor: PageCursor? = null
    private var mListView: MyXListView? = null
    private var mSearchView: BindableEditText? = null
    private var noDataView: TextView? = null
    /**
     * Last submitted search text, sent as KEY; it changes only when a search is triggered, not on
     * each keystroke.
     */
    private var key: String? = null

    // Reloads the list from the first page using the current search keyword
    var eChanged = object: Runnable {
        override fun run() {
            // Reads the box at run time, so the query uses the text present when the search fires.
            key = mSearchView!!.text.toString()
            reset()
            querySupervisedList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("已退回")
        initView()
    }

    private fun initView() {
      mSearchView = findViewById<View>(R.id.key_word_ed) as BindableEditText
        mSearchView!!.setOnEditorActionListener(this)
        mListView = findViewById<View>(R.id.supervised_list_view) as MyXListView
        noDataView = findViewById<View>(R.id.no_data) as TextView
        mListAdapter = RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company)
        mListView!!.apply {
         setAdapter(mListAdapter)
         setOnItemClickListener(this@TpfYthListActivity)
         setPullLoadEnable(false)
         setPullRefreshEnable(true)
         setXListViewListener(this@TpfYthListActivity)
         setEmptyView(noDataView)
         setDividerHeight(DimensionUtils.dip2Px(getApplicationContext(), 1))
     }
        mPageCursor = PageCursor()
    }

    /**
     * Without a network connection it only stops the indicators, so a pull gesture does not spin
     * forever.
     */
    private fun querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_YTH_ZWR_20)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page number comes from the cursor, so it depends on whether reset() or a previous
        // response last changed it.
        params.addQueryStringParameter("P_CURRENT", "" + this.mPageCursor!!.caculateCurPageIndex())
        // A null or empty key omits KEY entirely, so the request is unfiltered.
        if (!TextUtils.isEmpty(this.key)) {
            params.addQueryStringParameter("KEY", this.key)
        }
        TimeHttpTask(this@TpfYthListActivity, "正在努力加载...").executePost(params, true,
                object: SuperviseResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(response: JSONObject) {
                        // Rows are appended only when result is "1"; any other result still falls
                        // through to update load-more and stop the indicators.
                        if ("1" == response?.optString("result")) {
                            val array = response?.optJSONArray("data")
                            val total = response?.optInt("total")
                            val curCount = array!!.length()
                            // The cursor gets the server total and this page's size before
                            // addLoadedCount runs, so hasMore below sees the updated counts.
                            mPageCursor!!.init(total!!, curCount)
                            val newList = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), object : TypeToken<List<ListItem>>() {}.type)
                            // Reflects only the page just parsed, so an empty later page also
                            // shows the no-data view.
                            noDataView!!.visibility = if (newList == null || newList.size == 0) View.VISIBLE else View.INVISIBLE
                            mPageCursor!!.addLoadedCount(curCount)
                            mListAdapter!!.addData(newList)
                            mListAdapter!!.notifyDataSetChanged()
                            // Lets EventBus subscribers learn the server's total count.
                            EventBus.getDefault().post(SupervisedQueryComplete(total))
                        }
                        // Load-more is enabled or disabled from the cursor after every response.
                        mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                        onLoad()
                    }

                    // Failed requests still stop the indicators after the base class handles the
                    // error.
                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        onLoad()
                    }
                })
    }

    /**
     * Stops both indicators because either pull-to-refresh or load-more may have started the
     * request.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // position 0 is taken by the list header
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(getApplicationContext(), TpfInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", MENU_ID_REVISE)
        startActivity(intent)
    }

    /**
     * Same clearing steps as reset(), followed by a first-page query.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Nothing is cleared here, so the cursor's next page is appended to existing rows.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard search action, or the Enter key from a key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // An Enter press produces both down and up events; only down or a null event posts, so
            // one search runs per press, while true consumes both.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the reload until the current editor event has finished
                // dispatching.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Clears the data and notifies the adapter. The view is filled again when the next page
     * arrives.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }
    private val sDPath:  String
        get() {
            var sdDir: File? = null
            val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory()
            }
            return sdDir.toString()
        }
    /**
     * Recurses up to the first existing ancestor, then creates each missing directory on the way
     * back down.
     */
    fun makeDir(dir: File) {
        if (!dir.parentFile.exists()) {
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }
    /**
     * Reloads from the first page each time the screen resumes, including on return from
     * TpfInspectActivity.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    companion object {
        private val FRAG_SUPERVISED = 10010

    }
    /**
     * Passed as DETAIL_STATE when opening TpfInspectActivity.
     */
    private val MENU_ID_REVISE = 47
}
