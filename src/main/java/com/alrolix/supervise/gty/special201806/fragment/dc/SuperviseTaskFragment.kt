/*
 * Shows a paged, pull-to-refresh list of supervision tasks loaded from the server, filtered by a
 * search keyword, a task type read from the local code table, and a checked/unchecked choice.
 * Resume, pull refresh, a filter pick and a search submit all clear the page cursor and the
 * adapter, then call querySupervisedList, while load-more calls it without clearing, so the next
 * page is appended. The filter fields are shared state that is read when the request is built, so
 * each trigger sets them before querying. A successful response feeds PageCursor, which decides
 * whether load-more stays enabled, and posts SupervisedQueryComplete with the total. Tapping a row
 * opens CompanyInfoActivity for that task.
 */
package com.alrolix.supervise.gty.special201806.fragment.dc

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
import com.alrolix.supervise.gty.special201806.activity.map.CompanyInfoActivity
import com.alrolix.supervise.gty.special201806.adapter.TaskRecordListAdapter
import com.alrolix.supervise.gty.special201806.bean.TaskListEntity
import com.alrolix.supervise.gty.special201806.databinding.ActivityNewsListBinding
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.DropdownButton.DropBean
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils
import com.fenrito.android.platform.view.BindableEditText

import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SuperviseTaskFragment : BaseFragment(), TextView.OnEditorActionListener, AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private lateinit var binding: ActivityNewsListBinding

    /**
     * 搜索框
     */
    private var mSearchView: BindableEditText? = null

    /**
     * 列表
     */
    private var mListView: MyXListView? = null

    /**
     * 数据适配器
     */
    private var mListAdapter: TaskRecordListAdapter? = null
    /**
     * 分页管理器
     */
    private var mPageCursor: PageCursor? = null

    /**
     * name and SSDS are only read in querySupervisedList, where a null value leaves out its
     * parameter.
     */
    private var name: String? = null

    /**
     * 受检地市
     */
    private var SSDS: String? = null
    /**
     * 关键字
     */
    private var key: String? = null

    private var qylx: String? = null
    /**
     * Defaults to "0", so the first load sends SFYJC=0, which matches the "否" entry shown as the
     * dropdown's initial text.
     */
    private var sfyjc: String? = "0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityNewsListBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    /**
     * No query starts here; the first load comes from onResume, which runs after this, once
     * mPageCursor and mListAdapter exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initSelect()
    }

    private fun initView(view: View) {
        mSearchView = binding!!.keyWordEd
        mSearchView?.setOnEditorActionListener(this)
        mListView = binding!!.supervisedListView
        noDataView = view.findViewById(R.id.no_data) as TextView
        // The adapter starts with no data; rows arrive only through addData on a successful
        // response.
        mListAdapter = TaskRecordListAdapter(context, null, R.layout.inspect_list_item_task)

        if (null != mListView) {
            mListView!!.adapter = mListAdapter
            mListView!!.onItemClickListener = this
            // Load-more stays off until a response reports that PageCursor has more pages.
            mListView!!.setPullLoadEnable(false)
            mListView!!.setPullRefreshEnable(true)
            mListView!!.setXListViewListener(this)
            mListView!!.setEmptyView(noDataView)
            // Converts a 1dp divider to pixels for this device's density.
            mListView!!.setDividerHeight(DimensionUtils.dip2Px(mListView!!.context, 1))
        }
        mPageCursor = PageCursor()
    }

    /**
     * Task types come from valid local code rows in group 'RWNR'. An "all" entry with an empty
     * code is inserted at position 0, so picking it sets qylx to "" and the RWLX parameter is then
     * left out. If the lookup returns null, this dropdown gets no data and no listener.
     */
    private fun initSelect() {
        val sql = " SELECT DMZBH, DMNR FROM T_ZFPT_GGDMZ WHERE  DMJBH='RWNR' AND SFYX='1'; "
        val listEntity =
            DbHelper.getDao().getEntitysBySql<DropBean>(sql, object : TypeToken<List<DropBean>>() {}.type)
        if (listEntity != null) {
            listEntity.add(0, DropBean("", "任务类型：全部"))
            binding.btnScreen?.setData(listEntity)
            binding.btnScreen?.setTvInitText("任务类型")

            binding.btnScreen?.setOnDropItemSelectListener { position ->
                qylx = listEntity[position].DMZBH
                reset()
                querySupervisedList()
            }
        }

        // Position 0 maps to "" and drops SFYJC; for example, picking position 2 sets sfyjc to "0"
        // and the next request sends SFYJC=0.
        val sfyjcList = ArrayList<DropBean>()
        sfyjcList.add(0, DropBean("", "是否已检查：全部"))
        sfyjcList.add(DropBean("1", "是"))
        sfyjcList.add(DropBean("0", "否"))
        binding.btnIsCheck?.setData(sfyjcList)
        binding.btnIsCheck?.setTvInitText("否")
        binding.btnIsCheck?.setOnDropItemSelectListener { position ->
            sfyjc = sfyjcList[position].DMZBH
            reset()
            mListAdapter?.notifyDataSetInvalidated()
            querySupervisedList()
        }
    }

    /**
     * 查询任务列表
     */
    private fun querySupervisedList() {
        // With no network no request is made; the refresh and load-more indicators are stopped.
        if (!NetworkUtils.isNetworkOpened(context)) {
            onLoad()
            return
        }

        // Login user fields are always sent, and paging comes from the cursor with a fixed page
        // size of 15.
        val params = InvokeParams(ServiceType.GET_ALL_DATA_RWTS)
        name?.let { params.addQueryStringParameter("JCZ", it) }
        SSDS?.let { params.addQueryStringParameter("SSDS", it) }
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("JCZMC", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        params.addQueryStringParameter("SFZXZ", SystemConfig.getInstance().loginedUser.sfzxz)
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor!!.caculateCurPageIndex())
        params.addQueryStringParameter("P_PAGESIZE", "" + 15)

        // TextUtils.isEmpty is true for both null and "", so a cleared keyword or an "all" filter
        // sends no parameter.
        if (!TextUtils.isEmpty(key)) params.addQueryStringParameter("KEY", key)
        if (!TextUtils.isEmpty(qylx)) params.addQueryStringParameter("RWLX", qylx)
        if (!TextUtils.isEmpty(sfyjc)) params.addQueryStringParameter("SFYJC", sfyjc)

        val tt = TimeHttpTask(activity, "正在努力加载...")
        tt.executePost(
            params, true,
            object : SuperviseResponseProcessor<JSONObject>() {
                public override fun onSuccessTyped(responseObj: JSONObject) {
                    // Only a result of "1" adds rows; otherwise the list stays unchanged, but the
                    // load-more flag and the indicators below are still updated.
                    if ("1" == responseObj.optString("result")) {
                        val array = responseObj.optJSONArray("data")
                        val total = responseObj.optInt("total")
                        val pageItemCount = array.length()
                        // The cursor gets the server total and this page's item count before the
                        // loaded count is increased, so hasMore reflects the rows now shown.
                        mPageCursor!!.init(total, pageItemCount)
                        val datas = BeanUtil.convertArrayStr2Entitys<TaskListEntity?>(
                            array.toString(),
                            object : TypeToken<List<TaskListEntity>>() {}.type
                        )
                        // An empty page shows the no-data text and a non-empty page hides it.
                        noDataView!!.visibility =
                            if (datas == null || datas.size == 0) View.VISIBLE else View.INVISIBLE
                        mPageCursor!!.addLoadedCount(pageItemCount)
                        mListAdapter!!.addData(datas)
                        mListAdapter!!.notifyDataSetChanged()
                        EventBus.getDefault()
                            .post(SupervisedQueryComplete(total))
                    }
                    mListView!!.setPullLoadEnable(mPageCursor!!.hasMore())
                    onLoad()
                }

                // A failure only stops the indicators, keeping the rows and load-more state from
                // before the request.
                public override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    super.onError(ex, isOnCallback)
                    onLoad()
                }
            })
    }

    /**
     * Stops both indicators, because the caller may come from either refresh or load-more.
     */
    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    /**
     * List positions are one higher than adapter positions, so tapped position 1 reads adapter
     * item 0.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val entity = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, CompanyInfoActivity::class.java)
        intent.putExtra("XH", entity.xh)
        intent.putExtra("RWXH", entity.rwxh)
        intent.putExtra("SFRW", "是")
        intent.putExtra("SFDJC", entity.sfdjc)
        intent.putExtra("RWNR", entity.rwnr)
        intent.putExtra("STATE", 79)
        startActivity(intent)
    }

    /**
     * Clears everything, like reset, and reloads from the first page with the current filters.
     */
    override fun onRefresh() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }

    /**
     * No reset here, so the cursor supplies the next page index and the adapter appends to the
     * rows it already has.
     */
    override fun onLoadMore() {
        querySupervisedList()
    }

    /**
     * Accepts the search IME action or an Enter key. For key events only ACTION_DOWN starts a
     * search, so one key press triggers one query, and returning true consumes both the down and
     * up events.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                // Posting defers the search until the editor has finished handling this event.
                Handler().post(eChanged)
            }
            return true
        }
        return false
    }

    /**
     * 重置
     */
    fun reset() {
        // Every new query that is not load-more goes through this sequence, so stale pages never
        // mix with new results.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
    }

    var eChanged = Runnable {
        // Empty text clears the keyword, because an empty key is not sent.
        key = mSearchView!!.text.toString()

        reset()
        querySupervisedList()
    }

    private var isVisibleToUser = false
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Set in initView, used as the list's empty view, and toggled after each successful response.
     */
    private var noDataView: TextView? = null

    /**
     * Each resume discards any loaded pages and reloads page one, keeping the current filters and
     * keyword.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        querySupervisedList()
    }
}
