/*
 * Lists server records page by page in a pull-to-refresh list, filtered by an optional search key,
 * and opens InspectAcitityKt for a tapped row. After onViewCreated builds the views, adapter and
 * cursor, onResume, pull-to-refresh and a search submission clear the cursor and adapter and call
 * querySupervisedList. Load-more calls it without clearing, so rows pile up across pages. A
 * response whose result is "1" appends rows and advances the cursor, and every success, failure or
 * offline skip ends in onLoad to stop the list indicators.
 */
package com.alrolix.supervise.gty.special201806.fragment.hc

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
import com.alrolix.supervise.gty.special201806.hc.InspectAcitityKt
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

class InspectBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mListView: MyXListView? = null

    private var mSearchView: BindableEditText? = null

    private var mPageCursor: PageCursor? = null

    private var mListAdapter: ConfirmRecordListAdapter? = null

    /**
     * Holds the search text from the last submission; it survives refresh and resume, and an empty
     * or null value means no KEY is sent.
     */
    private var key: String? = null

    private var noDataView: TextView? = null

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
        mSearchView?.let {
            it.setOnEditorActionListener(this)
        }

        mListView= view.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        // Built with no rows; only the success handler adds rows, and only clearData removes them.
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)

        mListView?.let {
            it.adapter = mListAdapter
            it.setOnItemClickListener(this)
            // Turned on or off after each successful response from the cursor's hasMore.
            it.setPullLoadEnable(false)
            it.setPullRefreshEnable(true)
            it.setXListViewListener(this)
            it.emptyView = noDataView
            it.dividerHeight = DimensionUtils.dip2Px(it.context, 1)
        }

        // Must exist before onResume runs, since onResume and both query paths use it with !!.
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // When offline, no request is sent and onLoad stops the indicators.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        // This request carries only yhid, P_CURRENT and, when a search key is set, KEY.
        val params = InvokeParams(ServiceType.GET_HC_YTH_LIST_ZX_NEW)
        // user Id
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // Whether this asks for the first or a later page depends on whether the cursor was reset
        // since the last load.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }

        TimeHttpTask(activity, "正在努力加载...").executePost(params, isVisibleToUser, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Rows, cursor and no-data view change only for result "1"; other results fall
                // through to the load-more flag and onLoad.
                if ("1" == response.optString("result")) {
                    val JSONArr = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val loadCount = JSONArr.length()
                    // The cursor takes the total and this page's size before addLoadedCount counts
                    // the rows, and hasMore reads it after both.
                    mPageCursor!!.init(total, loadCount)
                    val data = BeanUtil.convertArrayStr2Entitys<ListItem>(JSONArr.toString(), object : TypeToken<List<ListItem>>() {

                    }.type)
                    // Judged on this page alone: a null or empty page shows the no-data text even
                    // if earlier rows exist.
                    noDataView!!.visibility = if (!(data == null || data.size == 0)) View.INVISIBLE else View.VISIBLE
                    mPageCursor!!.addLoadedCount(loadCount)
                    mListAdapter!!.addData(data)
                    mListAdapter!!.notifyDataSetChanged()
                    // Subscribers get the server total, not the count of rows loaded so far.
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

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The list's positions sit one above the adapter's indexes, so position 3 maps to item 2.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, InspectAcitityKt::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        // The detail screen gets the row's XH with fixed values STATE 95 and DETAIL_STATE 47.
        intent.putExtra("DETAIL_STATE", 47)
        startActivity(intent)
    }

    /**
     * The cleared adapter is notified here. The success handler notifies again after new rows are
     * added.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Appends the next page to the existing rows; the cursor's state decides which page is
     * requested.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    // Re-runs the query with the current search text
    var eChanged = Runnable { key = mSearchView!!.text.toString(); reset(); querySupervisedList() }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event!!.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Posts the search only for the down half of an Enter press or for an editor action
            // with no event, so one press runs one query; returning true consumes both.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Clears and calls notifyDataSetChanged. The next successful query notifies the adapter again.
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

    override fun onResume() {
        super.onResume()
        // Each resume reloads the list from scratch with the stored key, discarding rows from
        // earlier pages.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
