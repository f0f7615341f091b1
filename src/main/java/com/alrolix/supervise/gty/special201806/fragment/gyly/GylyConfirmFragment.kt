/*
 * Shows a paged, pull-to-refresh list of records for the logged-in user, fetched from the server
 * and optionally filtered by a typed keyword; tapping a row opens its detail screen. Every fetch
 * goes through querySupervisedList, which sends the user id, page index and keyword, then appends
 * the returned page to the adapter. After each page it advances the PageCursor, enables load-more
 * only while pages remain, and posts the server's total on EventBus. Resume, pull-refresh and a
 * submitted search all reset the cursor and clear the adapter before querying, while load-more
 * only queries. The cursor and adapter are created in initView, so these callbacks rely on the
 * view having been created first.
 */
package com.alrolix.supervise.gty.special201806.fragment.gyly

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
import com.alrolix.supervise.gty.special201806.gyyl.GyylInspectDetailActivity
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

class GylyConfirmFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var mSearchView: BindableEditText? = null
    private var mPageCursor: PageCursor? = null

    /**
     * Kept in step by setUserVisibleHint and handed to executePost on each query, so its value at
     * the moment of the request is what counts.
     */
    private var isVisibleToUser: Boolean = false
    private var mListAdapter: ConfirmRecordListAdapter? = null

    // 搜索关键字，仅在提交搜索时更新
    private var key: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {
        mSearchView = view.findViewById(R.id.key_word_ed) as BindableEditText?
        if (mSearchView != null)
            mSearchView!!.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context,
                null, R.layout.confirm_list_item_company)
        if (mListView != null) {
            mListView!!.setAdapter(mListAdapter)
            mListView!!.setOnItemClickListener(this)
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.emptyView = noDataView
            mListView!!.dividerHeight = DimensionUtils.dip2Px(mListView!!.context, 1)
        }
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // With no network, no request is sent: the list is only redrawn and the refresh and
        // load-more indicators are stopped.
        if (!NetworkUtils.isNetworkOpened(context)) {
            mListAdapter!!.notifyDataSetChanged()
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DQR_GYLY)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor, so reset() before a fresh query and addLoadedCount
        // after each page keep successive requests in order.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        // An empty or null key sends no KEY parameter, so the query is not filtered.
        if (!TextUtils.isEmpty(key))
            params.addQueryStringParameter("KEY", key)
        TimeHttpTask(activity, "正在努力加载...").executePost(params, isVisibleToUser, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" changes the data; any other result leaves the list as it
                // was but still falls through to the load-more and indicator updates below.
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val curPageSize = array.length()
                    // The cursor is given the server total and this page's size before the loaded
                    // count grows, so hasMore() below reflects the page just added.
                    mPageCursor!!.init(total, curPageSize)
                    val items = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), object : TypeToken<List<ListItem>>() {

                    }.type)
                    // This is decided from the current page alone, so an empty later page also
                    // shows the no-data view.
                    noDataView!!.visibility = if (items == null || items.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(curPageSize)
                    mListAdapter!!.addData(items)
                    mListAdapter!!.notifyDataSetChanged()
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // On failure the adapter keeps what it had; only the indicators are stopped.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    /**
     * Called on every end path of a query so the pull header and load-more footer never stay
     * spinning.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // 列表带下拉刷新头部，位置需减一
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context,
                GyylInspectDetailActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 31)
        startActivity(intent)

    }

    /**
     * Starts over from the first page; the cleared list is redrawn at once.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Fetches the next page with the current key and appends it; nothing is cleared.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 按了搜索或回车键之后按关键字重新查询
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter sends both a down and an up event; acting only on the down, or on a
            // null event from the IME search action, runs one search per press.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posted rather than run inline, so the search starts after the current key event
                // has been handled.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * The key is read only here, so text typed but not submitted does not affect later refreshes
     * or load-more.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Same clearing as onRefresh but without starting a query; the caller issues it.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Each resume discards loaded pages and reloads from the start with the last submitted key.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
