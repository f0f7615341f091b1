package com.alrolix.supervise.gty.special201806.query

import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.LinearLayout

import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivityQueryBinding
import com.alrolix.supervise.gty.special201806.utils.WebViewUtils

/**
 * 数据整合：在页面中显示数据整合的网页，按当前用户的轮次和检查组筛选
 */
class QueryActivity : BaseActivity() {

    private lateinit var binding: ActivityQueryBinding
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQueryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("数据整合")

        webView = WebView(this)
        binding.webContainer.addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        WebViewUtils().initWebView(webView, pageUrl(), this)
    }

    private fun pageUrl(): String {
        val serviceUrl = SystemConfig.getInstance().serviceUrl
        // 去掉服务地址末尾的 "/invoke"，得到页面的根地址
        val base = if (serviceUrl.endsWith("/invoke")) serviceUrl.substring(0, serviceUrl.length - 7) else serviceUrl
        val user = SystemConfig.getInstance().loginedUser
        return base + "/zxxdNew/dist/sjzh/index.html?version=" + System.currentTimeMillis() +
                "&yhid=" + user.userId + "&LC=" + user.lc + "&JCZ=" + user.jcz
    }

    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        webView.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        binding.webContainer.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }
}
