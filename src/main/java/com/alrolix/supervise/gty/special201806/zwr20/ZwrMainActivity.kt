/*
 * Serves as the home screen of the heavy-pollution emergency module: it shows four status counts
 * and routes taps to the matching lists or to a new inspection. Each onResume posts
 * GET_HOME_ZWR_20 with the user id, converts the reply's data.statistic object to ZwrMainEntity
 * and writes its four counts into the bound TextViews. ButterKnife.bind must follow
 * setContentView, and initView must follow bind because it sets the text of the bound supervise
 * button.
 */
package com.alrolix.supervise.gty.special201806.zwr20

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.tpf.TpfConfirmListActivity
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.zwr.entity.ZwrMainEntity
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.BeanUtil
import org.json.JSONObject

class ZwrMainActivity : BaseActivity(), View.OnClickListener {

    @BindView(R.id.slw_count_djc)
    lateinit var djcTv: TextView

    @BindView(R.id.slw_count_dqr)
    lateinit var dqrTv: TextView

    @BindView(R.id.slw_count_yth)
    lateinit var ythTv: TextView

    @BindView(R.id.slw_count_yjc)
    lateinit var yjcTv: TextView

    @BindView(R.id.supervise)
    lateinit var supervise:Button
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slw_main)
        initActionBar("重污染天气应急")
        ButterKnife.bind(this)
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.djc_slw_container).setOnClickListener(this)
        findViewById<View>(R.id.slw_confirm_container).setOnClickListener(this)
        findViewById<View>(R.id.slw_container_yth).setOnClickListener(this)
        findViewById<View>(R.id.swl_container_yjc).setOnClickListener(this)
        findViewById<View>(R.id.supervise).setOnClickListener(this)
        // The layout's button is relabelled here as "新增", the add action.
        supervise.text = "新增"
    }

    /**
     * A reply only updates the counts when result is "1" and data holds a statistic object;
     * otherwise the numbers already shown stay.
     */
    private fun initHomeData() {
        val params = InvokeParams(ServiceType.GET_HOME_ZWR_20)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        TimeHttpTask(this)
                .executePost(params, false, object : ResponseProcessor<JSONObject>() {
                    public override fun onSuccessTyped(response: JSONObject) {
                        val result= response.optString("result")
                        if("1" == result) {
                            val data = response.optJSONObject("data")
                            val statistic = data.optJSONObject("statistic")
                            if(statistic != null) {
                                val mainEntity = BeanUtil.convertJsonStr2Entity<ZwrMainEntity>(statistic.toString(),ZwrMainEntity::class.java)
                                renderStatistic(mainEntity)
                            }

                        }
                    }

                    // Errors are only printed, so a failed request leaves the counts as last
                    // shown.
                    public override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        ex.printStackTrace()
                    }
                })
    }

    /**
     * The entity's count strings are assigned as they are, with no formatting.
     */
    private fun renderStatistic(statistic: ZwrMainEntity) {
        djcTv.text = statistic.djcCount
        dqrTv.text = statistic.dqrCount
        ythTv.text = statistic.ythCount
        yjcTv.text = statistic.yjcCount
    }

    /**
     * Refreshing here rather than in onCreate keeps the counts current after returning from a list
     * screen.
     */
    override fun onResume() {
        super.onResume()
        initHomeData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.djc_slw_container -> {
                val djcIntent = Intent(this@ZwrMainActivity, ZwrDjcListActivity::class.java)
                startActivity(djcIntent)
            }
            // The pending-confirmation tile opens TpfConfirmListActivity from the tpf package,
            // while the other tiles open this package's lists.
            R.id.slw_confirm_container -> {
                val dqrIntent = Intent(this@ZwrMainActivity, TpfConfirmListActivity::class.java)
                startActivity(dqrIntent)
            }
            R.id.slw_container_yth -> {
                val ythIntent = Intent(this@ZwrMainActivity, ZwrYthListActivity::class.java)
                startActivity(ythIntent)
            }
            R.id.swl_container_yjc -> {
                val yjcIntent = Intent(this@ZwrMainActivity, ZwrYjcListActivity::class.java)
                startActivity(yjcIntent)
            }
            R.id.supervise -> {
                // Opens ZwryjInspectActivity with STATE 79, a different value from the one
                // ZwrDjcListActivity sends when it opens an existing record.
                val intent = Intent(this@ZwrMainActivity, ZwryjInspectActivity::class.java)
                intent.putExtra("STATE", 79)
                startActivity(intent)
            }

        }
    }
}
