/*
 * Shows the pending-inspection list for the logged-in user, filtered by a fixed city and an
 * optional district and keyword. initSelect finds the city in the local area table from the
 * login's JCZ value and fills the district dropdown. Picking a district, pulling to refresh,
 * resuming the screen or submitting a search each clear the adapter and mPageCursor, then call
 * querySupervisedList; load-more calls it without clearing, so pages append. Each query sends the
 * current filters and page index, appends the returned rows, updates paging from the reply's total
 * and ends with onLoad to stop the list's spinners.
 */
package com.alrolix.supervise.gty.special201806.zwr20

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
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

class ZwrDjcListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    /**
     * Sent as the STATE extra when a row opens ZwryjInspectActivity.
     */
    private val MENU_ID_REVISE = 47
    private lateinit var mSearchView: BindableEditText
    private lateinit var mListView: MyXListView
    private lateinit var noDataView: TextView
    private lateinit var mListAdapter: RecordListAdapter
    private lateinit var mPageCursor: PageCursor
    /**
     * Search keyword, set only by eChanged from the search box text; an empty value sends no KEY
     * parameter.
     */
    private var key: String? = null
    private var recordList: ArrayList<ArrayList<String>>? = null
    /**
     * ssqx holds the chosen district code and qxmc its name; both stay null until a district is
     * picked.
     */
    private var ssqx: String? = null
    private var qxmc: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_unsupervise)
        initActionBar("待检查")
        initView()
        initSelect()
    }

    /**
     * Must run before any query, since onRefresh and querySupervisedList use these lateinit
     * fields.
     */
    private fun initView() {
        mSearchView = findViewById(R.id.key_word_ed) as BindableEditText
        mSearchView.setOnEditorActionListener(this)
        mListView = findViewById(R.id.supervised_list_view) as MyXListView
        // 待监查任务列表为空显示的描述视图
        noDataView = findViewById(R.id.no_data) as TextView
        mListAdapter = RecordListAdapter(applicationContext, null, R.layout.inspected_list_item_company)
        mListView.setAdapter(mListAdapter)
        // 设置item的点击事件
        mListView.setOnItemClickListener(this)
        // 默认关闭上拉加载更多
        mListView.setPullLoadEnable(false)
        // 设置可以刷新
        mListView.setPullRefreshEnable(true)
        // 设置监听器,只有实现了该监听器才会回调执行onRefresh()或是onLoadMore()方法
        mListView.setXListViewListener(this)
        // 设置listView为空时的显示的视图
        mListView.setEmptyView(noDataView)
        mListView.setDividerHeight(DimensionUtils.dip2Px(applicationContext, 1))

        mPageCursor = PageCursor()
    }

    private fun initSelect() {
        // 地市
        val btnDs = findViewById(R.id.btn_ds) as DropdownButton
        btnDs.setClickable(false)

        val jczStr = SystemConfig.getInstance().loginedUser.jcz

        // The first two characters of the login's JCZ value are matched against AREA_NAME at level
        // 1 or 2; JCZ needs at least two characters or substring throws.
        val jcz = jczStr.substring(0, 2)

        // 初始化市、区
        val jczData = DbHelper.getDao().getSingleValue("SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%$jcz%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')")

        // If no area row matches, the city button keeps its default text and the district dropdown
        // gets no data or listener, so queries run without SSQX or QXMC.
        if (jczData != null) {
            btnDs.setTvInitText(jczData!!.optString("AREA_NAME"))

            // With no choices and clicks disabled, the city is fixed to the login's area.
            btnDs.setData(null)

            val btnQx = findViewById(R.id.btn_qx) as DropdownButton

            // Districts are the children of the matched area with SFYX='1', ordered by code and
            // mapped onto the DropBean code and name fields.
            val qxList = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(" SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC WHERE  AREA_PARENT='" + jczData!!.optString("AREA_CODE") + "' AND SFYX='1' ORDER BY AREA_CODE; ", object : TypeToken<List<DropdownButton.DropBean>>() {

            }.type
            )

            val datas = ArrayList<DropdownButton.DropBean>()
            // The "全部" entry has an empty code, so picking it clears the district filter: ssqx
            // becomes "" and qxmc "全部", and querySupervisedList then sends neither SSQX nor QXMC.
            val all = DropdownButton.DropBean("", "全部")

            datas.add(all)
            if (qxList != null) {
                datas.addAll(qxList)
            }
            btnQx.setData(datas)
            btnQx.setTvInitText("区县")
            // Each pick restarts the list from the first page with the new district.
            btnQx.setOnDropItemSelectListener { position ->
                val bean = datas[position]
                qxmc = bean.dmnr
                ssqx = bean.dmzbh
                onRefresh()
            }
        }
    }

    private fun querySupervisedList() {
        // Without a network the request is skipped, but onLoad still stops any refresh or
        // load-more spinner the user started.
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            onLoad()
            return
        }
        val invokeParams = InvokeParams(ServiceType.GET_LIST_DJC_ZWR_20)
        invokeParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        invokeParams.addQueryStringParameter("JCZT", "DJC") // 待检查
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page index comes from mPageCursor, which reset() and onRefresh rewind and each
        // successful reply advances through addLoadedCount.
        invokeParams.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex())
        if (!TextUtils.isEmpty(key)) {
            invokeParams.addQueryStringParameter("KEY", key)
        }
        if (!TextUtils.isEmpty(ssqx)) {
            invokeParams.addQueryStringParameter("SSQX", ssqx)
        }
        if (!TextUtils.isEmpty(qxmc) && !TextUtils.equals(qxmc, "全部")) {
            invokeParams.addQueryStringParameter("QXMC", qxmc)
        }
        TimeHttpTask(this, "正在努力加载...").executePost(invokeParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Only result "1" changes the list; any other result leaves the rows as they were
                // but still updates load-more and stops the spinners below.
                if ("1" == response.optString("result")) {
                    val data = response.optJSONArray("data")
                    val total = response.optInt("total")
                    val size = data.length()
                    // init takes the server's total and this page's row count; hasMore below uses
                    // the cursor's state to decide whether load-more stays enabled.
                    mPageCursor.init(total, size)

                    val list = BeanUtil.convertArrayStr2Entitys<ListItem>(data.toString(), object : TypeToken<List<ListItem>>() {

                    }.type
                    )
                    noDataView.visibility = if (list == null || list.size == 0) View.VISIBLE else View.INVISIBLE
                    mPageCursor.addLoadedCount(size)
                    // addData appends, so earlier pages stay; callers that want a fresh list clear
                    // the adapter first.
                    mListAdapter.addData(list)
                    mListAdapter.notifyDataSetChanged()

                    // Broadcasts the server total to EventBus subscribers.
                    EventBus.getDefault().post(SupervisedQueryComplete(total))
                }
                mListView.setPullLoadEnable(mPageCursor.hasMore())
                onLoad()
            }

            // On failure the parent processor handles the error first; this only stops the
            // spinners and leaves load-more as it was.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                onLoad()
            }
        })
    }

    /**
     * This notifies the adapter. eChanged queries straight after it.
     */
    fun reset() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the external storage root as a string when media is mounted.
     */
    private fun getSDPath(): String {
        var sdDir: File? = null
        val sdCardExist = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory()//获取根目录
        }
        return sdDir.toString()
    }

    /**
     * Creates missing parents first by recursing upward until an existing parent is found, then
     * creates dir itself.
     */
    fun makeDir(dir: File) {
        if (!dir.parentFile.exists()) {
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }

    /**
     * Called at the end of every query path so both pull gestures finish whether or not data
     * arrived.
     */
    private fun onLoad() {
        mListView.stopRefresh()
        mListView.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Clicked positions run one ahead of adapter rows: position 1 reads adapter item 0.
        val item = mListAdapter.getItem(position - 1)
        val intent = Intent(applicationContext, ZwryjInspectActivity::class.java)
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", MENU_ID_REVISE)
        startActivity(intent)
    }

    override fun onRefresh() {
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

    override fun onLoadMore() {
        querySupervisedList()
    }

    @JvmField
    var eChanged: Runnable = Runnable {
        // The keyword is read when the posted runnable runs, not when the key was pressed; the
        // list is then emptied and page one fetched.
        key = mSearchView.text.toString()
        reset()
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Fires on the IME search action or an Enter key event; with a key event only ACTION_DOWN
        // posts the search, so a press and its release give one query, while true is returned for
        // both so the editor consumes them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until after this editor callback returns on the main
                // thread.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    companion object {
        private val FRAG_SUPERVISED = 10010
    }

    /**
     * Every resume, including the first after onCreate, reloads from page one, so returning from
     * the inspect screen shows current data.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor.reset()
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        querySupervisedList()
    }

}
