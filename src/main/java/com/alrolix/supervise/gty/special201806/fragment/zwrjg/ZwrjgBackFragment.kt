/*
 * Shows a searchable, paged list of records from the GET_LIST_YTH_ZWR service, queried with JCZT
 * fixed to DJC, and opens one of two detail screens when a row is tapped. Every fetch goes through
 * querySupervisedList, which builds the query from the logged-in user, the cursor's page index and
 * the optional key, then appends the parsed rows to the adapter. Pull-to-refresh, onResume and a
 * search action reset the cursor and clear the adapter first, so the list restarts at page one.
 * Load-more keeps earlier rows. The cursor and adapter come from initView, so these paths need
 * onViewCreated to have run.
 */
package com.alrolix.supervise.gty.special201806.fragment.zwrjg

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
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.alrolix.supervise.gty.special201806.zwr.ZwrAddDetailActivity
import com.alrolix.supervise.gty.special201806.zwr.ZwrInspectDetailActivity
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 检查状态为 DJC 的记录列表，支持关键字搜索与分页加载
 */
class ZwrjgBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    /**
     * Starts null and is set in initView; the callback and the reset paths use it with !!, so they
     * need the view to exist.
     */
    private var mListAdapter: ConfirmRecordListAdapter? = null
    /**
     * Supplies the P_CURRENT page index, and through hasMore it decides whether pull-to-load stays
     * enabled.
     */
    private var mPageCursor: PageCursor? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var mSearchView: BindableEditText? = null
    /**
     * Search keyword, set only when a search action fires; it is sent as KEY only when not empty.
     */
    private var key: String? = null
    /**
     * Mirrors the value last passed to setUserVisibleHint.
     */
    private var isVisibleToUser: Boolean = false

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
        mSearchView = view.findViewById<View>(R.id.key_word_ed) as BindableEditText?
        mSearchView?.setOnEditorActionListener(this)

        mListView = view.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById<View>(R.id.no_data) as TextView

        // The adapter starts empty, and rows arrive only from query responses.
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        mListView?.apply {
            adapter = mListAdapter
            onItemClickListener = this@ZwrjgBackFragment
            // Load-more starts off and is enabled after a response only while the cursor reports
            // more pages.
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@ZwrjgBackFragment)
            // The list shows noDataView by itself while the adapter is empty.
            setEmptyView(noDataView)
            setDividerHeight(DimensionUtils.dip2Px(context, 1))
        }

        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // With no network the request is skipped, but the spinners still stop so the list does not
        // hang in a loading state.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_YTH_ZWR)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        // Every request carries JCZT=DJC, whatever keyword is set.
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The cursor computes the page index from its state, which reset clears and which init and
        // addLoadedCount update after each response.
        params.addQueryStringParameter("P_CURRENT", mPageCursor!!.caculateCurPageIndex().toString() + "")
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        // The response is handled asynchronously in the processor below.
        TimeHttpTask(activity, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" counts as success; any other value leaves the rows
                // unchanged but still updates load-more and stops the spinners.
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    // curSize is this page's row count; for example, total 45 with 20 rows
                    // returned gives init(45, 20) and then addLoadedCount(20).
                    val curSize = array.length()
                    mPageCursor!!.init(total, curSize)

                    val result = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), object : TypeToken<List<ListItem>>() {

                    }.type)
                    // Visibility is set from this page's parse result alone, not from the
                    // adapter's total row count.
                    noDataView!!.visibility = if (result.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(curSize)
                    // Appends rather than replaces; only the reset paths clear rows.
                    mListAdapter!!.addData(result)
                    mListAdapter!!.notifyDataSetChanged()

                    // Posts the server's total count on the default EventBus, and only on a "1"
                    // result.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }

                // Runs after every response, including failed results, so load-more follows the
                // cursor's current state.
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
     * Stops both the refresh and the load-more indicators; every exit from a query ends here.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    /**
     * 检查对象集合条目点击
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position is shifted down by one before indexing the adapter, so list position 1 maps
        // to adapter item 0.
        val item = mListAdapter!!.getItem(position - 1)
        val sjly = item.sjly

        var intent = Intent(context, ZwrInspectDetailActivity::class.java)
        // A row whose sjly is "XJ" opens ZwrAddDetailActivity; any other value, including null,
        // keeps ZwrInspectDetailActivity.
        if ("XJ" == sjly) {
            intent = Intent(context, ZwrAddDetailActivity::class.java)
        }
        // Both targets get the row's xh as XH and a fixed STATE of 47.
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 47)

        startActivity(intent)
    }

    /**
     * 下拉重置为初始状态，加载第一页数据
     */
    override fun onRefresh() {
        // Clearing before the fetch keeps the first page from being appended after old rows.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * 上拉加载下一页
     */
    override fun onLoadMore() {
        // There is no reset here, so the cursor's current state picks the next page and its rows
        // are appended.
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Handles either the IME search action or an Enter key and returns true for both. The
        // inner check lets only the key-down event, or an action with no event, start a search, so
        // one Enter press searches once.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            /**
             * 投递到主线程消息队列中执行搜索
             */
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Reads the keyword when it runs, then clears the list and cursor before fetching, so a new
     * search starts from the first page.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Clears the cursor and the adapter and redraws the list; onRefresh and onResume repeat the
     * same steps inline.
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
     * Each resume starts again from the first page with the current key, so the list reloads when
     * the user comes back from either detail screen.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
