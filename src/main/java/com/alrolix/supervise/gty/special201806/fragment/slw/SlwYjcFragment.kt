/*
 * Shows a searchable, pull-to-refresh list of the logged-in user's records, fetched page by page
 * from the GET_LIST_YJC_SLW service. Resume, pull refresh, keyword search and pull-up load more
 * all end in querySupervisedList. That method appends returned rows to the adapter and advances
 * the shared PageCursor. Resume, refresh and search first reset the cursor and clear the adapter,
 * while load more keeps both so the next page is appended. Tapping a row opens a detail screen for
 * that record's XH.
 */
package com.alrolix.supervise.gty.special201806.fragment.slw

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
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.slw.SlwAddDetailActivity
import com.alrolix.supervise.gty.special201806.slw.SlwInspectDetailActivity
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class SlwYjcFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var isVisibleToUser: Boolean = false
    /**
     * Shared paging state: reset before a fresh load, updated by each successful response, and
     * read both for P_CURRENT and for whether pull-up loading stays enabled.
     */
    private var mPageCursor: PageCursor? = null
    /**
     * Last submitted search text; it persists across loads, so refresh and load more repeat the
     * same filter.
     */
    private var key: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View){
        mSearchView = view.findViewById(R.id.key_word_ed)
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        mListView?.let {
            it.setAdapter(mListAdapter)
            it.setOnItemClickListener(this)
            // Load more starts disabled and is switched on only after a response, according to
            // hasMore.
            it.setPullLoadEnable(false)
            it.setPullRefreshEnable(true)
            it.setXListViewListener(this)
            it.setEmptyView(noDataView)
            it.setDividerHeight(DimensionUtils.dip2Px(it.context, 1))
        }
        mPageCursor = PageCursor()
    }

    /**
     * Builds the request from the logged-in user's JCZ, yhid and LC plus the cursor's page index,
     * posts it with a loading dialog, and appends the result. It never clears rows itself; callers
     * decide whether a load is fresh.
     */
    private fun querySupervisedList(){
        // Offline, no request is sent, but onLoad still runs so a pull gesture's spinner is
        // stopped.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_YJC_SLW)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("LC",SystemConfig.getInstance().loginedUser.lc)
        params.addQueryStringParameter("P_CURRENT", "${mPageCursor!!.caculateCurPageIndex()}")

        // An empty or null key sends no KEY, so an empty search lists records unfiltered.
        if (!TextUtils.isEmpty(key)){
            params.addQueryStringParameter("KEY", key)
        }
        var httpTask = TimeHttpTask(activity, "正在努力加载...")
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Rows and cursor change only when result is "1"; any other result leaves the list
                // as it was but still updates load more and stops the spinners below.
                if ("1" == response.optString("result")) {
                    val jsonArray: JSONArray = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val size = jsonArray.length()
                    // For example, total 45 with a first page of 20 rows gives init(45, 20) and
                    // then addLoadedCount(20); hasMore below reads this state.
                    mPageCursor!!.init(total, size)
                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(jsonArray.toString(), object : TypeToken<List<ListItem>>() {}.type)
                    // The empty view reflects only this page: shown when it converted to no rows,
                    // otherwise hidden with INVISIBLE, which keeps its layout space.
                    noDataView!!.visibility = if (list == null || list.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(size)
                    mListAdapter!!.addData(list)
                    mListAdapter!!.notifyDataSetChanged()
                    // Subscribers receive the server's total count, not the number of rows loaded
                    // so far.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }

        })
    }

    /**
     * Ends both the refresh and the load-more indicators; runs on every exit from a query,
     * including offline and error paths.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // the list has a header row, so adapter positions are shifted by one
        val listItem = mListAdapter!!.getItem(position - 1)
        var sjly = listItem.sjly
        var intent = Intent(context, SlwInspectDetailActivity::class.java)
        // A row whose sjly is "XJ" opens SlwAddDetailActivity; any other value, null included,
        // keeps SlwInspectDetailActivity. Both get the same XH and STATE extras.
        if ("XJ" == sjly) {
            intent.setClass(context, SlwAddDetailActivity::class.java)
        }
        intent.putExtra("XH", listItem.xh)
        intent.putExtra("STATE", SlwInspectDetailActivity.STATE_YJC)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Keeps the cursor and existing rows, so the next page's rows are added after them.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }
    /**
     * Saves the box text as the new filter, empties the list and cursor, then queries from the
     * reset cursor.
     */
    var eChanged  = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 若为软键盘发出的搜索事件
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter gives a down and an up event; only the down starts a search, while
            // both are consumed by returning true.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Handler() binds to the current thread's looper, so the search runs in a later
                // message after this callback returns.
                Handler().post(eChanged)
            }
            return true
        }

        return false
    }

    /**
     * Clears rows and notifies the adapter, so the view is emptied at once.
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
     * Each resume, including return from a detail screen, discards loaded rows and reloads from a
     * reset cursor with the current key.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
