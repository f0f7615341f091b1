/*
 * Shows local rectification details for the record identified by the "XH" intent extra. After the
 * layout is inflated and wrapped in a CustomViewBinder, initData posts a GET_DC_ZGXX request with
 * that value as "DCXH". A reply whose "result" is "1" is handed to renderView. renderView fills
 * the main layout from "data" and adds one ItemImproveInfoBinding row per "wtList" element to
 * wrapper.
 */
package com.alrolix.supervise.gty.special201806.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.alrolix.supervise.gty.special201806.databinding.ActivityImproveInfoBinding
import com.alrolix.supervise.gty.special201806.databinding.ItemImproveInfoBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.fenrito.android.platform.view.CustomViewBinder
import org.json.JSONObject

class ImproveInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityImproveInfoBinding

    private lateinit var mViewBinder: CustomViewBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImproveInfoBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        mViewBinder = CustomViewBinder(binding.root)
        initActionBar("地方整改信息")

        // The request starts only after mViewBinder exists, since renderView, reached from the
        // success callback, binds through it.
        initData()
    }

    private fun initData() {
        // A missing extra yields null here, and that null is sent as the DCXH value.
        val dcxh = intent.getStringExtra("XH")

        val params = InvokeParams(ServiceType.GET_DC_ZGXX)
        params.setCharset("UTF-8")
        params.addQueryStringParameter("DCXH", dcxh)
        val asyncTask = TimeHttpTask(this, "正在加载数据...")
        asyncTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                val result = response.optString("result")
                // optString gives an empty string for an absent "result", so a reply without that
                // key is ignored in the same way as any value other than "1".
                if ("1" == result) {
                    renderView(response)
                }
            }

            // Passes straight to the superclass; no screen-specific recovery happens on failure.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    private fun renderView(response: JSONObject) {
        val data = response.optJSONObject("data")
        data?.let {
            mViewBinder.recursiveBindData(it, false)
        }

        val wtList = response.optJSONArray("wtList")
        wtList?.let {
            // Each index i gives the label 问题(i+1); for example, two elements produce 问题1 and 问题2,
            // and an empty array produces no rows.
            for (i in 0 until it.length()) {
                val wtObject = it.optJSONObject(i)
                val itemBinding = ItemImproveInfoBinding.inflate(LayoutInflater.from(this))
                val binder = CustomViewBinder(itemBinding.root)
                binder.recursiveBindData(wtObject, false)
                itemBinding.labelNo.setLabelText("问题${i + 1}")
                // Rows accumulate in wrapper; nothing removes earlier rows before new ones are
                // added.
                binding.wrapper.addView(itemBinding.root)
            }
        }
    }

}
