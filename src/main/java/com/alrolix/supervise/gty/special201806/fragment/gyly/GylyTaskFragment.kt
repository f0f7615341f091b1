/*
 * Shows a paged, searchable list of tasks fetched from the server with status DJC, with a county
 * dropdown built from a local area table as a filter. onViewCreated wires the list and dropdowns.
 * onResume, pull-to-refresh, a county choice and a keyboard search each clear the adapter and
 * reset mPageCursor, then call querySupervisedList. Load-more calls it without clearing, so each
 * new page is appended. After each successful response the cursor is updated, and it decides
 * whether load-more stays enabled. Tapping a row opens GyylInspectActivity in task state with that
 * row's XH.
 */
package com.alrolix.supervise.gty.special201806.fragment.gyly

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
import com.alrolix.supervise.gty.special201806.gyyl.GyylInspectActivity
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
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

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class GylyTaskFragment : BaseFragment(), TextView.OnEditorActionListener,
    AdapterView.OnItemClickListener,
    MyXListView.IXListViewListener {

    /**
     * These views and the adapter are assigned in initView and later used with !!, so any callback
     * that reaches them must run after onViewCreated.
     */
    private var mSearchView: BindableEditText? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var noDataView: TextView? = null
    private var mListView: MyXListView? = null

    /**
     * Holds the paging state shared by every query. It is reset before a fresh list, filled by
     * init and addLoadedCount after each page, and read by hasMore to decide whether load-more
     * stays on.
     */
    private var mPageCursor: PageCursor? = null

    private var key: String? = null// 查询关键字
    private var ssqx: String? = null// 所属区县
    private var qxmc: String? = null// 区县名称
    /**
     * Passed to executePost with every query.
     */
    private var isVisibleToUser = false// 当前Fragment是否显示

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_unsupervise, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initSelect(view)
    }

    private fun initView(view: View) {
        mSearchView = view.findViewById(R.id.key_word_ed)
        mSearchView?.setOnEditorActionListener(this)
        mListView = view.findViewById(R.id.supervised_list_view)
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        // The adapter starts with no rows; rows arrive only through addData in
        // querySupervisedList.
        mListAdapter =
            ConfirmRecordListAdapter(
                context, null,
                R.layout.confirm_list_item_company
            )
        mListAdapter?.let { listAdapter ->
            mListView?.apply {
                adapter = listAdapter
                onItemClickListener = this@GylyTaskFragment
                // Load-more starts off and is turned on only when a response leaves hasMore true.
                setPullLoadEnable(false)
                setPullRefreshEnable(true)
                setXListViewListener(this@GylyTaskFragment)
                setEmptyView(noDataView)
                dividerHeight = DimensionUtils.dip2Px(context, 1)

            }
        }

        mPageCursor = PageCursor()
    }

    /**
     * 初始化选择下拉框：地市和区县
     */
    private fun initSelect(view: View) {
        //地市下拉框
        var dblBtn = view.findViewById<DropdownButton>(R.id.btn_ds)
        // The city button only displays the user's own city; it cannot be changed.
        dblBtn.isClickable = false

        var dsMc = ""
        val currentUser = SystemConfig.getInstance().loginedUser
        // The first two characters of jcz become a substring match in the LIKE clause, e.g. jcz
        // "ABxyz" gives the pattern '%AB%'.
        var dsCode =
            currentUser.jcz.substring(0, 2)
        val dsSql = "SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC" +
                " WHERE AREA_NAME LIKE '%$dsCode%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')"
        val dsJsonObject = DbHelper.getDao().getSingleValue(dsSql)
        // With no matching city row, the county dropdown gets no data and the county filters stay
        // null.
        if (dsJsonObject != null) {
            dsMc = dsJsonObject.optString("AREA_NAME")

            dblBtn.setTvInitText(dsMc)
            dblBtn.setData(null)
            //所属区县下拉框
            var qxDbl = view.findViewById<DropdownButton>(R.id.btn_qx)
            val viewList = ArrayList<DropdownButton.DropBean>()
            // 从数据库中读取区县信息
            val qxSql =
                (" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC "
                        + "WHERE  AREA_PARENT='" + dsJsonObject.optString("AREA_CODE")
                        + "' AND SFYX='1' ORDER BY AREA_CODE; ")
            // Loads the counties whose parent is the city found above, ordered by code, as
            // DMZBH/DMNR pairs.
            val beanList = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(
                qxSql,
                object : TypeToken<List<DropdownButton.DropBean>>() {

                }.type
            )
            // The entry at index 0 has an empty code and the name 全部, so choosing it removes both
            // county parameters from the request (see the checks in querySupervisedList).
            viewList.add(DropdownButton.DropBean("", "全部"))
            if (beanList != null) {
                viewList.addAll(beanList)
            }
            qxDbl.setData(viewList)
            qxDbl.setTvInitText("区县")
            // position indexes viewList directly, so database row n appears at position n+1. A
            // choice clears the list and queries again through onRefresh.
            qxDbl.setOnDropItemSelectListener { position ->
                val dropBean = viewList[position]
                qxmc = dropBean.getDMNR()
                ssqx = dropBean.getDMZBH()
                onRefresh()
            }
        }

    }

    private fun querySupervisedList() {
        // When offline, the code only stops the refresh and load indicators. Callers have already
        // cleared the list, so it stays empty.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val param = InvokeParams(ServiceType.GET_LIST_DJC_GYLY)

        val currentUser = SystemConfig.getInstance().loginedUser
        param.addQueryStringParameter("JCZ", currentUser.jcz)
        param.addQueryStringParameter("JCZT", "DJC")
        param.addQueryStringParameter("yhid", currentUser.userId)
        // The page number comes from the cursor, so it depends on reset, init and addLoadedCount
        // having run in the right order.
        param.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            param.addQueryStringParameter("KEY", key)
        }
        if (!TextUtils.isEmpty(ssqx)) {
            param.addQueryStringParameter("SSQX", ssqx)
        }
        // The name is sent only for a real county, not for the 全部 entry.
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
            param.addQueryStringParameter("QXMC", qxmc)
        }

        TimeHttpTask(activity, "正在努力加载...").executePost(
            param,
            isVisibleToUser,
            object : SuperviseResponseProcessor<JSONObject>() {
                override fun onSuccessTyped(response: JSONObject) {
                    // Only result "1" changes the list. Any other result leaves the rows as they
                    // are, but the indicators are still stopped below.
                    if ("1" == response.optString("result")) {
                        val mArray = response.optJSONArray("data")
                        val total = response.optInt("total")
                        val curSize = mArray.length()
                        mPageCursor!!.init(total, curSize)
                        val bodyList: List<ListItem>? =
                            BeanUtil.convertArrayStr2Entitys(
                                mArray.toString(),
                                object : TypeToken<List<ListItem>>() {

                                }.type
                            )
                        // The empty label is set from this page's items alone.
                        noDataView!!.visibility =
                            if (bodyList == null || bodyList.size == 0) View.VISIBLE else View.INVISIBLE
                        mPageCursor!!.addLoadedCount(curSize)
                        // addData appends, which is why a fresh query must clear the adapter
                        // first.
                        mListAdapter!!.addData(bodyList)
                        mListAdapter!!.notifyDataSetChanged()
                        // 查询完毕后发布总数事件
                        EventBus.getDefault().post(SupervisedQueryComplete(total))
                    }
                    // Runs for every success response, so load-more follows the cursor even when
                    // result is not "1".
                    mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                    onLoad()
                }

                // A failed request still stops the indicators so the list does not stay in a
                // loading state.
                override fun onError(
                    ex: Throwable,
                    isOnCallback: Boolean
                ) {
                    super.onError(ex, isOnCallback)
                    onLoad()
                }
            })
    }

    /**
     * 完成下拉刷新和上拉加载
     */
    private fun onLoad() {
        // Both indicators are stopped whichever gesture started the load.
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // The adapter index is the list position minus one, e.g. tapping position 1 opens adapter
        // item 0.
        val task = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, GyylInspectActivity::class.java)
        intent.putExtra("XH", task.xh)
        intent.putExtra("STATE", GyylInspectActivity.STATE_TASK)
        startActivity(intent)

    }


    /**
     * Starts again from the first page. key, ssqx and qxmc are kept, so the current filters still
     * apply.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * No reset here, so the next page is requested and its rows are appended after the current
     * ones.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    /**
     * Reads the search box only when the runnable runs, so the query uses the text present at that
     * moment.
     */
    var eChanged = Runnable {
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // 软键盘搜索按钮
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the query to the next turn of the current thread's looper. The
                // ACTION_DOWN check keeps Enter's key-up from starting a second query.
                Handler().post(eChanged)
            }
            // Consumes both the down and the up event of the search action, so no other handler
            // sees them.
            return true
        }

        return false
    }


    /**
     * 重置分页并清空列表数据
     */
    fun reset() {
        // Same three steps as the start of onRefresh and onResume, but without a query; eChanged
        // queries after calling it.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored for the next query only; a change in visibility does not start a load by itself.
        this.isVisibleToUser = isVisibleToUser
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the first page, so the list is fetched again when the user
        // comes back from GyylInspectActivity.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }


}
