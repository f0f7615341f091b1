/*
 * Shows a two-column grid of special-task menus, each with a count, and refreshes the counts from
 * the server every time the screen resumes. Taps open either a web page or a tabbed task screen.
 * onCreate builds the grid with zero counts, then onResume calls initHomeData, and a successful
 * reply goes to renderStatistic, which replaces the adapter's data. The menu label text is the
 * shared key: the click handler matches the exact strings used in both lists, so changing a label
 * in one place breaks routing.
 */
package com.alrolix.supervise.gty.special201806.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.TabMainActivity
import com.alrolix.supervise.gty.special201806.WebActivity
import com.alrolix.supervise.gty.special201806.adapter.GridAdapter
import com.alrolix.supervise.gty.special201806.databinding.ActivityZxMain1Binding
import com.alrolix.supervise.gty.special201806.fragment.TaskType
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.fenrito.android.platform.http.ResponseProcessor
import org.json.JSONObject

class ZxMainActivity : BaseActivity() {
    companion object {
        /**
         * This label is used by both menu lists and the click handler, so those three places share
         * one value.
         */
        const val MENU_HEAVY_POLLUTANT_ADJUST = "攻坚任务核查"
    }

    // 使用 ViewBinding 进行视图绑定 
    private lateinit var binding1: ActivityZxMain1Binding
    /**
     * Created in initView during onCreate, before onResume can call renderStatistic, which needs
     * it to be initialized.
     */
    private lateinit var adapter: GridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 ViewBinding  
        binding1 = ActivityZxMain1Binding.inflate(LayoutInflater.from(this))
        setContentView(binding1.root)
        initActionBar("专项任务")
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, not only on first creation, so the counts
        // refresh after coming back from a task screen.
        initHomeData()
    }

    private fun initView() {
        // The "0" counts fill all twelve grid cells before the network reply arrives, and the
        // order here sets each menu's position in the grid.
        val list = arrayListOf(
            mapOf("MENU" to "散乱污专项", "COUNT" to "0"),
            mapOf("MENU" to "重污染天气应急", "COUNT" to "0"),
            mapOf("MENU" to "工业炉窑专项", "COUNT" to "0"),
            mapOf("MENU" to "煤改气专项", "COUNT" to "0"),
            mapOf("MENU" to "煤改电专项", "COUNT" to "0"),
            mapOf("MENU" to "VOCs专项", "COUNT" to "0"),
            mapOf("MENU" to "锅炉综合整治", "COUNT" to "0"),
            mapOf("MENU" to MENU_HEAVY_POLLUTANT_ADJUST, "COUNT" to "0"),
            mapOf("MENU" to "碳排放专项", "COUNT" to "0"),
            mapOf("MENU" to "碳排放整改核查", "COUNT" to "0"),
            mapOf("MENU" to "异常高值区排查", "COUNT" to "0"),
            mapOf("MENU" to "自动监控线索核查", "COUNT" to "0")
        )

        binding1.recyclerView.layoutManager = GridLayoutManager(this, 2)
        this.adapter = GridAdapter(this)
        binding1.recyclerView.adapter = adapter
        adapter.setData(list)

        // The listener receives the tapped menu's label, and that label alone decides where the
        // tap goes.
        adapter.setOnItemClickListener { menu->
            if ("异常高值区排查".equals(menu)) {
                // 异常高值区排查
                val intent = Intent(this, WebActivity::class.java)
                // Both web menus open the same page path, and only menuName tells them apart.
                intent.putExtra("url", "powerapp/pages/pgoverment/file/fileList/fileList")
                intent.putExtra("menuName", "异常高值区排查")
                startActivity(intent)
            } else if ("自动监控线索核查".equals(menu)) {
                // 自动监控线索核查
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("menuName", "自动监控线索核查")
                intent.putExtra("url", "powerapp/pages/pgoverment/file/fileList/fileList")
                startActivity(intent)
            } else {
                // 其他专项
                val intent = Intent(this, TabMainActivity::class.java)
                // A label with no branch here starts TabMainActivity without a TaskType extra.
                when(menu) {
                    "散乱污专项" -> intent.putExtra("TaskType", TaskType.SLW)
                    "重污染天气应急" -> intent.putExtra("TaskType", TaskType.ZWRYJ)
                    "工业炉窑专项" -> intent.putExtra("TaskType", TaskType.GYLY)
                    "煤改气专项" -> intent.putExtra("TaskType", TaskType.MGQ)
                    "煤改电专项" -> intent.putExtra("TaskType", TaskType.MGD)
                    "VOCs专项" -> intent.putExtra("TaskType", TaskType.VOCS)
                    "锅炉综合整治" -> intent.putExtra("TaskType", TaskType.GL)
                    "碳排放专项" -> intent.putExtra("TaskType", TaskType.TPF)
                    MENU_HEAVY_POLLUTANT_ADJUST -> intent.putExtra("TaskType", TaskType.ZWRJG)
                    "碳排放整改核查" -> intent.putExtra("TaskType", TaskType.TPFZGHC)
                }
                startActivity(intent)
            }
        }
    }

    private fun initHomeData() {
        val params = InvokeParams(ServiceType.GET_ZX_HOME_DATA)
        // The logged-in user's id is sent as the yhid query parameter.
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        TimeHttpTask(this).executePost(params, false, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(data: JSONObject) {
                // Only a result of "1" with a non-null data object updates the grid, so any other
                // reply leaves the previous counts showing.
                if ("1" == data.optString("result")) {
                    val dataObj = data.optJSONObject("data")
                    dataObj?.let { renderStatistic(it) }
                }
            }

            // Failures are only printed, and the grid keeps whatever counts it already had.
            override fun onError(e: Throwable, isOnCallback: Boolean) {
                e.printStackTrace()
            }
        })
    }

    //汇总统计
    private fun renderStatistic(data: JSONObject) {
        // optString returns an empty string for a missing key, so a count absent from the response
        // shows as blank rather than "0".
        val list = ArrayList<Map<String, String>>()
        list.add(mapOf("MENU" to "散乱污专项", "COUNT" to data.optString("SLW_NUM")))
        list.add(mapOf("MENU" to "重污染天气应急", "COUNT" to data.optString("ZWRYJ_NUM")))
        list.add(mapOf("MENU" to "工业炉窑专项", "COUNT" to data.optString("GYLY_NUM")))
        list.add(mapOf("MENU" to "煤改气专项", "COUNT" to data.optString("MGQ_NUM")))
        list.add(mapOf("MENU" to "煤改电专项", "COUNT" to data.optString("MGD_NUM")))
        list.add(mapOf("MENU" to "VOCs专项", "COUNT" to data.optString("VOCS_NUM")))
        list.add(mapOf("MENU" to "锅炉综合整治", "COUNT" to data.optString("GL_NUM")))
        list.add(mapOf("MENU" to MENU_HEAVY_POLLUTANT_ADJUST, "COUNT" to data.optString("ZWRTZ_NUM")))
        // These last four entries are fixed at "0" and are never read from the response.
        list.add(mapOf("MENU" to "碳排放专项", "COUNT" to "0"))
        list.add(mapOf("MENU" to "碳排放整改核查", "COUNT" to "0"))
        list.add(mapOf("MENU" to "异常高值区排查", "COUNT" to "0"))
        list.add(mapOf("MENU" to "自动监控线索核查", "COUNT" to "0"))
        // This replaces the whole list, so the order above must match initView to keep each menu
        // in the same grid position.
        adapter.setData(list)
    }

}
