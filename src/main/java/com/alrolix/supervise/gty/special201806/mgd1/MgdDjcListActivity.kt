/*
 * Shows a paged, pull-to-refresh list of records fetched from the GET_LIST_DJC_MGD_20 service with
 * JCZT=DJC, filtered by a typed keyword and a county picked from a dropdown filled from the local
 * area table. Opening a row starts MgdInspectActivity for that record's XH. The page cursor, the
 * adapter and the key, ssqx and qxmc filters are shared by every query path. The search action, a
 * county selection, a pull-down and onResume each clear the cursor and adapter and then query,
 * while load-more queries without clearing. The views from initView must exist before onResume
 * runs its first query.
 */
package com.alrolix.supervise.gty.special201806.mgd1

import android.content.Intent
import android.os.Bundle
import android.os.Environment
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
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.ListItem
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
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

import java.io.File

import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 待检查列表
 */
class MgdDjcListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {


    private lateinit var mListView: MyXListView
    private lateinit var mSearchView: BindableEditText
    private lateinit var noDataView: TextView
    private lateinit var mListAdapter: RecordListAdapter
    /**
     * Decides which page index to request and whether load-more stays enabled, from the totals
     * each response reports.
     */
    private lateinit var mPageCursor: PageCursor
    /**
     * Keyword sent as KEY; it is set only when the search action fires, not on every keystroke.
     */
    private var key: String? = null
    /**
     * County code and county name from the dropdown; each is sent only when non-empty.
     */
    private var ssqx: String? = null
    private var qxmc: String? = null
    private var recordList: ArrayList<ArrayList<String>>? = null
    /**
     * Posted rather than run inline, so the reload happens after the current editor event has been
     * handled.
     */
    var eChanged: Runnable = Runnable {
        key = mSearchView.text.toString()
        reset()
        querySupervisedList()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_unsupervise)
        initActionBar("待检查")
        // initView must run first because the county listener set up in initSelect calls
        // onRefresh, which uses the adapter and cursor.
        initView()
        initSelect()
    }

    private fun initView() {
        mSearchView = findViewById(R.id.key_word_ed)
        mSearchView.setOnEditorActionListener(this)
        mListView = findViewById(R.id.supervised_list_view)
        noDataView = findViewById(R.id.no_data)
        mListAdapter = RecordListAdapter(applicationContext, null,
                R.layout.inspected_list_item_company)
        mListView.setAdapter(mListAdapter)
        mListView.onItemClickListener = this
        // Stays off until a response shows that more pages exist.
        mListView.setPullLoadEnable(false)
        mListView.setPullRefreshEnable(true)
        mListView.setXListViewListener(this)
        mListView.setEmptyView(noDataView)
        val dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)
        mListView.setDividerHeight(dividerHeight)
        mPageCursor = PageCursor()
    }

    /**
     * 初始化下拉列表框选项
     */
    private fun initSelect() {
        val btnDs = findViewById<DropdownButton>(R.id.btn_ds)
        // The district is fixed to the user's own area, so only the county dropdown accepts input.
        btnDs.isClickable = false
        val jcz = SystemConfig.getInstance().loginedUser.jcz
        // The first two characters of the user's jcz value are matched as a substring of level-1
        // or level-2 area names; the single row found names the district.
        val jcz_tmp = jcz.substring(0, 2)
        val dsJson = DbHelper.getDao().getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%" + jcz_tmp + "%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')")
        // With no matching area, the county dropdown gets no options.
        if (dsJson != null) {
            btnDs.setTvInitText(dsJson!!.optString("AREA_NAME"))
            btnDs.setData(null)

            val btnQx = findViewById<DropdownButton>(R.id.btn_qx)
            var qxList: List<DropdownButton.DropBean>? = null
            val dsDm = dsJson!!.optString("AREA_CODE")
            // Columns are aliased to DMZBH and DMNR to fill the DropBean fields; only valid
            // children of the district are listed, ordered by code.
            val querySql = (" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='"
                    + dsDm + "' AND SFYX='1'  ORDER BY AREA_CODE; ")
            val type = object : TypeToken<List<DropdownButton.DropBean>>() {

            }.type
            qxList = DbHelper.getDao().getEntitysBySql(querySql, type)
            val list = ArrayList<DropdownButton.DropBean>()
            // Entry 0 has an empty code and the name 全部, so choosing it sends neither SSQX nor
            // QXMC, which removes the county filter.
            list.add(DropdownButton.DropBean("", "全部"))
            if (qxList != null) {
                list.addAll(qxList!!)
            }
            btnQx.setData(list)
            btnQx.setTvInitText("区县")
            btnQx.setOnDropItemSelectListener { position ->
                val bean = list[position]
                qxmc = bean.dmnr
                ssqx = bean.dmzbh
                onRefresh()
            }
        }
    }
    private fun querySupervisedList() {
        // Offline, only the refresh and load-more indicators are stopped; the list keeps what it
        // already shows.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }
        var params: InvokeParams? = null
        params = InvokeParams(ServiceType.GET_LIST_DJC_MGD_20)
        params!!.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz())
        params!!.addQueryStringParameter("JCZT", "DJC")
        params!!.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId())
        params!!.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            params!!.addQueryStringParameter("KEY", key)
        }
        if (!TextUtils.isEmpty(ssqx)) {
            params!!.addQueryStringParameter("SSQX", ssqx)
        }
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
            params!!.addQueryStringParameter("QXMC", qxmc)
        }
        val task = TimeHttpTask(this, "正在努力加载...")
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(result: JSONObject?) {
                // Any other result leaves the list untouched, but load-more and the indicators are
                // still updated below.
                if ("1" == result!!.optString("result")) {
                    val array = result.optJSONArray("data")
                    val total = result.optInt("total")
                    val curPageCount = array!!.length()
                    // For example, total 45 with 20 rows on this page tells the cursor how much is
                    // left to fetch.
                    mPageCursor!!.init(total, curPageCount)
                    val items = BeanUtil
                            .convertArrayStr2Entitys<ListItem>(
                                    array!!.toString(),
                                    object : TypeToken<List<ListItem>>() {

                                    }.type)

                    if (items == null || items!!.size == 0) {
                        noDataView.setVisibility(View.VISIBLE)
                    } else {
                        noDataView.setVisibility(View.INVISIBLE)
                    }
                    mPageCursor!!.addLoadedCount(curPageCount)
                    // Rows are appended, so pages accumulate; callers that start over must clear
                    // the adapter first.
                    mListAdapter!!.addData(items)
                    mListAdapter!!.notifyDataSetChanged()
                    // Other components can receive the server's total through this event.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                onLoad()
            }

            // Errors only stop the indicators; load-more keeps its previous state.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }


    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // List positions are one ahead of adapter positions, so tapping position 1 opens adapter
        // item 0.
        val item = mListAdapter!!.getItem(position - 1)
        val intent = Intent(applicationContext, MgdInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        // The detail screen receives 47 as its STATE extra.
        intent.putExtra("STATE", MENU_ID_REVISE)
        startActivity(intent)
    }


    /**
     * Also called when a county is selected, so a filter change restarts from the first page.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Appends the next page because nothing is cleared first.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Matches either the keyboard search action or a hardware Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event!!.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Enter produces a down and an up event; acting only on down, or on a null event, runs
            // one search per press, while both are consumed.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    //条件改变
    fun reset() {
        // Same clearing as onRefresh without the query; eChanged queries right after.
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return from the detail screen, so the list is
        // refetched from the first page each time.
        mPageCursor.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    private fun getSDPath(): String {
        var sdDir: File? = null
        // When storage is not mounted sdDir stays null and the returned string is "null".
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory()//获取根目录
        }
        return sdDir.toString()

    }

    //递归创建目录
    fun makeDir(dir: File) {
        // Creates missing ancestors from the top down before this directory.
        val parentFile = dir.getParentFile()
        if (!parentFile.exists()) {
            makeDir(parentFile)
        }
        dir.mkdir()
    }

    companion object {
        private val FRAG_SUPERVISED = 10010
    }

    /**
     * Sent as the STATE extra when a row is opened.
     */
    private val MENU_ID_REVISE = 0x2f//47
}
