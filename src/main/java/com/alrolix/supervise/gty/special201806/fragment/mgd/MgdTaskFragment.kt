/*
 * Shows a paged, pull-to-refresh list of records from a remote service, filtered by a search
 * keyword and by a county picked from a dropdown filled from the local database. Refresh, search,
 * county selection and onResume each clear the page cursor and the adapter, then call
 * querySupervisedList. That method posts the current page index and the filters; a successful
 * reply appends rows, advances the cursor, enables load-more according to hasMore and posts
 * SupervisedQueryComplete with the total. mPageCursor and mListAdapter are created in initView, so
 * every later `!!` use relies on onViewCreated having run first.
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
import com.alrolix.supervise.gty.special201806.view.DropdownButton
import com.alrolix.supervise.gty.special201806.view.DropdownButton.DropBean
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.alrolix.supervise.gty.special201806.view.MyXListView.IXListViewListener
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MgdTaskFragment : BaseFragment(),
        TextView.OnEditorActionListener,
        AdapterView.OnItemClickListener,
        IXListViewListener {
    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var mPageCursor: PageCursor? = null
    private var key: String? = null
    private var noDataView: TextView? = null
    private var mSearchView: BindableEditText? = null
    private var isVisibleToUser: Boolean = false
    private var ssqx: String? = null
    private var qxmc: String? = null

    /**
     * Posted from onEditorAction. It stores the typed text in key and reloads from the first page;
     * because key persists, later refreshes and load-more calls keep filtering by it.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList();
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

    private fun initView(view: View) {
        mSearchView = view.findViewById<BindableEditText>(R.id.key_word_ed)
        mSearchView?.setOnEditorActionListener(this@MgdTaskFragment)
        mListView = view.findViewById(R.id.supervised_list_view) as MyXListView?
        noDataView = view.findViewById(R.id.no_data) as TextView
        // The adapter starts without data; rows only arrive through addData in
        // querySupervisedList.
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)
        //初始化列表
        if (mListView != null) {
            mListView?.adapter = mListAdapter
            mListView?.onItemClickListener = this
            // Load-more stays off until a reply lets hasMore turn it on.
            mListView?.setPullLoadEnable(false)
            mListView?.setPullRefreshEnable(true)
            mListView?.setXListViewListener(this)
            mListView?.setEmptyView(noDataView)
            mListView?.setDividerHeight(DimensionUtils.dip2Px(mListView?.context, 1))
        }
        // The cursor must exist before any query, since querySupervisedList reads its page index.
        mPageCursor = PageCursor()
    }

    private fun initSelect(view: View) {
        var btn_ds = view.findViewById<DropdownButton>(R.id.btn_ds)
        btn_ds.isClickable = false
        // Uses the first two characters of the user's jcz, so jcz needs at least two characters or
        // substring throws.
        val jcz = SystemConfig.getInstance().loginedUser.jcz.substring(0, 2)
        var sql = "SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%" + jcz + "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')"
        // Looks for an area of level 1 or 2 whose name contains that prefix; its AREA_NAME and
        // AREA_CODE drive both buttons.
        var cdmcParent = DbHelper.getDao().getSingleValue(sql)
        if (cdmcParent != null) {
            btn_ds.setTvInitText(cdmcParent.optString("AREA_NAME"))
            // The district button only displays the matched name: it is non-clickable and has no
            // items.
            btn_ds.setData(null)

            var btn_qx = view.findViewById<DropdownButton>(R.id.btn_qx)
            var listQx: MutableList<DropBean> = ArrayList<DropBean>()

            var types = object : TypeToken<List<DropBean>>() {}.type
            // Loads the child areas whose parent is the matched code and whose SFYX is '1', in
            // code order. The column aliases let each row map onto DropBean.
            var sql = " SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='" + cdmcParent?.optString("AREA_CODE") + "' AND SFYX='1' ORDER BY AREA_CODE; "
            var gjmsData = DbHelper.getDao().getEntitysBySql<DropBean>(sql, types)
            // The leading entry has an empty code. Choosing it sets ssqx to "" and qxmc to "全部",
            // so querySupervisedList sends neither SSQX nor QXMC.
            listQx.add(DropBean("", "全部"))
            if (gjmsData != null) {
                listQx.addAll(gjmsData)
            }
            btn_qx.setData(listQx)
            btn_qx.setTvInitText("区县")
            // index counts the leading entry too, so index 0 is the all-areas option; any choice
            // restarts the list through onRefresh.
            btn_qx.setOnDropItemSelectListener { index ->
                var bean = listQx[index]
                qxmc = bean.dmnr
                ssqx = bean.dmzbh
                onRefresh()
            }
        }
    }

    private fun querySupervisedList() {
        // With no network only the refresh and load indicators are stopped; the list stays as the
        // caller left it.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        var params = InvokeParams(ServiceType.GET_LIST_DJC_MGD_20)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from the cursor state that reset, init and addLoadedCount maintain.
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
        var timeHttpTask = TimeHttpTask(activity, "正在努力加载...")
        timeHttpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            @Throws(Exception::class)
            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" changes the list. For any other result the load-more flag
                // and the indicators are still updated below.
                if ("1" == response?.optString("result")) {
                    var data = response!!.optJSONArray("data")
                    var cnt = response!!.optInt("total")
                    // pageSize is the number of rows in this reply, not a fixed size. For example,
                    // 20 rows with total 45 give init(45, 20) followed by addLoadedCount(20).
                    val pageSize = data!!.length()
                    mPageCursor!!.init(cnt, pageSize)
                    var itemListType = object : TypeToken<List<ListItem>>() {}.type
                    val items = BeanUtil.convertArrayStr2Entitys<ListItem>(data.toString(), itemListType) as List<ListItem>?
                    noDataView!!.visibility = if (items == null || items.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor!!.addLoadedCount(pageSize)
                    mListAdapter!!.addData(items)
                    mListAdapter!!.notifyDataSetChanged()
                    // Subscribers receive the server's total count, not the number of rows loaded
                    // so far.
                    EventBus.getDefault().post(SupervisedQueryComplete(cnt))
                }

                // Runs for every successful HTTP reply, whatever its result field says.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Errors only stop the indicators, so rows already shown remain.
                onLoad()
            }
        })

    }

    /**
     * Ends both the pull-to-refresh and load-more animations; every path of querySupervisedList
     * reaches it.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The adapter index is the list position minus one, so list position 1 opens adapter item
        // 0.
        var item = mListAdapter!!.getItem(position - 1)
        var intent = Intent(context, MgdInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 47)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        // Clears the cursor and rows before querying, so the reply fills the list from page one.
        querySupervisedList()
    }

    override fun onLoadMore() {
        // No reset here: the reply is appended after the existing rows and the cursor advances.
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // With a key event, only ACTION_DOWN starts a search, so one key press does not run it
            // twice. Both halves of the press are still consumed by returning true.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the current editor callback has returned.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }


    /**
     * Performs the same clearing as onRefresh without querying; eChanged issues the query itself.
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

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page one, for example after returning from MgdInspectActivity.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }


}
