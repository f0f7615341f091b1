/*
 * Shows the logged-in user's inspection history counts. On creation it inflates the binding, then
 * posts one request keyed by the user id, and on success writes four styled summary lines. The
 * binding must exist before initData runs, because the response callback writes into it. Tapping
 * the company-count lines opens the history screen; the problem-company line adds a flag extra.
 */
package com.alrolix.supervise.gty.special201806.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.databinding.ActivityWorkCourseBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.color
import com.alrolix.supervise.gty.special201806.utils.normal
import com.alrolix.supervise.gty.special201806.utils.plus
import com.alrolix.supervise.gty.special201806.utils.spannable
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import org.json.JSONObject

/**
 * 工作历程
 */
class WorkCourseActivity:BaseActivity(),View.OnClickListener {
    /**
     * Assigned first in onCreate; reading this lateinit property before that would throw.
     */
    private lateinit var binding:ActivityWorkCourseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityWorkCourseBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("工作历程")
        initData()
        initView()
    }

    /**
     * All four lines get this listener, but onClick handles only the third and fourth, so taps on
     * the first two do nothing.
     */
    private fun initView(){
        binding.oneTv.setOnClickListener(this)
        binding.twoTv.setOnClickListener(this)
        binding.threeTv.setOnClickListener(this)
        binding.fourTv.setOnClickListener(this)
    }

    private fun initData(){
        val params= InvokeParams(ServiceType.GET_GRSJFX_DATEIL)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        TimeHttpTask(this,"正在加载数据...").executePost(params,true,object :SuperviseResponseProcessor<JSONObject>(){
            override fun onSuccessTyped(response: JSONObject) {
                // Only a result of "1" counts as success; any other value leaves the lines
                // unchanged.
                if (response.optString("result") == "1") {
                    renderView(response.optJSONObject("data"))
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * A null data object, as when "data" is absent, makes this a no-op. Since optString gives an
     * empty string for a missing key, a missing LC_NUM shows as 参与督查轮次; with LC_NUM "5" it reads
     * 参与督查5轮次 with the 5 in red.
     */
    private fun renderView(obj: JSONObject?){
        obj?.let {
            var sp0= spannable {  color(Color.RED,it.optString("LC_NUM")) }
            binding.oneTv.text= spannable { normal("参与督查").plus( color(Color.RED,it.optString("LC_NUM"))).plus(normal("轮次"))}
            binding.twoTv.text= spannable { normal("参加督查工作").plus( color(Color.RED,it.optString("DAY_NUM"))).plus(normal("天"))}
            binding.threeTv.text= spannable { color(resources.getColor(R.color.colorPrimary),"检查企业").plus( color(Color.RED,it.optString("JC_NUM"))).plus(color(resources.getColor(R.color.colorPrimary),"家"))}
            binding.fourTv.text= spannable { color(resources.getColor(R.color.colorPrimary),"发现问题企业").plus( color(Color.RED,it.optString("WT_NUM"))).plus(color(resources.getColor(R.color.colorPrimary),"家"))}
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.four_tv -> {//发现问题企业
                val intent = Intent(this, WorkCourseHistoryActivity::class.java)
                // WT set to 1 marks the problem-company view; the check-company branch starts the
                // same screen without this extra.
                intent.putExtra("WT", 1)
                startActivity(intent)
            }
            R.id.three_tv->{//检查企业
                val intent = Intent(this, WorkCourseHistoryActivity::class.java)
                startActivity(intent)
            }


        }
    }
}
