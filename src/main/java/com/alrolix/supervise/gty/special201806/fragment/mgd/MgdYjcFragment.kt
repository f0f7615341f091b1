/*
 * Shows a pull-to-refresh, pageable list of records from the GET_LIST_YJC_MGD_20 service for the
 * logged-in user, with a keyword search box above it. onViewCreated wires the views, the adapter
 * and a PageCursor. onResume, pull-to-refresh and a search each clear the cursor and adapter
 * before calling querySupervisedList. Pull-up loading calls it without clearing, so the next page
 * is appended. Each reply is converted to ListItem rows, the cursor decides whether pull-up
 * loading stays enabled, the total is posted on the EventBus, and tapping a row opens
 * MgdInspectActivity for that row's XH.
 */
package com.alrolix.supervise.gty.special201806.fragment.mgd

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
import com.alrolix.supervise.gty.special201806.mgd1.MgdInspectActivity
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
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

class MgdYjcFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    /**
     * Carries paging across requests: it is reset before a fresh load, given the total and page
     * length by each successful reply, and asked for the P_CURRENT index and whether more pages
     * remain.
     */
    private var mPageCursor: PageCursor? = null
    private var mSearchView: BindableEditText? = null
    private var noDataView: TextView? = null
    /**
     * Holds the last search text. It survives refreshes and resumes, so a pull-to-refresh repeats
     * the current search rather than dropping it.
     */
    private var key: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_confirm, container, false)
    }

    /**
     * All fields are set here, before onResume runs. The non-null assertions in the loading, click
     * and search handlers depend on this order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {
        mSearchView = view.findViewById(R.id.key_word_ed)
        mSearchView?.setOnEditorActionListener(this)

        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView = view.findViewById<View>(R.id.no_data) as TextView

        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        if (mListView != null) {
            mListView!!.setAdapter(mListAdapter)
            mListView!!.setOnItemClickListener(this)
            // Pull-up loading stays off until a reply lets the cursor report more pages.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.setEmptyView(noDataView)
            mListView!!.setDividerHeight(DimensionUtils.dip2Px(mListView!!.getContext(),
                    1))
        }

        mPageCursor = PageCursor()
    }

    /**
     * Builds one page request from the logged-in user and the cursor, then posts it. Whether the
     * rows replace or extend the list depends only on whether the caller cleared the adapter
     * first.
     */
    private fun querySupervisedList() {
        // When offline, only the spinners are stopped, so a pull gesture does not hang.
        if (!NetworkUtils.isNetworkOpened(this.context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_YJC_MGD_20)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index is sent as text; for example, an index of 2 becomes "2".
        params.addQueryStringParameter("P_CURRENT",
                "" + mPageCursor!!.caculateCurPageIndex())
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        // TextUtils.isEmpty is true for both null and "", so KEY is left out before any search and
        // after searching with an empty box.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        TimeHttpTask(activity, "正在努力加载...").executePost(params, true,
                object : SuperviseResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(response: JSONObject) {
                        // Only a result of "1" touches rows and cursor. Any other reply skips to
                        // the pull-load and spinner updates below.
                        if ("1" == response.optString("result")) {
                            val array = response.optJSONArray("data")
                            val total = response.optInt("total")
                            val length = array.length()

                            // The cursor gets the total and page length first; addLoadedCount
                            // follows after conversion, and hasMore is read only after both calls.
                            mPageCursor!!.init(total, length)

                            val items = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(),
                                    object : TypeToken<List<ListItem>>() {

                                    }.type)
                            noDataView!!.visibility = if (items == null || items.size == 0) View.VISIBLE else View.INVISIBLE
                            mPageCursor!!.addLoadedCount(length)
                            mListAdapter!!.addData(items)
                            mListAdapter!!.notifyDataSetChanged()
                            // Subscribers on the default bus receive the server's total, not the
                            // number of rows loaded so far.
                            EventBus.getDefault().post(SupervisedQueryComplete(total))
                        }
                        // This runs for every reply that reaches onSuccessTyped, including ones
                        // whose result was not "1".
                        mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                        onLoad()
                    }

                    // The base processor handles the error first; the list and cursor keep their
                    // earlier state.
                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        onLoad()
                    }
                })
    }

    /**
     * Both pull states are ended together because the same query serves both refresh and
     * load-more.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // list position counts the pull-to-refresh header
        val item = mListAdapter!!.getItem(position - 1)
        // STATE and DETAIL_STATE are the same fixed numbers for every row; only XH comes from the
        // tapped item.
        startActivity(Intent(context, MgdInspectActivity::class.java).apply {
            putExtra("XH", item.xh)
            putExtra("STATE", 95)
            putExtra("DETAIL_STATE", 63)
        })
    }

    /**
     * Pull-down starts over with an empty list and cursor, but the current key is kept.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Without a reset, the cursor's next index is sent and the new rows land after the existing
     * ones.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        // Reacts to the keyboard search action or an Enter key. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Posting through a Handler on this thread runs the search after this callback has
            // returned.
            val handler = Handler()
            // A null event comes from the IME action. For a hardware Enter, only key-down runs the
            // search, so the key-up of the same press does not search again.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Reads the box when the runnable runs, so the search uses whatever text is present at that
     * moment.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        // The adapter is notified here, so the cleared rows leave the screen at once.
        reset()
        querySupervisedList()
    }

    /**
     * Does the same clearing as onRefresh and onResume but starts no query; callers load
     * afterwards.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Every resume, including a return from the inspect screen, reloads from a reset cursor with
     * the saved key.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
