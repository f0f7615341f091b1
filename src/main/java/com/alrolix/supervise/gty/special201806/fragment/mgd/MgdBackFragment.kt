/*
 * Lists records for the logged-in user with keyword search, pull-to-refresh and paged load-more,
 * and opens an inspection screen for a tapped item. The resume, refresh, search and load-more
 * paths all end in querySupervisedList. That method sends the page index taken from mPageCursor
 * and appends the returned rows to the adapter. A full reload resets the cursor and clears the
 * adapter first, while load-more keeps both so the next page is added below. After each response
 * the cursor decides whether load-more stays enabled, and the server total is posted as a
 * SupervisedQueryComplete event on the default EventBus.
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

class MgdBackFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {



    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var mSearchView: BindableEditText? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var key: String? = null
    private var mPageCursor: PageCursor? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
         // The layout is inflated against the container without attaching to it, as
         // Fragment.onCreateView requires.
         return  inflater.inflate(R.layout.activity_confirm, container, false)
     }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {
        mSearchView = view.findViewById(R.id.key_word_ed)
        // IME actions from the search field are routed to onEditorAction.
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView=  view.findViewById<View>(R.id.no_data) as TextView
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        mListView?.let {
            it.adapter = mListAdapter
            it.onItemClickListener = this
            it.setPullLoadEnable(false)
            // Refresh is enabled from the start. Load-more begins disabled and is switched on
            // after each response according to mPageCursor.hasMore().
            it.setPullRefreshEnable(true)
            it.setXListViewListener(this)
            it.setEmptyView(noDataView)
            it.setDividerHeight(DimensionUtils.dip2Px(it.context,1))
        }
        mPageCursor = PageCursor()
    }

    // 按输入的关键字重新查询
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    private fun querySupervisedList() {
        // When the network is off, no request is sent. The list is redrawn with its current data
        // and the refresh and load-more indicators are stopped.
        if (!NetworkUtils.isNetworkOpened(context)) {
            mListAdapter!!.notifyDataSetChanged()
            onLoad()
            return
        }
        val invokeParams = InvokeParams(ServiceType.GET_LIST_YTH_MGD_20)

        invokeParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        invokeParams.addQueryStringParameter("JCZT", "DJC")
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index is turned into a string by concatenating it with an empty string.
        invokeParams.addQueryStringParameter("P_CURRENT",""+mPageCursor!!.caculateCurPageIndex())

        // KEY is sent only when a keyword exists. key stays null until the first search, and
        // afterwards keeps the last entered text.
        if (!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key)
        }

        val httpTask = TimeHttpTask(activity, "正在努力加载...")

        httpTask.executePost(invokeParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                val resultCode = response.optString("result");
                if ("1" == resultCode) {
                    val dataArray = response.optJSONArray("data")
                    // optInt returns 0 when "total" is missing.
                    val total = response.optInt("total")
                    val patrolCount = dataArray?.length()
                    // The cursor gets the server total and the size of this page, then records
                    // this page as loaded. Example: total 25 with 10 rows gives init(25, 10) and
                    // then addLoadedCount(10).
                    mPageCursor!!.init(total, patrolCount!!)
                    var data: MutableList<ListItem>? = BeanUtil.convertArrayStr2Entitys(dataArray!!.toString(),
                            object : TypeToken<List<ListItem>>() {}.type)
                    // INVISIBLE is used here, so the empty-state view keeps its layout space while
                    // a non-empty page is shown.
                    noDataView!!.visibility = if (data == null || data.size==0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(patrolCount)
                    // addData appends to the adapter's rows. A reload must clear the adapter
                    // first, as onRefresh, reset and onResume do.
                    mListAdapter!!.addData(data)
                    mListAdapter!!.notifyDataSetChanged()
                    // The total is posted even when it is 0, so subscribers are told about empty
                    // results too.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // These lines run for every result code, not only "1". The indicators always stop
                // and load-more follows the cursor's current state.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Stopping the indicators here keeps the list from staying in refresh or load-more
                // mode after a failed request.
                onLoad()
            }
        })
    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The item is read at position minus one, so list position 1 maps to adapter item 0.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, MgdInspectActivity::class.java)
        intent.putExtra("XH",item.xh)
        // Fixed STATE and DETAIL_STATE values are sent together with the item's XH to
        // MgdInspectActivity.
        intent.putExtra("STATE",95)
        intent.putExtra("DETAIL_STATE", 47)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * The cursor and adapter are not reset here, so the next page is requested and appended.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

        // Accepts the IME search action or an Enter key event. For key events, only ACTION_DOWN
        // posts the search, so an Enter press that sends DOWN and then UP runs one query while
        // both events are consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // The search is posted to the current thread's Handler, so it runs after this
                // editor callback returns.
                Handler().post(eChanged)
            }
            return true
        }
        return false;
    }


    /**
     * Unlike the list fragment's reset, this one also notifies the adapter so that the cleared
     * list redraws at once.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Each resume reloads the first page. Because key is not cleared, the last search keyword
     * still filters the reload.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
