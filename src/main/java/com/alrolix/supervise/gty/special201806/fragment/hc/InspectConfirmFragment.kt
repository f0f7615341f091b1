/*
 * Shows a paged, searchable list of records for the logged-in user, fetched from the server, and
 * opens a detail screen when a row is tapped. initView wires the list, adapter, empty view and
 * listeners and creates the page cursor. onResume, pull-to-refresh and a search submit each clear
 * the cursor and adapter before calling querySupervisedList, while load-more calls it without
 * clearing so that new pages append. The cursor, adapter and search key are shared state: each
 * request sends the cursor's page index and the key, and each reply advances the cursor and
 * appends rows. initView must run before onResume, because the later calls dereference the cursor
 * and adapter with !!.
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
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class InspectConfirmFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    /**
     * Search text sent as KEY; while null or empty, no filter parameter is added. Only eChanged
     * assigns it, from the search box.
     */
    private var key: String? = null
    /**
     * Created in initView; holds the page index for the next request and the loaded count against
     * the server total, which hasMore reads.
     */
    private var mPageCursor: PageCursor? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null

    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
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
        // The search box may be missing from the layout; in that case no editor listener is
        // attached and search never fires.
        mSearchView = view.findViewById(R.id.key_word_ed) as BindableEditText?
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this)
        }


        mListView = view.findViewById(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById(R.id.no_data) as TextView

        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        if (mListView != null) {
            mListView!!.adapter = mListAdapter
            mListView!!.onItemClickListener = this
            // Load-more starts disabled and is turned on only after a reply in which the cursor
            // reports more pages remain.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.emptyView = noDataView
            mListView!!.dividerHeight = DimensionUtils.dip2Px(mListView!!.context, 1)
        }

        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {

        // Offline, no request is sent, but the refresh and load-more indicators are still stopped
        // so the list does not stay in its loading state.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }

        val params = InvokeParams(ServiceType.GET_HCJC_CONFIRM_LIST_ZX_NEW)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // reset() rewinds this index and addLoadedCount advances it, so successive load-more calls
        // ask for successive pages.
        params.addQueryStringParameter("P_CURRENT", mPageCursor!!.caculateCurPageIndex().toString() + "")
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        val task = TimeHttpTask(activity, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" touches the rows; any other reply leaves them unchanged but
                // still falls through to the load-more check and indicator stop below.
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val count = array.length()
                    // The cursor takes the server total and this page's size; the page size is
                    // then added to its loaded count, and hasMore reads that state below.
                    mPageCursor!!.init(total, count)
                    val data = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), ListItemListTypeToken().type)
                    noDataView!!.visibility = if (data == null || data.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(count)
                    // Rows are appended, so earlier pages stay on screen; any path that wants a
                    // fresh list must clear the adapter first, as onRefresh, reset and onResume
                    // do.
                    mListAdapter!!.addData(data)
                    mListAdapter!!.notifyDataSetChanged()
                    // Publishes the server total on the default EventBus for any subscriber that
                    // shows the count.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                //设置XListView是否再加载更多，刷新完成
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // After the shared error handling runs, the indicators are stopped so a failed
                // refresh or load-more does not keep spinning.
                onLoad()
            }
        })

    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The clicked position is shifted down by one before indexing the adapter, so list
        // position 1 maps to adapter item 0.
        val record = mListAdapter!!.getItem(position - 1)

        val mIntent = Intent(context, InspectAcitityKt::class.java)
        mIntent.putExtra("XH", record.xh)
        // Besides the record's XH, the detail screen always receives these fixed STATE and
        // DETAIL_STATE values.
        mIntent.putExtra("STATE",95)
        mIntent.putExtra("DETAIL_STATE",31)
        startActivity(mIntent)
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
     * Reads the search text at the moment it runs, clears the cursor and rows, and queries again
     * from the first page with the new key.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Reacts to the keyboard's search action or to a physical Enter key; every other action
        // returns false and is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A key event arrives as a down and up pair, so acting only on the down, or on no
            // event at all, starts a single search per press.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the query until after this editor callback returns; the event is
                // consumed either way.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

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
        // Reloads from the first page on every resume, for example when returning from the detail
        // screen; clearing first keeps the appended rows from doubling.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
