/*
 * Shows the task count rows returned for the logged-in user with RWZT set to DHC, and opens
 * InspectSubActivity for a row when it is tapped. onCreateView inflates a view binding, and
 * initView takes the list from it, attaches the adapter and empty view, and turns off both pull
 * gestures. Because of that, onResume is the only trigger here: it clears the adapter and calls
 * queryXcCount, which fills the adapter with the server's statistics minus the summary row. The
 * page cursor is reset on resume but never advanced, since queryXcCount sends no page index.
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
import com.alrolix.supervise.gty.special201806.activity.InspectSubActivity
import com.alrolix.supervise.gty.special201806.adapter.ToInspectRecordCountAdapter
import com.alrolix.supervise.gty.special201806.bean.XcCountNew
import com.alrolix.supervise.gty.special201806.databinding.ActivityInspectListBinding
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.PageCursor
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.view.BindableEditText
import org.json.JSONObject

class InspectTaskFragment : BaseFragment(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    private var key: String? = null
    /**
     * Assigned in onCreateView; initView reads the list from it, so it relies on onCreateView
     * having run first.
     */
    private lateinit var binding: ActivityInspectListBinding

    private var mPageCursor: PageCursor? = null
    private var mListAdapter: ToInspectRecordCountAdapter? = null

    private var mSearchView: BindableEditText? = null
    private var mListView: MyXListView? = null
    private var noDataView: TextView? = null
    private var isVisibleToUser: Boolean = false
    private var name: String? = null
    private var SSDS: String? = null
    private var qylx: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityInspectListBinding.inflate(inflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {

        mListView = binding.supervisedListView
        // The empty view comes from the fragment's root view and is shown by the list whenever the
        // adapter has no rows.
        noDataView = view.findViewById(R.id.no_data) as TextView
        mListAdapter = ToInspectRecordCountAdapter(context, null, R.layout.inspect_count)
        if (mListView != null) {
            mListView!!.adapter = mListAdapter
            mListView!!.onItemClickListener = this
            mListView!!.setPullLoadEnable(false)
            // With refresh and load-more both disabled, the empty onRefresh and onLoadMore bodies
            // are never reached by gestures.
            mListView!!.setPullRefreshEnable(false)
            mListView!!.setXListViewListener(this)
            mListView!!.emptyView = noDataView
            mListView!!.dividerHeight = DimensionUtils.dip2Px(mListView!!.context, 1)
        }

        // Created here so that reset and onResume can call it without a null failure.
        mPageCursor = PageCursor()

    }


    /**
     * Sends the user id with RWZT DHC and, on a result of "1", converts data.statistic into
     * XcCountNew rows. If the array is absent or empty, the adapter keeps the cleared state from
     * onResume.
     */
    fun queryXcCount() {

        val params = InvokeParams(ServiceType.GET_DATA_COUNT_HC)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("RWZT", "DHC")
        val task = TimeHttpTask(activity, "正在加载数据...")
        // Sets a 60000 timeout on this task, replacing the task's default.
        task.setTimeOut(60000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val data = response.optJSONObject("data")
                    val array = data.optJSONArray("statistic")
                    if (array != null) {
                        val datas = BeanUtil.convertArrayStr2Entitys<XcCountNew>(array.toString(), XcCountNewListTypeToken().type)
                        if (datas != null && datas.size > 0) {
                            // the summary row is not shown in the list
                            val it = datas.iterator()
                            while (it.hasNext()) {
                                if (TextUtils.equals(it.next().ssdstext, "合计")) {
                                    it.remove()
                                }
                            }
                            // If every row was a summary row, an empty list still reaches the
                            // adapter here, and the empty view appears.
                            mListAdapter!!.setData(datas)
                            mListAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                // The shared handler closes the loading dialog and shows the network error; the
                // list stays empty.
                super.onError(ex, isOnCallback)
            }

        })

    }


    override fun onRefresh() {

    }


    private fun onLoad() {
        mListView!!.stopRefresh()
        mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // As in the confirm list, list position 1 maps to adapter item 0.
        val record = mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, InspectSubActivity::class.java)
        val bundle = Bundle()
        // The row's SSDS and SSQX are passed to InspectSubActivity inside a bundle stored under
        // "args".
        bundle.putString("SSDS", record.ssds)
        bundle.putString("SSQX", record.ssqx)
        intent.putExtra("args", bundle)
        startActivity(intent)
    }

    override fun onLoadMore() {
    }

    fun reset() {
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser

    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from InspectSubActivity, clears the rows and fetches
        // the counts again.
        mPageCursor!!.reset()
        mListAdapter!!.clearData()
        mListAdapter!!.notifyDataSetChanged()
        queryXcCount()
    }
}
