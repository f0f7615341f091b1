/*
 * Shows a paged, searchable list of records from the GET_LIST_DQR_SLW service and opens a detail
 * screen for the tapped row. Pull-to-refresh, a submitted search and every onResume clear the
 * adapter, reset the shared PageCursor and ask for page one, while pull-to-load asks for the next
 * page. All of these paths end in querySupervisedList, whose success callback appends rows,
 * advances the cursor, decides whether pull-to-load stays on, and posts SupervisedQueryComplete
 * with the server total.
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

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SlwConfirmFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var mSearchView:BindableEditText? = null

    private var mListView: MyXListView? = null
    /**
     * Last submitted search text. It is sent as KEY on every page request until the next search
     * replaces it, so load-more pages stay filtered by the same term.
     */
    private var key: String? = null
    private var noDataView: TextView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null

    private var mPageCursor: PageCursor? = null

    private var isVisibleToUser: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    /**
     * Pull-to-load starts disabled and is switched on only by a response whose cursor reports more
     * pages. Pull-to-refresh stays on.
     */
    private fun initView(contentView: View) {
        mSearchView = contentView.findViewById(R.id.key_word_ed) as BindableEditText?
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this)
        }
        mListView = contentView.findViewById(R.id.supervised_list_view) as MyXListView?
        noDataView = contentView.findViewById(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        if (mListView != null) {
            mListView!!.setAdapter(mListAdapter)
            mListView!!.setOnItemClickListener(this)
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.setEmptyView(noDataView)
            mListView!!.setDividerHeight(DimensionUtils.dip2Px(mListView!!.getContext(), 1))
        }
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }

        val params = InvokeParams(ServiceType.GET_LIST_DQR_SLW)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz())
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId())
        // The page index comes from the cursor, so callers that want page one must reset it first,
        // as onRefresh, reset and onResume do.
        params.addQueryStringParameter("P_CURRENT", mPageCursor!!.caculateCurPageIndex().toString() + "")

        // A null or empty key leaves KEY out, so clearing the box and searching again reloads the
        // unfiltered list.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }

        TimeHttpTask(activity, "正在努力加载...")
                .executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(response: JSONObject) {
                        // Rows are applied only when result is "1". Any other value leaves the
                        // list as it is, but the pull-load update and onLoad below still run.
                        if ("1" == response.optString("result")) {
                            val dataArray = response.optJSONArray("data")
                            // optInt yields 0 when total is absent. For example, total 25 with a
                            // first page of 10 rows calls init(25, 10) and then
                            // addLoadedCount(10).
                            val totalCount = response.optInt("total")
                            val loadedCount = dataArray.length()
                            mPageCursor!!.init(totalCount, loadedCount)

                            val listItems: List<ListItem>? = BeanUtil.convertArrayStr2Entitys(dataArray.toString(), SlwConfirmRecordTypeToken().type)

                            noDataView!!.setVisibility(if (listItems == null || listItems.size == 0) View.VISIBLE else View.INVISIBLE)
                            mPageCursor!!.addLoadedCount(loadedCount)
                            mListAdapter!!.addData(listItems)
                            mListAdapter!!.notifyDataSetChanged()
                            EventBus.getDefault().post(SupervisedQueryComplete(totalCount))
                        }

                        // Runs for every response, so pull-to-load turns off once the cursor
                        // reports no more pages.
                        mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                        onLoad()
                    }

                    // Stops the indicators after the base handling, so a failed request does not
                    // leave the list spinning.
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

    /**
     * The click position is shifted down by one before indexing the adapter. Rows whose sjly is
     * "XJ" open SlwAddDetailActivity and all others open SlwInspectDetailActivity. Both get the
     * row's xh as XH and STATE_DQR as STATE.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val listItem = mListAdapter!!.getItem(position - 1)

        val sjly = listItem.sjly
        var intent = Intent(context, SlwInspectDetailActivity::class.java)
        if ("XJ" == sjly) {
            intent = Intent(context, SlwAddDetailActivity::class.java)
        }
        intent.putExtra("XH", listItem!!.xh)
        intent.putExtra("STATE", SlwInspectDetailActivity.STATE_DQR)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        querySupervisedList()
    }

    /**
     * An IME search action or an Enter key counts as a submit and is consumed. The query is posted
     * only for a null event or ACTION_DOWN, so the down and up events of one Enter press start a
     * single search.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event!!.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                Handler().post(eChanged)
            }
            return true
        }

        return false
    }

    /**
     * Runs after the editor callback returns. It stores the box text as key, then clears the list
     * and reloads from the first page.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Clears rows and rewinds the cursor without querying. Callers must follow it with
     * querySupervisedList.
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
     * Rebuilds the list from page one on every resume, including when the user returns from the
     * detail screen opened by onItemClick.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
