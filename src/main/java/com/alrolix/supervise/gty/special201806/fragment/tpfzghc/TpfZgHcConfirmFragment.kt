/*
 * Shows a pull-to-refresh list of records fetched from the supervision service, optionally
 * filtered by a typed keyword, and opens an inspection screen when a row is tapped. Every load
 * goes through querySupervisedList. It builds the request from the logged-in user, a fixed status
 * value, the page index from mPageCursor and the optional key, then appends the parsed rows to
 * mListAdapter. mPageCursor and the adapter are shared paging state. onResume, onRefresh, reset
 * and eChanged clear both before loading, while onLoadMore leaves them alone so the next page is
 * appended. initView must run first, because every later method dereferences the views, adapter
 * and cursor with !!.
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
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.tpfzg.TpfzghcInspectActivity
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

/**
 * The fragment itself is the keyboard-action, row-click and pull listener, so initView registers
 * this for each role.
 */
class TpfZgHcConfirmFragment : BaseFragment(), TextView.OnEditorActionListener,
        AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    /**
     * These stay null until initView runs in onViewCreated.
     */
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var mListAdapter: TpfzghcConfirmRecordListAdapter? = null
    private var mPageCursor: PageCursor? = null
    private var noDataView: TextView? = null

    private fun initView(view: View) {
        mSearchView = view.findViewById<BindableEditText>(R.id.key_word_ed)
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById<MyXListView>(R.id.supervised_list_view)
        noDataView = view.findViewById<TextView>(R.id.no_data)
        // The adapter starts with no rows; rows arrive only through addData in a successful
        // response.
        mListAdapter = TpfzghcConfirmRecordListAdapter(context, null, R.layout.tpfzghc_confirm_list_item_company)
        mListView?.apply {
            adapter = mListAdapter
            onItemClickListener = this@TpfZgHcConfirmFragment
            // Load-more stays off until a response shows the cursor has more pages.
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@TpfZgHcConfirmFragment)
            setEmptyView(noDataView)
            dividerHeight = DimensionUtils.dip2Px(context, 1)
        }
        mPageCursor = PageCursor()
    }

    /**
     * Set only by eChanged; when it is null or empty, no KEY parameter is sent and the list is
     * unfiltered.
     */
    private var key: String? = null
    /**
     * Without a network nothing is sent; the pull indicators stop and the list shows its current rows. Paging state lives in
     * mPageCursor, so callers reset it first to start over.
     */
    private fun querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(context)) {
            mListAdapter!!.notifyDataSetChanged()
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_TPFZB_NEW_APPDATA)
        params.addQueryStringParameter("yhid",
            SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("zfryid",
            SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("JCZ",
            SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("ZT", "220721-1")
        // The page index is read before the response updates the cursor, so it names the page
        // being requested.
        params.addQueryStringParameter("P_CURRENT", ""
            + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        TimeHttpTask(activity, "正在努力加载...").executePost(
            params, true, object : SuperviseResponseProcessor<JSONObject>() {
                override fun onSuccessTyped(response: JSONObject) {
                    // Only a result of "1" touches the rows, cursor and no-data view. Any other
                    // result still falls through to the load-more and onLoad calls below, so the
                    // indicators stop.
                    if ("1" == response.optString("result")) {
                        val array = response.optJSONArray("data")
                        val total = response.optInt("total")
                        val size = array.length()
                        // The cursor takes the server total and this page's size first, then
                        // counts the rows as loaded once they are added.
                        mPageCursor!!.init(total, size)
                        val list = BeanUtil.convertArrayStr2Entitys<TpfzghcListItem>(
                            array.toString(),
                            object : TypeToken<List<TpfzghcListItem?>?>() {}.type) as List<TpfzghcListItem>?
                        noDataView!!.visibility = if (list == null || list.size == 0) View.VISIBLE else View.INVISIBLE
                        mPageCursor!!.addLoadedCount(size)
                        mListAdapter!!.addData(list)
                        mListAdapter!!.notifyDataSetChanged()
                        // Broadcasts the server total on the default EventBus for any subscriber.
                        EventBus.getDefault()
                            .post(SupervisedQueryComplete(total))
                    }
                    // Recomputed after every success, whatever the result code, so load-more turns
                    // off once the cursor reports no more pages.
                    mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                    onLoad()
                }

                // On a network error the existing rows and load-more setting are kept; only the
                // pull indicators are stopped.
                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    super.onError(ex, isOnCallback)
                    onLoad()
                }
            })
    }

    /**
     * Both are stopped because a load can be started by either a refresh pull or a load-more pull.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?,
                             view: View?, position: Int, id: Long) {
        // position is offset by the list header
        val item = mListAdapter!!.getItem(position - 1)

        // Passes the tapped record's XH and a fixed STATE of 47 to the inspection screen.
        val intent = Intent(context,TpfzghcInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE",47)
        startActivity(intent)

    }

    /**
     * A refresh pull discards all rows and restarts paging before querying.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Continues from the cursor's current position, so results append to the existing rows.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    /**
     * A hardware Enter sends both ACTION_DOWN and ACTION_UP; only the DOWN starts a search, so one
     * press searches once. An IME search action with a null event also searches. Both cases return
     * true to consume the action.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search to a later turn of the current thread's message loop
                // instead of running it inside the editor callback.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Clears rows and paging without starting a query; callers must query afterwards.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    private var isVisibleToUser = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Every return to the foreground reloads from the first page and discards the old rows.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * An empty search box yields an empty key, which drops the KEY filter, so submitting a blank
     * search lists every record.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }


}
