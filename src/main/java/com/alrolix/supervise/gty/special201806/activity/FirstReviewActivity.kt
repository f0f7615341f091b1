/*
 * Shows first-review details for a record whose identifier arrives in the "XH" intent extra.
 * onCreate inflates the layout, wraps its root in a CustomViewBinder and then calls initData,
 * which posts a GET_DC_CSXX request carrying that identifier as "DCXH". Only when the reply's
 * "result" equals "1" does renderView run. It binds the reply's "data" object onto the main layout
 * and appends one inflated issue item per "wtList" entry to issueWrapper.
 */
package com.alrolix.supervise.gty.special201806.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.alrolix.supervise.gty.special201806.databinding.ActivityFirstReviewBinding
import com.alrolix.supervise.gty.special201806.databinding.ItemFirstReviewIssueBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.fenrito.android.platform.view.CustomViewBinder
import org.json.JSONObject

class FirstReviewActivity : BaseActivity() {

    private lateinit var binding: ActivityFirstReviewBinding

    private lateinit var mViewBinder: CustomViewBinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFirstReviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        mViewBinder = CustomViewBinder(binding.root)
        initActionBar("初审信息")

        // initData is called after binding and mViewBinder are assigned, because the success
        // callback reaches renderView, which uses both lateinit fields.
        initData()
    }

    private fun initData() {
        // getStringExtra returns null when the extra is absent, and that null is passed on
        // unchanged as the DCXH parameter.
        val dcxh = intent.getStringExtra("XH")

        val params = InvokeParams(ServiceType.GET_DC_CSXX)
        params.setCharset("UTF-8")
        params.addQueryStringParameter("DCXH", dcxh)
        val asyncTask = TimeHttpTask(this, "正在加载数据...")
        asyncTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                val result = response.optString("result")
                // Any other value, including the empty string optString returns for a missing key,
                // leaves the screen unbound, and nothing here tells the user.
                if ("1" == result) {
                    renderView(response)
                }
            }

            // Only delegates to the parent handler; this screen adds no failure handling of its
            // own.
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
            // A wtList of three entries adds three items labelled 问题1, 问题2 and 问题3, in array
            // order; an empty array adds none.
            for (i in 0 until it.length()) {
                val wtObject = it.optJSONObject(i)
                val itemBinding = ItemFirstReviewIssueBinding.inflate(LayoutInflater.from(this))
                val binder = CustomViewBinder(itemBinding.root)
                binder.recursiveBindData(wtObject, false)
                itemBinding.labelNo.setLabelText("问题${i + 1}")
                // Items are appended rather than replaced, so each renderView call adds its items
                // below any that are already in issueWrapper.
                binding.issueWrapper.addView(itemBinding.root)
            }
        }
    }

}
