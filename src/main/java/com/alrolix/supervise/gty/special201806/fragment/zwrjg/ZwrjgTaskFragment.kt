/*
 * Shows a paged list of pending ("DJC") records for the logged-in user's JCZ, filtered by a
 * district dropdown and a search keyword. Every reload path (resume, pull-down refresh, district
 * choice, keyword search) clears the page cursor and adapter, then calls querySupervisedList. A
 * successful response appends one page, advances the cursor and posts a SupervisedQueryComplete
 * event. The fields key, ssqx and qxmc persist between requests, so each later page uses the same
 * filters. initView must run before onResume, because onResume dereferences the cursor and adapter
 * with !!.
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
import com.alrolix.supervise.gty.special201806.view.DropdownButton
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.alrolix.supervise.gty.special201806.zwr.ZwrAddActivity
import com.alrolix.supervise.gty.special201806.zwr.ZwrInspectActivity
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ZwrjgTaskFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var mSearchView: BindableEditText? = null
    private var mPageCursor: PageCursor? = null
    private var mListView: MyXListView? = null
    private var mListAdapter: ConfirmRecordListAdapter? = null
    private var noDataView: TextView? = null
    private var isVisibleToUser: Boolean = false // fragment对用户而言，是否可见

    //关键字查询
    var eChanged: Runnable = Runnable {
        // Runs from a Handler post in onEditorAction. The keyword is stored in key, so later
        // load-more and refresh requests keep it until the next search.
        key = mSearchView!!.getText().toString()
        reset()
        querySupervisedList()
    }

    //查询条件的区县 名称
    private var qxmc: String? = null
    //查询条件的区县 行政区划代码
    private var ssqx: String? = null
    //关键字
    private var key: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * The container is passed only for layout parameters. The view is not attached here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_unsupervise, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initSelect(view)
    }

    private fun initView(view: View) {
        mSearchView = view.findViewById<BindableEditText>(R.id.key_word_ed)
        if (mSearchView != null) {
            mSearchView!!.setOnEditorActionListener(this)
        }
        mListView = view.findViewById<View>(R.id.supervised_list_view) as MyXListView?
        this.noDataView = view.findViewById<View>(R.id.no_data) as TextView
        // The adapter starts with no data. Each response page is appended through addData, and
        // reset or onRefresh empties it.
        mListAdapter = ConfirmRecordListAdapter(
                context, null, R.layout.confirm_list_item_company)

        mListView?.let {
            it.setAdapter(mListAdapter)
            it.setOnItemClickListener(this)
            // Pull-up loading stays off until a response shows more pages exist.
            it.setPullLoadEnable(false)
            it.setPullRefreshEnable(true)
            it.setXListViewListener(this)
            it.setEmptyView(noDataView)
            it.setDividerHeight(DimensionUtils.dip2Px(it.getContext(), 1))
        }
        // The cursor is created here. onResume, onRefresh and the query all use it with !!.
        mPageCursor = PageCursor()
    }

    private fun initSelect(view: View) {
        val btn_ds = view.findViewById<View>(R.id.btn_ds) as DropdownButton
        //默认 当前用户 地市，不可选，区县可选全部
        btn_ds.setClickable(false)
        val jcz = SystemConfig.getInstance().getLoginedUser().getJcz()
        // The first two characters of JCZ are used as a LIKE pattern for the area name. Single
        // quotes are doubled so the SQL literal stays closed. A JCZ shorter than two characters
        // makes substring throw.
        val mc = jcz.substring(0, 2).replace("'", "''")
        // If no matching level 1 or 2 area is found, the district dropdown is never filled, and
        // ssqx and qxmc stay null.
        val json = DbHelper.getDao().getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%$mc%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')")
        if (json != null) {
            btn_ds.setTvInitText(json.optString("AREA_NAME"))
            btn_ds.setData(null)
            val btn_qx = view.findViewById<View>(R.id.btn_qx) as DropdownButton
            val dropBeans = mutableListOf<DropdownButton.DropBean>()
            // Child areas of the matched city are loaded, limited to valid rows (SFYX='1'),
            // ordered by code. The aliases DMZBH and DMNR map the columns onto DropBean.
            val list = DbHelper.getDao()
                    .getEntitysBySql<DropdownButton.DropBean>(" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='" + json.optString("AREA_CODE").replace("'", "''") + "' AND SFYX='1' ORDER BY AREA_CODE; ",
                            object : TypeToken<List<DropdownButton.DropBean>>() {
                            }.getType())
            // "全部" sits at index 0 with an empty code, so choosing it leaves SSQX unsent because
            // isEmpty is true. QXMC is left out by the equality check in the query.
            dropBeans.add(DropdownButton.DropBean("", "全部"))
            if (list != null)
                dropBeans.addAll(list)
            btn_qx.setData(dropBeans)
            btn_qx.setTvInitText("区县")
            // The selection sets both the district name and code, then reloads from the first
            // page.
            btn_qx.setOnDropItemSelectListener { position ->
                val bean = dropBeans.get(position)
                qxmc = bean.dmnr
                ssqx = bean.dmzbh
                onRefresh()
            }
        }

    }

    /**
     * 分页查询列表
     */
    private fun querySupervisedList() {
        // When offline, no request is made. The pull indicators are stopped and the current rows
        // stay.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }
        val params = InvokeParams(ServiceType.GET_LIST_DJC_ZWR)
        //监察支
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz())
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId())
        //当前页码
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
        TimeHttpTask(activity, "正在努力加载...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(response: JSONObject) {
                // Only result "1" updates the list. Any other result, or a success, still reaches
                // the pull-load update and onLoad below.
                if ("1" == response.optString("result")) {
                    val arr = response.optJSONArray("data")
                    //总数
                    val total = response.optInt("total")
                    //当前请求 数量
                    val currentReqCount = arr.length()
                    // The cursor gets the total and this page's size first. The loaded count grows
                    // only after parsing, by currentReqCount.
                    mPageCursor!!.init(total, currentReqCount)
                    //解析service result
                    val listData = BeanUtil.convertArrayStr2Entitys<ListItem>(arr.toString(),
                            object : TypeToken<List<ListItem>>() {

                            }.getType())
                    // The no-data view is set from this page's parsed list alone.
                    noDataView!!.setVisibility(if (listData == null || listData.size == 0) View.VISIBLE else View.INVISIBLE)
                    //需要更新已经加载的数量
                    mPageCursor!!.addLoadedCount(currentReqCount)
                    //更新数据源
                    mListAdapter!!.addData(listData)
                    //更新界面
                    mListAdapter!!.notifyDataSetChanged()
                    //通知查询完成
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                // Load-more is turned on or off after each reply, based on the cursor.
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // On failure, the base handling runs first, then the indicators stop so the list does
            // not keep spinning.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    /**
     * Stops both refresh and load-more indicators. It is called on the offline path, after success
     * and after an error.
     */
    private fun onLoad() {
        this.mListView!!.stopRefresh()
        this.mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // List positions are one ahead of adapter indices, so the adapter item is position - 1.
        val entity = mListAdapter!!.getItem(position - 1)
        val sjly = entity.getSjly()
        val intent = Intent(context, ZwrInspectActivity::class.java)
        // Records whose SJLY is "XJ" open ZwrAddActivity. All others open ZwrInspectActivity. Both
        // receive the record's XH and STATE_CREATE.
        if (TextUtils.equals("XJ", sjly))
            intent.setClass(context, ZwrAddActivity::class.java)
        intent.putExtra("XH", entity.getXh())
        //页面默认展示状态
        intent.putExtra("STATE", ZwrInspectActivity.STATE_CREATE)
        startActivity(intent)
    }

    /**
     * Called by pull-down refresh and by a district selection. It clears everything and requests
     * the first page.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Requests the next page from the current cursor. New rows are appended.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // A key event triggers only on ACTION_DOWN, so one Enter press does not run two
            // searches. The IME search action has no event and always runs.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                val handler = Handler()
                handler.post(eChanged)
            }
            // Returns true for both Enter key actions, consuming them.
            return true
        }
        return false
    }

    /**
     * Clears the list without querying. eChanged calls querySupervisedList itself after this.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * Every resume, including a return from the detail screens, reloads from the first page, so
     * changes made there appear in the list.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

}
