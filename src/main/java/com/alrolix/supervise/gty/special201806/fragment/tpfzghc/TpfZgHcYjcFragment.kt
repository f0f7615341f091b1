/*
 * Shows a searchable, paged list of records for the logged-in user and opens
 * TpfzghcInspectActivity for a tapped row. Pull-to-refresh, resume and search each reset
 * mPageCursor and clear the adapter before calling querySupervisedList. Load-more calls it without
 * a reset, so the next page is appended to the rows already held. initView must run first, because
 * the other methods force-unwrap the fields it sets. After each successful response with result
 * "1", the total is posted on EventBus as SupervisedQueryComplete.
 */
package com.alrolix.supervise.gty.special201806.fragment.tpfzghc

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
import android.widget.TextView.OnEditorActionListener

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.adapter.TpfzghcConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.TpfzghcListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.tpfzg.TpfzghcInspectActivity
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Acts as its own search-key, row-click and pull-refresh/load-more listener, so all list events
 * arrive here.
 */
class TpfZgHcYjcFragment : BaseFragment(), OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var mSearchView: BindableEditText? = null//搜索输入框
    private var mListAdapter: TpfzghcConfirmRecordListAdapter? = null//适配器
    /**
     * Tracks how many rows have been loaded against the server total; querySupervisedList reads
     * the page index from it and the refresh paths reset it.
     */
    private var mPageCursor: PageCursor? = null//分页器
    /**
     * Set only when a search runs, so refresh and resume keep filtering by the last searched text.
     */
    private var key: String? = null//搜索关键字
    private var isVisibleToUser: Boolean = false//该Fragment是否可见

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {
        //设置搜索框
        mSearchView = view.findViewById(R.id.key_word_ed) as BindableEditText?
        mSearchView?.setOnEditorActionListener(this)

        //设置ListView
        mListView = view.findViewById(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById(R.id.no_data) as TextView
        // Starts with no data; rows arrive through addData in querySupervisedList.
        mListAdapter = TpfzghcConfirmRecordListAdapter(context, null, R.layout.tpfzghc_confirm_list_item_company)
        mListView?.run {
            adapter = mListAdapter
            onItemClickListener = this@TpfZgHcYjcFragment
            // Load-more stays off until a response shows whether more pages exist.
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@TpfZgHcYjcFragment)
            setEmptyView(noDataView)
            dividerHeight = DimensionUtils.dip2Px(context, 1)
        }


        //分页器
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // With no network, the refresh and load-more indicators are still stopped so the list does
        // not stay in a loading state.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_TPFZB_NEW_APPDATA)
        // Scopes the query to the logged-in user; the user id is sent under two parameter names.
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("zfryid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("ZT", "220721-3")
        // The requested page comes from the cursor, so callers must reset it to start again from
        // the first page.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        // An empty key is left out, so the query is unfiltered.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        val httpTask = TimeHttpTask(activity, "正在努力加载...")
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Any other result value leaves the list and cursor unchanged, but the indicators
                // are still stopped below.
                if ("1" == response.optString("result")) {
                    val dataList = response.optJSONArray("data")
                    val total = response.optInt("total")
                    // The page size is the number of rows actually returned, not a fixed value;
                    // for example, total 25 with 10 rows returned gives init(25, 10) and then
                    // addLoadedCount(10).
                    val pageSize = dataList.length()
                    mPageCursor!!.init(total, pageSize)
                    val list = BeanUtil.convertArrayStr2Entitys<TpfzghcListItem>(dataList.toString(), object : TypeToken<List<TpfzghcListItem?>?>() {}.type)
                    noDataView!!.visibility = if (list == null || list.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(pageSize)
                    mListAdapter!!.addData(list)
                    mListAdapter!!.notifyDataSetChanged()
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // Runs for every successful response, including a result other than "1", so
                // load-more follows the cursor's current state.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // On failure the cursor is not advanced, so the next load-more asks for the same page
            // again.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    /**停止刷新和加载更多*/
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    /**列表点击事件*/
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The adapter index is the list view position minus one.
        val bean = mListAdapter!!.getItem(position - 1)

        val intent = Intent(context, TpfzghcInspectActivity::class.java)
        intent.putExtra("XH", bean.getXh())
        intent.putExtra("STATE", 47)
        startActivity(intent)
    }

    /**
     * Clears and reloads from the first page, keeping the current key.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Relies on the cursor already advanced by the previous response to fetch the next page.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    /**搜索点击事件*/
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts either the keyboard's search action or an Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A null event comes from the IME action; for hardware keys only the down event
            // triggers, so one press does not start two searches.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search to a later turn of the current thread's message loop
                // instead of running it inside the key callback.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**执行搜索的任务*/
    public var eChanged: Runnable = Runnable {
        // Takes the box's current text as the new key, including an empty one, which removes the
        // filter.
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    public fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Reloads from the first page every time the fragment resumes, such as on return from the
     * inspect screen, so earlier rows and page progress are dropped.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }


}
