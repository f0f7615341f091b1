/*
 * Shows a paged, pull-to-refresh list of pending tasks fetched from a remote service, with a
 * keyword search box and a district dropdown filled from the local area table. A search, a
 * district choice, a pull-to-refresh and every resume all clear the page cursor and the adapter,
 * then call querySupervisedList, which sends the logged-in user plus the current key, ssqx and
 * qxmc filters. Each reply appends rows, updates the cursor and enables load-more only while the
 * cursor reports more pages. Loading indicators are stopped on every exit path, and tapping a row
 * opens the inspection screen.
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
import com.alrolix.supervise.gty.special201806.view.DropdownButton
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MgqTaskFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var mSearchView: BindableEditText? = null

    private var noDataView: TextView? = null

    private var mListView: MyXListView? = null
    /**
     * Tracks the page index, the server total and the loaded count across requests; it is reset
     * before each fresh load from page one.
     */
    private var mPageCursor: PageCursor? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null

    /**
     * Search keyword read from the edit box when a search is submitted; when blank, no KEY
     * parameter is sent.
     */
    private var key: String? = null

    /**
     * Both are set together from the chosen dropdown row; picking 全部 leaves ssqx empty and qxmc as
     * 全部, so neither filter is sent.
     */
    private var ssqx: String? = null//所属区县
    private var qxmc: String? = null//区县名称
    private var isVisibleToUser: Boolean = false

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
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById<MyXListView>(R.id.supervised_list_view)
        noDataView = view.findViewById<View>(R.id.no_data) as TextView

        // The adapter starts with no data; rows arrive only through addData in
        // querySupervisedList.
        mListAdapter = ConfirmRecordListAdapter(context, null, R.layout.confirm_list_item_company)

        mListView?.apply {
            setAdapter(mListAdapter)
            onItemClickListener = this@MgqTaskFragment
            // Load-more stays off until a reply shows that the cursor has more pages.
            setPullLoadEnable(false)
            setPullRefreshEnable(true)
            setXListViewListener(this@MgqTaskFragment)
            setEmptyView(noDataView)
            dividerHeight = DimensionUtils.dip2Px(context, 1)
        }

        mPageCursor = PageCursor()

    }

    private fun initSelect(view: View) {
        val button = view.findViewById<DropdownButton>(R.id.btn_ds)
        // The upper-level button only displays the user's area and cannot be opened.
        button.isClickable = false
        val loginedUser = SystemConfig.getInstance().loginedUser
        // jcz must hold at least two characters, because substring throws otherwise; its first two
        // characters are matched against area names.
        val jcz = loginedUser.jcz
        // 单引号转义，避免拼接进 SQL 字面量时破坏语句
        val jczStr = jcz.substring(0, 2).replace("'", "''")
        // Only AREA_LEVEL 1 or 2 rows are matched; if none matches, the district dropdown is never
        // filled and has no listener.
        val ds = DbHelper.getDao().getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%$jczStr%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')")
        if (ds != null) {
            button.setTvInitText(ds.optString("AREA_NAME"))
            button.data = null

            val btn_qx = view.findViewById<DropdownButton>(R.id.btn_qx)
            val dataList = mutableListOf<DropdownButton.DropBean>()

            // Selects the child areas of the matched area with SFYX='1', ordered by code, and
            // aliases the columns to the DropBean field names.
            val sql = " SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='${ds.optString("AREA_CODE").replace("'", "''")}' AND SFYX='1' ORDER BY AREA_CODE; "
            val qxs = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(sql, DropBeanListTypeToken().type)
            // Because 全部 sits at index 0, dropdown positions map straight onto dataList indices.
            dataList.add(  DropdownButton.DropBean("", "全部") )
            if (qxs != null) {
                dataList.addAll(qxs)
            }
            btn_qx.data = dataList

            btn_qx.setTvInitText("区县")
            btn_qx.setOnDropItemSelectListener { qxPosition ->
                val bean = dataList[qxPosition]
                qxmc = bean.dmnr
                ssqx = bean.dmzbh
                // Reloads from page one with the new district filter.
                onRefresh()
            }

        }

    }


    /**
     * 分页查询任务列表
     */
    private fun querySupervisedList() {
        // Without a network, the spinners are stopped and no request is made.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DJC_MGQ)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page to request comes from the cursor, so onLoadMore fetches the next page without
        // further bookkeeping.
        params.addQueryStringParameter("P_CURRENT", "${mPageCursor!!.caculateCurPageIndex()}")
        if (!TextUtils.isEmpty(key)) {
            params.addQueryStringParameter("KEY", key)
        }
        if (!TextUtils.isEmpty(ssqx)) {
            params.addQueryStringParameter("SSQX", ssqx)
        }
        // QXMC is left out when the 全部 entry is chosen.
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
            params.addQueryStringParameter("QXMC", qxmc)
        }
        val task = TimeHttpTask(activity, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // If the result is anything other than 1, no rows are added, but the load-more
                // state and the spinners are still updated below.
                if ("1" == response.optString("result")) {
                    val array = response.optJSONArray("data")
                    val count = response.optInt("total")
                    val itemCount = array.length()
                    // The cursor receives the server total and this page's size before the loaded
                    // count is increased.
                    mPageCursor!!.init(count, itemCount)
                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(array.toString(), ListItemListTypeToken().type)
                    // The empty-state text is hidden only when this page parsed into at least one
                    // item.
                    noDataView!!.visibility = if (list != null && list.isNotEmpty()) View.INVISIBLE else View.VISIBLE
                    mPageCursor!!.addLoadedCount(itemCount)
                    mListAdapter!!.addData(list)
                    mListAdapter!!.notifyDataSetChanged()

                    // Other components receive the server total through EventBus.
                    EventBus.getDefault().post(SupervisedQueryComplete(count))
                }

                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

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

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // List positions run one ahead of adapter indices, so list position 1 is adapter row 0.
        val listItem = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, MgqInspectActivity::class.java)
        intent.putExtra("XH", listItem.xh)
        intent.putExtra("STATE", 47)

        startActivity(intent)
    }

    /**
     * Clears the rows and the cursor before querying, so the list restarts from page one instead
     * of appending.
     */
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
     * Reads the keyword, clears the list and queries page one; it runs from a posted Handler
     * message rather than inside the editor callback.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter sends both a down and an up event, so acting only on down, or on an
            // IME action with no event, fires the search once.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                Handler().post(eChanged)
            }
            // Returns true for either trigger so the editor does not handle the key further.
            return true
        }
        return false
    }


    /**
     * The adapter is notified here, so the cleared rows leave the screen at once.
     */
    fun reset() {
        // The same clearing steps as onRefresh but without a query; callers fetch afterwards.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * 记录 fragment 是否可见
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    override fun onResume() {
        super.onResume()

        // The list is rebuilt from page one on every resume, including on return from the
        // inspection screen.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()

        querySupervisedList()
    }
}
