/*
 * Lists car records for the logged-in user in a pull-to-refresh list and opens CarInfoActivity to
 * add one or to open a tapped row. onCreate binds the layout and calls initView, which wires the
 * list to a CarListAdapter and runs the first queryCarList. queryCarList posts the user's yhid,
 * JCZ and LC, turns the response's data array into CarItem objects and appends them to the
 * adapter. Because loading appends, onRefresh and a RESULT_OK return from CarInfoActivity clear
 * the adapter before querying again. Each outcome of a query, including no network, stops the
 * refresh header.
 */
package com.alrolix.supervise.gty.special201806.car

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.car.adapter.CarListAdapter
import com.alrolix.supervise.gty.special201806.car.bean.CarItem
import com.alrolix.supervise.gty.special201806.databinding.ActivityCarInfoListBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MyXListView
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.NetworkUtils

import org.json.JSONObject

class CarInfoListActivity : BaseActivity(), AdapterView.OnItemClickListener, MyXListView.IXListViewListener {
    /**
     * Id of the add action; onOptionsItemSelected matches on it to start CarInfoActivity.
     */
    private val MENU_ID_ADD = 0x1f
    private lateinit var mListAdapter: CarListAdapter
    private lateinit var binding: ActivityCarInfoListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarInfoListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("监督帮扶用车")
        initView()
    }

    private fun initView() {
        // Starts with no data; rows arrive only through addData in queryCarList.
        mListAdapter = CarListAdapter(applicationContext, null, R.layout.car_list_item)
        binding.listView.adapter = mListAdapter
        binding.listView.setPullLoadEnable(false)
        binding.listView.setPullRefreshEnable(true)
        binding.listView.setXListViewListener(this)
        binding.listView.setEmptyView(binding.noData)
        binding.listView.onItemClickListener = this
        // Hidden at start; the success branch of queryCarList sets it from the size of the parsed
        // list.
        binding.noData.visibility = View.GONE
        val dividerHeight = DimensionUtils.dip2Px(applicationContext, 1)
        binding.listView.dividerHeight = dividerHeight
        queryCarList()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(Menu.NONE, MENU_ID_ADD, 1, "添加")
        menu?.findItem(MENU_ID_ADD)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            MENU_ID_ADD -> {
                val intent = Intent(this, CarInfoActivity::class.java)
                // Launched without XH, unlike a row tap; a RESULT_OK return with any request code
                // reloads the list.
                startActivityForResult(intent, 1)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(this, CarInfoActivity::class.java)
        // The adapter index is position minus one, so a tap at position 3 opens adapter item 2 and
        // passes its XH.
        intent.putExtra("XH", mListAdapter.getItem(position - 1).XH)
        startActivityForResult(intent, 1)
    }

    /**
     * 查询用车列表
     */
    private fun queryCarList() {
        // 检测网络连接状态
        if (!NetworkUtils.isNetworkOpened(applicationContext)) {
            // Without network nothing is requested; after onRefresh has cleared the adapter the
            // list stays empty.
            binding.listView.stopRefresh()
            return
        }
        val params = InvokeParams(ServiceType.GET_CAR_INFO_LIST)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().loginedUser.jcz)
        params.addQueryStringParameter("LC", SystemConfig.getInstance().loginedUser.lc)
        val task = TimeHttpTask(this, "正在努力加载...")
        task.executePost(params, true, object :SuperviseResponseProcessor<JSONObject?>(){
            override fun onSuccessTyped(response: JSONObject?) {
                // Any result other than "1", or a missing data array, leaves the adapter
                // unchanged.
                if ("1" == response?.optString("result")) {
                    val data = response.optJSONArray("data")
                    data?.let {
                        val list = BeanUtil.convertArrayStr2Entitys<CarItem>(data.toString(),object :TypeToken<List<CarItem>?>(){}.type)
                        // INVISIBLE rather than GONE when rows exist; a null or empty list shows
                        // the no-data view.
                        binding.noData.visibility = if(list == null || list.size==0) View.VISIBLE else View.INVISIBLE
                        // Appends to whatever the adapter holds, which is why the reloads after
                        // the first load clear it first.
                        mListAdapter.addData(list)
                        mListAdapter.notifyDataSetChanged()
                    }
                }
                // The refresh header is stopped whatever the result.
                binding.listView.stopRefresh()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Stops the header after the base error handling so a failed refresh does not
                // leave it spinning.
                binding.listView.stopRefresh()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Cleared before reloading because queryCarList appends.
            mListAdapter.clearData()
            mListAdapter.notifyDataSetChanged()
            queryCarList()
        }
    }

    /**
     * Drops the old rows and redraws the list empty before the new request goes out.
     */
    override fun onRefresh() {
        mListAdapter.clearData()
        mListAdapter.notifyDataSetChanged()
        queryCarList()
    }

    override fun onLoadMore() {

    }
}
