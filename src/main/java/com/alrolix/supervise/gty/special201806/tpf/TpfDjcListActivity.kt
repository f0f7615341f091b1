/*
 * Shows the paged, pull-to-refresh list of records waiting to be checked (JCZT "DJC") for the
 * logged-in user's check group, filterable by keyword and county. initSelect fills the city label
 * and county options from the local area table. querySupervisedList sends the current page and
 * filters, then appends each response page to the adapter and posts the total as an event.
 * Refresh, resume, search and county selection all reset PageCursor and clear the adapter before
 * querying; load-more queries the next page without resetting. Tapping a row opens
 * TpfInspectActivity.
 */
package com.alrolix.supervise.gty.special201806.tpf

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

/**
 * 待检查列表
 */

class TpfDjcListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextView.OnEditorActionListener {

    // 视图
    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null

    // 分页
    private var mPageCursor: PageCursor? = null
    // 列表适配器
    private var mListAdapter: RecordListAdapter? = null
    // 搜索关键字
    private var key: String? = null
    /**
     * County code sent as SSQX, set from the county dropdown; empty means no county filter.
     */
    private var ssqx: String? = null
    /**
     * County name sent as QXMC unless it is "全部".
     */
    private var qxmc: String? = null

    // 异步搜索
    var eChanged: Runnable = Runnable {
        // Reads the search text when the runnable runs; empty text leaves KEY out of the query.
        key = mSearchView!!.text.toString()
        reset()
        querySupervisedList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frag_unsupervise)
        initActionBar("待检查")
        // initView must run first, because it creates mPageCursor and the adapter that the
        // dropdown listener uses through onRefresh.
        initView()
        initSelect()
    }

    private fun initView() {
        mSearchView = findViewById(R.id.key_word_ed) as BindableEditText
        mSearchView!!.setOnEditorActionListener(this)
        mListView = findViewById(R.id.supervised_list_view) as MyXListView
        noDataView = findViewById(R.id.no_data) as TextView
        // The adapter starts with no data. Load-more stays off until a response turns it on
        // through hasMore.
        mListAdapter = RecordListAdapter(applicationContext, null, R.layout.inspected_list_item_company)
        mListView!!.setAdapter(mListAdapter)
        mListView!!.onItemClickListener = this
        mListView!!.setPullLoadEnable(false)
        mListView!!.setPullRefreshEnable(true)
        mListView!!.setXListViewListener(this)
        mListView!!.setEmptyView(noDataView)
        // 设置分割条高度
        val dividerH = DimensionUtils.dip2Px(applicationContext, 1)
        mListView!!.setDividerHeight(dividerH)
        // Every other method dereferences this cursor with !!, so it must exist before any query.
        mPageCursor = PageCursor()
    }

    private fun initSelect() {
        val btn_ds = findViewById(R.id.btn_ds) as DropdownButton
        // The city button only shows a label; its options are set to null just below.
        btn_ds.setClickable(false)
        val jcz = SystemConfig.getInstance().loginedUser.jcz
        // 按检查组前两位匹配地市
        val code = jcz.substring(0, 2)
        val qxsql = "SELECT AREA_NAME,AREA_CODE FROM T_ZFPT_AREAINFO_DQQHDC WHERE AREA_NAME LIKE '%${code}%' AND (AREA_LEVEL='1' OR AREA_LEVEL='2')"
        val jo = DbHelper.getDao().getSingleValue(qxsql)
        // If no area matches, the county dropdown is never filled and ssqx and qxmc stay null.
        if (jo != null) {
            btn_ds.setTvInitText(jo.optString("AREA_NAME"))
            btn_ds.setData(null)
            // 区县下拉选项
            val btn_qx = findViewById(R.id.btn_qx) as DropdownButton
            val data = ArrayList<DropdownButton.DropBean>()
            // Lists the valid child areas of the matched city, ordered by code.
            val sql = " SELECT AREA_CODE AS DMZBH,AREA_NAME AS DMNR FROM T_ZFPT_AREAINFO_DQQHDC " +
                    "WHERE  AREA_PARENT='${jo.optString("AREA_CODE")}' AND SFYX='1' ORDER BY AREA_CODE; "
            val bnList = DbHelper.getDao().getEntitysBySql<DropdownButton.DropBean>(sql, object : TypeToken<List<DropdownButton.DropBean>>() {
            }.type)
            // The "全部" entry sits at position 0 with an empty code. Picking it gives ssqx "" and
            // qxmc "全部", so neither filter is sent.
            data.add(DropdownButton.DropBean("", "全部"))
            // A null result still leaves the "全部" entry.
            bnList?.let { data.addAll(bnList) }
            btn_qx.setData(data)
            btn_qx.setTvInitText("区县")
            // position counts the "全部" entry, so database rows start at index 1.
            btn_qx.setOnDropItemSelectListener { position ->
                val item = data[position]
                qxmc = item.dmnr
                ssqx = item.dmzbh
                onRefresh()
            }
        }
    }

    /**
     * 查询待检查项目
     */
    private fun querySupervisedList() {
        // 先判断网络是否可连接
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            // Without a network it only stops the refresh and load animations; the list keeps
            // whatever it holds.
            onLoad()
            return
        }
        // 调用后台服务
        val params = InvokeParams(ServiceType.GET_LIST_DJC_ZWR_20)
        // 拼接服务的参数
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("JCZT", "DJC")
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The page number comes from the cursor, so a reset first means page one.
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

        TimeHttpTask(this@TpfDjcListActivity, "正在努力加载...").executePost(params, true,
                object : SuperviseResponseProcessor<JSONObject>() {

                    // 服务请求成功，Type为json对象
                    @Throws(Exception::class)
                    override fun onSuccessTyped(response: JSONObject) {
                        // Any result other than "1" leaves the list unchanged but still updates
                        // load-more and stops the animations.
                        if ("1" == response.optString("result")) {
                            val arrayData = response.optJSONArray("data")
                            // 实际的列表条数
                            val itemCount = arrayData.length()
                            // 获取总条数，根据总条数计算页数并对PageCursor初始化
                            val totalCount = response.optInt("total")
                            // 初始化PageCursor
                            mPageCursor!!.init(totalCount, itemCount)
                            // 将json字符串的数据转换成实体数据列表
                            val responseTxt = arrayData.toString()
                            val entityList = BeanUtil.convertArrayStr2Entitys<ListItem>(
                                    responseTxt,
                                    object : TypeToken<List<ListItem>>() {

                                    }.type)
                            // 设置是否显示暂无数据
                            noDataView!!.setVisibility(if (entityList == null || entityList.size == 0) View.VISIBLE else View.INVISIBLE)
                            // 记录列表已加载的条目
                            mPageCursor!!.addLoadedCount(itemCount)
                            // 填充数据
                            mListAdapter!!.addData(entityList)
                            mListAdapter!!.notifyDataSetChanged()
                            // 发送总数
                            val event = SupervisedQueryComplete(totalCount)
                            // Broadcasts the total so subscribers can show the count.
                            EventBus.getDefault().post(event)
                        }
                        // 根据当前页索引、总页数，设置XListView是否能够继续加载数据
                        mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                        onLoad()
                    }

                    // 请求失败处理
                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        onLoad()
                    }
                })
    }

    /**
     * 加载完毕，停止加载动画
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // 获取被点击的item
        val item = mListAdapter!!.getItem(position - 1)
        // 打开详情
        val intent = Intent(applicationContext, TpfInspectActivity::class.java)
        // 传递项目的流水号
        intent.putExtra("XH", item.xh)
        intent.putExtra("STATE", 47)
        startActivity(intent)
    }

    /**
     * Resets paging and clears the list first, so the query restarts at page one.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * Keeps the loaded rows and asks the cursor for the next page.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Handles the keyboard search action or an Enter key; returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            val handler = Handler()
            // A key event queues the search only on ACTION_DOWN, so an Enter press fires once. An
            // IME action comes with a null event and always queues it.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                handler.post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * 重置
     */
    fun reset() {
        // Does the same clearing as onRefresh but leaves the query to the caller.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    /**
     * 获取SD卡根目录
     *
     * @return SD卡根目录路径，未挂载时为"null"
     */
    private fun getSDPath(): String {
        val sdDir: File? = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
            Environment.getExternalStorageDirectory() else null
        return sdDir.toString()
    }

    /**
     * 递归创建文件夹
     *
     * @param dir 文件夹
     */
    fun makeDir(dir: File) {
        // Recurses up to the nearest existing ancestor, then each mkdir creates one level as the
        // calls return. With only /a existing, makeDir(/a/b/c) creates /a/b and then /a/b/c.
        if (!dir.parentFile.exists()) {
            makeDir(dir.parentFile)
        }
        dir.mkdir()
    }

    /**
     * Reloads from page one each time the screen becomes visible, including the first start, since
     * onCreate sends no query.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    companion object {

        private val FRAG_SUPERVISED = 10010
    }

    private val MENU_ID_REVISE = 47
}
