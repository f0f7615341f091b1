/*
 * Hosts a DWebView with JsApi exposed to page scripts and loads one fixed HTTP page from a private
 * network address. A WebChromeClient shows load progress and turns the page's file-chooser
 * requests into an image-picker launch. The flow runs in a fixed order: onShowFileChooser stores
 * the callback, pickEvidence starts the picker, and onActivityResult converts the returned paths
 * to Uris and answers that stored callback. When no file comes back, the callback is answered with
 * null instead. The Back key walks the WebView history first.
 */
package com.alrolix.supervise.gty.special201806

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.content.FileProvider

import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivityWebMainBinding
import com.alrolix.supervise.gty.special201806.web.JsApi

import java.io.File

import wendu.dsbridge.DWebView

class WebTestActivity : BaseActivity() {
    private lateinit var binding: ActivityWebMainBinding
    var index = 0
    // 5.0前上传文件回调
    private var mUploadCallBack: ValueCallback<Uri>? = null
    // 5.0后上传文件回调
    private var mUploadCallBackAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Request code for the picker launch, matched in onActivityResult.
     */
    private val REQUEST_IMAGE_PICK = 0x10F
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(true)
        binding = ActivityWebMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        val url = intent.getStringExtra("url")

        DWebView.setWebContentsDebuggingEnabled(true)

        // The client must be set before loadUrl so progress and chooser events of the first load
        // reach it.
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
            ): Boolean {
                // The callback is kept until onActivityResult. Returning true tells the WebView
                // that the app will answer it later.
                mUploadCallBackAboveL = filePathCallback

                pickEvidence()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar is hidden, and any lower value shows it and sets its position, so
                // a new load makes it visible again.
                if (newProgress == 100) {
                    binding.progress.visibility = View.GONE
                } else {
                    binding.progress.visibility = View.VISIBLE
                    binding.progress.progress = newProgress
                }
            }
        }

        // Registers JsApi with a null namespace for page scripts.
        binding.webview.addJavascriptObject(JsApi(this), null);

        binding.webview.loadUrl("http://192.168.1.165:8080/")
    }

    private fun pickEvidence() {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == RESULT_OK) {
                val joinedPath = data!!.getStringExtra("IMAGE_PATH")
                // orEmpty turns a missing extra into "", which splits to one empty part and yields
                // no Uris.
                val paths = joinedPath.orEmpty().split(",")
                val results = ArrayList<Uri>()
                paths.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        val file = File(it)
                        if (file.exists() && file.isFile) {
                            // From API 24 a content Uri comes from the FileProvider authority
                            // packageName + ".fileprovider", while older releases use
                            // Uri.fromFile.
                            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //通过FileProvider创建一个content类型的Uri
                                FileProvider.getUriForFile(this,
                                        packageName + ".fileprovider", file)
                            } else {
                                Uri.fromFile(file)
                            }
                            results.add(uri)
                        }
                    }
                }

                // A non-empty list is delivered once, then the field is cleared so later results
                // cannot reuse it. An empty list, like a cancelled pick, falls to
                // clearUploadMessage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mUploadCallBackAboveL != null) {
                    if (results.isNotEmpty()) {
                        mUploadCallBackAboveL?.onReceiveValue(results.toTypedArray())
                        mUploadCallBackAboveL = null
                        // Returning here skips super.onActivityResult for a delivered result.
                        return
                    }
                }
                clearUploadMessage()
            } else {
                clearUploadMessage()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Answers each pending callback with null and drops it. This is the only path that releases
     * the chooser when nothing was picked.
     */
    private fun clearUploadMessage() {
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL?.onReceiveValue(null)
            mUploadCallBackAboveL = null
        }
        if (mUploadCallBack != null) {
            mUploadCallBack?.onReceiveValue(null)
            mUploadCallBack = null
        }
    }

    /**
     * Back steps through the WebView history first and reaches the superclass only when no earlier
     * page exists.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
