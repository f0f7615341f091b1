/*
 * Shows a paged, searchable list of records from the GET_LIST_YJC_TPF_NEW service for the
 * logged-in user, and opens TpfInspectActivity for a tapped row. initView wires the list view,
 * adapter and search field once the layout is inflated. Every load then goes through
 * querySupervisedList, which sends the user's fields, the cursor's page index and an optional KEY,
 * then appends the parsed items to the adapter and advances mPageCursor. Pull-to-refresh, resume
 * and a search submit each clear the cursor and adapter before querying; load-more queries without
 * clearing, so pages accumulate. Offline, error and success paths all end in onLoad.
 */
package com.alrolix.supervise.gty.special201806.fragment.tpf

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
import com.alrolix.supervise.gty.special201806.net.IServiceType
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.tpf1.TpfInspectActivity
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

class TpfYjcFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener {
    /**
     * Search text last submitted from the search field; when it is null or empty no KEY parameter
     * is sent. Refresh and resume do not clear it, so they reload the filtered list until a new
     * search replaces it.
     */
    private var key: String? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    /**
     * Paging state for the list, created in initView; every method that dereferences it with !!
     * depends on the view having been created first.
     */
    private var mPageCursor: PageCursor? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var mSearchView: BindableEditText? = null
    private var isVisibleToUser = false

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

        // The cast allows null, so a layout without this field simply leaves searching unwired.
        this.mSearchView = view.findViewById<View>(R.id.key_word_ed) as BindableEditText?
        if (null != this.mSearchView) {
            this.mSearchView!!.setOnEditorActionListener(this)
        }

        this.mListView = view.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        this.noDataView = view.findViewById<View>(R.id.no_data) as TextView
        this.mListAdapter = ConfirmRecordListAdapter(getContext(), null, R.layout.confirm_list_item_company)
        if (null != this.mListView) {
            this.mListView!!.adapter = mListAdapter
            this.mListView!!.onItemClickListener = this
            // Load-more starts disabled and is turned on only after a response, according to the
            // cursor's hasMore.
            this.mListView!!.setPullLoadEnable(false)
            this.mListView!!.setPullRefreshEnable(true)
            this.mListView!!.setXListViewListener(this)
            // As the list's empty view, noDataView is also shown whenever the adapter holds no
            // rows, not only when the visibility is set after a response.
            this.mListView!!.emptyView = this.noDataView
            this.mListView!!.dividerHeight = DimensionUtils.dip2Px(this.mListView!!.context, 1)
        }
        this.mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(this.context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_YJC_TPF_NEW as IServiceType?)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The cursor computes the page index from its current state; callers reset it first to
        // start over, while load-more calls without resetting to continue.
        params.addQueryStringParameter("P_CURRENT", "" + this.mPageCursor!!.caculateCurPageIndex())
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        val httpTask = TimeHttpTask(this.activity, "正在努力加载...")
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" updates the cursor, the list and the event; any other
                // result leaves them as they were but still reaches the load-more update and
                // onLoad below.
                if ("1" == response.optString("result")) {
                    val data = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val length = data.length()
                    // init takes the server total and this page's size, then addLoadedCount adds
                    // the same length, and hasMore reads the outcome afterwards, so these steps
                    // stay in this order.
                    mPageCursor!!.init(total, length)
                    val results = BeanUtil.convertArrayStr2Entitys<ListItem>(data.toString(), object : TypeToken<List<ListItem>>() {

                    }.type)
                    // An empty page shows noDataView; this also happens on a load-more page with
                    // zero items, even while earlier rows remain in the adapter.
                    noDataView!!.visibility = if (null == results || results.isEmpty()) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(length)
                    mListAdapter!!.addData(results)
                    mListAdapter!!.notifyDataSetChanged()
                    // Subscribers receive the server total after every successful page, not only
                    // the first.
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
        // Both indicators are stopped whichever one started the load, because this method closes
        // refresh, load-more and plain queries alike.
        this.mListView!!.stopRefresh()
        this.mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position is shifted down by one before the adapter lookup, so list position 1 maps
        // to adapter item 0.
        val item = this.mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, TpfInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 95)
        intent.putExtra("DETAIL_STATE", 63)
        startActivity(intent)
    }

    override fun onRefresh() {
        this.mPageCursor!!.reset()
        this.mListAdapter!!.clearData()
        this.mListAdapter!!.notifyDataSetChanged()
        this.querySupervisedList()
    }

    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Handles the keyboard's search action or an Enter key event and returns true to consume
        // it; any other action is returned as unhandled.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A hardware Enter delivers both a down and an up event; acting only on the down, or
            // on an IME action with no event, runs one search per press.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until this editor callback has returned.
                Handler().post(eChanged)
            }
            true
        } else false
    }

    /**
     * Submits a search: it stores the field's text as key, clears the list and cursor, then loads
     * from the start with the new filter.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.getText().toString()
        reset()
        querySupervisedList()
    }

    /**
     * 重置
     *
     */
    fun reset() {
        // Callers follow this with a query; on its own it only empties the list and restarts the
        // cursor.
        this.mPageCursor!!.reset()
        this.mListAdapter!!.clearData()
        this.mListAdapter!!.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    override fun onResume() {
        super.onResume()
        // Every resume discards loaded pages and reloads from the start, so the list is refetched
        // after returning from TpfInspectActivity; it relies on initView having set the cursor and
        // adapter.
        this.mPageCursor!!.reset()
        this.mListAdapter!!.clearData()
        this.mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
