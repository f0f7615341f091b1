/*
 * Shows a paged list of records loaded from a remote service, with a keyword box and a district
 * dropdown as filters. The district choices come from a local area table: the row that matches the
 * user's jcz, and then its child areas. Resuming the fragment, a pull-to-refresh, a search or a
 * district pick each clear the page cursor and the adapter, then call querySupervisedList. Each
 * successful response adds one page of rows and moves the cursor forward, and the cursor then
 * decides whether pull-to-load-more is allowed. initView must run before any of these calls,
 * because they use the views and the cursor with !!.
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
import com.alrolix.supervise.gty.special201806.view.DropdownButton
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class TpfZgHcTaskFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var mListAdapter: TpfzghcConfirmRecordListAdapter? = null
    private var mPageCursor: PageCursor? = null
    private var isVisibleToUser: Boolean = false

    /**
     * 搜索关键字
     */
    private var key: String? = null
    private var noDataView: TextView? = null

    /**
     * 搜索关键字改变
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_unsupervise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initSelect(view)
    }

    private fun initView(rootView: View) {
        mSearchView = rootView.findViewById(R.id.key_word_ed)
        mSearchView?.let {
            it.setOnEditorActionListener(this)
        }
        mListView = rootView.findViewById(R.id.supervised_list_view)
        noDataView = rootView.findViewById<View>(R.id.no_data) as TextView
        // The adapter starts with no data; rows arrive only through addData in the response
        // handler.
        mListAdapter = TpfzghcConfirmRecordListAdapter(context, null, R.layout.tpfzghc_confirm_list_item_company)
        mListView?.let {
            it.setAdapter(mListAdapter)
            it.setOnItemClickListener(this)
            // Load-more starts off and is set again after every response from
            // mPageCursor.hasMore().
            it.setPullLoadEnable(false)
            it.setPullRefreshEnable(true)
            it.setXListViewListener(this)
            it.setEmptyView(noDataView)
            it.setDividerHeight(DimensionUtils.dip2Px(it.context, 1))
        }
        mPageCursor = PageCursor()
    }

    /**
     * Both are set only by the district dropdown and stay null until a pick is made, so no
     * district filter is sent at first.
     */
    private var qxmc: String? = null
    private var ssqx: String? = null
    private fun initSelect(rootView: View) {
        val btn_ds = rootView.findViewById<DropdownButton>(R.id.btn_ds)
        // The city button only displays the matched area name and cannot be used to choose.
        btn_ds.isClickable = false
        val jcz = SystemConfig.getInstance().loginedUser.jcz
        // Matches areas at level 1 or 2 whose name contains the first two characters of the user's
        // jcz; getSingleValue gives one such row.
        val sql = "SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%${jcz.substring(0,
          2)}%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')"
        val dq = DbHelper.getDao().getSingleValue(sql)
        // If no row matches, the district button gets no data and no listener, so qxmc and ssqx
        // stay null.
        dq?.let {
            btn_ds.setTvInitText(it.optString("AREA_NAME"))
            btn_ds.setData(null)
            val btn_qx = rootView.findViewById<DropdownButton>(R.id.btn_qx)
            val list = ArrayList<DropdownButton.DropBean>()
            val sql =
                "" + " SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='${it
                  .optString("AREA_CODE")}' AND SFYX='1' ORDER BY AREA_CODE; "
            val type = object : TypeToken<List<DropdownButton.DropBean>>() {}.type
            val dataList = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(sql, type)
            // The "全部" entry is inserted at index 0 with an empty code, so choosing it sends
            // neither SSQX nor QXMC.
            list.add(DropdownButton.DropBean("", "全部"))
            dataList?.let {
                list.addAll(dataList)
            }
            btn_qx.setData(list)
            btn_qx.setTvInitText("区县")
            // position indexes this same list, so index 0 is "全部" and index 1 is the first
            // database row.
            btn_qx.setOnDropItemSelectListener { position ->
                val bean = list[position]
                qxmc = bean.dmnr
                ssqx = bean.dmzbh
                onRefresh()
            }
        }
    }

    private fun querySupervisedList() {
        // Without a network nothing is requested; the view shows the adapter's current rows and
        // the pull indicators stop.
        if (!NetworkUtils.isNetworkOpened(context)) {
            mListAdapter!!.notifyDataSetChanged()
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_TPFZB_NEW_APPDATA)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("zfryid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("ZT", "220721-0")
        // The page number comes from the cursor's state, which reset, init and addLoadedCount
        // change, so calls must keep that order.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        if (!TextUtils.isEmpty(ssqx)) {
            params.addQueryStringParameter("SSQX", ssqx)
        }
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
            params.addQueryStringParameter("QXMC", qxmc)
        }
        val task = TimeHttpTask(activity, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Any result other than "1" leaves the rows and the cursor as they were; the
                // load-more flag is still recomputed and the indicators still stop.
                if ("1" == response.optString("result")) {
                    val data = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val dataLen = data.length()
                    // init takes the server total and this page's size before addLoadedCount
                    // records the page, and hasMore is checked after both.
                    mPageCursor!!.init(total, dataLen)
                    val dataList = BeanUtil.convertArrayStr2Entitys<TpfzghcListItem>(data.toString(), object : TypeToken<List<TpfzghcListItem>>() {

                    }.type)
                    // Visibility follows this page only: an empty data array shows noDataView, and
                    // any rows hide it.
                    noDataView!!.visibility = if (dataList == null || dataList.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(dataLen)
                    mListAdapter!!.addData(dataList)
                    mListAdapter!!.notifyDataSetChanged()
                    // Sends the server's total count over EventBus after each successful page.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // On failure the cursor and the adapter are left untouched, so a later load-more asks
            // for the same page again.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    /**
     * Stops both indicators, because either a refresh or a load-more may have started this
     * request.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Clicked positions are one ahead of adapter indexes, so position 1 opens item 0.
        val taskInfo = mListAdapter!!.getItem(position - 1)
        val i = Intent(context, TpfzghcInspectActivity::class.java)
        // The record is identified by its xh value, and a fixed STATE extra is passed with it.
        i.putExtra("XH", taskInfo.xh)
        i.putExtra("STATE", 47)
        startActivity(i)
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

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard's search action or an Enter key event, and returns true so the
        // fragment consumes either one.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // Enter sends a down event and an up event; only the down event or an event-less IME
            // action posts, so one press runs one search.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the reload until the current input event has finished on the main
                // thread.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * Does the same clearing as onRefresh but sends no request; eChanged calls it before querying
     * with the new key.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * The flag is stored here but does not affect loading; onResume reloads whatever it holds.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Each resume, including a return from the inspect screen, drops every loaded page and fetches
     * again from the first page with the current key and district.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
