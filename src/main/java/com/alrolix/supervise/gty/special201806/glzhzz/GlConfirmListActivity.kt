/*
 * Activity that shows a paged, searchable list from the GET_LIST_DQR_GLZHZZ service and opens
 * GlInspectActivity for a tapped row. onCreate builds the views, the adapter and the PageCursor
 * through initView before onResume runs the first query, and later methods rely on these through
 * !!. onResume, pull-to-refresh and a search clear the cursor and adapter before calling
 * querySupervisedList, while load-more calls it alone so pages are appended. A successful response
 * updates the cursor, the adapter and the empty view, sets load-more from the cursor and posts the
 * total on EventBus. Unlike ZwrYjcFragment, the request carries only yhid, P_CURRENT and KEY.
 */
package com.alrolix.supervise.gty.special201806.glzhzz

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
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

class GlConfirmListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener,
        TextView.OnEditorActionListener {
     private var mListView:MyXListView? = null

    private var mListAdapter:ConfirmRecordListAdapter? = null


    /**
     * Created in initView and shared by every query, refresh and search; calling reset on it
     * starts a fresh listing.
     */
    private var mPageCursor:PageCursor? = null

    /**
     * Last submitted search text, kept through refreshes and load-more until another search
     * replaces it.
     */
    private var key:String? = null

    private var noDataView:TextView? = null

    private var mSearchView:BindableEditText? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_supervised)
        initActionBar("待确认")

        initView()
    }


    /**
     * Runs after onCreate, so initView has already created the cursor and adapter; returning from
     * GlInspectActivity therefore reloads the list from the start.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    private fun initView(){
        mSearchView = findViewById(R.id.key_word_ed) as BindableEditText
        mSearchView?.setOnEditorActionListener(this)
        mListView = findViewById(R.id.supervised_list_view) as MyXListView
        noDataView = findViewById(R.id.no_data) as TextView
        // The adapter starts with no data; rows arrive only through addData in the response
        // handler.
        mListAdapter = ConfirmRecordListAdapter(applicationContext,null,R.layout.confirm_list_item_company)
        mListView!!.adapter = mListAdapter
        mListView!!.onItemClickListener = this
        // Load-more is enabled only after a response shows that there are further pages.
        mListView!!.setPullLoadEnable(false)
        mListView!!.setPullRefreshEnable(true)
        mListView!!.setXListViewListener(this)
        mListView!!.setEmptyView(noDataView)
        val divHeight = DimensionUtils.dip2Px(applicationContext, 1)
        mListView?.dividerHeight = divHeight
        mPageCursor = PageCursor()
    }

    private fun querySupervisedList() {
        // Without a network connection no request is sent; onLoad stops the indicators.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DQR_GLZHZZ)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The same cursor index fetches the first page after a reset and the next page on
        // load-more.
        params.addQueryStringParameter("P_CURRENT", "${mPageCursor!!.caculateCurPageIndex()}")
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        val task = TimeHttpTask(this, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Any other result leaves the list and cursor as they were; load-more is still
                // recomputed below.
                if ("1" == response.optString("result")) {//接口通讯，成功
                    val data = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val curSize = data.length()
                    mPageCursor!!.init(total, curSize)
                    // The token class carries the generic element type that the conversion needs
                    // to build ListItem objects.
                    val beans = BeanUtil.convertArrayStr2Entitys<ListItem>(data.toString(), GlConfirmRecordsTypeToken().type) as List<ListItem>?
                    noDataView!!.visibility = if (beans == null || beans.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(curSize)
                    mListAdapter!!.addData(beans)
                    mListAdapter!!.notifyDataSetChanged()
                    //发送查询总数
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // Recomputed for every response, so a cursor that reports no more pages switches
                // load-more off.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // An error only stops the indicators, leaving the cursor, the list and the load-more
            // flag unchanged.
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

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

        // The list's header takes position 0, so the first data row, at position 1, maps to
        // adapter item 0.
        val item = mListAdapter!!.getItem(position - 1)// listView存在头部
        val intent = Intent(applicationContext, GlInspectActivity::class.java)
        intent.putExtra("XH",item.xh)
        intent.putExtra("STATE",95)
        // DETAIL_STATE here differs from the value ZwrYjcFragment sends, while XH passes the
        // tapped row's xh.
        intent.putExtra("DETAIL_STATE",31)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Without a reset, the cursor's index moves on to the next page and the results are appended.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Handles the search action or the Enter key. An Enter press sends ACTION_DOWN and
        // ACTION_UP, only the down posts the search, and both are consumed by returning true.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the query until the key event has finished dispatching.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

     @JvmField
     var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    /**
     * Does the same clearing as onRefresh and onResume, without running the query.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    companion object {
         private const val FRAG_SUPERVISED = 10010
    }
}
