/*
 * Loads per-area statistics from the server and shows them in a list. Tapping a row opens
 * SupervisedListActivity for that area. Each onResume clears the page cursor and adapter, then
 * calls queryXcCount, which posts the user id, LC and page index. On success it replaces the
 * adapter contents. Pull gestures are switched off and the XListView callbacks are empty, so
 * onResume is the only path that reloads the data.
 */
package com.alrolix.supervise.gty.special201806.fragment.dc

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
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.view.BindableEditText
import org.json.JSONObject

/**
 * Acts as its own item-click and XListView listener; both are registered on the list in initView.
 */
class SupervisedCountListFragment : BaseFragment(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener {

    /**
     * Assigned in onCreateView; initView reads it, so it must not run before the view is inflated.
     */
    private lateinit var binding: ActivityInspectListBinding

    private var mListView: MyXListView? = null
    private var mListAdapter: InspectedRecordCountAdapter? = null
    private var noDataView: TextView? = null
    /**
     * Created in initView. onResume and queryXcCount dereference it with !!, which relies on
     * onViewCreated having run before onResume.
     */
    private var mPageCursor: PageCursor? = null
    private var mSearchView: BindableEditText? = null
    private var key: String? = null
    private var isVisibleToUser: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityInspectListBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
    }

    private fun initView(view: View) {
        this.mListView = binding!!.supervisedListView
        this.noDataView = view!!.findViewById<View>(R.id.no_data) as TextView


        // Starts with no data; queryXcCount supplies the rows through setData.
        this.mListAdapter = InspectedRecordCountAdapter(context, null, R.layout.inspect_count)
        this.mListView?.let {
            it.setAdapter(mListAdapter)
            it.onItemClickListener = this
            // Both pull directions are disabled here, so onRefresh and onLoadMore are not relied
            // on to reload.
            it.setPullLoadEnable(false)
            it.setPullRefreshEnable(false)
            it.setXListViewListener(this)
            // The list's empty view, noDataView, shows whenever the adapter has no rows, including
            // after onResume clears it.
            it.setEmptyView(this.noDataView)
            it.dividerHeight = DimensionUtils.dip2Px(it.context, 1)
        }
        this.mPageCursor = PageCursor()
    }


    fun queryXcCount() {
        val invokeParams = InvokeParams(ServiceType.GET_XCJC_LIST_ZX_NEW_COUNT)
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        invokeParams.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        // Nothing in this file advances the cursor, and onResume resets it right before calling,
        // so each request uses the cursor's reset page index.
        invokeParams.addQueryStringParameter("P_CURRENT", "" + this.mPageCursor!!.caculateCurPageIndex())

        val httpTask = TimeHttpTask(activity, "正在加载数据...")
        httpTask.setTimeOut(60000)
        httpTask.executePost(invokeParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            @Throws(Exception::class)
            override fun onSuccessTyped(response: JSONObject) {
                val code = response.optString("result")
                // Any other result code leaves the adapter as onResume left it: cleared, with the
                // empty view showing.
                if ("1" == code) {
                    val jsonObject = response.optJSONObject("data")
                    val jsonArray = jsonObject.optJSONArray("statistic")
                    if (jsonArray != null) {
                        val listType = object : TypeToken<List<XcCountNew>>() {

                        }.type
                        val datas = BeanUtil.convertArrayStr2Entitys<XcCountNew>(jsonArray.toString(), listType)
                        // A null or empty list skips the update, so the list stays empty.
                        if (datas != null && datas.size > 0) {
                            // drop the summary row
                            val iterator = datas.iterator()
                            // Removing through the iterator avoids a concurrent-modification
                            // error. It drops every row whose ssdstext matches, not only the
                            // first.
                            while (iterator.hasNext()) {
                                if (TextUtils.equals(iterator.next().ssdstext, "合计"))
                                    iterator.remove()
                            }
                            // setData replaces the adapter contents rather than appending, so a
                            // repeated query does not duplicate rows.
                            mListAdapter!!.setData(datas)
                            mListAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
            }

            // Errors are only printed; the list keeps whatever state it had before the request.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
            }
        })
    }

    private fun onLoad() {
        this.mListView!!.stopRefresh()
        this.mListView!!.stopLoadMore()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // One is subtracted from the list position before indexing the adapter, so list positions
        // are taken to start one above adapter indexes.
        val item = this.mListAdapter!!.getItem(position - 1)
        val intent = Intent(context, SupervisedListActivity::class.java)
        val bundle = Bundle()
        // SupervisedListActivity reads these two extras and sends them as query parameters to
        // filter its records.
        intent.putExtra("SSDS", item.ssds)
        intent.putExtra("SSQX", item.ssqx)
        startActivity(intent)
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
    }

    /**
     * Unlike onResume, this does not call notifyDataSetChanged.
     */
    fun reset() {
        this.mPageCursor!!.reset()
        this.mListAdapter!!.clearData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * Runs on first display and again on every return, such as coming back from
     * SupervisedListActivity, so the statistics are always refetched from a cleared list.
     */
    override fun onResume() {
        super.onResume()
        this.mPageCursor!!.reset()
        this.mListAdapter!!.clearData()
        this.mListAdapter!!.notifyDataSetChanged()
        queryXcCount()
    }
}
