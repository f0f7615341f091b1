/*
 * Shows a searchable, pull-to-refresh list of records waiting for confirmation. It loads the list
 * page by page from the GET_LIST_DQR_ZWR service and opens a detail screen for a tapped row. A
 * full reload (resume, pull refresh, search submit) first resets the page cursor and clears the
 * adapter, while load-more only requests the next page and appends it. The request callback feeds
 * the page into the cursor and adapter, posts SupervisedQueryComplete with the total, and enables
 * load-more only while the cursor reports more. Every request path ends in onLoad, including no
 * network and errors, so the list's indicators stop.
 */
package com.alrolix.supervise.gty.special201806.fragment.zwrjg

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
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.alrolix.supervise.gty.special201806.zwr.ZwrAddDetailActivity
import com.alrolix.supervise.gty.special201806.zwr.ZwrInspectDetailActivity
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 尾清任结果确认
 */

class ZwrjgConfirmFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    /**
     * Search box whose text becomes key only when a search is submitted, not while typing.
     */
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private lateinit var mListAdapter: ConfirmRecordListAdapter
    private lateinit var mPageCursor: PageCursor
    private lateinit var noDataView: TextView
    /**
     * Keyword sent as KEY. It persists across pull refresh, resume and load-more, so those stay
     * filtered until a new search is submitted.
     */
    private var key: String? = null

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
        mSearchView = view.findViewById(R.id.key_word_ed)
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        // The adapter starts with no data and only grows through addData in the request callback.
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        mListView?.run {
            adapter = mListAdapter
            onItemClickListener = this@ZwrjgConfirmFragment
            // Load-more stays disabled until a page arrives and the cursor reports more rows.
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@ZwrjgConfirmFragment)
            emptyView = noDataView
            setDividerHeight(DimensionUtils.dip2Px(context, 1))
        }
        mPageCursor = PageCursor()
    }


    /**
     * With the network closed, only the indicators stop and the current rows stay.
     */
    private fun querySupervisedList() {
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }

        val invokeParams = InvokeParams(ServiceType.GET_LIST_DQR_ZWR)
        //分页查询
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor's state, so a fresh load must reset the cursor
        // first.
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex())
        // TextUtils.isEmpty treats null and "" alike, so KEY is omitted in both cases.
        if(!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key)
        }
        TimeHttpTask(activity, "正在努力加载...").executePost(invokeParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" changes the list. Any other result still reaches the
                // indicator handling below.
                if ("1" == response.optString("result")) {
                    val listArrayStr = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val curPageSize = listArrayStr.length()
                    mPageCursor.init(total, curPageSize)
                    val listType = object : TypeToken<List<ListItem>>() {

                    }.type
                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(listArrayStr.toString(), listType)
                    // Each page sets this again, e.g. an empty data array with total 0 shows the
                    // no-data text.
                    noDataView.visibility = if (null == list || list!!.size == 0) View.VISIBLE else View.INVISIBLE
                    //页面加载数量叠加
                    mPageCursor.addLoadedCount(curPageSize)
                    //数据加载
                    mListAdapter.addData(list)
                    mListAdapter.notifyDataSetChanged()
                    // Posted for every successful page, load-more included, carrying the server's
                    // total.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // Runs for any result, so load-more follows the cursor's latest state.
                mListView!!.setPullLoadEnable(mPageCursor.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Errors also stop the indicators, so the list is not left spinning.
                onLoad()
            }
        })
    }

    /**
     * Both indicators are stopped because this is reached from either refresh or load-more.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()

    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // The position is shifted by one, so list position 1 maps to adapter item 0.
        val item = mListAdapter.getItem(position - 1)
        val sjly = item.sjly
        val intent = Intent(context, ZwrInspectDetailActivity::class.java)
        //判断是来源下发还是巡检信息：XJ代表新增，其余表示下发
        if ("XJ" == sjly) {
            // Any other sjly, null included, keeps ZwrInspectDetailActivity from the constructor.
            intent.setClass(context, ZwrAddDetailActivity::class.java)
        }
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 31) // 待确认
        startActivity(intent)
    }

    /**
     * Clears rows and cursor but keeps key, so the refresh repeats the current search.
     */
    override fun onRefresh() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * There is no reset here, so the next page is appended to the rows already shown.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        //是否是回车键
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // A null event comes from an IME action. With key events only ACTION_DOWN searches, so
            // one Enter press does not search twice.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // The search runs on a later turn of this thread's looper, after this callback
                // returns true.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

     /**
      * Reads the submitted text, clears the list and queries from the first page.
      */
     var eChanged = Runnable {
             key = mSearchView!!.text.toString()
             reset()
             querySupervisedList()
                 // 开始查询，调用接口
          }

    fun reset() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Reloads from the first page each time the screen resumes, e.g. on returning from a detail
     * screen, using the current key.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }
}
