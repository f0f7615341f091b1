/*
 * Shows a paged list of checked records for one area, identified by the SSDS and SSQX extras it is
 * started with. It supports keyword search, pull-to-refresh and load-more. Every load goes through
 * querySupervisedList. On success that method appends one page to the adapter, updates the
 * PageCursor, and posts SupervisedQueryComplete with the server total on EventBus. In every case
 * it then stops the list indicators. onResume, onRefresh and a search first reset the cursor and
 * clear the adapter, while onLoadMore queries without resetting so the new page is appended.
 * Tapping a record opens SuperviseActivity with the record's xh.
 */
package com.alrolix.supervise.gty.special201806.fragment.dc

import android.content.Intent
import android.os.Bundle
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
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity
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

class SupervisedListActivity : BaseActivity(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var noDataView: TextView? = null
    private var mPageCursor: PageCursor? = null
    private var mSearchView: BindableEditText? = null
    /**
     * Set only by eChanged from the search box. It persists through refresh and resume, so the
     * filter stays until a new search replaces it.
     */
    private var key: String? = null
    private var isVisibleToUser: Boolean = false
    /**
     * Posted from onEditorAction. It reads the current text, resets the cursor and adapter, and
     * queries, so every search starts from the reset page.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.activity_confirm)
        initActionBar("已检查")
        initView()
    }

    private fun initView() {
        this.mSearchView = findViewById(R.id.key_word_ed)
        // The search box is optional in the layout; without it, key stays null and no KEY
        // parameter is sent.
        if (this.mSearchView != null) {
            this.mSearchView!!.setOnEditorActionListener(this)
        }
        this.mListView = findViewById<View>(R.id.supervised_list_view) as MyXListView?
        this.noDataView = findViewById<View>(R.id.no_data) as TextView

        this.mListAdapter = ConfirmRecordListAdapter(this, null, R.layout.confirm_list_item_company)
        if (this.mListView != null) {
            this.mListView!!.setAdapter(mListAdapter)
            this.mListView!!.setOnItemClickListener(this)
            // Load-more starts off. After each response, querySupervisedList enables or disables
            // it according to mPageCursor.hasMore().
            this.mListView!!.setPullLoadEnable(false)
            this.mListView!!.setPullRefreshEnable(true)
            this.mListView!!.setXListViewListener(this)
            this.mListView!!.setEmptyView(this.noDataView)
            this.mListView!!.dividerHeight = DimensionUtils.dip2Px(this.mListView!!.context, 1)
        }
        this.mPageCursor = PageCursor()
    }


    /**
     * Builds the request from the user, the area extras, the current page and the optional
     * keyword, then posts it.
     */
    private fun querySupervisedList() {
        // Without network no request is made, and onLoad is called so the indicators stop. Callers
        // that cleared the adapter first are left with an empty list.
        if (!NetworkUtils.isNetworkOpened(this)) {
            onLoad()
            return
        }
        val invokeParams = InvokeParams(ServiceType.GET_XCJC_LIST_ZX_NEW)
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        invokeParams.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)

        // These come from the extras put by SupervisedCountListFragment.onItemClick.
        invokeParams.addQueryStringParameter("SSDS", intent.getStringExtra("SSDS"))
        invokeParams.addQueryStringParameter("SSQX", intent.getStringExtra("SSQX"))

        invokeParams.addQueryStringParameter("P_CURRENT", "" + this.mPageCursor!!.caculateCurPageIndex())

        // An empty or null key sends no KEY parameter, which queries without a filter.
        if (!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key)
        }

        val httpTask = TimeHttpTask(this, "正在努力加载...")
        httpTask.executePost(invokeParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            @Throws(Exception::class)
            override fun onSuccessTyped(response: JSONObject) {
                val code = response.optString("result")
                if ("1" == code) {
                    val jsonArray = response.optJSONArray("data")
                    // total is the server's overall count, and count is the number of records in
                    // this page. Both feed the cursor, which hasMore later reads.
                    val total = response.optInt("total")
                    val count = jsonArray.length()
                    mPageCursor!!.init(total, count)

                    val listType = object : TypeToken<List<ListItem>>() {

                    }.type
                    val datas = BeanUtil.convertArrayStr2Entitys<ListItem>(jsonArray.toString(), listType)

                    // Only this page decides the visibility, so an empty later page also shows the
                    // no-data view. INVISIBLE keeps its layout space.
                    noDataView!!.visibility = if (datas == null || datas.size == 0) View.VISIBLE else View.INVISIBLE

                    mPageCursor!!.addLoadedCount(count)
                    // addData appends, so pages accumulate until a reset clears the adapter.
                    mListAdapter!!.addData(datas)
                    mListAdapter!!.notifyDataSetChanged()

                    // Tells any EventBus subscribers the server total after each successful page.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                //设置是否可以加载更多
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                // onLoad follows the superclass handling so the refresh and load-more indicators
                // stop after a failure too.
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    private fun onLoad() {
        this.mListView!!.stopRefresh()
        this.mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Same one-off indexing as in the count list: the list position is reduced by one.
        val item = this.mListAdapter!!.getItem(position - 1)
        val intent = Intent(this, SuperviseActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 63)
        startActivity(intent)
    }

    override fun onRefresh() {
        // The adapter is cleared and notified before the request, so if the request returns
        // nothing the list stays empty.
        this.mPageCursor!!.reset()
        this.mListAdapter!!.clearData()
        this.mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        // No reset here: the cursor supplies the next page index and the results are appended.
        querySupervisedList()
    }


    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard's search action or an Enter key event. For key events only
        // ACTION_DOWN triggers, so one press does not search on both down and up, while true is
        // still returned for both to consume them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting through a Handler runs the search after the current editor callback
                // returns instead of inside it.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    fun reset() {
        this.mPageCursor!!.reset()
        this.mListAdapter!!.clearData()
        this.mListAdapter!!.notifyDataSetChanged()
    }


    /**
     * Runs after onCreate and again on every return, such as coming back from SuperviseActivity.
     * Each time it reloads from the reset page while keeping the current key.
     */
    override fun onResume() {
        super.onResume()
        if (this.mPageCursor != null) {
            this.mPageCursor!!.reset()
        }
        if (this.mListAdapter != null) {
            this.mListAdapter!!.clearData()
        }
        if (this.mListAdapter != null) {
            this.mListAdapter!!.notifyDataSetChanged()
        }
        querySupervisedList()
    }

}
