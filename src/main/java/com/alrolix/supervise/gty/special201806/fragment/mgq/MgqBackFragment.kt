/*
 * Lists records from the GET_LIST_YTH_MGQ service for the logged-in user, always filtered with
 * JCZT "DJC", with pull-to-refresh, pull-up paging and a keyword search. initView creates the
 * adapter and PageCursor that the other handlers assert non-null. onResume, onRefresh and the
 * search runnable clear both before querying, while onLoadMore queries without clearing so pages
 * accumulate. A reply with result "1" feeds the cursor, appends converted ListItem rows and posts
 * the total on the EventBus. Every reply and every error then stops the pull indicators, and
 * tapping a row opens MgqInspectActivity with the item's XH.
 */
package com.alrolix.supervise.gty.special201806.fragment.mgq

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
import com.alrolix.supervise.gty.special201806.mgq.MgqInspectActivity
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

class MgqBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    /**
     * Keeps paging state between calls: reset on fresh loads, filled from each successful reply,
     * and read for P_CURRENT and for whether pull-up stays enabled.
     */
    private var mPageCursor: PageCursor? = null
    private var mSearchView: BindableEditText? = null
    private var noDataView: TextView? = null
    /**
     * The search text outlives refreshes and resumes, so those reload the same filtered list.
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
     * Runs before onResume, so the fields the later handlers force-unwrap are already set.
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
            // Off at first; only a reply that leaves the cursor reporting more pages turns it on.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.setEmptyView(noDataView)
            mListView!!.setDividerHeight(DimensionUtils.dip2Px(mListView!!.getContext(), 1))
        }

        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // With no open network nothing is requested; the pull indicators are stopped and the list
        // and cursor keep their current state.
        if (!NetworkUtils.isNetworkOpened(this.context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_YTH_MGQ)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        // A fixed filter sent with every request, whatever the key or page.
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // Built as text from the cursor; for example, index 3 is sent as "3".
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        // Null and "" both count as empty, so an empty search sends no KEY at all.
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        TimeHttpTask(activity, "正在努力加载...").executePost(params, true,
                object : SuperviseResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(response: JSONObject) {
                        // Any result other than "1" leaves rows and cursor as they were, yet the
                        // code after this block still runs.
                        if ("1" == response.optString("result")) {
                            val array = response.optJSONArray("data")
                            val total = response.optInt("total")
                            val length = array.length()

                            // The cursor is given total and page length before addLoadedCount
                            // records the same length; hasMore is asked only after both.
                            mPageCursor!!.init(total, length)

                            val items = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), object : TypeToken<List<ListItem>>() {

                            }.type)
                            noDataView!!.visibility = if (items == null || items.size == 0) View.VISIBLE else View.INVISIBLE
                            mPageCursor!!.addLoadedCount(length)
                            mListAdapter!!.addData(items)
                            mListAdapter!!.notifyDataSetChanged()
                            // Carries the server's total count to default-bus subscribers, not the
                            // running row count.
                            EventBus.getDefault().post(SupervisedQueryComplete(total))
                        }
                        // This is reached for every reply handled here, so pull-up follows the
                        // cursor even when result was not "1".
                        mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                        onLoad()
                    }

                    // The superclass handles the throwable, then the spinners stop; no rows or
                    // paging are changed.
                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        onLoad()
                    }
                })
    }

    /**
     * Stops both indicators because one query backs both refresh and load-more.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // list position counts the pull-to-refresh header
        val item = mListAdapter!!.getItem(position - 1)
        // XH comes from the tapped row; STATE and DETAIL_STATE are fixed values sent the same for
        // every row.
        startActivity(Intent(context, MgqInspectActivity::class.java).apply {
            putExtra("XH", item.xh)
            putExtra("STATE", 95)
            putExtra("DETAIL_STATE", 47)
        })
    }

    /**
     * Like onResume, this notifies the adapter, so the cleared rows leave the screen at once.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Appends the cursor's next page to the rows already shown, with no clearing first.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Handles the keyboard search action or an Enter key; returning true keeps the event from
        // going further.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            val handler = Handler()
            // The IME action arrives with a null event. A hardware Enter searches only on
            // key-down, so its key-up does not start a second load.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged)
            }
            // Consumed even when nothing was posted, such as on a key-up.
            return true
        }
        return false
    }

    /**
     * Takes the box's text when it runs, then clears the list and paging and loads with that key.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Clears the cursor and adapter without loading; callers query afterwards.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Reloads on every resume, including a return from MgqInspectActivity, keeping the saved key.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
