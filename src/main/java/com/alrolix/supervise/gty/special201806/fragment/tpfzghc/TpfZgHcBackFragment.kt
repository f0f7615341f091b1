/*
 * Lists records from the GET_LIST_TPFZB_NEW_APPDATA service for the logged-in user, page by page
 * and optionally filtered by a search key, and opens TpfzghcInspectActivity for a tapped row.
 * Views and adapter are wired in initView after inflation. Every load then runs through
 * querySupervisedList, which builds the request from user fields, fixed filter values and the
 * cursor's page index, then appends the parsed TpfzghcListItem rows and advances mPageCursor.
 * Refresh, resume and a search submit clear the cursor and adapter before querying, while
 * load-more appends. The refresh and load-more indicators are stopped by onLoad on offline, error
 * and success paths.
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

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.adapter.TpfzghcConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.TpfzghcListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.IServiceType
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

class TpfZgHcBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener,
        MyXListView.IXListViewListener {
    /**
     * Last submitted search text, sent as KEY only when non-empty; refresh and resume keep it, so
     * they reload the filtered list until another search replaces it.
     */
    private var key: String? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    /**
     * Paging state created in initView; every !! use below assumes the view was created before any
     * load, refresh or resume.
     */
    private var mPageCursor: PageCursor? = null
    private var mListAdapter: TpfzghcConfirmRecordListAdapter? = null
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

        // The nullable cast lets a layout without the search field skip the editor listener.
        this.mSearchView = view.findViewById<View>(R.id.key_word_ed) as BindableEditText?
        if (null != this.mSearchView) {
            this.mSearchView!!.setOnEditorActionListener(this)
        }

        this.mListView = view.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        this.noDataView = view.findViewById<View>(R.id.no_data) as TextView
        this.mListAdapter = TpfzghcConfirmRecordListAdapter(getContext(), null, R.layout.tpfzghc_confirm_list_item_company)
        if (null != this.mListView) {
            this.mListView!!.adapter = mListAdapter
            this.mListView!!.onItemClickListener = this
            // Load-more stays off until a response shows, through hasMore, that more pages remain.
            this.mListView!!.setPullLoadEnable(false)
            this.mListView!!.setPullRefreshEnable(true)
            this.mListView!!.setXListViewListener(this)
            // The list also shows noDataView by itself whenever the adapter is empty, alongside
            // the explicit visibility set after each response.
            this.mListView!!.emptyView = this.noDataView
            this.mListView!!.dividerHeight = DimensionUtils.dip2Px(this.mListView!!.context, 1)
        }
        this.mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // Offline, no request is made and the refresh and load-more indicators are stopped.
        if (!NetworkUtils.isNetworkOpened(this.context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_TPFZB_NEW_APPDATA as IServiceType?)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        // JCZT and ZT are fixed values sent with every page, unlike the user-derived and paging
        // parameters.
        params.addQueryStringParameter("JCZT","DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The user's userId is sent twice, once as yhid and once as zfryid.
        params.addQueryStringParameter("zfryid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("ZT", "220721-2")
        // The page index comes from the cursor: after reset() it restarts, and load-more calls it
        // without resetting to continue.
        params.addQueryStringParameter("P_CURRENT", "" + this.mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        val httpTask = TimeHttpTask(this.activity, "正在努力加载...")
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" changes the cursor, the rows and the event; other results
                // skip all of that but still update load-more and stop the indicators.
                if ("1" == response.optString("result")) {
                    val data = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val length = data.length()
                    // The cursor is given the total and this page's length before addLoadedCount
                    // adds that length, and hasMore below reads the result, so the order matters.
                    mPageCursor!!.init(total, length)
                    val results = BeanUtil.convertArrayStr2Entitys<TpfzghcListItem>(data.toString(), object : TypeToken<List<TpfzghcListItem>>() {

                    }.type)
                    // A page with no items shows noDataView even on load-more, when rows from
                    // earlier pages are still listed.
                    noDataView!!.visibility = if (null == results || results.isEmpty()) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(length)
                    mListAdapter!!.addData(results)
                    mListAdapter!!.notifyDataSetChanged()
                    // The server total is posted after every successful page for subscribers
                    // elsewhere.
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
        // Both indicators are stopped since this one method ends refresh, load-more and direct
        // queries.
        this.mListView!!.stopRefresh()
        this.mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Adapter index is the list position minus one, so the row at list position 1 is adapter
        // item 0.
        val item = this.mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, TpfzghcInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 47)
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
        // Accepts the IME search action or an Enter key and consumes it by returning true;
        // anything else is reported as not handled.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter arrives as down and up events; reacting only to the down, or to an IME action
            // without an event, keeps it to one search per press.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // The search runs from the handler's queue after this callback returns rather than
                // inside it.
                Handler().post(eChanged)
            }
            true
        } else false
    }

    /**
     * Search submission: the field's text becomes key, the list and cursor are cleared, and the
     * first page is requested with the new filter.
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
        // Only clears state; callers must query afterwards to refill the list.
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
        // Each resume throws away loaded pages and reloads from the start, so the list is
        // refetched after returning from TpfzghcInspectActivity; this needs initView to have run.
        this.mPageCursor!!.reset()
        this.mListAdapter!!.clearData()
        this.mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
