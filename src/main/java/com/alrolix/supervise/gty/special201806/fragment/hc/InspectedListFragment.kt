/*
 * Shows per-area inspection count statistics for the logged-in user in a list and opens a detail
 * screen for a tapped row. Each onResume clears the page cursor and the adapter, then calls
 * queryXcCount, whose success callback parses the rows, drops one kind of row and hands the rest
 * to the adapter. Pull-to-refresh and load-more are switched off in initView, so the list is
 * filled by that resume-time query. initView runs from onViewCreated and must come before
 * onResume, because the adapter, list view and cursor are force-unwrapped there.
 */
package com.alrolix.supervise.gty.special201806.fragment.hc

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.InspectedSubActivity
import com.alrolix.supervise.gty.special201806.adapter.InspectedRecordCountAdapter
import com.alrolix.supervise.gty.special201806.bean.XcCountNew
import com.alrolix.supervise.gty.special201806.databinding.ActivityInspectListBinding
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.http.HttpTask
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.view.BindableEditText

import com.google.gson.reflect.TypeToken

import org.json.JSONArray
import org.json.JSONObject

class InspectedListFragment : BaseFragment(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private lateinit var binding: ActivityInspectListBinding
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var mSearchView: BindableEditText? = null
    private var mListAdapter: InspectedRecordCountAdapter? = null
    private var key: String? = null
    private var mPageCursor: PageCursor? = null
    private var isVisibleToUser: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityInspectListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {
        mListView = binding.supervisedListView
        // The no-data text view is registered below as the list's empty view, so it appears
        // whenever the adapter holds no items.
        noDataView = view.findViewById<View>(R.id.no_data) as TextView
        // The adapter starts with null data and gets its rows from setData in queryXcCount.
        mListAdapter = InspectedRecordCountAdapter(context, null, R.layout.inspect_count)
        mListView?.let {
            it.adapter = mListAdapter
            it.onItemClickListener = this
            // Both pull gestures are disabled, so the list offers no way to reload or page by
            // gesture in this fragment.
            it.setPullLoadEnable(false)
            it.setPullRefreshEnable(false)
            it.setXListViewListener(this)
            it.setEmptyView(noDataView)
            it.setDividerHeight(DimensionUtils.dip2Px(it.context, 1))
        }
        mPageCursor = PageCursor()
    }

    /**
     * 查询巡查统计
     */
    fun queryXcCount() {
        // Filters come from the logged-in user in SystemConfig, plus the fixed RWZT value.
        val invokeParams = InvokeParams(ServiceType.GET_DATA_COUNT_HC)
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        invokeParams.addQueryStringParameter("RWZT", "YHC")
        invokeParams.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        invokeParams.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        val httpTask: HttpTask = TimeHttpTask(activity, "正在加载数据...")
        // The timeout is in milliseconds: 60 * 1000 gives 60 seconds.
        httpTask.setTimeOut(60 * 1000)
        httpTask.executePost(invokeParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                val resultCode = response.optString("result");
                // The list is only updated when the result code is "1". Any other code leaves the
                // adapter as onResume left it, which is cleared.
                if ("1" == resultCode) {
                    val dataJson: JSONObject = response.optJSONObject("data");
                    val dataArray: JSONArray? = dataJson.optJSONArray("statistic")
                    if (dataArray != null) {
                        val entitys:MutableList<XcCountNew>? = BeanUtil.convertArrayStr2Entitys(dataArray.toString(),
                                object : TypeToken<List<XcCountNew>>() {}.type)
                        // A null or empty conversion leaves the adapter untouched, so the empty
                        // view stays visible.
                        if (entitys != null && entitys.size > 0) {
                            // An explicit iterator is used so that rows can be removed during the
                            // loop without a ConcurrentModificationException.
                            val it = entitys.iterator()
                            while (it.hasNext()) {
                                val xcRecord = it.next()
                                // 去掉合计行
                                if (TextUtils.equals(xcRecord.ssdstext, "合计")) {
                                    it.remove()
                                }
                            }
                            // setData replaces the adapter's rows rather than appending. Repeated
                            // resumes therefore do not duplicate entries.
                            mListAdapter!!.setData(entitys)
                            mListAdapter!!.notifyDataSetChanged()
                        }

                    }
                }
            }

            // The error is only passed to the base processor. The list keeps whatever it held,
            // which after onResume is nothing.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    /**
     * The adapter index is the clicked position minus one, so list position 1 opens adapter item
     * 0.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val recordInfo = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, InspectedSubActivity::class.java)
        var bundle = Bundle()
        // Both keys travel inside a nested Bundle stored under "args". InspectedSubActivity has to
        // read that extra as a Bundle to get them.
        bundle.putString("SSDS", recordInfo.ssds)
        bundle.putString("SSQX", recordInfo.ssqx)
        intent.putExtra("args", bundle)
        startActivity(intent)
    }


    /**
     * This clears the cursor and the adapter data but does not notify the adapter. A caller must
     * call notifyDataSetChanged for the list to redraw.
     */
    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
    }

    override fun onRefresh() {

    }

    override fun onLoadMore() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * Every return to this fragment rebuilds the list from scratch. The adapter is emptied and
     * notified before the new query is sent.
     */
    override fun onResume() {
        super.onResume()
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        queryXcCount()
    }
}
